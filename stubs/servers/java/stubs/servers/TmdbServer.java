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

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class TmdbServer extends StandInServer {
    private TmdbServer() throws IOException {
    }

    public static TmdbServer start() throws IOException {
        return new TmdbServer();
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/w1920/") || path.startsWith("/original/")) {
            send(exchange, 200, "image/png", read("image.png"));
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
            send(exchange, 404, "application/json", "{\"status_code\":34}".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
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
