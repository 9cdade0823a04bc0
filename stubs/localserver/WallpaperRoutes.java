// Part of the local replacement server (see LocalServer): wallpaper categories, albums and lists, avatar and picture pages.
package localserver;

import com.sun.net.httpserver.HttpServer;

final class WallpaperRoutes {
    private WallpaperRoutes() {
    }

    static void register(HttpServer server) {
    }
}
