/*
 * Middle step of the post chain started by MainDeferredPoster. It queues MainLayoutResizer on
 * contentLayout, one more turn of the UI thread later.
 */
package app.listener;

import com.norladex.weather.activity.MainActivity;

public final class MainLayoutPoster implements Runnable {
    public final MainActivity activity;
    public MainLayoutPoster(MainActivity a) { activity = a; }
    @Override
    public final void run() {
        activity.binding.contentLayout.post(new MainLayoutResizer(activity));
    }
}
