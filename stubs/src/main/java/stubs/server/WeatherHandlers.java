/*
 * Part of the local stand-in server (see LocalServer): the weather app's weather, AQI and
 * reverse-geo answers. Each answer is for the city in cities.tsv nearest to the position asked
 * for, computed from the city's row and the clock: a daily temperature curve, and clouds, rain and
 * wind that change from day to day and hour to hour. All dates and times are the city's local
 * time (UTC plus its offset). A bad or missing parameter gets {"status":"error"} with 400, an
 * unknown path 404.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

class WeatherHandlers {

    private static final String ERROR = "{\"status\":\"error\"}";
    private static final String[] POINTS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    private static final List<City> CITIES = load();

    /** One row of cities.tsv; rise and set are minutes after local midnight. */
    private record City(int index, String name, String country, double lat, double lon, int tz,
                        int aqi, double mean, double swing, int rh, int wind, int bearing,
                        int clouds, int wet, int rise, int set) {
    }

    static void register(HttpServer server) {
        handle(server, "/weather", q -> q.containsKey("appid") && q.containsKey("token")
                ? weather(nearest(q.get("lat"), q.get("lon"))) : null);
        handle(server, "/query.php", q -> aqi(nearest(q.get("lat"), q.get("lng"))));
        handle(server, "/geo_translation.php", q -> {
            String[] latLon = String.valueOf(q.get("latlng")).split(",");
            return "json".equals(q.get("f")) && latLon.length == 2 ? geo(nearest(latLon[0], latLon[1])) : null;
        });
    }

    /** Answers the exact path with the JSON the function gives, or the error status when it gives null. */
    private static void handle(HttpServer server, String path, Function<Map<String, String>, String> answer) {
        server.createContext(path, exchange -> {
            boolean known = path.equals(exchange.getRequestURI().getPath());
            String body = known ? answer.apply(LocalServer.query(exchange)) : null;
            LocalServer.send(exchange, body != null ? 200 : known ? 400 : 404, "application/json",
                    body != null ? body : ERROR);
        });
    }

    /** The city nearest to the position, or null when a coordinate is missing or out of range. */
    private static City nearest(String latText, String lonText) {
        double lat;
        double lon;
        try {
            lat = Math.toRadians(Double.parseDouble(latText));
            lon = Math.toRadians(Double.parseDouble(lonText));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
        if (!(Math.abs(lat) <= Math.PI / 2 && Math.abs(lon) <= Math.PI)) {
            return null;
        }
        City best = null;
        double bestCos = -2;
        for (City city : CITIES) {
            // Cosine of the angle between the two points: the larger, the nearer.
            double cLat = Math.toRadians(city.lat);
            double cos = Math.sin(lat) * Math.sin(cLat)
                    + Math.cos(lat) * Math.cos(cLat) * Math.cos(lon - Math.toRadians(city.lon));
            if (cos > bestCos) {
                bestCos = cos;
                best = city;
            }
        }
        return best;
    }

    private static String geo(City c) {
        return c == null ? null : String.format(Locale.US, "{\"status\":\"OK\",\"results\":[{\"formatted_address\":"
                + "\"%s, %s\",\"address_components\":[{\"long_name\":\"%s\"},{\"long_name\":\"%s\"}]}]}",
                c.name, c.country, c.country, c.name);
    }

    private static String aqi(City c) {
        return c == null ? null : "{\"status\":\"ok\",\"data\":{\"aqi\":"
                + Math.max(5, c.aqi + Math.floorMod(now(c).toLocalDate().toEpochDay() * 13 + c.index, 21) - 10) + "}}";
    }

    /** cc now, fch for 24 hours from the current hour, fcd for 8 days from today. */
    private static String weather(City c) {
        if (c == null) {
            return null;
        }
        LocalDateTime now = now(c);
        StringBuilder json = new StringBuilder("{\"status\":\"ok\",\"cc\":").append(hour(c, now, false))
                .append(",\"loc\":{\"tz\":").append(c.tz).append("},\"fch\":[");
        for (int i = 0; i < 24; i++) {
            json.append(i > 0 ? "," : "").append(hour(c, now.truncatedTo(ChronoUnit.HOURS).plusHours(i), true));
        }
        json.append("],\"fcd\":[");
        for (int i = 0; i < 8; i++) {
            json.append(i > 0 ? "," : "").append(day(c, now.toLocalDate().plusDays(i)));
        }
        return json.append("]}").toString();
    }

    private static String hour(City c, LocalDateTime t, boolean withDate) {
        long day = t.toLocalDate().toEpochDay();
        int minute = t.getHour() * 60 + t.getMinute();
        boolean light = minute > c.rise && minute < c.set;
        int clouds = clouds(c, day);
        // Rain falls at its day's amount for three hours in six, at half of it between.
        int rain = Math.floorMod(t.getHour() + day + c.index, 6) < 3 ? rain(c, day) : rain(c, day) / 2;
        // Coldest at 03:00, warmest at 15:00.
        int temp = (int) Math.round(mean(c, day) + c.swing / 2 * Math.cos(Math.PI * (minute / 60.0 - 15) / 12));
        int ws = clamp(c.wind + Math.floorMod(t.getHour() * 5 + day * 3 + c.index, 9) - 4, 0, 40);
        int rh = clamp(c.rh - 2 * (temp - (int) mean(c, day)) + 5 * rain, 10, 100);
        int uv = light ? (int) Math.round(uvMax(c, clouds) * Math.sin(Math.PI * (minute - c.rise) / (c.set - c.rise))) : 0;
        return String.format(Locale.US, "{%s\"s\":\"%s\",\"t\":%d,\"wn\":\"%s\",\"ws\":%d,\"p\":%d,\"v\":%d,"
                        + "\"tf\":%d,\"rh\":%d,\"td\":%d,\"uv\":%d,\"pr\":%.1f,\"pp\":%d,\"tp\":%d}",
                withDate ? "\"dt\":\"" + t.format(HOUR) + "\"," : "", condition(light, clouds, rain, temp), temp,
                direction(c, day), ws, 1013 - 3 * clouds + Math.floorMod(day * 7 + c.index, 9) - 4,
                Math.max(1000, 20000 - 3000 * clouds - 3000 * rain), temp - ws / 10, rh, temp - (100 - rh) / 5,
                uv, rain * rain * 1.5, rain * 30, thunder(rain, temp) ? 60 : 0);
    }

    private static String day(City c, LocalDate date) {
        long day = date.toEpochDay();
        int clouds = clouds(c, day);
        int rain = rain(c, day);
        int high = (int) Math.round(mean(c, day) + c.swing / 2);
        int low = (int) Math.round(mean(c, day) - c.swing / 2);
        int temp = (high + low) / 2;
        // Moon age in days from the new moon of 2000-01-06; the moon rises about 50 minutes later each day.
        double age = ((day - 10962) % 29.53 + 29.53) % 29.53;
        int moonrise = (int) (c.rise + age * 50.5) % 1440;
        return String.format(Locale.US, "{\"dt\":\"%s\",\"s\":\"%s\",\"tx\":%d,\"tn\":%d,\"rise\":\"%s\","
                        + "\"set\":\"%s\",\"mrise\":\"%s\",\"mset\":\"%s\",\"wn\":\"%s\",\"wsx\":%d,\"dl\":%d,"
                        + "\"uv\":%d,\"mp\":%d,\"pr\":%.1f,\"pp\":%d,\"tp\":%d}",
                date, condition(true, clouds, rain, temp), high, low, clock(c.rise), clock(c.set),
                clock(moonrise), clock((moonrise + 745) % 1440), direction(c, day), Math.min(40, c.wind + 5),
                (c.set - c.rise) * (4 - clouds) / 240, (int) Math.round(uvMax(c, clouds)), (int) age,
                rain * rain * 5.0, rain * 30, thunder(rain, temp) ? 60 : 0);
    }

    /**
     * 'd' or 'n', then cloudiness 0-4, precipitation 0-3 (4 for thunder) and 0 rain, 1 sleet or
     * 2 snow by the temperature; a clear sky is always 000.
     */
    private static String condition(boolean light, int clouds, int rain, int temp) {
        int kind = rain == 0 ? 0 : temp <= 0 ? 2 : temp <= 2 ? 1 : 0;
        int code = clouds == 0 ? 0 : clouds * 100 + (thunder(rain, temp) ? 4 : rain) * 10 + kind;
        return String.format(Locale.US, "%s%03d", light ? "d" : "n", code);
    }

    private static boolean thunder(int rain, int temp) {
        return rain == 3 && temp >= 24;
    }

    private static double mean(City c, long day) {
        return c.mean + Math.floorMod(day * 7 + c.index * 3, 5) - 2;
    }

    private static int clouds(City c, long day) {
        return clamp(c.clouds + Math.floorMod(day * 5 + c.index, 3) - 1, 0, 4);
    }

    /** No rain under cloudiness below 2. */
    private static int rain(City c, long day) {
        return clouds(c, day) < 2 ? 0 : clamp(c.wet + Math.floorMod(day * 3 + c.index * 2, 3) - 1, 0, 3);
    }

    private static double uvMax(City c, int clouds) {
        return Math.max(1, 11 - 2 * clouds - Math.abs(c.lat) / 10);
    }

    private static String direction(City c, long day) {
        return POINTS[Math.floorMod(Math.round(c.bearing / 45f) + Math.floorMod(day, 3) - 1, 8)];
    }

    private static LocalDateTime now(City c) {
        return LocalDateTime.ofEpochSecond(System.currentTimeMillis() / 1000, 0, ZoneOffset.ofTotalSeconds(c.tz));
    }

    private static String clock(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static int clamp(long value, int min, int max) {
        return (int) Math.max(min, Math.min(max, value));
    }

    private static List<City> load() {
        List<City> cities = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WeatherHandlers.class.getResourceAsStream("cities.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                cities.add(new City(cities.size(), f[0], f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3]),
                        Integer.parseInt(f[4]), Integer.parseInt(f[5]), Double.parseDouble(f[6]),
                        Double.parseDouble(f[7]), Integer.parseInt(f[8]), Integer.parseInt(f[9]),
                        Integer.parseInt(f[10]), Integer.parseInt(f[11]), Integer.parseInt(f[12]),
                        minutes(f[13]), minutes(f[14])));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return cities;
    }

    private static int minutes(String clock) {
        return Integer.parseInt(clock.substring(0, 2)) * 60 + Integer.parseInt(clock.substring(3));
    }
}
