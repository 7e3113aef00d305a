// Stand-in for the app reseller's own server: its handshake, login and licence endpoints always
// refuse (404), as no licence can be had here; its category lists, server message, user status,
// recommendations, app store and banner images answer from the small data files under
// data/reseller. It listens on a free localhost port and keeps the paths it was asked for.
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class ResellerServer extends StandInServer {
    private ResellerServer() throws IOException {
    }

    public static ResellerServer start() throws IOException {
        return new ResellerServer();
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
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
                send(exchange, 200, "image/png", read("banner.png"));
                return;
            case "ping":
                send(exchange, 200, "text/plain", "pong".getBytes(StandardCharsets.UTF_8));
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
            send(exchange, 404, "application/json", "{\"error\":\"not authorised\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/json", body);
        }
    }

    static byte[] read(String name) throws IOException {
        try (java.io.InputStream in = ResellerServer.class.getResourceAsStream("/reseller/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
