// Stand-in for the app's HTTP server (data/api endpoints and the wallpaper images they name), for local runs and tests.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    static { System.setProperty("java.awt.headless", "true"); }

    // id, name, typename, wallpaper count, image width, image height
    private static final Object[][] TYPES = {
        {1, "风景", "nature", 40, 60, 100}, {2, "动漫", "anime", 36, 90, 160}, {3, "城市", "city", 30, 120, 80},
        {4, "动物", "animal", 20, 80, 80}, {5, "纯色", "color", 12, 100, 100}};
    // name, province, lat, lon, yearly mean °C, seasonal swing °C, humidity %, base AQI, wind direction,
    // districts (answered with their city's weather)
    private static final Object[][] CITIES = {
        {"北京", "北京", 39.90, 116.41, 13.0, 15.0, 45, 85, "北风", "东城区 西城区 朝阳区 海淀区 丰台区"},
        {"上海", "上海", 31.23, 121.47, 17.0, 12.0, 75, 60, "东南风", "黄浦区 徐汇区 静安区 浦东新区"},
        {"广州", "广东", 23.13, 113.26, 23.0, 7.0, 80, 45, "南风", "越秀区 海珠区 天河区 白云区"},
        {"深圳", "广东", 22.54, 114.06, 23.5, 6.5, 78, 35, "东南风", "福田区 罗湖区 南山区 宝安区"},
        {"杭州", "浙江", 30.27, 120.15, 17.5, 12.5, 72, 55, "东风", "上城区 西湖区 滨江区 余杭区"},
        {"宁波", "浙江", 29.87, 121.54, 17.0, 11.5, 76, 50, "东北风", "海曙区 江北区 鄞州区"},
        {"成都", "四川", 30.57, 104.07, 16.5, 10.0, 80, 90, "北风", "锦江区 青羊区 武侯区 成华区"}};
    private static final String[] PHASES = {"晴", "多云", "阴", "小雨", "晴", "多云", "阵雨", "雾"};
    private static final String[] CODES = {"1", "2", "4", "5", "1", "2", "6", "10"}; // the weather tab's weather_code values
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final Pattern IMAGE = Pattern.compile("/images/([a-z]+)_(\\d{2})(?:\\.png)?"); // also without its extension, as CDNs serve

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1001);
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor = Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new IllegalStateException(e); }
    }

    public int getPort() { return server.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }
    public void stop() { server.stop(0); executor.shutdownNow(); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Matcher img = IMAGE.matcher(path);
            if (img.matches()) { image(ex, img.group(1), Integer.parseInt(img.group(2))); return; }
            Object out = switch (path) {
                case "/api/auth/send_code" -> sendCode(body(ex).get("phone"));
                case "/api/auth/login" -> login(body(ex));
                case "/api/wallpaper/getType" -> ok(types());
                case "/api/wallpaper/getList" -> list(q.get("type"), q.getOrDefault("p", "1"));
                case "/api/wallpaper/getRand" -> ok(rand());
                case "/api/weather/getIp" -> locate(q.get("lat"), q.get("lon"));
                case "/api/weather/now", "/api/weather/day15", "/api/weather/hour24" -> weather(path.substring(13), q.get("city"));
                default -> null;
            };
            send(ex, out == null ? 404 : 200, out == null ? fail("not found: " + path) : out);
        } catch (RuntimeException e) { // a bad phone, code or parameter
            send(ex, 400, fail(e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private Object sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) throw new IllegalArgumentException("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        lastCodes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return m("success", true, "code", 1, "msg", "验证码已发送");
    }

    private Object login(Map<String, String> b) {
        String phone = b.get("phone"), code = b.get("code");
        if (phone == null || code == null || !lastCodes.remove(phone, code)) throw new IllegalArgumentException("验证码错误或已过期");
        Map<String, Object> user = users.computeIfAbsent(phone, p -> { int id = nextId.getAndIncrement(); return m("id", id, "phone", p,
            "nickname", "用户" + p.substring(7), "avatar", url("avatar_0" + (1 + id % 6))); });
        byte[] t = new byte[16];
        random.nextBytes(t);
        return m("code", 1, "msg", "登录成功", "access_token", HexFormat.of().formatHex(t), "token_type", "Bearer", "user", user);
    }

    private List<?> types() {
        return Arrays.stream(TYPES).map(t -> m("id", t[0], "name", t[1], "typename", t[2], "backimg", url(t[2] + "_01"), "photosCount", t[3])).toList();
    }

    private Object list(String type, String p) {
        for (Object[] t : TYPES) {
            if (!t[2].equals(type)) continue;
            int page = Integer.parseInt(p);
            return ok(IntStream.rangeClosed(Math.max(1, page * 12 - 11), Math.min((Integer) t[3], page * 12)).mapToObj(n -> wallpaper(t, n)).toList());
        }
        return fail("未知分类: " + type);
    }

    private List<Object> rand() {
        return random.ints(8, 0, TYPES.length).mapToObj(i -> wallpaper(TYPES[i], 1 + random.nextInt((Integer) TYPES[i][3]))).toList();
    }

    private Object wallpaper(Object[] t, int n) {
        return m("img", url(String.format("%s_%02d", t[2], n)), "id", String.valueOf((Integer) t[0] * 1000 + n), "title", String.format("%s %02d", t[1], n));
    }

    private Object locate(String lat, String lon) {
        Object[] best = CITIES[1]; // without coordinates: the caller's city, 上海
        if (lat != null && lon != null) {
            double la = Double.parseDouble(lat), lo = Double.parseDouble(lon), min = Double.MAX_VALUE;
            for (Object[] c : CITIES) {
                double d = Math.pow(la - (Double) c[2], 2) + Math.pow(lo - (Double) c[3], 2);
                if (d < min) { min = d; best = c; }
            }
        }
        return ok(m("city", best[0], "province", best[1]));
    }

    private Object weather(String kind, String name) {
        Object[] c = city(name);
        if (c == null) return fail(name == null || name.isEmpty() ? "缺少城市参数" : "未知城市: " + name);
        LocalDateTime now = LocalDateTime.now(ZONE);
        LocalDate today = now.toLocalDate();
        int k = phase(c, today), aqi = aqi(c, today);
        if (kind.equals("now")) return m("code", 1, "message", "success", "data", m("now", m("weather", PHASES[k],
            "temperature", "" + Math.round(temp(c, today, now.getHour())), "weather_code", CODES[k], "wind_direction", c[8],
            "wind_power", level(c, today) + "级", "sd", "" + Math.min(98, (Integer) c[6] + (wet(k) ? 15 : 0)), "weather_pic", "w" + CODES[k],
            "rain", wet(k) ? "2.5" : "0.0", "aqiDetail", m("aqi", aqi, "quality", quality(aqi))), "f1", day(c, today), "f2", day(c, today.plusDays(1))));
        boolean days = kind.equals("day15");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < (days ? 15 : 24); i++) {
            LocalDateTime h = now.plusHours(i);
            LocalDate d = days ? today.plusDays(i) : h.toLocalDate();
            k = phase(c, d);
            out.add(days ? m("date", d.format(DateTimeFormatter.BASIC_ISO_DATE), "week", "星期" + "一二三四五六日".charAt(d.getDayOfWeek().ordinal()),
                    "phase", PHASES[k], "Tmax", (double) Math.round(temp(c, d, 14)), "Tmin", (double) Math.round(temp(c, d, 3)), "WindDirect24", c[8],
                    "WindLevel24", level(c, d) + "级", "icon", CODES[k], "time", (int) d.atStartOfDay(ZONE).toEpochSecond())
                : m("time", String.format("%02d:00", h.getHour()), "temperature", Math.round(temp(c, d, h.getHour()) * 10) / 10.0, "phase", PHASES[k], "icon", CODES[k]));
        }
        return ok(out);
    }

    private Object day(Object[] c, LocalDate d) {
        int k = phase(c, d), aqi = aqi(c, d);
        long max = Math.round(temp(c, d, 14)), min = Math.round(temp(c, d, 3));
        boolean wet = wet(k), sun = k == 0 || k == 4;
        Object index = m("clothes", idx("穿衣", (max >= 28 ? "炎热" : max >= 18 ? "舒适" : max >= 8 ? "较冷" : "寒冷") + " " + min + "~" + max + "°C"),
            "dy", idx("运动", wet ? "不宜" : "较适宜"), "travel", idx("旅游", wet ? "一般" : "适宜"), "wash_car", idx("洗车", wet ? "不宜" : "适宜"),
            "aqi", idx("空气", quality(aqi) + " AQI " + aqi), "uv", idx("紫外线", sun ? "强" : "弱"), "beauty", idx("化妆", (Integer) c[6] < 60 ? "保湿" : "控油"),
            "cold", idx("感冒", max - min >= 9 ? "较易发" : "少发"), "cl", idx("晨练", wet || aqi > 100 ? "不宜" : "适宜"));
        return m("day_weather", PHASES[k], "day_air_temperature", "" + max, "night_air_temperature", "" + min,
            "day_wind_direction", c[8], "ziwaixian", sun ? "强" : "弱", "index", index);
    }

    private static Object idx(String title, String desc) { return m("title", title, "desc", desc); }

    private static Object[] city(String name) {
        if (name == null) return null;
        String n = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (Object[] c : CITIES) if (c[0].equals(n) || Arrays.asList(((String) c[9]).split(" ")).contains(name)) return c;
        return null;
    }

    private static boolean wet(int k) { return k == 3 || k == 6; }
    private static int hash(Object[] c, LocalDate d, int mod) { return Math.floorMod((c[0] + d.toString()).hashCode(), mod); }
    private static int phase(Object[] c, LocalDate d) { return hash(c, d, PHASES.length); }
    private static int level(Object[] c, LocalDate d) { return 1 + hash(c, d.plusDays(99), 4); }
    private static int aqi(Object[] c, LocalDate d) { return (Integer) c[7] + hash(c, d, 41) - 20; }
    private static String quality(int aqi) { return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : "中度污染"; }

    // Seasonal curve (coldest mid-January), daily curve (warmest 14:00), a per-day offset, cooler when wet.
    private static double temp(Object[] c, LocalDate d, int hour) {
        return (Double) c[4] - (Double) c[5] * Math.cos(2 * Math.PI * (d.getDayOfYear() - 15) / 365.25)
            + 4 * Math.cos(2 * Math.PI * (hour - 14) / 24) + hash(c, d, 5) - 2 - (wet(phase(c, d)) ? 2 : 0);
    }

    private void image(HttpExchange ex, String kind, int n) throws IOException {
        int w = 48, h = 48, count = kind.equals("avatar") ? 6 : 0;
        for (Object[] t : TYPES) if (t[2].equals(kind)) { count = (Integer) t[3]; w = (Integer) t[4]; h = (Integer) t[5]; }
        if (n < 1 || n > count) { send(ex, 404, fail("no such image")); return; }
        send(ex, 200, "image/png", render(kind, n, w, h));
    }

    // color_NN: top half one flat colour, bottom half another (color_01: #E53935 over #1E88E5); others: a gradient with stripes.
    private static byte[] render(String kind, int n, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float hue = Math.floorMod((kind + n).hashCode(), 360) / 360f;
        int a = n == 1 ? 0xE53935 : Color.HSBtoRGB(n * 0.13f, 0.75f, 0.9f) & 0xFFFFFF;
        int b = n == 1 ? 0x1E88E5 : Color.HSBtoRGB(n * 0.13f + 0.5f, 0.75f, 0.9f) & 0xFFFFFF;
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                img.setRGB(x, y, kind.equals("color") ? (y < h / 2 ? a : b)
                    : Color.HSBtoRGB(hue + 0.25f * y / h, 0.6f, ((x + y) / 8) % 2 == 0 ? 0.9f : 0.7f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    private String url(String name) { return getBaseUrl() + "images/" + name + ".png"; }

    private Map<String, String> body(HttpExchange ex) {
        Map<String, String> b = gson.fromJson(new InputStreamReader(ex.getRequestBody(), UTF_8),
            new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType());
        return b == null ? Map.of() : b;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return q;
    }

    private static Object ok(Object data) { return m("code", 1, "msg", "success", "data", data); }
    private static Object fail(String msg) { return m("code", 0, "msg", msg, "message", msg); }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private void send(HttpExchange ex, int status, Object json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(json).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
    }
}
