/*
 * First step of a post chain. It queues MainLayoutPoster on tab1, which in turn queues
 * MainLayoutResizer, so the resize is deferred by several turns of the UI thread.
 */
package app.listener;

import com.norladex.weather.activity.MainActivity;

public final class MainDeferredPoster implements Runnable {
    public final MainActivity activity;
    public MainDeferredPoster(MainActivity a) { activity = a; }
    @Override
    public final void run() {
        activity.binding.tab1.post(new MainLayoutPoster(activity));
    }
}
