package app.weather.core.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

/**
 * Checks on the text that seeds the database: JSON itself, or an address to fetch it from.
 */
public final class StringChecks {

    // With a scheme any host is taken; without one the host needs a dot, as in an IP or domain.
    private static final Pattern URL = Pattern.compile(
            "(?i)https?://[^\\s/?#]+\\S*|[\\w-]+(\\.[\\w-]+)+(:\\d+)?([/?#]\\S*)?");
    private static final Pattern SCHEME = Pattern.compile("(?i)^https?://.*");

    private StringChecks() {
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** True when the text parses as a JSON array or object. */
    public static boolean isJsonType(String s) {
        try {
            Object o = JSON.parse(s.trim());
            return o instanceof JSONArray || o instanceof JSONObject;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUrl(String s) {
        return URL.matcher(s.trim()).matches();
    }

    /** Trims the address and puts http:// before it when it has no scheme. */
    public static String toRequestUrl(String s) {
        s = s.trim();
        return SCHEME.matcher(s).matches() ? s : "http://" + s;
    }
}
