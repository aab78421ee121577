/*
 * Wraps a map of messages keyed by string, empty when not given.
 */
package tv.belive.broadcaster.firebase_data_v2.v2

import tv.belive.broadcaster.firebase_data_v2.models.Message

data class InternalChat(
    val messages: Map<String, Message>? = hashMapOf()
)
