/*
 * Control settings; @JvmField keeps the stored key as isViewerCountdown, not viewerCountdown.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class Controls (
    @JvmField
    val isViewerCountdown: Boolean? = false,
    val layout: String? = ""
)
