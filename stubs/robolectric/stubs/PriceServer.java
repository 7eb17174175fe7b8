package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands for the EIA price service (api.eia.gov, API v1 "/series/") that PricesActivity and
 * PriceFragment call. Serves GET /series/?series_id=ID on 127.0.0.1 from a price file of lines
 * "series_id,date,price" (blank lines and lines starting with # are skipped), newest date first:
 * {"series":[{"series_id":ID,"data":[["date",price],...]}]}. An unknown series id gets the
 * service's error body {"data":{"error":"invalid series_id"}}, which has no "series".
 * Run: java stubs/robolectric/stubs/PriceServer.java PRICE_FILE [PORT]
 * and start the app with -Deia.base=http://127.0.0.1:PORT
 */
public class PriceServer {

    public static HttpServer start(Path priceFile, int port) throws IOException {
        Map<String, TreeMap<String, String>> series = new TreeMap<>();
        for (String line : Files.readAllLines(priceFile)) {
            String[] f = line.trim().split("\\s*,\\s*");
            if (f.length == 3 && !f[0].startsWith("#"))
                series.computeIfAbsent(f[0], k -> new TreeMap<>()).put(f[1], f[2]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/series", exchange -> {
            String id = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&"))
                if (pair.startsWith("series_id=")) id = URLDecoder.decode(pair.substring(10), StandardCharsets.UTF_8);
            TreeMap<String, String> rows = id == null ? null : series.get(id);
            String body;
            if (rows == null) {
                body = "{\"data\":{\"error\":\"invalid series_id\"}}";
            } else {
                List<String> data = new ArrayList<>();
                rows.descendingMap().forEach((date, price) -> data.add("[\"" + date + "\"," + price + "]"));
                body = "{\"series\":[{\"series_id\":\"" + id + "\",\"data\":[" + String.join(",", data) + "]}]}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("price service on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
