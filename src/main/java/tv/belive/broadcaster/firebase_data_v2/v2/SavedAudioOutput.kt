/*
 * Describes an audio output by its id, group, kind and label strings.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

data class SavedAudioOutput(
    val deviceId: String? = "",
    val groupId: String? = "",
    val kind: String? = "",
    val label: String? = ""
)
