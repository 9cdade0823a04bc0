// Part of the local replacement server (see LocalServer): the app's own API (poem, weather, IP, phone number, garbage sorting), the daily news picture, web pages.
package localserver;

import com.sun.net.httpserver.HttpServer;

final class ApiRoutes {
    private ApiRoutes() {
    }

    static void register(HttpServer server) {
    }
}
