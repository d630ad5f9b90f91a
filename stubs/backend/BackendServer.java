// Stand-in for the app's sign-up and version server (the host SignupService names, not reachable
// here). It serves the two calls of api.SignupApi on 127.0.0.1: POST .../api/subscribe stores the
// form field "email" it is sent and answers success ("{}"); GET .../api/current_version answers
// the version number the server was started with. Point the app at it with
// System.setProperty("signup.backend.url", server.getUrl()).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    private final HttpServer server;
    private final int currentVersion;
    private final List<String> subscribers = new CopyOnWriteArrayList<>();

    private BackendServer(int currentVersion) throws IOException {
        this.currentVersion = currentVersion;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that reports currentVersion. */
    public static BackendServer start(int currentVersion) throws IOException {
        return new BackendServer(currentVersion);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The addresses subscribed so far, in the order they came. */
    public List<String> getSubscribers() {
        return subscribers;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if ("POST".equals(method) && path.endsWith("/api/subscribe")) {
            String email = formField(readBody(exchange.getRequestBody()), "email");
            if (email == null) {
                answer(exchange, 400, "{\"error\":\"email missing\"}");
                return;
            }
            subscribers.add(email);
            answer(exchange, 200, "{}");
        } else if ("GET".equals(method) && path.endsWith("/api/current_version")) {
            answer(exchange, 200, String.valueOf(currentVersion));
        } else {
            answer(exchange, 404, "{}");
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String formField(String body, String name) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
