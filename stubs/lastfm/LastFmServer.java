// Stand-in for the last.fm web service (API 2.0, not reachable here), serving on 127.0.0.1 the
// three calls the app's client (lastfm.AppPreferences) makes, in last.fm's JSON:
// auth.getMobileSession (POST form: username, password, api_key) answers a session for a user
// added with addUser and that user's password; album.getinfo (GET query: album, artist, api_key)
// answers an album added with addAlbum with its four images (small, medium, large, extralarge),
// each a small PNG this server serves under /image/; artist.getinfo (GET query: artist, api_key)
// answers an artist added with addArtist with the same images and its biography (bio.content,
// and bio.summary, the biography's first paragraph). A wrong password, an unknown album or
// artist, a key other than the client's placeholder or another method gets last.fm's error answer
// ({"error":N,"message":...}). Point the app at it with
// System.setProperty("lastfm.base_url", server.getUrl()).
package lastfm;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class LastFmServer {

    /** The API key placeholder the app's client sends. */
    private static final String API_KEY = "LASTFM_API_KEY";
    private static final String[] SIZES = {"small", "medium", "large", "extralarge"};

    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Boolean> albums = new ConcurrentHashMap<>();
    private final Map<String, String> biographies = new ConcurrentHashMap<>();
    private final byte[] image;

    private LastFmServer() throws IOException {
        BufferedImage picture = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                picture.setRGB(x, y, 0xC02040);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        image = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that knows no user and no album yet. */
    public static LastFmServer start() throws IOException {
        return new LastFmServer();
    }

    /** The base address of the web service, as the client takes it. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/2.0";
    }

    public LastFmServer addUser(String username, String password) {
        passwords.put(username, password);
        return this;
    }

    public LastFmServer addAlbum(String artist, String album) {
        albums.put(key(artist, album), Boolean.TRUE);
        return this;
    }

    public LastFmServer addArtist(String artist, String biography) {
        biographies.put(artist.toLowerCase(Locale.ROOT), biography);
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/image/")) {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
            return;
        }
        String params = exchange.getRequestURI().getRawQuery() + "&" + readBody(exchange.getRequestBody());
        String method = param(params, "method");
        if (!API_KEY.equals(param(params, "api_key"))) {
            error(exchange, 403, 10, "Invalid API key - You must be granted a valid key by last.fm");
        } else if ("auth.getMobileSession".equalsIgnoreCase(method)) {
            String user = param(params, "username");
            String password = param(params, "password");
            if (user == null || password == null || !password.equals(passwords.get(user))) {
                error(exchange, 403, 4, "Authentication Failed - You do not have permissions to access the service");
                return;
            }
            answer(exchange, 200, "{\"session\":{\"subscriber\":0,\"name\":\"" + user + "\",\"key\":\"session-"
                    + Integer.toHexString(user.hashCode()) + "\"}}");
        } else if ("album.getinfo".equalsIgnoreCase(method)) {
            String artist = param(params, "artist");
            String album = param(params, "album");
            if (artist == null || album == null || !albums.containsKey(key(artist, album))) {
                error(exchange, 400, 6, "Album not found");
                return;
            }
            answer(exchange, 200, "{\"album\":{\"name\":\"" + album + "\",\"artist\":\"" + artist
                    + "\",\"image\":[" + images() + "]}}");
        } else if ("artist.getinfo".equalsIgnoreCase(method)) {
            String artist = param(params, "artist");
            String biography = artist == null ? null : biographies.get(artist.toLowerCase(Locale.ROOT));
            if (biography == null) {
                error(exchange, 400, 6, "The artist you supplied could not be found");
                return;
            }
            String summary = biography.split("\n\n", 2)[0];
            answer(exchange, 200, "{\"artist\":{\"name\":" + quote(artist) + ",\"image\":[" + images()
                    + "],\"bio\":{\"summary\":" + quote(summary) + ",\"content\":" + quote(biography) + "}}}");
        } else {
            error(exchange, 400, 3, "Invalid Method - No method with that name in this package");
        }
    }

    /** The four image entries, each an address of this server's PNG. */
    private String images() {
        StringBuilder images = new StringBuilder();
        for (String size : SIZES) {
            images.append(images.length() == 0 ? "" : ",").append("{\"#text\":\"http://127.0.0.1:")
                    .append(server.getAddress().getPort()).append("/image/").append(size)
                    .append(".png\",\"size\":\"").append(size).append("\"}");
        }
        return images.toString();
    }

    /** A JSON string literal. */
    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String key(String artist, String album) {
        return artist.toLowerCase(Locale.ROOT) + "\n" + album.toLowerCase(Locale.ROOT);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String param(String params, String name) throws IOException {
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        answer(exchange, status, "{\"error\":" + code + ",\"message\":\"" + message + "\"}");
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
