/*
 * Stand-in for the TV provider's backend (the *.example hosts the app posts to). Listens on 443 (TLS, key from
 * target/stub-tls.p12) and 80, one handler for both, endpoints looked up by path. Wire format of the app: POST
 * {"InputData": base64(DES/ECB/PKCS5(json))}, reply the same cipher text (as a JSON string to OkHttp clients,
 * whose Gson converter reads a String body, raw to the others). Works on its own data file (stubs/server/data.json),
 * kept in memory. One copy of the state per JVM: copies loaded by other class loaders (Robolectric's sandbox)
 * forward to the copy of the system class loader. Legacy v2 calls (WSMain) post plain JSON and get plain JSON back;
 * a GET takes its query as the request and may be answered with a file (Download).
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Computes the reply (serialised by Gson, then encrypted) from the decrypted request and the data. */
    public interface Endpoint { Object answer(Call call); }

    /** Thrown by an endpoint to answer with a bare HTTP status (401, 403...). */
    public static final class Status extends RuntimeException {
        final int code;
        public Status(int code, String msg) { super(msg); this.code = code; }
    }

    public static final class Call {
        public final String host, path;
        public final Headers headers;
        public final Map<String, Object> in;
        Call(String host, String path, Headers headers, Map<String, Object> in) {
            this.host = host; this.path = path; this.headers = headers; this.in = in;
        }
        /** Body value as text; whole numbers without ".0". */
        public String s(String key) { return text(in.get(key)); }
        public String header(String name) { String v = headers.getFirst(name); return v == null ? "" : v.trim(); }
        /** The subscriber the bearer token belongs to; 401 without one, 403 when body or header SMSID is another's. */
        public Map<String, Object> subscriber() {
            String auth = header("Authorization"), token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
            Map<String, Object> sub = token.isEmpty() ? null : find("Subscribers", "Token", token);
            if (sub == null) throw new Status(401, "invalid token");
            String id = text(sub.get("SMSID"));
            if (!s("SMSID").isEmpty() && !s("SMSID").equals(id) || !header("SMSID").isEmpty() && !header("SMSID").equals(id))
                throw new Status(403, "token is not for this SMSID");
            return sub;
        }
    }

    private static final byte[] KEY = "InfStub!".getBytes(StandardCharsets.US_ASCII);
    private static final Gson GSON = new Gson();
    private static final Map<String, Endpoint> ENDPOINTS = new ConcurrentHashMap<>();
    private static final Map<String, Object> DATA = new LinkedHashMap<>();
    private static final Class<?> HOME = home();
    private static HttpServer http, https;

    static { LaunchEndpoints.register(); }
    static { SelfHelpEndpoints.register(); }
    static { AccountEndpoints.register(); }

    public static void register(String path, Endpoint endpoint) { ENDPOINTS.put(path.toLowerCase(Locale.ROOT), endpoint); }

    /** Starts both listeners once per JVM; later calls do nothing. */
    public static void start() {
        if (HOME != StubServer.class) { forward("start"); return; }
        synchronized (StubServer.class) {
            if (https != null) return;
            try {
                reset();
                char[] pass = prop("stub.server.storepass", "stubpass").toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(prop("stub.server.keystore", "target/stub-tls.p12"))) { ks.load(in, pass); }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(ks, pass);
                SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
                tls.init(kmf.getKeyManagers(), null, null);
                HttpsServer s = HttpsServer.create(address("stub.server.https.port", "443"), 0);
                s.setHttpsConfigurator(new HttpsConfigurator(tls));
                http = HttpServer.create(address("stub.server.http.port", "80"), 0);
                for (HttpServer server : new HttpServer[] {s, http}) {
                    server.createContext("/", StubServer::handle);
                    server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
                    server.start();
                }
                https = s;
            } catch (Exception e) {
                if (http != null) http.stop(0);
                http = null;
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
    }

    /** The live data (the tables of data.json); lock it while changing it. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> data() {
        if (HOME != StubServer.class) return (Map<String, Object>) forward("data");
        start();
        return DATA;
    }

    /** Reloads data.json, dropping what calls have changed. */
    @SuppressWarnings("unchecked")
    public static void reset() {
        if (HOME != StubServer.class) { forward("reset"); return; }
        try (Reader r = new FileReader(prop("stub.server.data", "stubs/server/data.json"), StandardCharsets.UTF_8)) {
            Map<String, Object> fresh = GSON.fromJson(r, Map.class);
            synchronized (DATA) { DATA.clear(); DATA.putAll(fresh); }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server on " + https.getAddress() + " (TLS) and " + http.getAddress());
    }

    // ---- data helpers for endpoints ----

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> table(String name) {
        return (List<Map<String, Object>>) data().computeIfAbsent(name, k -> new ArrayList<>());
    }

    public static Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> row : table(table)) if (text(row.get(key)).equalsIgnoreCase(value)) return row;
        return null;
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? "" : v.toString().trim();
    }

    // ---- wire format ----

    public static String encrypt(String plain) { return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8))); }

    public static String decrypt(String base64) { return new String(des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8); }

    private static byte[] des(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(KEY, "DES"));
            return c.doFinal(in);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("bad cipher text", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange ex) throws java.io.IOException {
        int code = 200;
        String out, type = "text/plain";
        Download file = null;
        try {
            Endpoint e = ENDPOINTS.get(ex.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase(Locale.ROOT));
            if (e == null) throw new Status(404, "no such endpoint");
            boolean get = "GET".equals(ex.getRequestMethod());
            if (!get && !"POST".equals(ex.getRequestMethod())) throw new Status(405, "GET or POST only");
            Map<String, Object> in;
            boolean plain;
            try {
                Map<String, Object> envelope = get ? query(ex.getRequestURI().getRawQuery())
                        : GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
                plain = envelope == null || !envelope.containsKey("InputData");  // legacy v2 calls (WSMain) and GETs: plain both ways
                in = plain ? (envelope == null ? new LinkedHashMap<>() : envelope) : GSON.fromJson(decrypt(text(envelope.get("InputData"))), Map.class);
                if (in == null) throw new IllegalArgumentException();
            } catch (RuntimeException bad) {
                throw new Status(400, "body is not {\"InputData\": <cipher text of a JSON object>} nor a plain JSON object");
            }
            String host = text(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            Object reply;
            synchronized (DATA) { reply = e.answer(new Call(host, ex.getRequestURI().getPath(), ex.getRequestHeaders(), in)); }
            if (reply instanceof Download) file = (Download) reply;
            out = plain ? GSON.toJson(reply) : encrypt(GSON.toJson(reply));
            if (plain) type = "application/json";
            else if (text(ex.getRequestHeaders().getFirst("User-Agent")).startsWith("okhttp")) { out = GSON.toJson(out); type = "application/json"; }
        } catch (Status s) {
            code = s.code;
            out = s.getMessage();
        } catch (RuntimeException bug) {
            bug.printStackTrace();
            code = 500;
            out = String.valueOf(bug);
        }
        byte[] body = file != null ? file.body : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? file.type : type + "; charset=utf-8");
        if (file != null && file.name != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.name + "\"");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A file an endpoint answers with (a GET download); a null name sends no Content-Disposition. */
    public static final class Download {
        final String name, type;
        final byte[] body;
        public Download(String name, String type, byte[] body) { this.name = name; this.type = type; this.body = body; }
    }

    private static Map<String, Object> query(String raw) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static InetSocketAddress address(String portProperty, String port) {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(prop(portProperty, port)));
    }

    private static String prop(String key, String dflt) { return System.getProperty(key, dflt); }

    private static Class<?> home() {
        try {
            return Class.forName(StubServer.class.getName(), false, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return StubServer.class;
        }
    }

    private static Object forward(String method) {
        try {
            return HOME.getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubServer() {}
}
