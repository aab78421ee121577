// Stands in for Scarlet 0.2's com.tinder.scarlet.Scarlet (not served): builds a proxy of a service
// interface over one websocket. The socket is open while the lifecycle is started and some @Receive
// stream is subscribed; after a close or failure it reconnects once the backoff has passed.
package com.tinder.scarlet

import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.retry.ExponentialWithJitterBackoffStrategy
import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import com.tinder.scarlet.websocket.WebSocketEvent
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import okhttp3.WebSocket

class Scarlet(private val protocol: OkHttpWebSocket, private val configuration: Configuration) {

    class Configuration(val lifecycle: Lifecycle,
                        val backoffStrategy: ExponentialWithJitterBackoffStrategy,
                        val streamAdapterFactories: List<RxJava2StreamAdapterFactory>,
                        val messageAdapterFactories: List<GsonMessageAdapter.Factory>)

    /** Connects, closes and retries run here, one at a time. */
    private val executor = Executors.newSingleThreadScheduledExecutor { Thread(it, "Scarlet").apply { isDaemon = true } }

    private val listeners = CopyOnWriteArrayList<(WebSocketEvent) -> Unit>()

    private var lifecycleStarted = false

    /** Stands for the current connection attempt; events of an earlier one change nothing. */
    @Volatile
    private var connection: Any? = null

    private var webSocket: WebSocket? = null

    @Volatile
    private var openWebSocket: WebSocket? = null

    private var retryCount = 0

    private var retry: ScheduledFuture<*>? = null

    init {
        configuration.lifecycle.subscribe { state ->
            executor.execute {
                lifecycleStarted = state is Lifecycle.State.Started
                update()
            }
        }
    }

    inline fun <reified T : Any> create(): T = create(T::class.java)

    fun <T> create(service: Class<T>): T {
        return service.cast(Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            when {
                method.isAnnotationPresent(Receive::class.java) -> receive(method.genericReturnType as ParameterizedType)
                method.isAnnotationPresent(Send::class.java) -> send(method.genericParameterTypes[0], args[0])
                else -> method.invoke(this, *args.orEmpty())
            }
        })
    }

    private fun receive(returnType: ParameterizedType): Any {
        val type = returnType.actualTypeArguments[0]
        val streamAdapter = configuration.streamAdapterFactories.first()
        if (type == WebSocketEvent::class.java) {
            return streamAdapter.adapt<WebSocketEvent> { observe(it) }
        }
        val messageAdapter = configuration.messageAdapterFactories.first().create(type)
        return streamAdapter.adapt<Any> { listener ->
            observe { event ->
                if (event is WebSocketEvent.OnMessageReceived) {
                    // a message that does not decode to the type is left out of this stream
                    runCatching { messageAdapter.fromMessage(event.message) }.getOrNull()?.let(listener)
                }
            }
        }
    }

    /** Drops the message (false) while no socket is open. */
    private fun send(type: Type, data: Any): Boolean {
        val socket = openWebSocket ?: return false
        return socket.send(configuration.messageAdapterFactories.first().create(type).toMessage(data))
    }

    private fun observe(listener: (WebSocketEvent) -> Unit): () -> Unit {
        listeners += listener
        executor.execute(::update)
        return {
            listeners -= listener
            executor.execute(::update)
        }
    }

    private fun update() {
        val wanted = lifecycleStarted && listeners.isNotEmpty()
        if (wanted && connection == null && retry == null) {
            val attempt = Any()
            connection = attempt
            webSocket = protocol.open { socket, event -> onEvent(attempt, socket, event) }
        } else if (!wanted) {
            retry?.cancel(false)
            retry = null
            webSocket?.let { protocol.close(it) }
            connection = null
            webSocket = null
            openWebSocket = null
        }
    }

    /** On OkHttp's thread: the socket is usable before the listeners hear it is open. */
    private fun onEvent(attempt: Any, socket: WebSocket, event: WebSocketEvent) {
        if (attempt === connection && event is WebSocketEvent.OnConnectionOpened<*>) {
            openWebSocket = socket
        }
        listeners.forEach { it(event) }
        when (event) {
            is WebSocketEvent.OnConnectionOpened<*> -> executor.execute { if (attempt === connection) retryCount = 0 }
            is WebSocketEvent.OnConnectionClosed, is WebSocketEvent.OnConnectionFailed -> executor.execute { onDisconnected(attempt) }
            else -> {}
        }
    }

    private fun onDisconnected(attempt: Any) {
        if (attempt !== connection) return
        connection = null
        webSocket = null
        openWebSocket = null
        if (lifecycleStarted && listeners.isNotEmpty()) {
            val delay = configuration.backoffStrategy.backoffDurationMillisAt(retryCount++)
            retry = executor.schedule({
                retry = null
                update()
            }, delay, TimeUnit.MILLISECONDS)
        }
    }
}
