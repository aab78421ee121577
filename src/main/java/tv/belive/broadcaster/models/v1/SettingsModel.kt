/*
 * Carries one settings flag from JSON, which is false when the key is absent.
 */
package tv.belive.broadcaster.models.v1

import com.google.gson.annotations.SerializedName

data class SettingsModel(
    @SerializedName("enable_f2f_host")
    val enableFaceToFaceHost: Boolean = false
)
