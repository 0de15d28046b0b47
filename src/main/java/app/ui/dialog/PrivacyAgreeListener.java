/*
 * Agree button of PrivacyDialog. When callback is set, it records consent as "private_agree" =
 * true in the "app" preferences and initializes the application's third-party SDKs. It then
 * dismisses the dialog and, 1300 ms later, runs WelcomeToMainRunnable. The callback must be a
 * WelcomeDialogCallback.
 */
package app.ui.dialog;

import app.listener.WelcomeDialogCallback;
import app.listener.WelcomeToMainRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.norladex.weather.MApplication;

public class PrivacyAgreeListener implements View.OnClickListener
{
    public final PrivacyDialog dialog;

    public PrivacyAgreeListener(PrivacyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        PrivacyDialog.PrivacyDialogCallback callback = dialog.callback;
        if (callback != null)
        {
            WelcomeDialogCallback dialogCallback = (WelcomeDialogCallback) callback;
            SharedPreferences prefs = dialogCallback.activity.getSharedPreferences("app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("private_agree",true);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
            MApplication.instance.initThirdPartySdks();
            dialogCallback.dialog.dismiss();
            dialogCallback.activity.binding.container.postDelayed(new WelcomeToMainRunnable(dialogCallback.activity), 1300L);
        }
    }
}
