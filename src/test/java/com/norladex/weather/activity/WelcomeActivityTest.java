/*
 * Tests the first screen's paths: first run seeds the 24 terms and their details, then asks for
 * consent; consent already given skips the dialog; being brought to the front only finishes.
 * Consent is read from AppUtils.isAgreed and shared preferences, and the SDK start is seen through
 * Beta.upgradeListener. Seeding runs off the main thread and is awaited with Looping.until, while
 * the 1.3 s splash delay is stepped on the main looper's clock.
 */
package com.norladex.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import app.common.core.util.AppUtils;
import app.ui.dialog.PrivacyDialog;
import app.weather.core.db.DaoManager;

import com.norladex.weather.Looping;
import com.norladex.weather.MApplication;
import com.norladex.weather.bean.WeatherBean;
import com.norladex.weather.bean.WeatherListBean;
import com.norladex.weather.dao.DaoSession;
import com.norladex.weather.dao.WeatherBeanDao;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The application context that holds the preferences and starts the activities checked here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noSdks() {
        // Each test starts with no listener, so a non-null listener later shows that this test's
        // path started the SDKs.
        Beta.upgradeListener = null;
    }

    /** First run seeds both tables, asks, and "同意" stores consent, starts the SDKs and moves on after 1.3 s. */
    @Test
    public void firstRunSeedsAsksAndAgreeOpensMainAfterDelay() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        DaoSession db = DaoManager.getDaoSession();
        // Seeding runs in the background; the wait allows up to 20 s for both tables to reach 24
        // rows.
        assertTrue(Looping.until(() -> db.getWeatherListBeanDao().count() == 24 && db.getWeatherBeanDao().count() == 24, 20000));
        // Each term in the list table must have exactly one detail row with the same jieqiid and
        // the same name.
        for (WeatherListBean term : db.getWeatherListBeanDao().loadAll()) {
            WeatherBean detail = db.getWeatherBeanDao().queryBuilder()
                    .where(WeatherBeanDao.Properties.Jieqiid.eq(term.getJieqiid())).unique();
            assertEquals(term.getName(), detail.getName());
            // The time must be a full date and time, for example 2027-01-05 22:10:00.
            assertTrue(term.getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertFalse(detail.getJianjie().isEmpty() || detail.getYoulai().isEmpty()
                    || detail.getYangsheng().isEmpty() || detail.getXisu().isEmpty());
        }

        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策及服务协议概要", dialog.titleView.getText().toString());
        // Agreeing stores consent, starts the SDKs and closes the dialog.
        dialog.confirmView.performClick();
        assertTrue(AppUtils.isAgreed(app));
        assertNotNull(Beta.upgradeListener);
        assertFalse(dialog.isShowing());
        // The splash delay is counted from this click.
        assertOpensMainAfterSplash(welcome);
    }

    /** "暂不使用" only toasts; the two links open their pages with their titles. */
    @Test
    public void disagreeOnlyToastsAndLinksOpenTheirPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // The dialog can't be dismissed by a tap outside it, so only its buttons act.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.cancelView.performClick();
        assertEquals("同意后可继续使用", ShadowToast.getTextOfLatestToast());
        // Three seconds of looper time pass with nothing opening and the dialog still up.
        idleFor(3000);
        assertTrue(dialog.isShowing());
        assertFalse(AppUtils.isAgreed(app));
        assertNull(Beta.upgradeListener);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        Spanned text = (Spanned) dialog.messageView.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans come back in no set order, so they are sorted by where they start in the text.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        assertEquals(2, links.length);
        String[][] expected = {{"《服务协议》", "https://docs.example/service.html", "服务协议"},
                {"《隐私政策》", "https://docs.example/private.html", "隐私协议"}};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Clicking a link opens WebViewActivity with that link's url and title, and the dialog
            // stays up.
            links[i].onClick(dialog.messageView);
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i][1], page.getStringExtra("url"));
            assertEquals(expected[i][2], page.getStringExtra("title"));
        }
        assertTrue(dialog.isShowing());
    }

    /** Consent given before: the app starts the SDKs, no dialog, main screen after 1.3 s; a filled table is not seeded again. */
    @Test
    public void consentGivenBeforeGoesStraightOn() throws Exception {
        // commit() writes synchronously, so the flag is stored before onCreate reads it.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("private_agree", true).commit();
        // The application's onCreate runs again so that it sees the stored consent and starts the
        // SDKs.
        MApplication.instance.onCreate();
        assertNotNull(Beta.upgradeListener);
        DaoSession db = DaoManager.getDaoSession();
        // One row makes the list table non-empty, so the list is not seeded again, while the empty
        // detail table still is.
        db.getWeatherListBeanDao().insert(new WeatherListBean(null, 1, "小寒", "2027-01-05 22:10:00"));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Looping.until(() -> db.getWeatherBeanDao().count() == 24, 20000));
        // The condition is never true, so this waits out its whole 300 ms, giving any late list
        // seeding time to show before the count.
        Looping.until(() -> false, 300);
        assertEquals(1, db.getWeatherListBeanDao().count());
        assertOpensMainAfterSplash(welcome);
    }

    /** Brought to the front of a running task: it just finishes, with no dialog, seeding or next screen. */
    @Test
    public void broughtToFrontJustFinishes() throws Exception {
        // This flag marks an activity brought to the front of a running task.
        Intent intent = new Intent(app, WelcomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertTrue(welcome.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        // 300 ms for background work, then 2 s of looper time, past the 1.3 s splash, so a late
        // dialog, seeding or screen would show.
        Looping.until(() -> false, 300);
        idleFor(2000);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, DaoManager.getDaoSession().getWeatherListBeanDao().count());
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock and runs the posted tasks that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Nothing opens before 1.3 s; at 1.3 s MainActivity opens and the welcome screen finishes. */
    private static void assertOpensMainAfterSplash(WelcomeActivity welcome) {
        // One millisecond short of 1.3 s nothing has started; getNextStartedActivity also removes
        // what it returns from the queue.
        idleFor(1299);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The last millisecond reaches 1300 ms, when MainActivity opens and the welcome screen
        // finishes.
        idleFor(1);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
