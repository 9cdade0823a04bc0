// Part of the local replacement server (see LocalServer): wallpaper categories, albums and lists, avatar and picture pages.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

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
                        .append("\",\"cover\":\"").append(base(exchange)).append("img/").append(c[0]).append("-cover.png\"}");
            }
            LocalServer.sendJson(exchange, 200, "{\"res\":{\"category\":[" + list + "]}}");
            return;
        }
        String id = parts[4];
        if (title(id) == null) {
            LocalServer.sendJson(exchange, 404, "{\"code\":404,\"msg\":\"no category " + id + "\"}");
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
    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        if (!name.endsWith(".png")) {
            LocalServer.send(exchange, 404, "text/plain", "not found".getBytes());
            return;
        }
        int size = name.contains("-hd") ? 64 : 32;
        int rgb = name.replace("-hd", "").hashCode() & 0xFFFFFF;
        LocalServer.send(exchange, 200, "image/png", png(size, size * 2, rgb));
    }

    /** Writes a w x h PNG of one colour (8-bit RGB, no filter). */
    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + w * 3);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes();
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
