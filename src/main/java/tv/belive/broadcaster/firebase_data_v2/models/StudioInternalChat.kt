/*
 * Firebase database model mapping string keys to StudioMessage entries under internal_chat.
 */
package tv.belive.broadcaster.firebase_data_v2.models

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class StudioInternalChat(
    val internal_chat: Map<String, StudioMessage>? = hashMapOf()
)
