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
// What the server knows from its users' profiles and the host's own client is set by the run:
// a photo URL per name (setPhoto) and the room's host (hostJoins, hostLeaves). Every state names
// the host (face_host, or active_show_host with its photo) and the first three members as the
// active guests, each with its photo where it has one.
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
    private val photos = HashMap<String, String>()
    /** broadcast_id -> the host's name, and whether it hosts a show (else it is the face-to-face host). */
    private val hosts = HashMap<Int, Pair<String, Boolean>>()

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

    /** The profile photo of the member called [name]. */
    fun setPhoto(name: String, url: String) = synchronized(rooms) { photos[name] = url }

    /** The host's client joins the room as [name] ([show]: the show's host); every member gets state. */
    fun hostJoins(broadcastId: Int, name: String, show: Boolean = false) = synchronized(rooms) {
        hosts[broadcastId] = name to show
        sendState(broadcastId)
    }

    /** The host's client leaves the room; every member gets state. */
    fun hostLeaves(broadcastId: Int) = synchronized(rooms) {
        hosts.remove(broadcastId)
        sendState(broadcastId)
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
            rooms.forEach { (id, room) -> if (room.values.removeIf { it.socket === socket }) sendState(id) }
        }
    }

    private fun answer(socket: WebSocket, message: JsonObject) {
        val broadcastId = message.int("broadcast_id")
        val room = rooms.getOrPut(broadcastId) { LinkedHashMap() }
        val type = message.string("id")
        if (type == "new" && !message.has("recipient")) {
            join(socket, broadcastId, message.string("name"), message.string("secret"))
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
                val roomId = "broadcast-$broadcastId"
                val grant = json("identity" to sender, "room" to roomId, "platform" to message.string("platform"))
                val token = Base64.getUrlEncoder().encodeToString(gson.toJson(grant).toByteArray())
                send(socket, json("id" to "token", "token" to token, "room_id" to roomId))
            }
            "in_room" -> send(socket, json("id" to "state", "name" to message.string("name")).apply {
                add("state", state(broadcastId, message.string("name")))
            })
            "kill" -> {
                room.remove(sender)
                sendState(broadcastId)
            }
            else -> send(socket, json("id" to "error", "message" to "unknown id $type"))
        }
    }

    /** A member reconnecting (its session secret with its name) keeps the name; others get a free one. */
    private fun join(socket: WebSocket, broadcastId: Int, requested: String?, secret: String?) {
        val room = rooms.getValue(broadcastId)
        var name = requested
        if (name.isNullOrEmpty() || room[name].let { it != null && it.secret != secret }) {
            val base = if (name.isNullOrEmpty()) "guest" else name
            name = generateSequence(1) { it + 1 }.map { "$base-$it" }.first { it !in room }
            send(socket, json("id" to "nameCollision", "name" to name))
        }
        val session = UUID.randomUUID().toString()
        room[name] = Member(socket, session)
        send(socket, json("id" to "sdpResponse", "secret" to session))
        sendState(broadcastId)
    }

    private fun sendState(broadcastId: Int) {
        rooms[broadcastId]?.forEach { (name, member) ->
            send(member.socket, json("id" to "state", "name" to name).apply { add("state", state(broadcastId, name)) })
        }
    }

    /** BroadcastStateModel's keys: the host, and the first three members as the active guests. */
    private fun state(broadcastId: Int, name: String?): JsonObject {
        val room = rooms.getValue(broadcastId)
        val guests = room.keys.take(3)
        val (host, show) = hosts[broadcastId] ?: (null to false)
        return json("name" to name, (if (show) "active_show_host" else "face_host") to host,
                "active_show_host_photo" to host?.takeIf { show }?.let(photos::get)).apply {
            guests.forEachIndexed { index, guest ->
                val key = if (index == 0) "active_guest" else "active_guest${index + 1}"
                addProperty(key, guest)
                photos[guest]?.let { addProperty(key + "_photo", it) }
            }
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
