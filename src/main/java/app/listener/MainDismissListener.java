/*
 * Forwards each dismissal of the popup it is set on to MainActivity.onPopupDismissed. It keeps no
 * state of its own.
 */
package app.listener;

import android.widget.PopupWindow;

import com.norladex.weather.activity.MainActivity;

public class MainDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;
    
    public MainDismissListener(MainActivity a) {
        activity = a;
    }
    
    @Override
    public void onDismiss() {
        activity.onPopupDismissed();
    }
}
