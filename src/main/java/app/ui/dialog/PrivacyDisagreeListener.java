/*
 * Decline button of PrivacyDialog. When callback is set, it shows a toast on the
 * WelcomeDialogCallback's activity saying the app can be used only after agreeing, and it leaves
 * the dialog open.
 */
package app.ui.dialog;

import app.common.core.util.AppUtils;
import app.listener.WelcomeDialogCallback;

import android.view.View;

public class PrivacyDisagreeListener implements View.OnClickListener
{
    public final PrivacyDialog dialog;

    public PrivacyDisagreeListener(PrivacyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        PrivacyDialog.PrivacyDialogCallback callback = dialog.callback;
        if (callback != null)
        {
            AppUtils.showToast(((WelcomeDialogCallback) callback).activity, "同意后可继续使用");
        }
    }
}
