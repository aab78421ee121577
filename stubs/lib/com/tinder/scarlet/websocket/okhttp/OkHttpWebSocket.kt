// Stands in for Scarlet 0.2's com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket and its
// SimpleRequestFactory (not served): opens OkHttp's own websocket and reports what happens to it
// as WebSocketEvents.
package com.tinder.scarlet.websocket.okhttp

import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.WebSocketEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkHttpWebSocket(private val okHttpClient: OkHttpClient, private val requestFactory: SimpleRequestFactory) {

    class SimpleRequestFactory(private val requestCallable: () -> Request,
                               private val shutdownReasonCallable: () -> ShutdownReason) {
        fun createRequest(): Request = requestCallable()

        fun createShutdownReason(): ShutdownReason = shutdownReasonCallable()
    }

    /** Connects; every event of this one socket goes to [onEvent], in order, on OkHttp's thread. */
    fun open(onEvent: (WebSocket, WebSocketEvent) -> Unit): WebSocket {
        return okHttpClient.newWebSocket(requestFactory.createRequest(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                onEvent(webSocket, WebSocketEvent.OnConnectionOpened(webSocket))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                onEvent(webSocket, WebSocketEvent.OnMessageReceived(text))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                onEvent(webSocket, WebSocketEvent.OnConnectionClosing(ShutdownReason(code, reason)))
                // answers the peer's close frame, which completes the close
                close(webSocket)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                onEvent(webSocket, WebSocketEvent.OnConnectionClosed(ShutdownReason(code, reason)))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                onEvent(webSocket, WebSocketEvent.OnConnectionFailed(t))
            }
        })
    }

    fun close(webSocket: WebSocket) {
        val reason = requestFactory.createShutdownReason()
        webSocket.close(reason.code, reason.reason)
    }
}
