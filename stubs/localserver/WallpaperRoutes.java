// Part of the local replacement server (see LocalServer): wallpaper categories, albums and lists, avatar and picture pages.
// The /gexing/ pages give protocol-relative picture addresses as the real site does: album lists on this server's host
// (the list resolves them against the page), album pages on LocalServer's HTTPS port (the detail pages prefix "https:").
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

final class WallpaperRoutes {
    /** Categories: id, title; each holds PER_CATEGORY wallpapers. */
    static final String[][] CATEGORIES = {{"c1", "风景"}, {"c2", "动漫"}, {"c3", "城市"}, {"c4", "萌宠"}};
    static final int PER_CATEGORY = 25;

    private WallpaperRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/v1/lightwp/category", WallpaperRoutes::lightCategory);
        server.createContext("/v1/vertical/category", WallpaperRoutes::verticalCategory);
        server.createContext("/v1/vertical/vertical", WallpaperRoutes::verticalAll);
        server.createContext("/v1/wallpaper/album", WallpaperRoutes::albums);
        server.createContext("/img/", WallpaperRoutes::image);
        server.createContext("/gexing/", WallpaperRoutes::gexing);
    }

    private static String base(HttpExchange exchange) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    /** {"res":{"list":[{id,title,imageUrl}]}} */
    private static void lightCategory(HttpExchange exchange) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String[] c : CATEGORIES) {
            if (list.length() > 0) list.append(',');
            list.append("{\"id\":\"").append(c[0]).append("\",\"title\":\"").append(c[1])
                    .append("\",\"imageUrl\":\"").append(base(exchange)).append("img/").append(c[0]).append("-cover.png\"}");
        }
        LocalServer.sendJson(exchange, 200, "{\"res\":{\"list\":[" + list + "]}}");
    }

    /** /v1/vertical/category: {"res":{"category":[...]}}; /v1/vertical/category/{id}/vertical?skip&limit: that category's page. */
    private static void verticalCategory(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // "", "v1", "vertical", "category", id, "vertical"
        if (parts.length <= 4) {
            StringBuilder list = new StringBuilder();
            for (String[] c : CATEGORIES) {
                if (list.length() > 0) list.append(',');
                list.append("{\"id\":\"").append(c[0]).append("\",\"name\":\"").append(c[1])
                        .append("\",\"cover\":\"").append(base(exchange)).append("img/").append(c[0]).append("-cover.png")
                        .append("\",\"imageUrl\":\"").append(base(exchange)).append("img/").append(c[0]).append("-cover.png\"}");
            }
            LocalServer.sendJson(exchange, 200, "{\"res\":{\"category\":[" + list + "]}}");
            return;
        }
        String id = parts[4];
        if (title(id) == null) {
            LocalServer.sendJson(exchange, 404, "{\"code\":404,\"msg\":\"no category " + id + "\"}");
            return;
        }
        if (parts.length == 5) {
            // /v1/vertical/category/{id}: {"res":{"category":[{id,name,url,imageUrl}]}}, the category's wallpapers
            StringBuilder list = new StringBuilder();
            for (int n = 0; n < PER_CATEGORY; n++) {
                if (list.length() > 0) list.append(',');
                String url = base(exchange) + "img/" + id + "-" + n + ".png";
                list.append("{\"id\":\"").append(id).append('-').append(n).append("\",\"name\":\"").append(title(id)).append(' ').append(n + 1)
                        .append("\",\"url\":\"").append(url).append("\",\"imageUrl\":\"").append(url).append("\"}");
            }
            LocalServer.sendJson(exchange, 200, "{\"res\":{\"category\":[" + list + "]}}");
            return;
        }
        Map<String, String> q = LocalServer.query(exchange);
        int skip = parse(q.get("skip"), 0);
        int limit = parse(q.get("limit"), 10);
        LocalServer.sendJson(exchange, 200, "{\"res\":{\"vertical\":[" + page(exchange, id, skip, limit) + "]}}");
    }

    /** /v1/vertical/vertical?skip&limit: the wallpapers of every category, in turn. */
    private static void verticalAll(HttpExchange exchange) throws IOException {
        Map<String, String> q = LocalServer.query(exchange);
        int skip = parse(q.get("skip"), 0);
        int limit = parse(q.get("limit"), 30);
        StringBuilder list = new StringBuilder();
        int total = CATEGORIES.length * PER_CATEGORY;
        for (int i = skip; i < Math.min(total, skip + limit); i++) {
            if (list.length() > 0) list.append(',');
            list.append(item(exchange, CATEGORIES[i % CATEGORIES.length][0], i / CATEGORIES.length));
        }
        LocalServer.sendJson(exchange, 200, "{\"res\":{\"vertical\":[" + list + "]}}");
    }

    /** {"res":{"album":[{id,name,url,imageUrl}]}}: one album per category, its cover as picture. */
    private static void albums(HttpExchange exchange) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String[] c : CATEGORIES) {
            if (list.length() > 0) list.append(',');
            String url = base(exchange) + "img/" + c[0] + "-album.png";
            list.append("{\"id\":\"").append(c[0]).append("\",\"name\":\"").append(c[1])
                    .append("\",\"url\":\"").append(url).append("\",\"imageUrl\":\"").append(url).append("\"}");
        }
        LocalServer.sendJson(exchange, 200, "{\"res\":{\"album\":[" + list + "]}}");
    }

    /** Sections (avatars, wallpapers, pictures) and their categories: slug, name. */
    static final Map<String, String> GEXING = new java.util.LinkedHashMap<>();
    static final int ALBUMS = 6, PER_ALBUM = 8;

    static {
        String[] names = {"qinglv", "情侣", "nan", "男生", "nv", "女生", "katong", "卡通动漫", "fengjing", "风景静物",
                "weixin", "微信", "mingxing", "明星", "yingshi", "影视体育", "qiche", "汽车", "weimei", "唯美",
                "keai", "可爱", "wenzi", "文字", "oumei", "欧美", "dongman", "动漫"};
        for (int i = 0; i < names.length; i += 2) GEXING.put(names[i], names[i + 1]);
    }

    /**
     * HTML pages for the scrapers: /gexing/{section}/{slug}/ lists ALBUMS albums
     * (<li class="album"> with link, data-src cover and <span> title); /gexing/{section}/{slug}/{n}.html is
     * album n, PER_ALBUM pictures as <li class="tx-box size big"> with a protocol-relative data-src.
     */
    private static void gexing(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // "", "gexing", section, slug[, "n.html"]
        String name = parts.length >= 4 ? GEXING.get(parts[3]) : null;
        if (name == null || parts.length > 5 || !parts[2].matches("touxiang|bizhi|tupian")) {
            LocalServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes("UTF-8"));
            return;
        }
        String prefix = parts[2] + "-" + parts[3];
        String host = "//" + (parts.length == 4 ? exchange.getRequestHeaders().getFirst("Host") : "localhost:" + LocalServer.httpsPort()) + "/img/";
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(name).append("</title></head><body>\n");
        if (parts.length == 4) {
            html.append("<ul class=\"album-list\">\n");
            for (int n = 1; n <= ALBUMS; n++) {
                html.append("<li class=\"album\"><a href=\"").append(n).append(".html\"><img class=\"lazy\" data-src=\"")
                        .append(host).append(prefix).append('-').append(n).append("-cover.png\"><span>").append(name).append(' ')
                        .append(n).append("</span></a></li>\n");
            }
        } else {
            int n = parse(parts[4].replace(".html", ""), -1);
            if (n < 1 || n > ALBUMS) {
                LocalServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes("UTF-8"));
                return;
            }
            html.append("<h1>").append(name).append(' ').append(n).append("</h1>\n<ul class=\"artCont\">\n");
            for (int i = 0; i < PER_ALBUM; i++) {
                html.append("<li class=\"tx-box size big\"><a class=\"swipebox\" href=\"").append(host).append(prefix).append('-')
                        .append(n).append('-').append(i).append(".png\"><img class=\"lazy\" data-src=\"").append(host).append(prefix)
                        .append('-').append(n).append('-').append(i).append(".png\"></a></li>\n");
            }
        }
        html.append("</ul>\n</body></html>");
        LocalServer.send(exchange, 200, "text/html; charset=utf-8", html.toString().getBytes("UTF-8"));
    }

    private static String page(HttpExchange exchange, String id, int skip, int limit) {
        StringBuilder list = new StringBuilder();
        for (int n = Math.max(0, skip); n < Math.min(PER_CATEGORY, skip + limit); n++) {
            if (list.length() > 0) list.append(',');
            list.append(item(exchange, id, n));
        }
        return list.toString();
    }

    /** One wallpaper under both the list names (thumb/img/preview) and the app's (normalUrl/hdUrl ...). */
    private static String item(HttpExchange exchange, String id, int n) {
        String normal = base(exchange) + "img/" + id + "-" + n + ".png";
        String hd = base(exchange) + "img/" + id + "-" + n + "-hd.png";
        return "{\"id\":\"" + id + "-" + n + "\",\"normalUrl\":\"" + normal + "\",\"hdUrl\":\"" + hd
                + "\",\"thumb\":\"" + normal + "\",\"img\":\"" + hd + "\",\"preview\":\"" + hd
                + "\",\"tag\":[\"" + title(id) + "\"]}";
    }

    private static String title(String id) {
        for (String[] c : CATEGORIES) if (c[0].equals(id)) return c[1];
        return null;
    }

    private static int parse(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** /img/<name>.png: a solid PNG whose colour comes from the name; "-hd" pictures are twice as large. */
    static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        if (!name.endsWith(".png")) {
            LocalServer.send(exchange, 404, "text/plain", "not found".getBytes());
            return;
        }
        int size = name.contains("-hd") ? 64 : 32;
        int rgb = name.replace("-hd", "").hashCode() & 0xFFFFFF;
        LocalServer.send(exchange, 200, "image/png", png(size, size * 2, rgb));
    }

    /** A w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
