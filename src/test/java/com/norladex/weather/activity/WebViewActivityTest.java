/*
 * Tests the in-app page viewer. It is opened with a "url" and a "title" extra, and the tests check
 * that the title and page come from the intent, that back walks the WebView's history before
 * closing, and that pull-to-refresh reloads the intent's page and stops spinning at full progress.
 * ShadowWebView stands in for page loading and history.
 */
package com.norladex.weather.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String URL = "https://docs.example/service.html";

    /**
     * Both extras are read by the activity in onCreate, so setup() is enough to show the title and
     * load the page.
     */
    private static WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", URL).putExtra("title", "服务协议");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Title and page from the intent; back arrow and back key walk the history, then back closes. */
    @Test
    public void showsPageAndBackWalksHistoryThenCloses() {
        WebViewActivity page = open();
        assertEquals("服务协议", page.binding.tvTitle.getText().toString());
        ShadowWebView web = shadowOf(page.binding.webView);
        assertEquals(URL, web.getLastLoadedUrl());
        // Three entries leave b.html as the current page, with two steps of history behind it.
        web.pushEntryToHistory(URL);
        web.pushEntryToHistory("https://docs.example/a.html");
        web.pushEntryToHistory("https://docs.example/b.html");

        // The back arrow steps one entry back, to a.html, rather than closing.
        page.binding.ivBack.performClick();
        assertEquals("https://docs.example/a.html", page.binding.webView.getOriginalUrl());
        pressBack(page);
        assertEquals(URL, page.binding.webView.getOriginalUrl());
        // On the first entry the key press returns to it without finishing; only the next press,
        // with no history left, closes the page.
        assertFalse(page.isFinishing());
        pressBack(page);
        assertTrue(page.isFinishing());

        // A fresh viewer has no history pushed, so the back arrow closes it at once.
        WebViewActivity other = open();
        other.binding.ivBack.performClick();
        assertTrue(other.isFinishing());
    }

    /** Pulling down reloads the intent's page, not the one showing; the spinner stops at 100%. */
    @Test
    public void pullToRefreshReloadsTheIntentsPage() {
        WebViewActivity page = open();
        WebView webView = page.binding.webView;
        SwipeRefreshLayout swipe = page.binding.swipeRefresh;
        // Showing a different page proves the refresh reloads the intent's URL and not the current
        // one.
        webView.loadUrl("https://docs.example/a.html");
        long t = SystemClock.uptimeMillis();
        // All the events share one timestamp; only their positions matter to the swipe layout.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger moves down in 60-pixel steps from 30 to 1500, far past the distance that
        // triggers a refresh.
        for (int y = 30; y <= 1500; y += 60) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1500, 0));
        assertTrue(swipe.isRefreshing());
        // Robolectric draws no frames, so the spinner's settle animation is ended here as the
        // last frame would end it; its end calls onRefresh.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getAnimation() != null) {
                ReflectionHelpers.callInstanceMethod(View.class, swipe.getChildAt(i), "onAnimationEnd");
            }
        }
        // onRefresh loaded the intent's URL again, not a.html.
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // Progress below 100 keeps the spinner going; 100 stops it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertTrue(swipe.isRefreshing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(swipe.isRefreshing());
    }

    /**
     * Sends a down and then an up event, as a real press does, so the activity sees whichever of
     * the two it handles.
     */
    private static void pressBack(WebViewActivity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
