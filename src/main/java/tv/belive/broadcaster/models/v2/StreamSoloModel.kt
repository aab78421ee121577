/*
 * Wraps a single nullable integer value, which defaults to 0 when omitted.
 */
package tv.belive.broadcaster.models.v2

data class StreamSoloModel(
    val value: Int? = 0
)
