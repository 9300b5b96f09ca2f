/*
 * Stand-in for the app's servers (no copy of them can be had): one small program on the JDK's
 * HTTPS server that answers the endpoints the app calls, on the ports the code names, with its state
 * in memory, under the certificate that build/android.sh makes for the app's host names. Replies are {flag, msg, data} with HTTP 200, as the app expects.
 * Run it alone with `java ... com.torvatro.stub.StubServer`; tests and the start call start().
 */
package com.torvatro.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** One endpoint: the request's form (and query) fields in, the reply object out. */
    public interface Route {
        Object handle(Map<String, String> form, HttpExchange exchange) throws IOException;
    }

    /** Port 38701: ApiInterface, uploads and the admin calls of tests and tries. */
    public static final int API = 38701;
    /** Port 38702: the version check. */
    public static final int UPDATE = 38702;
    /** Port 4301: ApiInterFaceTwo. */
    public static final int TWO = 4301;
    /** Port 4302: ApiInterFaceThree. */
    public static final int THREE = 4302;

    /** The app's API host; the server listens where the host names resolve (stubs/hosts). */
    public static final String HOST = "api.sample-host.example";

    static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** Paths whose next request is answered with this HTTP error status (set by /admin/status). */
    private static final Map<String, Integer> ERRORS = new ConcurrentHashMap<>();
    private static boolean started;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server up on 38701, 38702, 4301, 4302");
    }

    /** Starts the server once in this JVM; a second call, or a server already up, is left alone. */
    public static synchronized void start() throws IOException {
        if (started || System.getProperty("stubserver.up") != null) {
            return;
        }
        Store store = new Store();
        AccountApi.register(store);
        UserApi.register(store);
        AssetsApi.register(store);
        HomeApi.register(store);
        WalletApi.register(store);
        route(API, "/admin/status", (form, ex) -> {
            ERRORS.put(form.get("path"), Integer.parseInt(form.get("status")));
            return ok(null);
        });
        SSLContext tls = tls();
        for (int port : new int[]{API, UPDATE, TWO, THREE}) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", exchange -> dispatch(port, exchange));
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread thread = new Thread(r, "stub-server-" + port);
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        started = true;
        System.setProperty("stubserver.up", "true");
    }

    /** The certificate and key that build/android.sh made, run from the project's root. */
    private static SSLContext tls() throws IOException {
        char[] password = "stubtls".toCharArray();
        try (InputStream in = new FileInputStream("target/tls/server.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    static void route(int port, String path, Route route) {
        ROUTES.put(port + path, route);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("flag", 1);
        reply.put("msg", "ok");
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("flag", 0);
        reply.put("msg", msg);
        return reply;
    }

    private static void dispatch(int port, HttpExchange exchange) throws IOException {
        try {
            Integer status = ERRORS.remove(exchange.getRequestURI().getPath());
            if (status != null) {
                send(exchange, status, ("HTTP " + status).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Route route = ROUTES.get(port + exchange.getRequestURI().getPath());
            Object reply;
            if (route == null) {
                reply = fail("no such endpoint: " + exchange.getRequestURI().getPath());
            } else {
                Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                    form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                }
                reply = route.handle(form, exchange);
            }
            if (reply instanceof byte[]) {
                send(exchange, 200, (byte[]) reply, "application/octet-stream");
            } else if (reply != null) {
                send(exchange, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 200, GSON.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parse(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
