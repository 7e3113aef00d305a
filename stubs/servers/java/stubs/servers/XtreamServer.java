// Stand-in for an Xtream Codes panel (the IPTV server that the app's catalogue and streams
// come from): player_api.php (get_live_streams, get_vod_streams, get_series, get_series_info),
// xmltv.php and the stream files, all answered from the small data files under data/xtream.
// It listens on a free localhost port and keeps the paths it was asked for.
package stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class XtreamServer extends StandInServer {
    public static final String USERNAME = "demo";
    public static final String PASSWORD = "demo123";

    private XtreamServer() throws IOException {
    }

    public static XtreamServer start() throws IOException {
        return new XtreamServer();
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? path : path + "?" + query);
        Map<String, String> params = parse(query);
        if (path.equals("/player_api.php") || path.equals("/xmltv.php")) {
            if (!USERNAME.equals(params.get("username")) || !PASSWORD.equals(params.get("password"))) {
                send(exchange, 401, "application/json", "{\"user_info\":{\"auth\":0}}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/xmltv.php")) {
                send(exchange, 200, "application/xml", read("xmltv.xml"));
                return;
            }
            String action = params.getOrDefault("action", "");
            String file;
            switch (action) {
                case "get_live_streams": file = "live_streams.json"; break;
                case "get_vod_streams": file = "vod_streams.json"; break;
                case "get_series": file = "series.json"; break;
                case "get_series_info": file = "series_info_" + params.get("series_id") + ".json"; break;
                default: file = null;
            }
            byte[] body = file == null ? null : read(file);
            if (body == null) {
                send(exchange, 404, "application/json", "[]".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json", body);
            }
            return;
        }
        // Streams: /{live|movie|series}/{user}/{password}/{id}.{ext}
        String[] parts = path.split("/");
        if (parts.length == 5 && parts[2].equals(USERNAME) && parts[3].equals(PASSWORD)) {
            String ext = parts[4].substring(parts[4].lastIndexOf('.') + 1);
            byte[] body = read("stream." + ext);
            if (body != null) {
                send(exchange, 200, ext.equals("ts") ? "video/mp2t" : "video/mp4", body);
                return;
            }
        }
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static byte[] read(String name) throws IOException {
        try (InputStream in = XtreamServer.class.getResourceAsStream("/xtream/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
