/*
 * Opens MainActivity from WelcomeActivity, then finishes the welcome screen. Because the welcome
 * screen is finished, pressing Back on the main screen does not return to it.
 */
package app.listener;

import android.content.Intent;

import com.norladex.weather.activity.MainActivity;
import com.norladex.weather.activity.WelcomeActivity;

public final class WelcomeToMainRunnable implements Runnable {
    public final WelcomeActivity activity;
    public WelcomeToMainRunnable(WelcomeActivity a) { activity = a; }
    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
