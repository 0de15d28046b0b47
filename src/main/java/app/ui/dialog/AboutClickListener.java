/*
 * Click handler for the about entry of MorePopupWindow. It reaches the main activity through the
 * popup's callback, opens AboutActivity and closes that activity's menuPopup.
 */
package app.ui.dialog;

import app.listener.MainActivityCallback;

import android.content.Intent;
import android.view.View;

import com.norladex.weather.activity.AboutActivity;

public final class AboutClickListener implements View.OnClickListener
{
    /**
     * The callback is read from this popup at click time, not when the listener is built.
     */
    public final MorePopupWindow popup;

    public AboutClickListener(MorePopupWindow popup)
    {
        this.popup = popup;
    }

    /**
     * Opens AboutActivity, then dismisses the activity's menuPopup. popup.callback must be a
     * MainActivityCallback.
     */
    @Override
    public final void onClick(View view)
    {
        MainActivityCallback activityCallback = (MainActivityCallback) this.popup.callback;
        activityCallback.activity.startActivity(new Intent(activityCallback.activity, AboutActivity.class));
        activityCallback.activity.menuPopup.dismiss();
    }
}
