package app.common.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.norladex.weather.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: toasts, dates and day counts, sizes, assets, status bar,
 * and the colour and picture of each solar term.
 */
public final class AppUtils {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String DEFAULT_PATTERN = "yyyyMMdd HH:mm:ss";

    private static final List<String> TERMS = Arrays.asList("立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至", "小寒", "大寒");
    // Same order as TERMS; each dark enough for white text.
    private static final int[] TERM_COLORS = {0xFF5B9A68, 0xFF4A8CA6, 0xFF7E8C3A, 0xFFC0667A,
            0xFF3E8E7E, 0xFF6C7FB2, 0xFFD0763F, 0xFFB39531, 0xFF9C6B3A, 0xFFD24E4E, 0xFFC85A8A,
            0xFFB83A2E, 0xFFC98B2E, 0xFF8F7A4E, 0xFF7A9CB8, 0xFFB8642F, 0xFF6F5E9E, 0xFF8A5A44,
            0xFF4F6D8F, 0xFF6D8FA0, 0xFF3D5A80, 0xFF5E5A8C, 0xFF4A7C8C, 0xFF2F4858};
    private static final int DEFAULT_COLOR = 0xFF607D8B;
    private static final int[] TERM_ICONS = {R.drawable.bg_lichun, R.drawable.bg_yushui,
            R.drawable.bg_jingzhe, R.drawable.bg_chunfen, R.drawable.bg_qingming, R.drawable.bg_guyu,
            R.drawable.bg_lixia, R.drawable.bg_xiaoman, R.drawable.bg_mangzhong, R.drawable.bg_xiazhi,
            R.drawable.bg_xiaoshu, R.drawable.bg_dashu, R.drawable.bg_liqiu, R.drawable.bg_chushu,
            R.drawable.bg_bailu, R.drawable.bg_qiufen, R.drawable.bg_hanlu, R.drawable.bg_shuangjiang,
            R.drawable.bg_lidong, R.drawable.bg_xiaoxue, R.drawable.bg_daxue, R.drawable.bg_dongzhi,
            R.drawable.bg_xiaohan, R.drawable.bg_dahan};
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private AppUtils() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // ---- colours and pictures ----

    /** The term's colour, or a neutral one for an unknown name. */
    public static int getColorForName(String termName) {
        int i = TERMS.indexOf(termName);
        return i < 0 ? DEFAULT_COLOR : TERM_COLORS[i];
    }

    /** The term's picture (drawable bg_<pinyin>), or null for an unknown name. */
    public static Drawable getIconForName(Context context, String termName) {
        int i = TERMS.indexOf(termName);
        return i < 0 ? null : context.getDrawable(TERM_ICONS[i]);
    }

    /** The weather service's icon code as the drawable temp_<img>. */
    public static Drawable getWeatherIcon(Context context, String img) {
        return context.getDrawable(context.getResources()
                .getIdentifier("temp_" + img, "drawable", context.getPackageName()));
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    // ---- dates ----

    /** Milliseconds of the time text, or 0 when it does not fit the pattern. */
    public static long parseMillis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** The date text (pattern "yyyyMMdd" when null), or null when it does not fit. */
    public static Date parseDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern == null ? "yyyyMMdd" : pattern).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String reformatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String formatTime(long millis) {
        return reformatDate(millis, "HH:mm");
    }

    /** The text DatePickerDialog writes into AddActivity: "yyyy-MM-dd", or "yyyy-MM-dd HH:mm". */
    public static String dateToString(long millis, boolean withTime) {
        return reformatDate(millis, withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    public static String getWeekName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Time minus now in ms (pattern "yyyyMMdd HH:mm:ss" when null); positive when ahead. */
    public static long compareWithNow(String time, String pattern) {
        return parseMillis(time, pattern == null ? DEFAULT_PATTERN : pattern) - System.currentTimeMillis();
    }

    /**
     * Calendar days from today to the time's date: 1 for any time tomorrow, 0 today, negative
     * when past.
     */
    public static int daysUntil(String time, String pattern) {
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(parseMillis(time, pattern));
        return (int) Math.round((startOfDay(target) - startOfDay(Calendar.getInstance())) / (double) DAY);
    }

    /**
     * Whole days (24 h each) from now until the midnight that starts nextOccurrence(date), so that
     * it is the day part of the countdown that ShowActivity shows in days and hours.
     */
    public static int daysUntil(int date) {
        return (int) (compareWithNow(nextOccurrence(date) + " 00:00:00", null) / DAY);
    }

    /** Whole days (24 h each) from the midnight that starts the yyyyMMdd date to now. */
    public static int daysSince(long now, int date) {
        return daysBetween(now, date + " 00:00:00", null);
    }

    /** Whole days (24 h each) from the time to now (pattern "yyyyMMdd HH:mm:ss" when null). */
    public static int daysBetween(long now, String time, String pattern) {
        return (int) ((now - parseMillis(time, pattern == null ? DEFAULT_PATTERN : pattern)) / DAY);
    }

    /** The yyyyMMdd date moved on a year at a time until it is today or later. */
    public static int nextOccurrence(int date) {
        int today = Integer.parseInt(reformatDate(System.currentTimeMillis(), "yyyyMMdd"));
        while (date < today) {
            date += 10000;
        }
        return date;
    }

    private static long startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ---- files, sizes and JSON ----

    /** The asset's text as UTF-8, or null when it cannot be read. */
    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Bytes as "512B", "512KB", "12.3MB" or "1.2GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return bytes / 1024 + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", bytes / (1024.0 * 1024));
        }
        return String.format(Locale.US, "%.1fGB", bytes / (1024.0 * 1024 * 1024));
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    // ---- system pages and status bar ----

    /** Opens this app's details page in the system settings. */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("private_agree", false);
    }

    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** A solid status bar of the colour; clears a translucent one. */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /** Light status bar: dark icons, keeping the bar's colour. */
    public static void setStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
