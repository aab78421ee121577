// Stands in for the realtime database server that the legacy Firebase client
// (com.firebase.client 2.5.2) talks to: its websocket protocol as the client sends it,
// with the database tree kept in memory.
package stubserver;

import com.firebase.client.Config;
import com.firebase.client.Firebase;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A realtime database on 127.0.0.1. Clients connect to {@link #url()} (the client opens
 * {@code ws://host/.ws?ns=..&v=5}); every client shares one tree. Custom tokens are JWTs signed
 * (HS256) with the server's secret, whose payload names the user in {@code d.uid}:
 * {@link #customToken(String)} makes one.
 */
public class FirebaseServer {

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final String secret;
    /** The tree: maps of children, leaves are String, Long, Double or Boolean. */
    private Map<String, Object> root = new TreeMap<>(FirebaseServer::compareKeys);
    private final List<Listen> listens = new ArrayList<>();
    private int sessions;

    public FirebaseServer() {
        this("stub-database-secret");
    }

    public FirebaseServer(String secret) {
        this.secret = secret;
    }

    public FirebaseServer start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/.ws")) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().withWebSocketUpgrade(new Connection(request.getHeader("Host")));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The client signs out of a host other than its service's own only once it knows an
        // authentication server (which custom tokens never call): name this one, while it can
        Config config = Firebase.getDefaultConfig();
        if (!config.isFrozen()) {
            config.setAuthenticationServer(url());
        }
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The database root, for the client: {@code http://127.0.0.1:port}. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String customToken(String uid) {
        String header = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String payload = encode("{\"v\":0,\"iat\":" + System.currentTimeMillis() / 1000
                + ",\"d\":{\"uid\":" + GSON.toJson(uid) + "}}");
        return header + "." + payload + "." + sign(header + "." + payload);
    }

    /** The value at a path ("a/b"), as plain maps and leaves; null when there is none. */
    public synchronized Object get(String path) {
        return copy(valueAt(split(path)));
    }

    /** Writes as a client's set would, telling every listener. */
    public synchronized void set(String path, Object value) {
        List<String> keys = split(path);
        write(keys, toTree(GSON.toJsonTree(value)));
        changed(keys);
    }

    // ---- the tree

    private static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    private Object valueAt(List<String> keys) {
        Object node = root;
        for (String key : keys) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(List<String> keys, Object value) {
        if (keys.isEmpty()) {
            root = value instanceof Map ? (Map<String, Object>) value : new TreeMap<>(FirebaseServer::compareKeys);
            return;
        }
        Map<String, Object> node = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (String key : keys.subList(0, keys.size() - 1)) {
            parents.add(node);
            Object child = node.get(key);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>(FirebaseServer::compareKeys);
                node.put(key, child);
            }
            node = (Map<String, Object>) child;
        }
        String last = keys.get(keys.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        // A node left without children is gone too
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(keys.get(i));
            node = parents.get(i);
        }
    }

    /** JSON to the tree's form; server values resolve here and empty maps are no value. */
    private Object toTree(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive primitive = json.getAsJsonPrimitive();
            if (primitive.isBoolean()) return primitive.getAsBoolean();
            if (primitive.isString()) return primitive.getAsString();
            double number = primitive.getAsDouble();
            return number == Math.rint(number) && Math.abs(number) < 9e15 ? (Object) primitive.getAsLong() : (Object) number;
        }
        Map<String, Object> map = new TreeMap<>(FirebaseServer::compareKeys);
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                Object child = toTree(json.getAsJsonArray().get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
        } else {
            JsonObject object = json.getAsJsonObject();
            if (object.has(".sv")) {
                return "timestamp".equals(object.get(".sv").getAsString()) ? (Object) System.currentTimeMillis() : null;
            }
            if (object.has(".value")) return toTree(object.get(".value"));
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                // Every key starting with a dot is dropped, ".priority" included, so values are
                // stored and sent back without priorities. The real database keeps each child's
                // priority and uses it in its ordering.
                if (entry.getKey().startsWith(".")) continue;
                Object child = toTree(entry.getValue());
                if (child != null) map.put(entry.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    /** Keys order as the database orders them: integer keys first, by value, then the rest. */
    private static int compareKeys(String a, String b) {
        Long x = integerKey(a);
        Long y = integerKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    /**
     * Here any key of one to eighteen digits, with an optional minus sign, sorts as an integer.
     * The real database treats only keys within the 32-bit integer range that way and orders
     * longer numeric keys as strings.
     */
    private static Long integerKey(String key) {
        if (!key.matches("-?\\d{1,18}")) return null;
        return Long.parseLong(key);
    }

    // ---- listens

    /** One listen of a connection: a path and, for a query, its limit and tag. */
    private static final class Listen {
        final Connection connection;
        final List<String> path;
        final Integer limit;
        final boolean fromEnd;
        final Long tag;

        Listen(Connection connection, List<String> path, Integer limit, boolean fromEnd, Long tag) {
            this.connection = connection;
            this.path = path;
            this.limit = limit;
            this.fromEnd = fromEnd;
            this.tag = tag;
        }

        boolean same(Connection connection, List<String> path, Long tag) {
            return this.connection == connection && this.path.equals(path)
                    && (this.tag == null ? tag == null : this.tag.equals(tag));
        }
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private void changed(List<String> path) {
        for (Listen listen : listens) {
            if (overlaps(listen.path, path)) sendValue(listen);
        }
    }

    private void sendValue(Listen listen) {
        Object value = valueAt(listen.path);
        if (listen.limit != null && value instanceof Map) {
            List<Map.Entry<String, Object>> children = new ArrayList<>(((Map<String, Object>) value).entrySet());
            int size = children.size();
            int from = listen.fromEnd ? Math.max(0, size - listen.limit) : 0;
            int to = listen.fromEnd ? size : Math.min(size, listen.limit);
            Map<String, Object> limited = new LinkedHashMap<>();
            for (Map.Entry<String, Object> child : children.subList(from, to)) {
                limited.put(child.getKey(), child.getValue());
            }
            value = limited;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("p", String.join("/", listen.path));
        body.put("d", value);
        if (listen.tag != null) body.put("t", listen.tag);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("a", "d");
        data.put("b", body);
        listen.connection.send("d", data);
    }

    // ---- tokens

    private String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    /** The claims of a token signed with this server's secret, or null. */
    private JsonObject verify(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3 || !sign(parts[0] + "." + parts[1]).equals(parts[2])) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return claims.has("d") && claims.getAsJsonObject("d").has("uid") ? claims : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- one client connection

    private final class Connection extends WebSocketListener {
        private final String host;
        private WebSocket socket;
        /** Frames still to come of a message the client split (it sends their count first). */
        private int framesLeft;
        private final StringBuilder frames = new StringBuilder();

        Connection(String host) {
            this.host = host;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            Map<String, Object> handshake = new LinkedHashMap<>();
            handshake.put("ts", System.currentTimeMillis());
            handshake.put("v", "5");
            handshake.put("h", host);
            synchronized (FirebaseServer.this) {
                handshake.put("s", "session-" + (++sessions));
            }
            Map<String, Object> control = new LinkedHashMap<>();
            control.put("t", "h");
            control.put("d", handshake);
            send("c", control);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (framesLeft == 0 && text.matches("\\d{1,6}")) {
                // "0" is the client's keep-alive; another number announces a split message
                framesLeft = Integer.parseInt(text);
                return;
            }
            if (framesLeft > 0) {
                frames.append(text);
                if (--framesLeft > 0) return;
                text = frames.toString();
                frames.setLength(0);
            }
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            if ("d".equals(message.get("t").getAsString())) {
                synchronized (FirebaseServer.this) {
                    request(message.getAsJsonObject("d"));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            closed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            closed();
        }

        /**
         * Only this connection's listens are dropped. The real database also carries out the
         * writes a client queued with on-disconnect requests, but this stub answers those requests
         * and never keeps them.
         */
        private void closed() {
            synchronized (FirebaseServer.this) {
                listens.removeIf(listen -> listen.connection == this);
            }
        }

        private void request(JsonObject request) {
            String action = request.get("a").getAsString();
            JsonObject body = request.has("b") ? request.getAsJsonObject("b") : new JsonObject();
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("s", "ok");
            status.put("d", new HashMap<>());
            List<String> path = body.has("p") ? split(body.get("p").getAsString()) : new ArrayList<>();
            // Each listen, put and merge is carried out for any connection, whether it has
            // authenticated or not. This stub never checks the security rules that the real
            // database applies to every read and write.
            switch (action) {
                case "auth": {
                    JsonObject claims = verify(body.get("cred").getAsString());
                    if (claims == null) {
                        status.put("s", "invalid_token");
                        status.put("d", "Could not parse auth token.");
                        break;
                    }
                    Map<String, Object> auth = new LinkedHashMap<>();
                    auth.put("uid", claims.getAsJsonObject("d").get("uid").getAsString());
                    auth.put("provider", "custom");
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("auth", auth);
                    result.put("expires", System.currentTimeMillis() / 1000 + 24 * 3600);
                    status.put("d", result);
                    break;
                }
                case "q": {
                    JsonObject query = body.has("q") ? body.getAsJsonObject("q") : null;
                    // Of a query's parameters, only the limit ("l") and its direction ("vf") are
                    // read here. Ordering and range parameters are ignored, so children are always
                    // cut by key order, whereas the real database filters and orders them as the
                    // query asks.
                    Integer limit = query != null && query.has("l") ? query.get("l").getAsInt() : null;
                    boolean fromEnd = query != null && query.has("vf") && "r".equals(query.get("vf").getAsString());
                    Long tag = body.has("t") ? body.get("t").getAsLong() : null;
                    Listen listen = new Listen(this, path, limit, fromEnd, tag);
                    listens.add(listen);
                    sendValue(listen);
                    break;
                }
                case "n": {
                    Long tag = body.has("t") ? body.get("t").getAsLong() : null;
                    for (Iterator<Listen> it = listens.iterator(); it.hasNext(); ) {
                        if (it.next().same(this, path, tag)) it.remove();
                    }
                    break;
                }
                case "p":
                    write(path, toTree(body.get("d")));
                    changed(path);
                    break;
                case "m":
                    for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("d").entrySet()) {
                        List<String> child = new ArrayList<>(path);
                        child.addAll(split(entry.getKey()));
                        write(child, toTree(entry.getValue()));
                    }
                    changed(path);
                    break;
                default:
                    // stats, unauth and the on-disconnect requests only need their answer
                    break;
            }
            if (request.has("r")) {
                Map<String, Object> response = new LinkedHashMap<>();
                response.put("r", request.get("r").getAsLong());
                response.put("b", status);
                send("d", response);
            }
        }

        void send(String type, Object data) {
            Map<String, Object> frame = new LinkedHashMap<>();
            frame.put("t", type);
            frame.put("d", data);
            socket.send(GSON.newBuilder().serializeNulls().create().toJson(frame));
        }
    }
}
