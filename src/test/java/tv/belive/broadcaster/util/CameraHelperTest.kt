/*
 * Opens a front camera through Twilio's capturer and waits for CameraHelper to find its
 * Camera1Session. It then checks that zoom values outside the camera's range are clamped to 0 and
 * the maximum, while a value inside the range is kept.
 */
package tv.belive.broadcaster.util

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.twilio.video.CameraCapturer
import com.twilio.video.LocalVideoTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.webrtc.Camera1Session

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraHelperTest {

    @Test
    fun zoomOfTheCapturersCameraIsClampedToItsRange() {
        val context = RuntimeEnvironment.getApplication()
        val capturer = CameraCapturer(context, CameraCapturer.CameraSource.FRONT_CAMERA)
        val track = LocalVideoTrack.create(context, true, capturer)
        var session: Camera1Session? = null
        val deadline = System.currentTimeMillis() + 5000
        // The session comes up asynchronously after the track is created, so it is polled every 10
        // ms for up to 5 s.
        while (session == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            session = CameraHelper.getCameraSession(true, capturer, null)
        }

        assertTrue(CameraHelper.cameraIsZoomSupported(session))
        val max = CameraHelper.cameraGetMaxZoom(session)
        // Above the range: max + 15 is stored as max.
        CameraHelper.cameraSetZoom(session, max + 15)
        assertEquals(max, CameraHelper.cameraGetZoom(session))
        // Below the range: -5 is stored as 0.
        CameraHelper.cameraSetZoom(session, -5)
        assertEquals(0, CameraHelper.cameraGetZoom(session))
        // Inside the range, for example 30 / 2 = 15, the value is kept as set.
        CameraHelper.cameraSetZoom(session, max / 2)
        assertEquals(max / 2, CameraHelper.cameraGetZoom(session))
        // With false as the first argument, no session is returned for the same capturer.
        assertNull(CameraHelper.getCameraSession(false, capturer, null))
        track.release()
    }
}
