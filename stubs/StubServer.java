/*
 * Starts one loopback HTTP server on the first start() call and returns the same base address on
 * later calls. Geocode and Hijri requests are answered from local data.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the outside services the app calls, on 127.0.0.1 at a free port. start() returns
 * its base address ("http://127.0.0.1:port"), which runs put into the app's address settings.
 * - GET /data/reverse-geocode-client?latitude=..&longitude=.. : BigDataCloud's reverse geocoding
 *   (CompassActivity.geocodeBase): JSON for the nearest place of PLACES, with the service's field
 *   names (locality, city, principalSubdivision, countryName).
 * - GET /hijri : the online Hijri date page (MainActivity.hijriPageUrl), shaped as HijriDateCallback
 *   reads it, with today's Hijri date computed by HijrahDate.
 * Any other path answers 404.
 */
public final class StubServer {
    /** name, region, country, latitude, longitude */
    static final Object[][] PLACES = {
            {"Dhaka", "Dhaka Division", "Bangladesh", 23.8103, 90.4125},
            {"Chattogram", "Chattogram Division", "Bangladesh", 22.3569, 91.7832},
            {"Sylhet", "Sylhet Division", "Bangladesh", 24.8949, 91.8687},
            {"Khulna", "Khulna Division", "Bangladesh", 22.8456, 89.5403},
            {"Mecca", "Makkah Province", "Saudi Arabia", 21.4225, 39.8262},
            {"London", "England", "United Kingdom", 51.5074, -0.1278},
    };
    static HttpServer server;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/data/reverse-geocode-client", StubServer::reverseGeocode);
            server.createContext("/hijri", StubServer::hijriPage);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    static void reverseGeocode(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double lat, lon;
        try {
            lat = Double.parseDouble(query.get("latitude"));
            lon = Double.parseDouble(query.get("longitude"));
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", "{\"status\":400,\"description\":\"bad coordinates\"}");
            return;
        }
        // Any coordinates, however far away, get the closest of these six entries by great-circle
        // angle, unlike a real reverse-geocoding service, which names the actual place. A fix at
        // Dhaka gets the Dhaka entry at angle zero.
        Object[] nearest = PLACES[0];
        double best = Double.MAX_VALUE;
        for (Object[] place : PLACES) {
            double d = distance(lat, lon, (Double) place[3], (Double) place[4]);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        send(exchange, 200, "application/json", String.format(Locale.ROOT,
                "{\"latitude\":%s,\"longitude\":%s,\"locality\":\"%s\",\"city\":\"%s\","
                        + "\"principalSubdivision\":\"%s\",\"countryName\":\"%s\"}",
                lat, lon, nearest[0], nearest[0], nearest[1], nearest[2]));
    }

    static void hijriPage(HttpExchange exchange) throws IOException {
        String date = DateTimeFormatter.ofPattern("d MMMM y", Locale.ENGLISH).format(HijrahDate.now());
        send(exchange, 200, "text/html", "<html><body><a href=\"/bd\">Bangladesh</a>\n\t<div>" + date
                + "h</div></div>\n<div class=\"text-center\">Islamic calendar</div></body></html>");
    }

    /** Great-circle angle between two points, in radians. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double c = Math.sin(p1) * Math.sin(p2) + Math.cos(p1) * Math.cos(p2) * Math.cos(dl);
        return Math.acos(Math.max(-1, Math.min(1, c)));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
