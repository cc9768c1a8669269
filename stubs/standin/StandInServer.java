// Stand-in for two servers that can't be reached here: the app's settings server (GET /settings)
// and a DarkSky-shaped forecast API (GET /<key>/<lat>,<lon>). It is a small local HTTP server on
// 127.0.0.1 that answers from the two JSON files beside it, building each forecast from the request.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Serves two JSON answers from a local HTTP server running on a pool of four daemon threads.
 * handle sends /settings as the raw bytes of the stored file and sends any two-segment path to
 * handleForecast. Any other path becomes a 404, and a thrown exception becomes a 500, both sent as
 * JSON, before the exchange is closed. Each forecast request rereads forecast_days.json and dates
 * entry i to today plus i days.
 */
public class StandInServer {
    private static final String SETTINGS_FILE = "/standin/app_settings.json";
    private static final String DAYS_FILE = "/standin/forecast_days.json";
    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;

    private StandInServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    public static StandInServer start(int port) {
        try {
            HttpServer httpServer = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "standin-server");
                thread.setDaemon(true);
                return thread;
            });
            StandInServer standIn = new StandInServer(httpServer, pool);
            httpServer.createContext("/", standIn::handle);
            httpServer.setExecutor(pool);
            httpServer.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("Could not start the stand-in server on port " + port, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer standIn = start(port);
        System.out.println(standIn.baseUrl());
        // The server's dispatcher thread is not a daemon, so the process keeps serving.
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("/settings".equals(path)) {
                sendJson(exchange, 200, readResource(SETTINGS_FILE));
                return;
            }
            String[] segments = path.startsWith("/") ? path.substring(1).split("/", -1) : new String[0];
            if (segments.length == 2 && !segments[0].isEmpty() && !segments[1].isEmpty()) {
                // Dark Sky rejects an unknown key, but here the key segment only has to be
                // non-empty.
                handleForecast(exchange, segments[1]);
                return;
            }
            sendError(exchange, 404, "not found");
        } catch (Exception e) {
            sendError(exchange, 500, "server error: " + e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private void handleForecast(HttpExchange exchange, String location) throws IOException {
        String[] parts = location.split(",", -1);
        if (parts.length != 2 || !NUMBER.matcher(parts[0].trim()).matches()
                || !NUMBER.matcher(parts[1].trim()).matches()) {
            sendError(exchange, 400, "The given location is invalid.");
            return;
        }
        double latitude = Double.parseDouble(parts[0].trim());
        double longitude = Double.parseDouble(parts[1].trim());
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            sendError(exchange, 400, "The given location is invalid.");
            return;
        }

        // "us" answers in °F; "si", like any other value, in °C as stored.
        boolean fahrenheit = "us".equals(parseQuery(exchange.getRequestURI().getRawQuery()).get("units"));

        JsonObject answer = new JsonObject();
        answer.addProperty("latitude", latitude);
        answer.addProperty("longitude", longitude);
        JsonObject daily = new JsonObject();
        daily.add("data", buildDays(fahrenheit));
        answer.add("daily", daily);
        // Dark Sky's answer also carries a timezone and further blocks, which this answer leaves
        // out.
        sendJson(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray buildDays(boolean fahrenheit) throws IOException {
        JsonArray stored;
        try (Reader reader = new InputStreamReader(openResource(DAYS_FILE), StandardCharsets.UTF_8)) {
            stored = gson.fromJson(reader, JsonArray.class);
        }
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        JsonArray days = new JsonArray();
        for (int i = 0; i < stored.size(); i++) {
            JsonObject source = stored.get(i).getAsJsonObject();
            JsonObject day = new JsonObject();
            // Each day starts at midnight in this server's default time zone, whereas Dark Sky
            // uses the requested location's own zone.
            day.addProperty("time", today.plusDays(i).atStartOfDay(zone).toEpochSecond());
            day.addProperty("icon", source.get("icon").getAsString());
            day.addProperty("precipProbability", source.get("precipProbability").getAsDouble());
            day.addProperty("temperatureHigh", temperature(source.get("temperatureHigh"), fahrenheit));
            day.addProperty("temperatureLow", temperature(source.get("temperatureLow"), fahrenheit));
            days.add(day);
        }
        return days;
    }

    private static double temperature(JsonElement celsius, boolean fahrenheit) {
        double value = celsius.getAsDouble();
        if (!fahrenheit) {
            return value;
        }
        // Rounded to two decimals so the answer carries no floating point noise.
        return Math.round((value * 9 / 5 + 32) * 100) / 100.0;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static InputStream openResource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing resource " + name);
        }
        return in;
    }

    private static byte[] readResource(String name) throws IOException {
        try (InputStream in = openResource(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void sendError(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", status);
        body.addProperty("error", message);
        sendJson(exchange, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendJson(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
