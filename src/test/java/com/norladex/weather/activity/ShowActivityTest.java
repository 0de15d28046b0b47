/*
 * Tests ShowActivity, the screen for one stored event. It covers the title, day count, date,
 * remark and year figures, the live day, hour, minute and second count driven by a Timer, style
 * switching, sharing, deletion and closing. store writes a ListBean in the form the app uses, and
 * open starts the screen with it as the "data" extra; AddActivityTest reuses both and shown.
 * Events ahead count down to their date. Events behind count up, unless their count-down flag is
 * set, in which case they count to the next anniversary.
 */
package com.norladex.weather.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import app.weather.core.db.DaoManager;

import com.norladex.weather.Looping;
import com.norladex.weather.NoMediaStore;
import com.norladex.weather.R;
import com.norladex.weather.bean.ListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    static String week(LocalDate d) {
        // getDayOfWeek returns 1 for Monday through 7 for Sunday, so value - 1 indexes the seven
        // characters.
        return "星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    /** Stores an event as the host does. */
    static ListBean store(String title, LocalDate d, String remark, boolean countDown) {
        // The date is stored as an int, so 2020-05-04 becomes 20200504, and the type starts as 无.
        ListBean bean = new ListBean(null, title, Integer.parseInt(d.toString().replace("-", "")), week(d), remark, "无", countDown);
        DaoManager.getDaoSession().getListBeanDao().insert(bean);
        return bean;
    }

    static ActivityController<ShowActivity> open(ListBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowActivity.class).putExtra("data", bean);
        // setup leaves the screen resumed; the controller is returned so tests can pause, resume
        // and destroy it.
        return Robolectric.buildActivity(ShowActivity.class, intent).setup();
    }

    /** Title | days | date | remark | years | total days. */
    static String shown(ShowActivity a) {
        return a.binding.tvTitle.getText() + "|" + a.binding.tvDays.getText() + "|" + a.binding.tvDate.getText() + "|"
                + a.binding.tvRemark.getText() + "|" + a.binding.tvYears.getText() + "|" + a.binding.tvTotalDays.getText();
    }

    /** Edit is run by AddActivityTest. */
    @Test
    public void eventAheadCountsDownTicksAndActsOnItsButtons() throws Exception {
        LocalDate today = LocalDate.now(), ahead = today.plusDays(400);
        ListBean bean = store("生日", ahead, "带蛋糕", false);
        ActivityController<ShowActivity> controller = open(bean);
        ShowActivity a = controller.get();
        // Whole days until the event's midnight: 399 for an event 400 days ahead.
        assertEquals("距离生日还有|399|" + ahead + "  " + week(ahead) + "|带蛋糕|" + (ahead.getYear() - today.getYear()) + "|399", shown(a));
        assertEquals(View.VISIBLE, a.binding.layoutRemark.getVisibility());
        assertEquals(View.GONE, a.binding.rbJishu.getVisibility());
        // The hour part runs from 0 to 23, counted down to the event's midnight.
        assertTrue(a.binding.tvDayHour.getText().toString().matches("399天([0-9]|1[0-9]|2[0-3])时"));
        for (int i = 0; i < 2; i++) {
            a.binding.tvMinSec.setText("");
            // The field is cleared and more than a second passes, so at least one tick is due.
            Thread.sleep(1100);
            // A tick has come meanwhile, but it waits for the main thread (its looper runs here).
            assertEquals("", a.binding.tvMinSec.getText().toString());
            // Waits up to 3 s for the tick to write minutes and seconds once the main thread runs.
            assertTrue(Looping.until(() -> a.binding.tvMinSec.getText().toString().matches("[0-5]?[0-9]分[0-5]?[0-9]秒"), 3000));
        }

        View[] styles = {a.binding.layoutStyleFirst, a.binding.layoutStyleSecond, a.binding.layoutStyleThird};
        for (int i = 1; i <= 3; i++) {
            a.binding.ivChangeRb.performClick();
            for (int j = 0; j < 3; j++) {
                // Each tap moves to the next of the three styles: after tap i, style i mod 3
                // shows, so the third tap returns to the first style.
                assertEquals(j == i % 3 ? View.VISIBLE : View.GONE, styles[j].getVisibility());
            }
        }

        a.binding.ivShare.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER + " image/*", chooser.getAction() + " " + send.getType());
        // The shared stream is a row under the external images content URI.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // The action bar is visible again once the image is taken.
        assertEquals(View.VISIBLE, a.binding.layoutActions.getVisibility());
        // The media store refuses the image: nothing is shared.
        NoMediaStore.install();
        a.binding.ivShare.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.binding.layoutActions.getVisibility());

        a.binding.ivDel.performClick();
        // Cancel keeps the row; confirm deletes it, shows a toast and closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, DaoManager.getDaoSession().getListBeanDao().count());
        a.binding.ivDel.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(0, DaoManager.getDaoSession().getListBeanDao().count());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        controller.pause().stop().destroy();
        // A cancelled Timer takes no more tasks: the ticks have stopped.
        assertThrows(IllegalStateException.class, () -> a.timer.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void eventBehindCountsUpAndTheSavedToggleCountsToItsNextDay() {
        LocalDate today = LocalDate.now(), behind = LocalDate.of(today.getYear() - 2, 12, 31);
        ListBean bean = store("纪念日", behind, "", false);
        ShowActivity a = open(bean).get();
        // Whole years since, then the days since the last anniversary (this year's is still ahead).
        long since = DAYS.between(behind, today);
        int years = Period.between(behind, today).getYears();
        assertEquals("距离纪念日已过去|" + since + "|" + behind + "  " + week(behind) + "|暂无备注|" + years + "|"
                + DAYS.between(behind.plusYears(years), today), shown(a));
        // An empty remark shows the placeholder text and makes the remark layout INVISIBLE.
        assertEquals(View.INVISIBLE, a.binding.layoutRemark.getVisibility());
        assertEquals(View.VISIBLE, a.binding.rbJishu.getVisibility());
        assertTrue(a.binding.tvDayHour.getText().toString().startsWith(since + "天"));

        a.binding.rbJishu.performClick();
        // The toggle saves countDown as true on the stored row.
        assertTrue(DaoManager.getDaoSession().getListBeanDao().load(bean.getId()).getCountDown());
        LocalDate next = LocalDate.of(today.getYear(), 12, 31);
        // The count now runs to this year's 31 December: whole days to its midnight, one fewer
        // than the calendar gap, and never below 0.
        assertTrue(shown(a).startsWith("距离纪念日还有|" + Math.max(0, DAYS.between(today, next) - 1) + "|" + next + "  " + week(next) + "|"));
    }

    @Test
    public void passedEventInCountDownModeCountsTheTimeLeftJustAfterMidnight() {
        // The default zone is global, so the finally block restores it for later tests.
        TimeZone saved = TimeZone.getDefault();
        // A zone whose local time reads 00:00:20 now, when the hour and minute parts of the
        // difference to this year's passed date are 0 and only the seconds part is negative.
        int offset = (int) Math.floorMod(20 - System.currentTimeMillis() / 1000, 24 * 60 * 60L);
        // Offsets over 12 h are turned into their negative form, keeping them within ZoneOffset's
        // range of ±18 h.
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(offset > 12 * 60 * 60 ? offset - 24 * 60 * 60 : offset);
        TimeZone.setDefault(new SimpleTimeZone(zone.getTotalSeconds() * 1000, zone.getId()));
        try {
            LocalDate today = LocalDate.now(), behind = today.minusDays(100).minusYears(2), next = behind;
            // next becomes the first anniversary strictly after today, about 265 days ahead here.
            while (!next.isAfter(today)) {
                next = next.plusYears(1);
            }
            ShowActivity a = open(store("生日", behind, "", true)).get();
            // The expected count is the number of seconds from now to next's midnight in the same
            // zone.
            long left = Duration.between(ZonedDateTime.now(), next.atStartOfDay(zone)).getSeconds();
            String count = a.binding.tvDayHour.getText() + "" + a.binding.tvMinSec.getText();
            Matcher m = Pattern.compile("(\\d+)天(\\d+)时(\\d+)分(\\d+)秒").matcher(count);
            assertTrue(count, m.matches());
            // Total seconds are rebuilt from the parts: 1天2时3分4秒 gives ((1*24+2)*60+3)*60+4 =
            // 93784.
            long shown = ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
                    + Long.parseLong(m.group(4));
            // A 2 s tolerance covers the time between opening the screen and reading the clock.
            assertEquals(count, left, shown, 2);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void closesWhenTheEventIsMissingOrDeleted() {
        // Without the data extra the screen finishes during create.
        assertTrue(Robolectric.buildActivity(ShowActivity.class).create().get().isFinishing());
        ListBean bean = store("考试", LocalDate.now().plusDays(3), "", true);
        ActivityController<ShowActivity> controller = open(bean);
        DaoManager.getDaoSession().getListBeanDao().deleteByKey(bean.getId());
        // Pausing and resuming makes the screen look the event up again; with its row gone, the
        // screen finishes.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
