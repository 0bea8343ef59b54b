/*
 * Part of the local stand-in server (see LocalServer): the radar library's key server, which issues
 * a key of its own making per request, and a plain page that stands in for the radar map and shows
 * the position it was asked for.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class RadarHandlers {

    /** The keys issued so far, so the page can tell a valid key from an unknown one. */
    private static final Set<String> KEYS = ConcurrentHashMap.newKeySet();

    static void register(HttpServer server) {
        server.createContext("/radar/key", RadarHandlers::key);
        server.createContext("/radar/page", RadarHandlers::page);
    }

    /** GET radar/key: {"status":"ok","key":"..."} with a new random key. */
    private static void key(HttpExchange exchange) throws IOException {
        String key = UUID.randomUUID().toString().replace("-", "");
        KEYS.add(key);
        LocalServer.send(exchange, 200, "application/json", "{\"status\":\"ok\",\"key\":\"" + key + "\"}");
    }

    /** GET radar/page?lat=..&lon=..[&key=..]: the position and the key's state; bad lat/lon is a 400. */
    private static void page(HttpExchange exchange) throws IOException {
        Map<String, String> params = LocalServer.query(exchange);
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            lat = lon = Double.NaN;
        }
        if (!(Math.abs(lat) <= 90 && Math.abs(lon) <= 180)) {
            LocalServer.send(exchange, 400, "text/html",
                    "<html><body><p>Error: bad or missing lat/lon</p></body></html>");
            return;
        }
        String key = params.get("key");
        String state = key == null ? "no key" : KEYS.contains(key) ? "key valid" : "key unknown";
        LocalServer.send(exchange, 200, "text/html", "<html><body><h1>Radar</h1><p>Position: " + lat + ", "
                + lon + "</p><p>" + state + "</p></body></html>");
    }
}
