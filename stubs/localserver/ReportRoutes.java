// Part of the local replacement server (see LocalServer): update check, crash and ANR reports, time.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ReportRoutes {
    /** The published versions, oldest first: name, build number, what changed. */
    static final String[][] PUBLISHED = {
            {"1.0", "1", "首个版本"},
            {"1.2", "2", "新增工具与修复"},
            {"2.0", "3", "全新界面，修复已知问题"},
    };

    /** Bodies of the reports posted to /, oldest first. */
    private static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<>());

    private ReportRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/check", ReportRoutes::check);
        // The time host (GET) and the crash/report host (POST) both use the root path.
        server.createContext("/", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                report(exchange);
            } else if ("/".equals(exchange.getRequestURI().getPath())) {
                time(exchange);
            } else {
                LocalServer.sendJson(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            }
        });
        server.createContext("/reports", exchange ->
                LocalServer.sendJson(exchange, 200, "{\"count\":" + REPORTS.size() + "}"));
    }

    /** The reports received so far (bodies as posted). */
    public static List<String> reports() {
        synchronized (REPORTS) {
            return new ArrayList<>(REPORTS);
        }
    }

    /** Seconds as "fraction seconds", e.g. "0.25000000 1700000000". */
    private static void time(HttpExchange exchange) throws IOException {
        long now = System.currentTimeMillis();
        String body = String.format("%.8f %d", (now % 1000) / 1000.0, now / 1000).replace(',', '.');
        LocalServer.send(exchange, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void report(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (body.trim().isEmpty()) {
            LocalServer.sendJson(exchange, 400, "{\"code\":1,\"message\":\"empty report\"}");
            return;
        }
        REPORTS.add(body);
        LocalServer.sendJson(exchange, 200, "{\"code\":0,\"message\":\"ok\",\"count\":" + REPORTS.size() + "}");
    }

    /** The latest published version against the version asked (buildVersion). */
    private static void check(HttpExchange exchange) throws IOException {
        Map<String, String> q = LocalServer.query(exchange);
        String key = q.get("_api_key");
        if (key == null || key.trim().isEmpty()) {
            LocalServer.sendJson(exchange, 200, "{\"code\":1001,\"message\":\"_api_key is required\"}");
            return;
        }
        String asked = q.getOrDefault("buildVersion", "");
        String[] latest = PUBLISHED[PUBLISHED.length - 1];
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String data = "{\"needForceUpdate\":false"
                + ",\"buildHaveNewVersion\":" + (compare(latest[0], asked) > 0)
                + ",\"downloadURL\":\"" + base + "download/" + latest[0] + ".apk\""
                + ",\"buildShortcutUrl\":\"" + base + "app/" + latest[0] + "\""
                + ",\"buildUpdateDescription\":\"" + latest[2] + "\""
                + ",\"buildVersionNo\":\"" + latest[1] + "\""
                + ",\"buildBuildVersion\":" + latest[1]
                + ",\"forceUpdateVersion\":\"" + latest[0] + "\""
                + ",\"forceUpdateVersionNo\":\"" + latest[1] + "\""
                + ",\"buildVersion\":\"" + latest[0] + "\"}";
        LocalServer.sendJson(exchange, 200, "{\"code\":0,\"message\":\"\",\"data\":" + data + "}");
    }

    /** Dotted versions part by part as numbers; a missing part counts 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? number(x[i]) : 0, r = i < y.length ? number(y[i]) : 0;
            if (p != r) return Long.compare(p, r);
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
