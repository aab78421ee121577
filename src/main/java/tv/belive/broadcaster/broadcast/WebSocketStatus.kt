/*
 * Connection states of the broadcast websocket; UNKNOWN covers any unrecognised event.
 */
package tv.belive.broadcaster.broadcast

enum class WebSocketStatus {UNKNOWN, OPENED, CLOSING, CLOSED, FAILED}
