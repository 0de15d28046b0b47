/*
 * Share entry of MorePopupWindow: it hides the activity's more and recent views, then posts
 * ShareScreenshotRunnable on the content layout.
 */
package app.ui.dialog;

import app.listener.MainActivityCallback;
import app.listener.ShareScreenshotRunnable;

import android.view.View;

/**
 * Hides the two overlay buttons, then runs ShareScreenshotRunnable. popup.callback must be a
 * MainActivityCallback.
 */
public final class ShareClickListener implements View.OnClickListener
{
    public final MorePopupWindow popup;

    public ShareClickListener(MorePopupWindow popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view)
    {
        // The callback is read from the popup at click time, and the cast throws
        // ClassCastException for any other callback type.
        MainActivityCallback mainActivityCallback = (MainActivityCallback) this.popup.callback;
        mainActivityCallback.activity.binding.more.setVisibility(View.GONE);
        mainActivityCallback.activity.binding.recent.setVisibility(View.GONE);
        // The 100 ms post gives a layout pass to the views just hidden before the runnable starts.
        mainActivityCallback.activity.binding.contentLayout.postDelayed(new ShareScreenshotRunnable(mainActivityCallback), 100L);
    }
}
