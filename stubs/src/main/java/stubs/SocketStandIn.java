/*
 * Stand-in for the hosted socket service the app's Pusher client connects to (the manifest's
 * PusherAppHost and PusherAppKey), on Java-WebSocket: not the real service. It speaks the messages
 * the client uses: the connection is established with a socket id, pings are answered with pongs,
 * and a private channel is subscribed with the signature that /broadcasting/auth hands out
 * ("key:" + hex HMAC-SHA256 of "socket_id:channel_name" with the secret). The backend stand-in's
 * routes push their changes as events on the channel of the profile concerned (private-profile_<id>),
 * leaving out the socket that sent the change (its X-Socket-ID). The client connects encrypted (wss)
 * to the default port, so this serves TLS on stubs.socketPort (443) with a self-signed certificate
 * for 127.0.0.1 in the key store stubs.socketKeyStore, made with the JDK's keytool when absent (the
 * stubs build makes stubs/target/stubs-socket.p12); the app's run trusts it as its javax.net.ssl.trustStore.
 */
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collection;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import stubs.StubServer.HttpError;
import stubs.StubServer.Req;
import stubs.StubServer.Route;

public final class SocketStandIn extends WebSocketServer {
    static final String KEY = System.getProperty("stubs.pusherKey", "local-key");
    static final String SECRET = System.getProperty("stubs.pusherSecret", "local-pusher-secret");
    private static final String PASSWORD = "stubs-socket";
    private static volatile SocketStandIn running;

    private final AtomicLong ids = new AtomicLong(1000);
    /** Channel name -> the sockets subscribed to it. */
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();

    private SocketStandIn(int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        setReuseAddr(true);
    }

    /** Starts on the given port with TLS; a port that cannot be bound is reported and left out. */
    static synchronized void launch(int port) {
        shutDown();
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore(new File(System.getProperty("stubs.socketKeyStore",
                    System.getProperty("java.io.tmpdir") + "/stubs-socket.p12"))), PASSWORD.toCharArray());
            tls.init(keys.getKeyManagers(), null, null);
            running = new SocketStandIn(port);
            running.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls));
            running.start();
        } catch (Exception e) {
            throw new IllegalStateException("stubs: socket stand-in cannot start", e);
        }
    }

    static synchronized void shutDown() {
        if (running != null) {
            try {
                running.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running = null;
        }
    }

    /** Makes the key store at the given path (the build does, so that test runs can trust it from their start). */
    public static void main(String[] args) throws Exception {
        keyStore(new File(args[0]));
    }

    /** The key store in the file, made with keytool (key and certificate for 127.0.0.1) when absent. */
    private static KeyStore keyStore(File file) throws Exception {
        if (!file.isFile()) {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "socket",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + output);
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD.toCharArray());
        }
        return store;
    }

    /** POST /broadcasting/auth: signs a profile's channel for the socket of a user who holds that profile. */
    static void register(List<Route> routes, State st) {
        StubServer.add(routes, "POST", "/broadcasting/auth", q -> {
            String socketId = AuthUserRoutes.require(q.param("socket_id"), "socket_id");
            String channel = AuthUserRoutes.require(q.param("channel_name"), "channel_name");
            if (!channel.startsWith("private-profile_")
                    || !q.session.account().profiles.containsKey(Integer.parseInt(channel.substring(16)))) {
                throw new HttpError(403, "not this user's channel " + channel);
            }
            return Json.obj("auth", KEY + ":" + sign(socketId + ":" + channel));
        });
    }

    static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends an event with its data on the channels of the given profiles, to every subscribed socket
     * but the one the request names in X-Socket-ID.
     */
    static void push(Req q, Collection<State.Profile> profiles, String event, JsonElement data) {
        SocketStandIn server = running;
        if (server == null) {
            return;
        }
        String sender = q.ex.getRequestHeaders().getFirst("X-Socket-ID");
        for (State.Profile p : profiles) {
            String channel = "private-profile_" + p.id;
            for (WebSocket socket : server.channels.getOrDefault(channel, Set.of())) {
                if (socket.isOpen() && !String.valueOf((Object) socket.getAttachment()).equals(sender)) {
                    socket.send(message(event, channel, data.toString()));
                }
            }
        }
    }

    /** Whether a socket is subscribed to the channel (for tests that wait for the app's subscription). */
    public static boolean subscribed(String channel) {
        SocketStandIn server = running;
        return server != null && !server.channels.getOrDefault(channel, Set.of()).isEmpty();
    }

    /** A message of the protocol: the event, its channel (null for none) and its data as a JSON string. */
    private static String message(String event, String channel, String data) {
        JsonObject m = Json.obj("event", event, "data", data);
        if (channel != null) {
            m.addProperty("channel", channel);
        }
        return m.toString();
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
        if (!handshake.getResourceDescriptor().startsWith("/app/" + KEY + "?")) {
            socket.send(message("pusher:error", null, Json.obj("message", "unknown app key", "code", 4001).toString()));
            socket.close(4001, "unknown app key");
            return;
        }
        String socketId = ids.incrementAndGet() + "." + ids.incrementAndGet();
        socket.setAttachment(socketId);
        socket.send(message("pusher:connection_established", null,
                Json.obj("socket_id", socketId, "activity_timeout", 120).toString()));
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
        String event = Json.str(m, "event");
        JsonObject data = m.get("data") != null && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
        String channel = Json.str(data, "channel");
        if ("pusher:ping".equals(event)) {
            socket.send(message("pusher:pong", null, "{}"));
        } else if ("pusher:subscribe".equals(event) && channel != null) {
            String auth = String.valueOf(Json.str(data, "auth"));
            if (channel.startsWith("private-") && !auth.equals(KEY + ":" + sign(socket.getAttachment() + ":" + channel))) {
                socket.send(message("pusher:error", null, Json.obj("message", "invalid signature for " + channel, "code", null).toString()));
                return;
            }
            channels.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(socket);
            socket.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
        } else if ("pusher:unsubscribe".equals(event) && channel != null) {
            channels.getOrDefault(channel, ConcurrentHashMap.newKeySet()).remove(socket);
        }
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
        channels.values().forEach(sockets -> sockets.remove(socket));
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
        System.err.println("stubs: socket stand-in: " + e);
    }

    @Override
    public void onStart() {
    }
}
