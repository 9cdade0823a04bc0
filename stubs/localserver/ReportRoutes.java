// Part of the local replacement server (see LocalServer): update check, crash and ANR reports, time.
package localserver;

import com.sun.net.httpserver.HttpServer;

final class ReportRoutes {
    private ReportRoutes() {
    }

    static void register(HttpServer server) {
    }
}
