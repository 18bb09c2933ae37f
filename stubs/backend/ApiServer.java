// Stand-in for the app's web API (https://backend.example cannot be reached here): a small HTTP
// server on 127.0.0.1 that serves every ApiService path from catalogue.json beside it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class ApiServer {
    public final JsonObject catalogue;
    public final HttpServer server;
    /** The last request served, for a look at what the app sent. */
    public volatile HttpExchange lastRequest;

    public ApiServer() throws IOException {
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    /** Starts a server on a free port and points the app's api.base.url setting at it. */
    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        System.setProperty("api.base.url", "http://127.0.0.1:" + api.server.getAddress().getPort());
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastRequest = exchange;
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        JsonElement body;
        try {
            body = answer(path, query, exchange);
        } catch (RuntimeException e) {
            body = null;
        }
        int status = body == null ? 404 : body.isJsonObject() && body.getAsJsonObject().has("error") ? 401 : 200;
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String[] path, Map<String, String> query, HttpExchange exchange) throws IOException {
        JsonArray movies = catalogue.getAsJsonArray("movies");
        JsonArray series = catalogue.getAsJsonArray("tv_series");
        switch (path[0] + (path.length > 1 ? "/" + path[1] : "")) {
            case "trending": {
                JsonArray trending = new JsonArray();
                for (JsonElement id : catalogue.getAsJsonArray("trending")) {
                    trending.add(byId(movies, id.getAsString()));
                }
                return page(trending, query, item -> true);
            }
            case "movies":
                return page(movies, query, item -> true);
            case "movie/search": {
                String words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
                return page(movies, query, item -> item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(words));
            }
            case "movie/watch":
                return byId(movies, path[2]).get("streams");
            case "genres":
                return page(catalogue.getAsJsonArray("genres"), query, item -> true);
            case "tv_series":
                return page(series, query, item -> true);
            case "tv_series/detail":
                return byId(series, path[2]);
            case "tv_series/watch":
                for (JsonElement show : series) {
                    for (JsonElement season : show.getAsJsonObject().getAsJsonArray("seasons")) {
                        JsonObject episode = byId(season.getAsJsonObject().getAsJsonArray("episodes"), path[2]);
                        if (episode != null) {
                            return episode.get("streams");
                        }
                    }
                }
                return null;
            case "login":
                return login(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            default:
                if (path[0].equals("movie")) {
                    return byId(movies, path[1]);
                }
                if (path[0].equals("genre")) {
                    return page(movies, query, item -> byId(item.getAsJsonArray("genres"), path[1]) != null);
                }
                return null;
        }
    }

    private JsonElement login(Map<String, String> form) {
        for (JsonElement user : catalogue.getAsJsonArray("users")) {
            JsonObject account = user.getAsJsonObject();
            if (account.get("email").getAsString().equals(form.get("email"))
                    && account.get("password").getAsString().equals(form.get("password"))) {
                JsonObject info = new JsonObject();
                info.addProperty("token_type", "Bearer");
                info.addProperty("expires_in", 3600);
                info.addProperty("access_token", UUID.randomUUID().toString());
                return info;
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("error", "wrong email or password");
        return error;
    }

    /** One 1-based page of the items that match: past the last page, an empty data list. */
    private static JsonObject page(JsonArray items, Map<String, String> query, Predicate<JsonObject> match) {
        JsonArray matching = new JsonArray();
        for (JsonElement item : items) {
            if (match.test(item.getAsJsonObject())) {
                matching.add(item);
            }
        }
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "10")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, matching.size()); i++) {
            data.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("current_page", page);
        result.add("data", data);
        result.addProperty("per_page", size);
        result.addProperty("total", matching.size());
        result.addProperty("last_page", Math.max(1, (matching.size() + size - 1) / size));
        return result;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
