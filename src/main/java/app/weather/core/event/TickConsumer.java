package app.weather.core.event;

import android.app.Activity;

import com.norladex.weather.MApplication;
import com.norladex.weather.activity.ShowActivity;

import io.reactivex.functions.Consumer;

/**
 * Receives ticks on the main thread and refreshes the countdown of the ShowActivity on screen.
 * Ticks arriving while another screen is showing are dropped.
 */
public final class TickConsumer implements Consumer<TickEvent> {

    public static final TickConsumer INSTANCE = new TickConsumer();

    @Override
    public void accept(TickEvent event) {
        Activity activity = MApplication.instance.currentActivity;
        if (activity instanceof ShowActivity) {
            ((ShowActivity) activity).updateCountdownText();
        }
    }
}
