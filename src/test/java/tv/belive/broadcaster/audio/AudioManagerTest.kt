/*
 * Drives AudioManager against Robolectric's shadow of the platform audio service, with the plain
 * Application. It checks device selection as headset plug broadcasts arrive, and that start
 * switches the platform's mode, microphone mute and speakerphone while stop puts them back.
 */
package tv.belive.broadcaster.audio

import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val platform = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager

    /**
     * Sends ACTION_HEADSET_PLUG with state 1 or 0, then idles the main looper so the manager's
     * receiver handles the broadcast before the assertions run.
     */
    private fun headset(plugged: Boolean) {
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", if (plugged) 1 else 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aPluggedHeadsetWinsOverTheSpeakerWhileItIsIn() {
        val audio = AudioManager(context)
        audio.start()

        headset(true)
        assertEquals(AudioDevice.WIRED_HEADSET, audio.selectedAudioDevice)
        assertFalse(platform.isSpeakerphoneOn)

        headset(false)
        assertEquals(AudioDevice.SPEAKER_PHONE, audio.selectedAudioDevice)
        assertTrue(platform.isSpeakerphoneOn)
    }

    @Test
    fun stopGivesThePlatformBackWhatItHad() {
        // The platform starts in normal mode with the microphone muted, so the values after stop
        // show what start saved being restored, not defaults.
        platform.mode = android.media.AudioManager.MODE_NORMAL
        platform.isMicrophoneMute = true
        val audio = AudioManager(context)

        audio.start()
        assertEquals(android.media.AudioManager.MODE_IN_COMMUNICATION, platform.mode)
        assertFalse(platform.isMicrophoneMute)
        assertEquals(AudioManagerState.RUNNING, audio.state)

        audio.stop()
        assertEquals(android.media.AudioManager.MODE_NORMAL, platform.mode)
        assertTrue(platform.isMicrophoneMute)
        assertFalse(platform.isSpeakerphoneOn)
        assertEquals(AudioManagerState.UNINITIALIZED, audio.state)
    }
}
