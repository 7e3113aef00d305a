// Stand-in for The Movie Database (TMDB) API and its image host: search/movie, search/tv,
// movie/{id}/images and movie/{id}/videos answer from data/tmdb, filtered by the query;
// /w1920/... and /original/... answer with a placeholder image. The app's TMDB base URL is a
// hidden string, so only its image URLs (StaticLoader, hypersonic.images) can reach this server.
package stubs.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TmdbServer {
    private final HttpServer server;

    private TmdbServer(HttpServer server) {
        this.server = server;
    }

    public static TmdbServer start() throws IOException {
        TmdbServer tmdb = new TmdbServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        tmdb.server.createContext("/", tmdb::handle);
        tmdb.server.start();
        return tmdb;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = XtreamServer.parse(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/w1920/") || path.startsWith("/original/")) {
            XtreamServer.send(exchange, 200, "image/png", read("image.png"));
            return;
        }
        String[] parts = path.split("/");
        JsonElement answer = null;
        if (path.equals("/3/search/movie") || path.equals("/3/search/tv")) {
            String query = params.getOrDefault("query", "").toLowerCase();
            JsonArray results = new JsonArray();
            for (JsonElement entry : json(path.endsWith("movie") ? "movies.json" : "tv.json").getAsJsonArray()) {
                String name = entry.getAsJsonObject().get(path.endsWith("movie") ? "title" : "name").getAsString();
                if (name.toLowerCase().contains(query)) {
                    results.add(entry);
                }
            }
            JsonObject page = new JsonObject();
            page.addProperty("total_results", results.size());
            page.add("results", results);
            answer = page;
        } else if (parts.length == 5 && parts[2].equals("movie") && (parts[4].equals("images") || parts[4].equals("videos"))) {
            answer = json(parts[4] + ".json").getAsJsonObject().get(parts[3]);
        }
        if (answer == null) {
            XtreamServer.send(exchange, 404, "application/json", "{\"status_code\":34}".getBytes(StandardCharsets.UTF_8));
        } else {
            XtreamServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonElement json(String name) throws IOException {
        return JsonParser.parseString(new String(read(name), StandardCharsets.UTF_8));
    }

    private static byte[] read(String name) throws IOException {
        try (InputStream in = TmdbServer.class.getResourceAsStream("/tmdb/" + name)) {
            return in.readAllBytes();
        }
    }
}
