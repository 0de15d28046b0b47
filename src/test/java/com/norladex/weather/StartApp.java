/*
 * Runs the app's first launch end to end inside Robolectric and prints what the main screen shows.
 * It starts WeatherServer on a free port and points weather.api at it, grants location permissions
 * and plants a last known network location. It then builds WelcomeActivity, confirms the privacy
 * dialog, and starts MainActivity from the intent the welcome screen launched. The idle helper
 * alternates main-looper runs with real sleeps, so background threads can finish while the results
 * they post are delivered. Nothing is asserted; the output is for reading.
 */
package com.norladex.weather;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.ui.dialog.PrivacyDialog;

import com.norladex.weather.activity.MainActivity;
import com.norladex.weather.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.weather.WeatherServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as a new user would: the welcome screen, "同意" in the privacy
 * dialog, the splash delay, then prints what the main screen shows. The weather service is the
 * stand-in in stubs/, and the device's location is Robolectric's (Beijing).
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from the server's address
        // on the next line.
        com.sun.net.httpserver.HttpServer server = WeatherServer.start(0);
        // Set before any activity starts, so the app's request interceptor sends weather calls to
        // this local server.
        System.setProperty("weather.api", "http://127.0.0.1:" + server.getAddress().getPort());
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, so location code runs as it would with permission already given.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        // Enables the network provider and gives it a last known fix, so lookups through that
        // provider return these coordinates.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Two seconds of looper and wall time, so welcome-screen startup work finishes and the
        // dialog is shown before it is read.
        idle(2000);
        // The cast expects the latest dialog to be the privacy dialog; any other dialog shown
        // later fails with a ClassCastException.
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        System.out.println("Privacy dialog: " + dialog.titleView.getText() + " / " + dialog.messageView.getText());
        dialog.confirmView.performClick();
        // 1300 ms of looper time passes the splash delay, after which the welcome activity has
        // started the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Building MainActivity from the captured intent keeps whatever extras the welcome screen
        // put in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(3000);
        System.out.println("Main screen:");
        System.out.println("  today:      " + main.binding.tvToday.getText());
        System.out.println("  lunar:      " + main.binding.tvLunarToday.getText());
        System.out.println("  term:       " + main.weatherBean.getName() + "  " + main.binding.tvJieqiDate.getText() + "  " + main.binding.tvLunar.getText());
        System.out.println("  poem:       " + main.binding.tvPoem.getText() + " " + main.binding.tvPoemSource.getText());
        System.out.println("  简介:       " + main.binding.tvJianjie.getText());
        System.out.println("  temperature: " + main.binding.tvTemp.getText()
                + (main.tempRequestBean == null ? "" : "  (" + main.tempRequestBean.getResult().getCity() + ")"));
        // Stops with no grace period, closing the port.
        server.stop(0);
    }

    /** Lets background work (seeding, the weather request) finish, running the main looper meanwhile. */
    private static void idle(long millis) throws InterruptedException {
        // Steps of 100 ms: millis 2000 gives 20 rounds of idle plus sleep, then a final idle for
        // anything posted during the last sleep.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
