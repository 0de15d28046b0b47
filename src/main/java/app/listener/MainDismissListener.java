package app.listener;

import android.widget.PopupWindow;

import com.norladex.weather.activity.MainActivity;
import com.norladex.weather.base.BaseActivity;

public class MainDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;
    
    public MainDismissListener(MainActivity a) {
        activity = a;
    }
    
    @Override
    public void onDismiss() {
        BaseActivity baseActivity = activity;
        baseActivity.onPopupDismissed();
    }
}
