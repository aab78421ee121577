// Stands in for the signalling websocket server (wss://live.streamhost.example/prod, system property
// belive.socket) that BroadcastRoomManager talks to: OkHttp's MockWebServer on 127.0.0.1 upgrades
// every request to a websocket and answers each message from the rooms it keeps.
//
// Messages (JSON; "id" is the type; broadcast_id picks the room; secret is the session secret):
//   new                 joins the room. An empty name, or one another member holds, is replaced:
//                       nameCollision {name}. Then sdpResponse {secret} with a new session secret;
//                       every member then gets state.
//   new with recipient  (an acknowledged icon or message) goes to every member as
//                       acknowledged {name: the sender, icon, message, recipient}.
//   get_token           token {token, room_id}; the token carries the sender's name, room and platform.
//   in_room             state {name, state: the room state for that name}.
//   kill                the sender leaves the room; the members left get state.
// The host side (a test, the start run) sends a member, by name, an icon, a message or its removal:
// {id: icon|message|remove, recipient, icon|message}, through sendToMember.
// Anything but a join from a secret no member of the room holds gets error {message}.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.Closeable
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class SignallingServer : Closeable {
    private class Member(val socket: WebSocket, val secret: String)

    private val gson = Gson()
    private val server = MockWebServer()
    /** broadcast_id -> name -> member, in join order. */
    private val rooms = HashMap<Int, LinkedHashMap<String, Member>>()
    private val received = LinkedBlockingQueue<JsonObject>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    val url: String
        get() = "ws://127.0.0.1:${server.port}/prod"

    fun start(): SignallingServer {
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(Connection())
        })
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    /** The next message a client sent, in arrival order; waits up to 10 s. */
    fun takeMessage(): JsonObject = received.poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no message within 10 s")

    /** Sends the room's member [recipient] a host's [type] (icon, message, remove) with its [value]; false if no such member. */
    fun sendToMember(broadcastId: Int, recipient: String, type: String, value: String? = null): Boolean = synchronized(rooms) {
        val member = rooms[broadcastId]?.get(recipient) ?: return false
        send(member.socket, json("id" to type, "recipient" to recipient, type to value))
        true
    }

    /** Closes every open socket from the server's side, as a restart of the server would. */
    fun dropConnections() {
        sockets.forEach { it.close(1001, "Going away") }
    }

    override fun close() {
        server.shutdown()
    }

    private inner class Connection : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets += webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = JsonParser.parseString(text).asJsonObject
            received.put(message)
            synchronized(rooms) { answer(webSocket, message) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = leave(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = leave(webSocket)
    }

    private fun leave(socket: WebSocket) {
        sockets -= socket
        synchronized(rooms) {
            rooms.values.forEach { room -> if (room.values.removeIf { it.socket === socket }) sendState(room) }
        }
    }

    private fun answer(socket: WebSocket, message: JsonObject) {
        val room = rooms.getOrPut(message.int("broadcast_id")) { LinkedHashMap() }
        val type = message.string("id")
        if (type == "new" && !message.has("recipient")) {
            join(socket, room, message.string("name"), message.string("secret"))
            return
        }
        val sender = room.entries.firstOrNull { it.value.secret == message.string("secret") }?.key
        if (sender == null) {
            send(socket, json("id" to "error", "message" to "unknown secret"))
            return
        }
        when (type) {
            "new" -> room.values.forEach {
                send(it.socket, json("id" to "acknowledged", "name" to sender, "icon" to message.string("icon"),
                        "message" to message.string("message"), "recipient" to message.string("recipient")))
            }
            "get_token" -> {
                val roomId = "broadcast-${message.int("broadcast_id")}"
                val grant = json("identity" to sender, "room" to roomId, "platform" to message.string("platform"))
                val token = Base64.getUrlEncoder().encodeToString(gson.toJson(grant).toByteArray())
                send(socket, json("id" to "token", "token" to token, "room_id" to roomId))
            }
            "in_room" -> send(socket, json("id" to "state", "name" to message.string("name")).apply {
                add("state", state(room, message.string("name")))
            })
            "kill" -> {
                room.remove(sender)
                sendState(room)
            }
            else -> send(socket, json("id" to "error", "message" to "unknown id $type"))
        }
    }

    /** A member reconnecting (its session secret with its name) keeps the name; others get a free one. */
    private fun join(socket: WebSocket, room: LinkedHashMap<String, Member>, requested: String?, secret: String?) {
        var name = requested
        if (name.isNullOrEmpty() || room[name].let { it != null && it.secret != secret }) {
            val base = if (name.isNullOrEmpty()) "guest" else name
            name = generateSequence(1) { it + 1 }.map { "$base-$it" }.first { it !in room }
            send(socket, json("id" to "nameCollision", "name" to name))
        }
        val session = UUID.randomUUID().toString()
        room[name] = Member(socket, session)
        send(socket, json("id" to "sdpResponse", "secret" to session))
        sendState(room)
    }

    private fun sendState(room: LinkedHashMap<String, Member>) {
        room.forEach { (name, member) -> send(member.socket, json("id" to "state", "name" to name).apply { add("state", state(room, name)) }) }
    }

    /** BroadcastStateModel's keys: the first three members are the active guests. */
    private fun state(room: LinkedHashMap<String, Member>, name: String?): JsonObject {
        val guests = room.keys.take(3)
        return json("name" to name, "active_guest" to guests.getOrNull(0), "active_guest2" to guests.getOrNull(1),
                "active_guest3" to guests.getOrNull(2)).apply {
            addProperty("is_active_guest", name in guests)
            addProperty("ready", name in room)
            addProperty("num_streams", room.size)
        }
    }

    private fun send(socket: WebSocket, message: JsonObject) {
        socket.send(gson.toJson(message))
    }

    private fun json(vararg properties: Pair<String, String?>) = JsonObject().apply {
        properties.forEach { (key, value) -> if (value != null) addProperty(key, value) }
    }

    private fun JsonObject.string(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

    private fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
}
