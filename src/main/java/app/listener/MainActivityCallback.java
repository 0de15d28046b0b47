/*
 * Carries the MainActivity into a popup callback; ShareScreenshotRunnable reaches the activity
 * through this object's activity field.
 */
package app.listener;

import app.ui.dialog.MorePopupWindow;

import com.norladex.weather.activity.MainActivity;

public class MainActivityCallback implements MorePopupWindow.PopupCallback {
    public final MainActivity activity;
    
    public MainActivityCallback(MainActivity a) {
        activity = a;
    }
}
