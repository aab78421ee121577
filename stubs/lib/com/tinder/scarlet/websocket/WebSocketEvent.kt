// Stands in for Scarlet 0.2's com.tinder.scarlet.websocket.WebSocketEvent (not served): what a
// socket connection goes through, as a @Receive method streams it.
package com.tinder.scarlet.websocket

sealed class WebSocketEvent {
    /** The socket is open; [webSocket] is the underlying socket (okhttp3.WebSocket here). */
    data class OnConnectionOpened<out WEB_SOCKET : Any>(val webSocket: WEB_SOCKET) : WebSocketEvent()

    data class OnMessageReceived(val message: String) : WebSocketEvent()

    data class OnConnectionClosing(val shutdownReason: ShutdownReason) : WebSocketEvent()

    data class OnConnectionClosed(val shutdownReason: ShutdownReason) : WebSocketEvent()

    data class OnConnectionFailed(val throwable: Throwable) : WebSocketEvent()
}
