// Part of the local replacement server (see LocalServer): the app's own API (poem, weather, IP, phone number, garbage sorting), the daily news picture, web pages.
package localserver;

import static localserver.LocalServer.error;
import static localserver.LocalServer.json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers come from fixed tables and the Beijing date instead of live data. Only the listed
 * rubbish names, address ranges, number prefixes, cities and pages are found, the hot lists never
 * change, and a query outside the tables gets an error reply.
 */
final class ApiRoutes {
    private static final ZoneId BEIJING = ZoneId.of("GMT+08:00");

    private static final String[] POEMS = {
            "床前明月光，疑是地上霜。", "海内存知己，天涯若比邻。", "春眠不觉晓，处处闻啼鸟。",
            "欲穷千里目，更上一层楼。", "举头望明月，低头思故乡。", "野火烧不尽，春风吹又生。", "白日依山尽，黄河入海流。"};

    // name, category, explanation
    private static final String[][] RUBBISH = {
            {"电池", "有害垃圾", "废电池、废灯管、过期药品、油漆桶等，请投放到有害垃圾桶"},
            {"过期药品", "有害垃圾", "废电池、废灯管、过期药品、油漆桶等，请投放到有害垃圾桶"},
            {"塑料瓶", "可回收物", "塑料瓶、纸板、玻璃、金属、旧衣物等，请清洁后投放到可回收物桶"},
            {"报纸", "可回收物", "塑料瓶、纸板、玻璃、金属、旧衣物等，请清洁后投放到可回收物桶"},
            {"易拉罐", "可回收物", "塑料瓶、纸板、玻璃、金属、旧衣物等，请清洁后投放到可回收物桶"},
            {"香蕉皮", "厨余垃圾", "剩菜剩饭、果皮、菜叶、骨头等，请沥干水分后投放到厨余垃圾桶"},
            {"剩饭", "厨余垃圾", "剩菜剩饭、果皮、菜叶、骨头等，请沥干水分后投放到厨余垃圾桶"},
            {"烟头", "其他垃圾", "烟头、卫生纸、陶瓷碎片、尘土等，请投放到其他垃圾桶"},
            {"卫生纸", "其他垃圾", "烟头、卫生纸、陶瓷碎片、尘土等，请投放到其他垃圾桶"}};

    // first address, last address, country, province, city, isp
    private static final String[][] IPS = {
            {"1.2.4.0", "1.2.4.255", "中国", "北京", "北京", "CNNIC"},
            {"36.96.0.0", "36.127.255.255", "中国", "浙江", "杭州", "电信"},
            {"58.16.0.0", "58.16.255.255", "中国", "贵州", "贵阳", "联通"},
            {"114.114.114.0", "114.114.114.255", "中国", "江苏", "南京", "电信"},
            {"202.96.128.0", "202.96.191.255", "中国", "广东", "广州", "电信"},
            {"8.8.8.0", "8.8.8.255", "美国", "加利福尼亚", "山景城", "Google"},
            {"10.0.0.0", "10.255.255.255", "局域网", "-", "-", "内网地址"},
            {"192.168.0.0", "192.168.255.255", "局域网", "-", "-", "内网地址"}};

    // number prefix (digits 1-3), carrier
    private static final String[][] CARRIERS = {
            {"134", "中国移动"}, {"135", "中国移动"}, {"136", "中国移动"}, {"138", "中国移动"}, {"139", "中国移动"},
            {"150", "中国移动"}, {"188", "中国移动"}, {"130", "中国联通"}, {"131", "中国联通"}, {"132", "中国联通"},
            {"155", "中国联通"}, {"186", "中国联通"}, {"133", "中国电信"}, {"153", "中国电信"}, {"180", "中国电信"},
            {"189", "中国电信"}, {"199", "中国电信"}};

    // digits 4-7, province, city
    private static final String[][] REGIONS = {
            {"0000", "北京", "北京"}, {"0010", "北京", "北京"}, {"1000", "上海", "上海"}, {"2000", "广东", "广州"},
            {"2755", "广东", "深圳"}, {"5710", "浙江", "杭州"}, {"2800", "四川", "成都"}, {"8888", "湖北", "武汉"}};

    // adcode, city, weather, wind direction, wind power, temperature, humidity
    private static final String[][] CITIES = {
            {"110100", "北京市", "晴", "西北", "≤3", "3", "28"},
            {"310000", "上海市", "多云", "东", "4", "9", "65"},
            {"440100", "广州市", "阴", "东南", "≤3", "18", "72"},
            {"510100", "成都市", "小雨", "北", "≤3", "8", "85"}};
    private static final String[] FORECAST_WEATHER = {"晴", "多云", "阴", "小雨", "晴", "多云", "阴"};

    private ApiRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/api/getPoem", ex -> {
            String poem = POEMS[LocalDate.now(BEIJING).getDayOfYear() % POEMS.length];
            LocalServer.send(ex, 200, "text/plain; charset=utf-8", poem.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/api/rubbish", ApiRoutes::rubbish);
        server.createContext("/api/ipInfo", ApiRoutes::ipInfo);
        server.createContext("/api/phoneInfo", ApiRoutes::phoneInfo);
        server.createContext("/api/weather", ApiRoutes::weather);
        server.createContext("/zb", ApiRoutes::newsPicture);
        server.createContext("/web/", ApiRoutes::webPage);
        server.createContext("/board", ex -> hotList(ex, "百度热搜", new String[]{"冬至习俗", "新能源汽车", "寒潮来袭"}));
        server.createContext("/top/summary", ex -> hotList(ex, "微博热搜", new String[]{"年终总结", "初雪", "跨年晚会"}));
        server.createContext("/feoffline/hotspot_and_local/html/hot_list/index.html",
                ex -> hotList(ex, "头条热榜", new String[]{"春运购票", "冰雪旅游", "本地新闻"}));
        server.createContext("/zh-CN", ex -> hotList(ex, "Panda", new String[]{"视频下载", "图片下载"}));
    }

    private static void rubbish(HttpExchange ex) throws IOException {
        String name = LocalServer.query(ex).getOrDefault("name", "").trim();
        if (name.isEmpty()) {
            error(ex, 400, "请输入垃圾名称");
            return;
        }
        for (String[] row : RUBBISH) {
            if (row[0].equals(name) || row[0].contains(name) || name.contains(row[0])) {
                LocalServer.sendJson(ex, 200, "{\"code\":200,\"data\":{\"name\":" + json(row[0]) + ",\"type\":"
                        + json(row[1]) + ",\"list\":" + json(row[2]) + "}}");
                return;
            }
        }
        error(ex, 404, "未找到“" + name + "”的分类");
    }

    private static long ipValue(String ip) {
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) return -1;
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) return -1;
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }

    private static void ipInfo(HttpExchange ex) throws IOException {
        String ip = LocalServer.query(ex).getOrDefault("ip", "");
        long value = ipValue(ip);
        if (value < 0) {
            error(ex, 400, "IP地址格式不正确");
            return;
        }
        for (String[] row : IPS) {
            if (value >= ipValue(row[0]) && value <= ipValue(row[1])) {
                LocalServer.sendJson(ex, 200, "{\"code\":200,\"data\":{\"ip\":" + json(ip.trim()) + ",\"country\":"
                        + json(row[2]) + ",\"province\":" + json(row[3]) + ",\"city\":" + json(row[4])
                        + ",\"isp\":" + json(row[5]) + "}}");
                return;
            }
        }
        error(ex, 404, "未查到该IP的归属地");
    }

    private static void phoneInfo(HttpExchange ex) throws IOException {
        String mobile = LocalServer.query(ex).getOrDefault("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            error(ex, 400, "手机号格式不正确");
            return;
        }
        String carrier = null;
        for (String[] row : CARRIERS) if (mobile.startsWith(row[0])) carrier = row[1];
        String[] region = null;
        // Real number lookups key the region on the first seven digits together. Here the region
        // comes from digits 4-7 alone, so 13800000000 and 18900000000 both give 北京, with 中国移动 and
        // 中国电信 as carriers.
        for (String[] row : REGIONS) if (mobile.substring(3, 7).equals(row[0])) region = row;
        if (carrier == null || region == null) {
            error(ex, 404, "未查到该号码的归属地");
            return;
        }
        LocalServer.sendJson(ex, 200, "{\"code\":200,\"data\":{\"mobile\":" + json(mobile) + ",\"province\":"
                + json(region[1]) + ",\"city\":" + json(region[2]) + ",\"carrier\":" + json(carrier) + "}}");
    }

    private static void weather(HttpExchange ex) throws IOException {
        Map<String, String> q = LocalServer.query(ex);
        String[] city = null;
        for (String[] row : CITIES) if (row[0].equals(q.get("adcode"))) city = row;
        if (city == null) {
            LocalServer.sendJson(ex, 200, "{\"status\":\"0\",\"info\":\"INVALID_PARAMS\"}");
            return;
        }
        if ("all".equals(q.get("extensions"))) {
            StringBuilder casts = new StringBuilder();
            LocalDate day = LocalDate.now(BEIJING);
            int base = Integer.parseInt(city[5]);
            for (int i = 0; i < 4; i++, day = day.plusDays(1)) {
                // The forecast is made up, not fetched: the day of year plus the adcode's first
                // three digits picks the weather. For 110100 on day 1 the seed is 111 % 7 = 6,
                // which gives day 阴, night 晴, a day temperature of 3 + 4 + 0 = 7 and a night
                // temperature of 3 - 5 + 0 = -2.
                int seed = (day.getDayOfYear() + Integer.parseInt(city[0].substring(0, 3))) % FORECAST_WEATHER.length;
                DayOfWeek dow = day.getDayOfWeek();
                if (i > 0) casts.append(',');
                // The app reads date as the weekday number (1-7) and shows week as the day's text.
                casts.append("{\"date\":").append(json(String.valueOf(dow.getValue())))
                        .append(",\"week\":").append(json(day.toString()))
                        .append(",\"dayWeather\":").append(json(FORECAST_WEATHER[seed]))
                        .append(",\"nightWeather\":").append(json(FORECAST_WEATHER[(seed + 1) % FORECAST_WEATHER.length]))
                        .append(",\"dayTemp\":").append(json(String.valueOf(base + 4 + seed % 3)))
                        .append(",\"nightTemp\":").append(json(String.valueOf(base - 5 + seed % 2)))
                        .append(",\"dayWind\":").append(json(city[3]))
                        .append(",\"nightWind\":").append(json(city[3]))
                        .append(",\"dayPower\":").append(json(city[4]))
                        .append(",\"nightPower\":").append(json(city[4])).append('}');
            }
            LocalServer.sendJson(ex, 200, "{\"status\":\"1\",\"forecasts\":[{\"city\":" + json(city[1])
                    + ",\"adcode\":" + json(city[0]) + ",\"casts\":[" + casts + "]}]}");
        } else {
            // The live values are fixed per city; only the report time is current.
            String time = LocalDateTime.now(BEIJING).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            LocalServer.sendJson(ex, 200, "{\"status\":\"1\",\"lives\":[{\"city\":" + json(city[1])
                    + ",\"adcode\":" + json(city[0]) + ",\"weather\":" + json(city[2])
                    + ",\"windDirection\":" + json(city[3]) + ",\"windPower\":" + json(city[4])
                    + ",\"temperature\":" + json(city[5]) + ",\"humidity\":" + json(city[6])
                    + ",\"reportTime\":" + json(time) + "}]}");
        }
    }

    /** The daily news picture: a PNG whose colour bands follow the date. */
    private static void newsPicture(HttpExchange ex) throws IOException {
        LocalDate day = LocalDate.now(BEIJING);
        BufferedImage image = new BufferedImage(120, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 200);
        g.setColor(new Color(Color.HSBtoRGB(day.getDayOfYear() / 366f, 0.6f, 0.9f)));
        for (int i = 0; i < day.getDayOfMonth() % 8 + 2; i++) g.fillRect(10, 10 + i * 18, 100, 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        LocalServer.send(ex, 200, "image/png", out.toByteArray());
    }

    private static final String[][] PAGES = {
            {"hello", "Hello", "<h1>Hello</h1><p>本地页面</p>"},
            {"tools", "工具箱", "<ul><li>计算器</li><li>指南针</li></ul>"}};

    /** Web pages under /web/<name>; an unknown name answers 404 with an error page. */
    private static void webPage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/web/".length());
        for (String[] page : PAGES) {
            if (page[0].equals(name)) {
                String html = "<html><head><title>" + page[1] + "</title></head><body>" + page[2] + "</body></html>";
                LocalServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String html = "<html><head><title>404 Not Found</title></head><body><h1>404 Not Found</h1></body></html>";
        LocalServer.send(ex, 404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void hotList(HttpExchange ex, String title, String[] items) throws IOException {
        StringBuilder html = new StringBuilder("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><ol>");
        for (String item : items) html.append("<li>").append(item).append("</li>");
        html.append("</ol><p>").append(LocalDate.now(BEIJING)).append("</p></body></html>");
        LocalServer.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
