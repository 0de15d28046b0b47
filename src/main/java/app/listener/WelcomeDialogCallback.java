/*
 * Pairs the WelcomeActivity with the PrivacyDialog whose callback this object serves, so a handler
 * can reach both.
 */
package app.listener;

import app.ui.dialog.PrivacyDialog;

import com.norladex.weather.activity.WelcomeActivity;

public class WelcomeDialogCallback implements PrivacyDialog.PrivacyDialogCallback {
    public final WelcomeActivity activity;
    public final PrivacyDialog dialog;
    
    public WelcomeDialogCallback(WelcomeActivity a, PrivacyDialog d) { activity = a; dialog = d; }
}
