// Stand-in for the app's own ad/feed server (an ad service, not rebuilt): answers the five paths
// the app posts to from stubs/server/feed.json, and counts downloads and clicks per package and
// the interad_random.php requests.
// The JVM maps adservice.example and adserver.example to 127.0.0.1 through stubs/server/hosts.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
    private static HttpServer server;
    private static volatile String feed;
    private static final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private static final Map<String, Integer> clicks = new ConcurrentHashMap<>();
    private static final AtomicInteger randoms = new AtomicInteger();

    private AdServer() {
    }

    /** Starts the server on port 80 once, serving the shipped feed; later calls only reset the feed and counts. */
    public static synchronized void start() throws IOException {
        feed = new String(Files.readAllBytes(Paths.get("stubs/server/feed.json")), StandardCharsets.UTF_8);
        downloads.clear();
        clicks.clear();
        randoms.set(0);
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        server.createContext("/prank_adservice/getalladsnew.php", reply(pkg -> feed));
        server.createContext("/prank_adservice/updatedownloadcount.php",
                reply(pkg -> "{\"success\":1,\"downloads\":" + downloads.merge(pkg, 1, Integer::sum) + "}"));
        server.createContext("/inter_adservice/updateclickcount.php",
                reply(pkg -> "{\"success\":1,\"clicks\":" + clicks.merge(pkg, 1, Integer::sum) + "}"));
        // interad.php: the first app of the feed that is not the asking app
        server.createContext("/inter_adservice/interad.php", reply(pkg -> ad(pkg, 0)));
        // interad_random.php: another ad than the one named, the next in the feed's order
        server.createContext("/inter_adservice/interad_random.php", reply(pkg -> {
            randoms.incrementAndGet();
            return ad(pkg, 1);
        }));
        server.start();
    }

    /** Serves another feed to getalladsnew.php. */
    public static void serve(String json) {
        feed = json;
    }

    public static int downloads(String packageName) {
        return downloads.getOrDefault(packageName, 0);
    }

    public static int clicks(String packageName) {
        return clicks.getOrDefault(packageName, 0);
    }

    /** How many interad_random.php requests came since the start. */
    public static int randoms() {
        return randoms.get();
    }

    private interface Answer {
        String to(String packageName) throws JSONException;
    }

    private static HttpHandler reply(Answer answer) {
        return exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String pkg = "";
            for (String pair : body.split("&")) {
                if (pair.startsWith("packagename=")) {
                    pkg = URLDecoder.decode(pair.substring("packagename=".length()), StandardCharsets.UTF_8);
                }
            }
            try {
                send(exchange, 200, answer.to(pkg));
            } catch (JSONException e) {
                send(exchange, 500, "{\"status\":0,\"message\":\"" + e.getMessage() + "\"}");
            }
        };
    }

    /** The feed entry after the one for pkg (from the start when from is 0), as an interstitial ad. */
    private static String ad(String pkg, int from) throws JSONException {
        JSONArray apps = new JSONObject(feed).getJSONArray("data");
        int start = 0;
        for (int i = 0; i < apps.length() && from > 0; i++) {
            if (apps.getJSONObject(i).getString("package_name").equals(pkg)) {
                start = i + 1;
            }
        }
        for (int n = 0; n < apps.length(); n++) {
            JSONObject app = apps.getJSONObject((start + n) % apps.length());
            if (!app.getString("package_name").equals(pkg)) {
                JSONObject ad = new JSONObject().put("app_package", app.getString("package_name"));
                for (String key : new String[]{"app_name", "app_desc", "app_img", "app_img_native", "refresh_rate"}) {
                    ad.put(key, app.get(key));
                }
                return new JSONObject().put("status", 1).put("interads", new JSONArray().put(ad)).toString();
            }
        }
        return "{\"status\":0,\"message\":\"no ads\"}";
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
