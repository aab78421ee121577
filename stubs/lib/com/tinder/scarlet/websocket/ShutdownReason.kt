// Stands in for Scarlet 0.2's com.tinder.scarlet.websocket.ShutdownReason (not served): the close
// code and reason sent when the client closes the socket.
package com.tinder.scarlet.websocket

data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        @JvmField
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}
