/*
 * Asks for camera and audio recording permission for the given activity and passes Dexter's
 * report, granted and denied alike, to the caller's callback. When Android would show a rationale,
 * the request simply goes on, so the system dialog appears directly.
 */
package tv.belive.broadcaster.util

import android.Manifest
import android.app.Activity
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Asks (through Dexter) for the camera and microphone a broadcast needs and hands the report on.
 */
@Singleton
class PermissionsManager @Inject constructor() {

    fun checkPermissions(activity: Activity, onChecked: (MultiplePermissionsReport) -> Unit) {
        Dexter.withActivity(activity)
            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    onChecked(report)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>,
                    token: PermissionToken
                ) {
                    // Dexter waits on this token; without continuing or cancelling it, the request
                    // stays pending and onPermissionsChecked is never called.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }
}
