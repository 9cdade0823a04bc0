// Part of the local replacement server (see LocalServer): the app's information API under /api/ (exchange rates,
// GitHub host addresses, the daily news as text).
package localserver;

import static localserver.LocalServer.error;
import static localserver.LocalServer.json;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.Map;

/**
 * Like ApiRoutes, this answers from fixed tables, not live data: six currencies at set yuan
 * values, nine GitHub hosts with fixed addresses, and ten news lines rotated by day of year.
 */
final class InfoRoutes {
    private static final ZoneId BEIJING = ZoneId.of("GMT+08:00");

    // currency, yuan for one unit
    private static final String[][] RATES = {
            {"CNY", "1"}, {"USD", "7.10"}, {"EUR", "7.75"}, {"GBP", "9.00"}, {"JPY", "0.048"}, {"HKD", "0.91"}};

    // host, address
    private static final String[][] GITHUB_HOSTS = {
            {"github.com", "140.82.112.3"}, {"api.github.com", "140.82.112.6"}, {"gist.github.com", "140.82.112.4"},
            {"codeload.github.com", "140.82.112.10"}, {"raw.githubusercontent.com", "185.199.108.133"},
            {"objects.githubusercontent.com", "185.199.108.133"}, {"avatars.githubusercontent.com", "185.199.108.133"},
            {"github.githubassets.com", "185.199.108.154"}, {"github.global.ssl.fastly.net", "151.101.1.194"}};

    private static final String[] NEWS = {
            "全国大部地区迎来降温，多地发布寒潮预警", "春运火车票今日起开售，可提前15天购票", "多地公布元旦假期文旅活动安排",
            "新能源汽车年产量再创新高", "各地冬季供暖全面启动，保障居民温暖过冬", "今年粮食总产量稳中有增",
            "多所高校公布寒假放假时间", "冰雪旅游持续升温，北方滑雪场客流大增", "城市公交新增多条夜间线路",
            "气象部门提醒：近期雾霾天气注意防护"};
    private static final int NEWS_PER_DAY = 6;

    private InfoRoutes() {
    }

    static void register(HttpServer server) {
        server.createContext("/api/exchangeRate", InfoRoutes::exchangeRate);
        server.createContext("/api/githubHost", InfoRoutes::githubHost);
        server.createContext("/api/dayNews", InfoRoutes::dayNews);
    }

    private static BigDecimal yuan(String currency) {
        for (String[] row : RATES) if (row[0].equals(currency)) return new BigDecimal(row[1]);
        return null;
    }

    /** How many units of "to" one unit of "from" buys, six decimals. */
    private static void exchangeRate(HttpExchange ex) throws IOException {
        Map<String, String> q = LocalServer.query(ex);
        BigDecimal from = yuan(q.get("from")), to = yuan(q.get("to"));
        if (from == null || to == null) {
            error(ex, 400, "不支持的币种");
            return;
        }
        // The rate is a cross rate of the fixed yuan values: USD to EUR gives 7.10 / 7.75 =
        // 0.916129.
        LocalServer.sendJson(ex, 200, "{\"code\":200,\"data\":{\"from\":" + json(q.get("from")) + ",\"to\":"
                + json(q.get("to")) + ",\"rate\":" + from.divide(to, 6, RoundingMode.HALF_UP).toPlainString() + "}}");
    }

    private static void githubHost(HttpExchange ex) throws IOException {
        String host = LocalServer.query(ex).getOrDefault("host", "").trim().toLowerCase(Locale.ROOT);
        for (String[] row : GITHUB_HOSTS) {
            if (row[0].equals(host)) {
                LocalServer.sendJson(ex, 200, "{\"code\":200,\"data\":{\"host\":" + json(row[0]) + ",\"ip\":" + json(row[1]) + "}}");
                return;
            }
        }
        error(ex, 404, "不是Github的地址");
    }

    /** The day's news: NEWS_PER_DAY items of NEWS, starting at an item that follows the date. */
    private static void dayNews(HttpExchange ex) throws IOException {
        LocalDate day = LocalDate.now(BEIJING);
        StringBuilder news = new StringBuilder();
        for (int i = 0; i < NEWS_PER_DAY; i++) {
            if (i > 0) news.append(',');
            news.append(json(NEWS[(day.getDayOfYear() + i) % NEWS.length]));
        }
        LocalServer.sendJson(ex, 200, "{\"code\":200,\"data\":{\"date\":" + json(day.toString()) + ",\"week\":"
                + json(day.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA)) + ",\"news\":[" + news + "]}}");
    }
}
