/*
 * Last step of the post chain. It sets calendarLayout's height to the screen height minus tab6's
 * bottom edge, tab1's measured height and a 16 dp margin, then applies the params. It runs late so
 * those views already have positions and sizes.
 */
package app.listener;

import android.widget.LinearLayout;

import com.norladex.weather.activity.MainActivity;

import app.common.core.util.AppUtils;

public final class MainLayoutResizer implements Runnable {
    public final MainActivity activity;
    public MainLayoutResizer(MainActivity a) { activity = a; }
    @Override
    public final void run() {
        // The cast holds only while calendarLayout sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.binding.calendarLayout.getLayoutParams();
        // Fill the screen height left below the top layout and above the bottom layout
        layoutParams.height = activity.getResources().getDisplayMetrics().heightPixels - activity.binding.tab6.getBottom()
                - activity.binding.tab1.getMeasuredHeight() - AppUtils.dp2px(activity, 16.0);
        // Example: a 1920 px screen, tab6 bottom at 600, tab1 height 150 and 16 dp at density 3
        // (48 px) give 1920 − 600 − 150 − 48 = 1122 px.
        activity.binding.calendarLayout.setLayoutParams(layoutParams);
    }
}
