/*
 * Stand-in for the weather query service the app calls (MainActivity.fetchWeatherByLocation,
 * GET /weather/query?appkey=...&location=lat,lng), answering the shape LocationWeatherCallback
 * reads into TempRequestBean. Figures come from a small table of cities, nearest one wins.
 * Start: java stubs/weather-server/stub/weather/WeatherServer.java 8099
 * then run the app with -Dweather.api=http://127.0.0.1:8099
 */
package stub.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Locale;

public class WeatherServer {
    /** name, latitude, longitude, base temperature, humidity, pressure, weather, icon code, wind direction, air quality */
    static final Object[][] CITIES = {
            {"北京", 39.90, 116.40, 14, 45, 1012, "晴", "0", "北风", "良"},
            {"上海", 31.23, 121.47, 18, 72, 1015, "多云", "1", "东南风", "良"},
            {"广州", 23.13, 113.26, 24, 78, 1008, "阵雨", "3", "南风", "优"},
            {"武汉", 30.59, 114.31, 18, 70, 1013, "阴", "2", "东北风", "轻度污染"},
            {"成都", 30.57, 104.07, 17, 80, 955, "小雨", "7", "北风", "良"},
            {"西安", 34.34, 108.94, 15, 55, 970, "霾", "53", "东风", "轻度污染"},
            {"哈尔滨", 45.80, 126.53, 5, 60, 1010, "小雪", "14", "西北风", "优"},
            {"昆明", 25.04, 102.71, 16, 65, 810, "多云", "1", "西南风", "优"},
            {"拉萨", 29.65, 91.13, 9, 30, 650, "晴", "0", "西风", "优"},
            {"乌鲁木齐", 43.83, 87.62, 8, 40, 920, "阴", "2", "西北风", "良"},
    };
    /** Weather texts and icon codes the daily list cycles through after the city's own. */
    static final String[][] ROTATION = {{"晴", "0"}, {"多云", "1"}, {"阴", "2"}, {"小雨", "7"}, {"阵雨", "3"}};
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WeatherServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/weather/query")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String location = param(exchange.getRequestURI().getRawQuery(), "location");
        double[] point = parseLocation(location);
        String body = point == null
                ? "{\"status\":201,\"msg\":" + q("location参数错误") + ",\"result\":null}"
                : "{\"status\":0,\"msg\":\"ok\",\"result\":" + result(nearest(point[0], point[1]), LocalTime.now().getHour()) + "}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Returns {latitude, longitude}, or null when the text is not two numbers in range. */
    static double[] parseLocation(String location) {
        if (location == null) return null;
        String[] parts = location.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Index of the city nearest by squared distance, longitude scaled by the latitude's cosine. */
    static int nearest(double lat, double lng) {
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < CITIES.length; i++) {
            double dLat = lat - (double) CITIES[i][1];
            double dLng = (lng - (double) CITIES[i][2]) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < bestDistance) {
                bestDistance = dLat * dLat + dLng * dLng;
                best = i;
            }
        }
        return best;
    }

    /** Temperature at an hour of the day: coolest at 2:00, warmest at 14:00. */
    static int tempAt(int base, int hour) {
        return base + (int) Math.round(5 * Math.sin((hour - 8) * Math.PI / 12));
    }

    static String result(int index, int hour) {
        Object[] c = CITIES[index];
        int base = (int) c[3];
        String img = (String) c[7];
        int windPower = 1 + (index + hour / 6) % 4;
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"city\":").append(q((String) c[0]))
                .append(",\"temp\":").append(q(String.valueOf(tempAt(base, hour))))
                .append(",\"weather\":").append(q((String) c[6]))
                .append(",\"templow\":").append(q(String.valueOf(base - 5)))
                .append(",\"temphigh\":").append(q(String.valueOf(base + 5)))
                .append(",\"pressure\":").append(q(String.valueOf(c[5])))
                .append(",\"windspeed\":").append(q(String.format(Locale.ROOT, "%.1f", windPower * 1.6 + 0.4)))
                .append(",\"winddirect\":").append(q((String) c[8]))
                .append(",\"windpower\":").append(q(windPower + "级"))
                .append(",\"humidity\":").append(q(String.valueOf(c[4])))
                .append(",\"img\":").append(q(img))
                .append(",\"aqi\":{\"quality\":").append(q((String) c[9])).append("}");
        sb.append(",\"hourly\":[");
        for (int i = 0; i < 24; i++) {
            int h = (hour + i) % 24;
            sb.append(i == 0 ? "" : ",")
                    .append("{\"time\":").append(q(String.format("%02d:00", h)))
                    .append(",\"temp\":").append(q(String.valueOf(tempAt(base, h))))
                    .append(",\"img\":").append(q(img)).append("}");
        }
        sb.append("],\"daily\":[");
        int weekday = LocalDate.now().getDayOfWeek().getValue() - 1;
        for (int i = 0; i < 7; i++) {
            int shift = i == 0 ? 0 : (index + i * 3) % 5 - 2;
            String[] weather = i == 0 ? new String[]{(String) c[6], img} : ROTATION[(index + i) % ROTATION.length];
            sb.append(i == 0 ? "" : ",")
                    .append("{\"week\":").append(q(WEEK[(weekday + i) % 7]))
                    .append(",\"day\":{\"weather\":").append(q(weather[0]))
                    .append(",\"temphigh\":").append(q(String.valueOf(base + 5 + shift)))
                    .append(",\"img\":").append(q(weather[1])).append("}")
                    .append(",\"night\":{\"templow\":").append(q(String.valueOf(base - 5 + shift))).append("}}");
        }
        return sb.append("]}").toString();
    }

    /** A JSON string literal with quotes, backslashes and control characters escaped. */
    static String q(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
