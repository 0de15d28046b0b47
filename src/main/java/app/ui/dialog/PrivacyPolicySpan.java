package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tap opens the privacy agreement page in WebViewActivity through PrivacyDialog.openWebPage,
 * with the privacy agreement title.
 */
public class PrivacyPolicySpan extends ClickableSpan
{
    /**
     * Dialog whose context starts the web page.
     */
    public final PrivacyDialog dialog;

    public PrivacyPolicySpan(PrivacyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget)
    {
        PrivacyDialog.openWebPage(dialog, "https://docs.example/private.html", "隐私协议");
    }
}
