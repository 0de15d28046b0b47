package com.norladex.weather;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the app's background work (database seeding, HTTP calls) finishes. */
public final class Looping {

    private Looping() {
    }

    /** Idles the main looper every 50 ms until the condition holds or the time is up. */
    public static boolean until(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
