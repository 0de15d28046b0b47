package com.norladex.weather.base;

import app.weather.core.dialog.ConfirmDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Base of every screen. onCreate runs the hooks below in a fixed order; a screen overrides the
 * ones it needs. The chain stops when a screen finishes itself in bindViews or
 * finishIfMissingData.
 */
public abstract class BaseActivity<P> extends Activity {

    public P presenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        initStatusBar();
        bindViews();
        if (isFinishing()) {
            return;
        }
        readIntentExtras();
        finishIfMissingData();
        if (isFinishing()) {
            return;
        }
        bindData();
        loadLocalWeather();
        setListeners();
        onReady();
    }

    public void initStatusBar() {
    }

    public void bindViews() {
    }

    public void readIntentExtras() {
    }

    public void finishIfMissingData() {
    }

    public void bindData() {
    }

    public void loadLocalWeather() {
    }

    public void setListeners() {
    }

    public void onReady() {
    }

    /**
     * Declared for screens that open the system settings; onCreate does not run it.
     */
    public void openSettingsPage() {
    }

    /**
     * Shows a two-button dialog; the callback decides whether to dismiss it.
     */
    public void showConfirmDialog(String message, String cancelText, String confirmText, boolean cancelable,
                                  ConfirmDialog.Callback callback) {
        ConfirmDialog dialog = new ConfirmDialog(this, message, cancelText, confirmText, callback);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Dims the window while a popup shows over it.
     */
    public void dimBackground() {
        setWindowAlpha(0.5f);
    }

    /**
     * Restores the window after the popup is dismissed.
     */
    public void onPopupDismissed() {
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
