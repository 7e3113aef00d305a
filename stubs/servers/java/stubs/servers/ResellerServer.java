// Stand-in for the app reseller's own server: its handshake, login and licence endpoints always
// refuse (404), as no licence can be had here; its category lists, server message, user status,
// recommendations, app store and banner images answer from the small data files under data/reseller. It
// listens on a free localhost port and keeps the paths it was asked for.
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResellerServer {
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private ResellerServer(HttpServer server) {
        this.server = server;
    }

    public static ResellerServer start() throws IOException {
        ResellerServer reseller = new ResellerServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        reseller.server.createContext("/", reseller::handle);
        reseller.server.start();
        return reseller;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Method and path of every request received, oldest first. */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        exchange.getRequestBody().readAllBytes();
        String[] parts = path.split("/");
        String first = parts.length > 1 ? parts[1] : "";
        String file = null;
        switch (first) {
            case "categories":
                file = parts.length > 2 ? "categories_" + parts[2] + ".json" : null;
                break;
            case "message":
                file = "message.json";
                break;
            case "user":
                file = "user.json";
                break;
            case "recommended":
                file = "recommended.json";
                break;
            case "appstore":
                file = parts.length > 2 && parts[2].endsWith(".apk") ? "app.apk" : "apps.json";
                break;
            case "images":
                XtreamServer.send(exchange, 200, "image/png", read("banner.png"));
                return;
            case "ping":
                XtreamServer.send(exchange, 200, "text/plain", "pong".getBytes(StandardCharsets.UTF_8));
                return;
            default:
                // handshake, auth, login, check: the licence is never granted here
                file = null;
        }
        byte[] body = file == null ? null : read(file);
        if (body != null && file.endsWith(".json")) {
            // the data files name this server's own address as {base}
            body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            XtreamServer.send(exchange, 404, "application/json", "{\"error\":\"not authorised\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            XtreamServer.send(exchange, 200, file.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/json", body);
        }
    }

    static byte[] read(String name) throws IOException {
        try (java.io.InputStream in = ResellerServer.class.getResourceAsStream("/reseller/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
