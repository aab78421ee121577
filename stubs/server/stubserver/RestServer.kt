// Stands in for the REST backend (V1 https://streamhost.example, V2 and auth
// https://web.streamhost.example; system properties belive.api.v1 / belive.api.v2) and for Branch's
// API (system property belive.branch.api): OkHttp's MockWebServer on 127.0.0.1 answering from the
// state it keeps. Branch's SDK only talks HTTPS, so its API is a second server on a self-signed
// certificate that start() makes HttpsURLConnection trust in this process.
//
// V1   GET  settings.json                           {enable_f2f_host}
//      GET  auth/facebook_access_token/callback     ?access_token: the user with that Facebook token;
//                                                   opens a session (cookie _session); 401 if unknown
//      GET  me.json                                 {user}: the session's user, {user: null} without one
//      GET  broadcasts/list.json                    every broadcast
//      POST broadcasts/{slug}/live_start|live_stop  form prod_key; needs a session and the broadcast's
//                                                   product key (401 / 404 / 403)
//      GET  photos/{name}                           a user's profile photo: a solid square PNG
// Auth GET  auth/login                              needs a session; sets the access_token cookie
// V2   (every call needs the access_token cookie: 401)
//      GET  api/users/me                            {id, name}
//      GET  api/studios/{id}                        the studio (404 if unknown)
//      POST api/studios/{id}/guestship              makes the user a guest of the studio
//      POST api/studios/{id}/start_broadcasting|stop_broadcasting
//      GET  api/studios/{id}/broadcasts             the studio's broadcasts {id, title}
//      POST api/studios/{id}/streams                adds the stream (gets an id); PUT, DELETE
//      PUT  api/studios/{id}/streams/{streamId}     on it; PUT streams/solo {value}
// Branch POST v1/install, v1/open                    the session; its data are the params of the link the
//                                                   app was opened with (android_app_link_url /
//                                                   external_intent_uri) with +clicked_branch_link and
//                                                   ~referring_link, or +non_branch_link for a URL that
//                                                   is no link; other v1/ calls are acknowledged.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.net.InetAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.imageio.ImageIO
import javax.net.ssl.TrustManagerFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

/** [database]: the database server that takes each user's secret as that user's sign-in (else a random secret). */
class RestServer(private val database: FirebaseServer? = null) : Closeable {
    class User(val facebookToken: String, val id: Int, val name: String, val secret: String, val streamer: Boolean)

    class Broadcast(
        val id: Int, val slug: String, val title: String, val mode: String, val studioId: Int = 0,
        val productKey: String = "prod-$slug", var live: Boolean = false,
        val hostName: String? = null, val image: String? = null
    )

    class Studio(val id: Int, val title: String, val owner: User, val firebaseToken: String = "firebase-$id",
                 val twilioToken: String = "twilio-$id") {
        var live = false
        var solo = 0
        val guests = LinkedHashSet<Int>()
        val streams = LinkedHashMap<String, JsonObject>()
        val broadcasts = ArrayList<Pair<Int, String>>()
    }

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val server = MockWebServer()
    private val branchServer = MockWebServer()
    private val users = ArrayList<User>()
    private val sessions = HashMap<String, User>()
    private val accessTokens = HashMap<String, User>()
    private val broadcasts = ArrayList<Broadcast>()
    private val studios = HashMap<Int, Studio>()
    private val links = HashMap<String, Map<String, String>>()
    private var enableFaceToFaceHost = false
    private var nextStream = 1

    /** "METHOD /path?query" of every request, in arrival order (both servers). */
    val requests = CopyOnWriteArrayList<String>()

    /** Base URL of the V1, V2 and auth API ("http://127.0.0.1:port/"). */
    val url: String
        get() = "http://127.0.0.1:${server.port}/"

    /** Base URL of the Branch API (HTTPS). */
    val branchUrl: String
        get() = "https://127.0.0.1:${branchServer.port}/"

    fun start(): RestServer {
        val dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += "${request.method} ${request.path}"
                return synchronized(this@RestServer) { answer(request) }
            }
        }
        server.setDispatcher(dispatcher)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val tls = selfSignedTls()
        branchServer.useHttps(tls.serverContext.socketFactory, false)
        branchServer.setDispatcher(dispatcher)
        branchServer.start(InetAddress.getByName("127.0.0.1"), 0)
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.clientContext.socketFactory)
        return this
    }

    /** Points the app's address settings (belive.api.v1, belive.api.v2, belive.branch.api) here. */
    fun setAddressProperties(): RestServer {
        System.setProperty("belive.api.v1", url)
        System.setProperty("belive.api.v2", url)
        System.setProperty("belive.branch.api", branchUrl)
        return this
    }

    @Synchronized
    fun addUser(facebookToken: String, name: String, streamer: Boolean = true): User =
        (users.size + 1).let { id ->
            User(facebookToken, id, name, database?.customToken("user-$id") ?: UUID.randomUUID().toString(), streamer)
        }.also { users += it }

    @Synchronized
    fun setSettings(enableFaceToFaceHost: Boolean) {
        this.enableFaceToFaceHost = enableFaceToFaceHost
    }

    @Synchronized
    fun addBroadcast(broadcast: Broadcast): Broadcast = broadcast.also { broadcasts += it }

    @Synchronized
    fun addStudio(id: Int, title: String, owner: User, firebaseToken: String = "firebase-$id"): Studio =
        Studio(id, title, owner, firebaseToken).also { studios[id] = it }

    @Synchronized
    fun studio(id: Int): Studio? = studios[id]

    /** A Branch link: opening the app with [url] gives these params (plus Branch's own keys). */
    @Synchronized
    fun addBranchLink(url: String, params: Map<String, String> = emptyMap()) {
        links[url] = params
    }

    /** Stops both servers; address settings that still point here are cleared. */
    override fun close() {
        mapOf("belive.api.v1" to url, "belive.api.v2" to url, "belive.branch.api" to branchUrl).forEach { (key, value) ->
            if (System.getProperty(key) == value) System.clearProperty(key)
        }
        server.shutdown()
        branchServer.shutdown()
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url.encodedPath().trimStart('/').split('/')
        val method = request.method
        // Only POST requests under v1 reach the Branch handler, so a GET such as Branch's link
        // lookup (GET v1/url) falls through to the V1 routes and gets a 404 here, whereas Branch's
        // API answers it with the link's data.
        if (path[0] == "v1" && method == "POST") return branch(path[1], request)
        if (path[0] == "api") return v2(path.drop(1), request)
        return when {
            path == listOf("settings.json") -> ok(json("enable_f2f_host" to enableFaceToFaceHost))
            path == listOf("me.json") -> ok(JsonObject().apply { add("user", session(request)?.let(::userV1) ?: JsonNull.INSTANCE) })
            path == listOf("auth", "facebook_access_token", "callback") -> {
                val user = users.firstOrNull { it.facebookToken == url.queryParameter("access_token") }
                    ?: return error(401, "unknown access token")
                val session = UUID.randomUUID().toString()
                sessions[session] = user
                ok(JsonObject().apply { add("user", userV1(user)) }).addHeader("Set-Cookie", "_session=$session; Path=/")
            }
            path == listOf("auth", "login") -> {
                val user = session(request) ?: return error(401, "not signed in")
                val token = UUID.randomUUID().toString()
                accessTokens[token] = user
                ok(JsonObject()).addHeader("Set-Cookie", "access_token=$token; Path=/")
            }
            path.size == 2 && path[0] == "photos" -> MockResponse().setHeader("Content-Type", "image/png").setBody(photo())
            path == listOf("broadcasts", "list.json") -> ok(JsonArray().apply { broadcasts.forEach { add(broadcastV1(it)) } })
            path.size == 3 && path[0] == "broadcasts" && method == "POST" && path[2] in listOf("live_start", "live_stop") -> {
                session(request) ?: return error(401, "not signed in")
                val broadcast = broadcasts.firstOrNull { it.slug == path[1] } ?: return error(404, "no broadcast ${path[1]}")
                if (form(request)["prod_key"] != broadcast.productKey) return error(403, "wrong product key")
                broadcast.live = path[2] == "live_start"
                ok(JsonObject())
            }
            else -> error(404, "no such endpoint")
        }
    }

    private fun v2(path: List<String>, request: RecordedRequest): MockResponse {
        val user = accessTokens[cookies(request)["access_token"]] ?: return error(401, "no access token")
        if (path == listOf("users", "me")) return ok(json("id" to user.id, "name" to user.name))
        if (path.size < 2 || path[0] != "studios") return error(404, "no such endpoint")
        val studio = studios[path[1].toIntOrNull()] ?: return error(404, "no studio ${path[1]}")
        val method = request.method
        return when {
            path.size == 2 && method == "GET" -> ok(studioJson(studio))
            path.size == 3 && method == "POST" && path[2] == "guestship" -> {
                studio.guests += user.id
                ok(JsonObject())
            }
            path.size == 3 && method == "POST" && path[2] in listOf("start_broadcasting", "stop_broadcasting") -> {
                studio.live = path[2] == "start_broadcasting"
                ok(JsonObject())
            }
            path.size == 3 && method == "GET" && path[2] == "broadcasts" ->
                ok(JsonArray().apply { studio.broadcasts.forEach { add(json("id" to it.first, "title" to it.second)) } })
            path.size == 3 && method == "POST" && path[2] == "streams" -> {
                val stream = body(request)
                val id = "stream-${nextStream++}"
                stream.addProperty("id", id)
                studio.streams[id] = stream
                ok(stream)
            }
            path.size == 4 && method == "PUT" && path[2] == "streams" && path[3] == "solo" -> {
                val solo = body(request)
                studio.solo = solo.get("value")?.asInt ?: 0
                ok(solo)
            }
            path.size == 4 && path[2] == "streams" && method in listOf("PUT", "DELETE") -> {
                if (path[3] !in studio.streams) return error(404, "no stream ${path[3]}")
                if (method == "DELETE") {
                    studio.streams.remove(path[3])
                    return ok(JsonObject())
                }
                val stream = body(request).apply { addProperty("id", path[3]) }
                studio.streams[path[3]] = stream
                ok(stream)
            }
            else -> error(404, "no such endpoint")
        }
    }

    private fun branch(call: String, request: RecordedRequest): MockResponse {
        // Any Branch call other than install or open gets an empty object in this stub. Branch's
        // API answers many of them with content; for example, v1/url returns the created link
        // under "url", so an SDK request for a short link gets no url field back here.
        if (call != "install" && call != "open") return ok(JsonObject())
        // The stub never checks branch_key and only copies it into the returned link, unlike
        // Branch's API, which rejects a request whose key is missing or unknown.
        val sent = body(request)
        val opened = listOf("android_app_link_url", "external_intent_uri")
            .mapNotNull { key -> sent.get(key)?.takeIf { it.isJsonPrimitive }?.asString }.firstOrNull()
        val data = JsonObject()
        val link = opened?.let { links[it] }
        if (link != null) {
            link.forEach { (key, value) -> data.addProperty(key, value) }
            data.addProperty("+clicked_branch_link", true)
            data.addProperty("~referring_link", opened)
        } else {
            data.addProperty("+clicked_branch_link", false)
            if (opened != null) data.addProperty("+non_branch_link", opened)
        }
        data.addProperty("+is_first_session", call == "install")
        // A fresh identity_id and device_fingerprint_id are made on every install and open, so the
        // same device looks new each time. Branch keeps these values stable for a device across
        // sessions.
        val identity = UUID.randomUUID().toString()
        return ok(json(
            "session_id" to UUID.randomUUID().toString(),
            "identity_id" to identity,
            "device_fingerprint_id" to UUID.randomUUID().toString(),
            "link" to "${branchUrl}a/${sent.get("branch_key")?.asString}?%24identity_id=$identity",
            "data" to gson.toJson(data)
        ))
    }

    private fun photo(): Buffer {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(0x3F51B5); fillRect(0, 0, 64, 64) }
        return Buffer().write(ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
    }

    private fun session(request: RecordedRequest): User? = sessions[cookies(request)["_session"]]

    private fun cookies(request: RecordedRequest): Map<String, String> =
        request.headers.values("Cookie").flatMap { it.split(';') }
            .filter { it.contains('=') }
            .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }

    private fun form(request: RecordedRequest): Map<String, String> =
        request.body.clone().readUtf8().split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun body(request: RecordedRequest): JsonObject {
        val text = request.body.clone().readUtf8()
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    private fun userV1(user: User) =
        json("name" to user.name, "id" to user.id.toString(), "secret" to user.secret, "streamer" to user.streamer)

    private fun broadcastV1(broadcast: Broadcast) = json(
        "id" to broadcast.id, "slug" to broadcast.slug, "title" to broadcast.title, "mode" to broadcast.mode,
        "studio_id" to broadcast.studioId, "prod_key" to broadcast.productKey, "is_live" to broadcast.live,
        "show_host_name" to broadcast.hostName, "image" to broadcast.image
    )

    private fun studioJson(studio: Studio) = json(
        "id" to studio.id, "user_id" to studio.owner.id, "title" to studio.title,
        "url" to "${url}studios/${studio.id}", "firebaseToken" to studio.firebaseToken,
        "twilioToken" to studio.twilioToken, "twilioIdentity" to "user-${studio.owner.id}"
    ).apply { add("owner", json("id" to studio.owner.id, "name" to studio.owner.name)) }

    private fun json(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (key, value) -> add(key, gson.toJsonTree(value)) }
    }

    private fun ok(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, message: String) = ok(json("error" to message)).setResponseCode(code)

    private class Tls(val serverContext: SSLContext, val clientContext: SSLContext)

    /** A key pair and certificate for 127.0.0.1 made by the JDK's keytool; clients trust only it. */
    private fun selfSignedTls(): Tls {
        val password = UUID.randomUUID().toString().toCharArray()
        val file = File.createTempFile("restserver", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", "restserver", "-keyalg", "EC", "-groupname", "secp256r1",
            "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
            "-storetype", "PKCS12", "-keystore", file.path, "-storepass", String(password), "-keypass", String(password)
        ).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { "keytool failed: $output" }
        val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(file).use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            load(null, null)
            setCertificateEntry("restserver", keys.getCertificate("restserver"))
        }
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
        return Tls(
            SSLContext.getInstance("TLS").apply { init(keyManagers.keyManagers, null, null) },
            SSLContext.getInstance("TLS").apply { init(null, trustManagers.trustManagers, null) }
        )
    }
}
