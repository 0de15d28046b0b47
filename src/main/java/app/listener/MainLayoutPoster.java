package app.listener;

import com.norladex.weather.activity.MainActivity;

public final class MainLayoutPoster implements Runnable {
    public final MainActivity activity;
    public MainLayoutPoster(MainActivity a) { activity = a; }
    @Override
    public final void run() {
        final MainActivity nA = activity;
        nA.binding.contentLayout.post(new MainLayoutResizer(nA));
    }
}
