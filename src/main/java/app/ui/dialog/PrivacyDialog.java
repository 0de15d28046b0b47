/*
 * Consent dialog whose message carries two character ranges that act as links.
 * ServiceAgreementSpan and PrivacyPolicySpan each call openWebPage, which starts WebViewActivity
 * with a url and a title. The agree and decline buttons go to PrivacyAgreeListener and
 * PrivacyDisagreeListener, which read callback. Clicks therefore take effect only after callback
 * is set, as a WelcomeDialogCallback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norladex.weather.R;
import com.norladex.weather.activity.WebViewActivity;

import java.util.Objects;

public class PrivacyDialog extends Dialog
{
    public PrivacyDialogCallback callback;
    public TextView confirmView;
    public TextView cancelView;
    public TextView titleView, messageView;

    public PrivacyDialog(Context context)
    {
        super(context, 2131689703);
    }

    /**
     * Packs url and title into the extras under "url" and "title" and starts WebViewActivity from
     * the dialog's own context; a null dialog fails at requireNonNull.
     */
    public static void openWebPage(PrivacyDialog dialog, String url, String title)
    {
        Objects.requireNonNull(dialog);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(dialog.getContext(), WebViewActivity.class);
        intent.putExtras(bundle);
        dialog.getContext().startActivity(intent);
    }

    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131427442);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 300 dp is converted to pixels with the system display density.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, Resources.getSystem().getDisplayMetrics());
        dialogWindow.setAttributes(lp);
        // Outside taps do not close the dialog, so the user must choose a button.
        setCanceledOnTouchOutside(false);
        confirmView = findViewById(R.id.tv_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        titleView.setText("隐私政策及服务协议概要");
        confirmView.setText("同意");
        cancelView.setText("暂不使用");
        SpannableStringBuilder privateBuilder = new SpannableStringBuilder();
        privateBuilder.append(getContext().getResources().getString(2131624025));
        // The offsets 40..46 and 47..53 (end exclusive) are tied to the text of the string
        // resource. If that text changes, the links land on other characters, and if it is shorter
        // than 53 characters, setSpan throws IndexOutOfBoundsException.
        privateBuilder.setSpan(new ServiceAgreementSpan(this), 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateBuilder.setSpan(new PrivacyPolicySpan(this), 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(privateBuilder);

        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6B8DFF"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#6B8DFF"));

        // The colour spans cover the same two ranges as the clickable spans, so the links stand
        // out.
        privateBuilder.setSpan(foregroundColorSpan1, 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateBuilder.setSpan(foregroundColorSpan2, 47, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets ClickableSpans respond to taps. The builder is passed to
        // setText again so the view shows the colour spans added after the first call.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(privateBuilder);
        // The highlight colour is the background shown while a link is pressed.
        messageView.setHighlightColor(getContext().getResources().getColor(2131034333));
        confirmView.setOnClickListener(new PrivacyAgreeListener(this));
        cancelView.setOnClickListener(new PrivacyDisagreeListener(this));
    }

    public interface PrivacyDialogCallback
    {
    }
}
