/*
 * Clickable span over the service-agreement range of PrivacyDialog's message.
 */
package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A tap opens the service agreement page in WebViewActivity through PrivacyDialog.openWebPage,
 * with the service agreement title.
 */
public class ServiceAgreementSpan extends ClickableSpan
{
    public final PrivacyDialog dialog;

    public ServiceAgreementSpan(PrivacyDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(@NonNull View widget)
    {
        PrivacyDialog.openWebPage(dialog, "https://docs.example/service.html", "服务协议");
    }
}
