package app.ui.dialog;

import app.listener.MainActivityCallback;
import app.listener.ShareScreenshotRunnable;

import android.view.View;

/**
 * Hides six overlay views, then runs ShareScreenshotRunnable. popup.callback must be a
 * MainActivityCallback.
 */
public final class ResetClickListener implements View.OnClickListener
{
    public final MorePopupWindow popup;

    public ResetClickListener(MorePopupWindow popup)
    {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view)
    {
        MainActivityCallback mainActivityCallback = (MainActivityCallback) this.popup.callback;
        mainActivityCallback.activity.binding.addView.setVisibility(View.GONE);
        mainActivityCallback.activity.binding.menuView.setVisibility(View.GONE);
        mainActivityCallback.activity.binding.locationView.setVisibility(View.GONE);
        mainActivityCallback.activity.binding.shareView.setVisibility(View.GONE);
        mainActivityCallback.activity.binding.tipView.setVisibility(View.GONE);
        mainActivityCallback.activity.binding.adView.setVisibility(View.GONE);
        // The 100 ms delay lets the hidden views be laid out again before the runnable runs. The
        // popup is not dismissed here.
        mainActivityCallback.activity.binding.rootLayout.postDelayed(new ShareScreenshotRunnable(mainActivityCallback), 100L);
    }
}
