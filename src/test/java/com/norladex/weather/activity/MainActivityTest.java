/*
 * Tests MainActivity's term card, its back-press exit and its more menu with share and about, and
 * provides helpers that DetailActivityTest and TemperatureTest also use. seed stores terms in two
 * tables with dates ten days apart around today, so term 7 is the nearest one strictly ahead, and
 * the screen must pick that term. assertShows then compares colour, images, season, dates, poem
 * and the four texts with values computed here. Each test starts from an empty table, as the first
 * step of the loss-toast test needs.
 */
package com.norladex.weather.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.common.core.util.AppUtils;
import app.weather.core.calendar.LunarCalendar;
import app.weather.core.db.DaoManager;

import com.norladex.weather.NoMediaStore;
import com.norladex.weather.R;
import com.norladex.weather.bean.WeatherBean;
import com.norladex.weather.bean.WeatherListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Names follow calendar order from 立春, so TERMS[j - 1] is term j and 立夏 is term 7.
     */
    static final String[] TERMS = {"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
            "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"};

    /** Term j (1..24) begins (j - 6) * 10 days from today at 10:30: 谷雨 today, 立夏 the nearest ahead. */
    static LocalDate day(int j) {
        // Example: day(6) is today, day(7) is ten days ahead and day(1) is fifty days back.
        return LocalDate.now().plusDays((j - 6) * 10L);
    }

    /** Stores terms `from`..`to`, highest id first, each with texts "<name>简介" and so on. */
    static void seed(int from, int to) {
        // Inserting from `to` down gives the highest term the lowest generated id, so row order
        // runs opposite to term order.
        for (int j = to; j >= from; j--) {
            String n = TERMS[j - 1];
            // The time is stored as text: LocalDate's yyyy-MM-dd followed by " 10:30:00".
            DaoManager.getDaoSession().getWeatherListBeanDao().insert(new WeatherListBean(null, j, n, day(j) + " 10:30:00"));
            // Both rows carry the same number j and name; step 2 of the loss test shows the screen
            // also needs this text row for the term it picks.
            DaoManager.getDaoSession().getWeatherBeanDao().insert(new WeatherBean(null, j, n, n + "简介", n + "由来", n + "养生", n + "习俗"));
        }
    }

    /** LunarCalendar's date (LunarCalendarTest checks it on known days; ICU's Chinese calendar is off on some). */
    static LunarCalendar lunarOf(LocalDate d) {
        // Calendar months are zero-based, hence getMonthValue() - 1.
        return new LunarCalendar(new GregorianCalendar(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth(), 12, 0));
    }

    static String date(LocalDate d) {
        // Example: 2020-05-04 gives 2020年05月04, with no day mark at the end.
        return d.format(DateTimeFormatter.ofPattern("yyyy年MM月dd"));
    }

    static int resId(Drawable d) {
        // Robolectric records the resource id a drawable was created from, so images are compared
        // by id.
        return shadowOf(d).getCreatedFromResId();
    }

    static MainActivity start() {
        // setup runs create, start, resume and makes the window visible, so layout has already
        // happened when tests read sizes.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Asserts that the card shows term j: colour, pictures, season, date, lunar date, poem and texts. */
    static void assertShows(MainActivity main, int j, int bg, int icon, int season, String poem, String source) {
        String n = TERMS[j - 1];
        // The card background must be a plain colour drawable whose colour AppUtils derives from
        // the term name.
        assertEquals(AppUtils.getColorForName(n), ((ColorDrawable) main.binding.calendarLayout.getBackground()).getColor());
        assertEquals(bg, resId(main.binding.bg.getDrawable()));
        assertEquals(icon, resId(main.binding.refresh.getDrawable()));
        assertEquals(season, resId(main.binding.tvSeason.getBackground()));
        assertEquals(date(day(j)), main.binding.tvJieqiDate.getText().toString());
        assertEquals(lunarOf(day(j)).toString(), main.binding.tvLunar.getText().toString());
        assertEquals(poem, main.binding.tvPoem.getText().toString());
        assertEquals(source, main.binding.tvPoemSource.getText().toString());
        assertEquals(Arrays.asList(n + "简介", n + "由来", n + "养生", n + "习俗"), Arrays.asList(
                main.binding.tvJianjie.getText().toString(), main.binding.tvYoulai.getText().toString(),
                main.binding.tvYangsheng.getText().toString(), main.binding.tvXisu.getText().toString()));
    }

    @Test
    public void showsTheStoredTermNearestAheadOfToday() {
        seed(1, 24);
        // The today line has minute precision; reading the clock before and after start accepts
        // either minute if one ends during startup.
        String before = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM月dd日  HH:mm"));
        MainActivity main = start();
        String after = LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM月dd日  HH:mm"));
        assertShows(main, 7, R.drawable.bg_lixia, R.drawable.ic_lixia, R.drawable.bg_summer,
                "四月清和雨乍晴，南山当户转分明。", "——《客中初夏》·宋·司马光");
        String today = main.binding.tvToday.getText().toString();
        assertTrue(today, today.equals(before) || today.equals(after));
        // Lunar 2020 was a 鼠 year; the line of today leaves out 闰 in a leap month.
        LunarCalendar now = lunarOf(LocalDate.now());
        // floorMod keeps years before 2020 in range: 2019 gives -1 mod 12 = 11, the last animal in
        // the string.
        assertEquals("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(Math.floorMod(now.year - 2020, 12)) + "年" + now.toString().replace("闰", ""),
                main.binding.tvLunarToday.getText().toString());
        // The card is sized after layout so that it and the tab row end 16dp above the screen's bottom.
        assertEquals(main.getResources().getDisplayMetrics().heightPixels - AppUtils.dp2px(main, 16),
                main.binding.tab1.getBottom());
    }

    @Test
    public void showsTheLossToastWithoutUsableEntry() {
        // Empty table; only terms today or past; the nearest term ahead without its texts.
        for (int step = 0; step < 3; step++) {
            // Data builds up over the steps: step 1 adds terms 1 to 6, all today or past, and step
            // 2 adds 立夏's list row but no text row.
            if (step == 1) {
                seed(1, 6);
            } else if (step == 2) {
                DaoManager.getDaoSession().getWeatherListBeanDao().insert(new WeatherListBean(null, 7, "立夏", day(7) + " 10:30:00"));
            }
            // Resetting on each step stops a toast from an earlier step from passing this step's
            // check.
            ShadowToast.reset();
            MainActivity main = start();
            assertEquals("step " + step, "数据丢失，请重新打开软件", ShadowToast.getTextOfLatestToast());
            // When the toast shows, the poem stays empty, so nothing from a partial entry is
            // shown.
            assertEquals("", main.binding.tvPoem.getText().toString());
        }
    }

    /**
     * A synthetic key-down event for BACK, reused for every press.
     */
    static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        seed(1, 24);
        MainActivity main = start();
        ShadowToast.reset();
        // The first press only toasts and records its time in lastBackPressTime.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press after 2 s only toasts again.
        main.lastBackPressTime -= 2100;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // This press comes right after the one that toasted, within two seconds, so the activity
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(main.isFinishing());
    }

    @Test
    public void morePopupDimsSharesTheScreenAndOpensAbout() throws Exception {
        seed(1, 24);
        MainActivity main = start();
        shadowOf(main).clearNextStartedActivities();
        main.binding.more.performClick();
        assertTrue(main.menuPopup.isShowing());
        // Showing the popup dims the window to alpha 0.5.
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0f);

        // insertImage's first row; the stream stands in for the media store's file.
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        Uri row = Uri.parse("content://media/external/images/media/1");
        // The content resolver shadow hands out this stream when that row is written to, so the
        // saved image can be read back.
        shadowOf(main.getContentResolver()).registerOutputStream(row, image);
        main.menuPopup.getContentView().findViewById(R.id.more_reset).performClick();
        // The more and recent buttons are hidden while the picture is taken, so they stay out of
        // the image.
        assertEquals(Arrays.asList(View.GONE, View.GONE), Arrays.asList(main.binding.more.getVisibility(), main.binding.recent.getVisibility()));
        // Advancing the main looper by 100 ms lets the posted capture and share run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The chooser wraps a SEND intent whose stream is the media row.
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The image is the whole scroll content, the term card in its colour.
        Bitmap shot = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size());
        assertEquals(main.binding.contentLayout.getWidth(), shot.getWidth());
        // The bitmap covers the whole scroll content, the container's full height, not just the
        // visible screen.
        assertEquals(main.binding.container.getHeight(), shot.getHeight());
        // Samples at x 4 and 100 px into the card; a summed channel difference under 30 allows for
        // image compression.
        int pixel = shot.getPixel(4, main.binding.calendarLayout.getTop() + 100), colour = AppUtils.getColorForName("立夏");
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(colour))
                + Math.abs(Color.green(pixel) - Color.green(colour)) + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 30);
        // The buttons come back once the image is taken.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(main.binding.more.getVisibility(), main.binding.recent.getVisibility()));
        // The media store refuses the image: nothing is shared.
        NoMediaStore.install();
        main.menuPopup.getContentView().findViewById(R.id.more_reset).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No chooser is started and a failure toast shows; the buttons are restored on this path
        // too.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(main.binding.more.getVisibility(), main.binding.recent.getVisibility()));

        main.menuPopup.getContentView().findViewById(R.id.more_about).performClick();
        assertFalse(main.menuPopup.isShowing());
        // Choosing About closes the popup and sets the window's alpha back to 1.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals(main.getString(R.string.app_name), page.binding.appNameText.getText().toString());
        // The about page shows the app name and the version line.
        assertEquals("版本 1.0", page.binding.versionText.getText().toString());
    }
}
