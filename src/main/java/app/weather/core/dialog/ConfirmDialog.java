/*
 * Builds a plain dialog from dialog_confirm and fills its message and both button labels from the
 * constructor arguments. Each button's click goes to the matching Callback method, with the dialog
 * itself as the argument.
 */
package app.weather.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norladex.weather.R;

/**
 * A message with cancel and confirm buttons. The buttons only call the callback, which dismisses
 * the dialog itself.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message, String cancelText, String confirmText,
                         final Callback callback) {
        super(context);
        // This must come before setContentView, because Android rejects a window feature requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView confirmView = findViewById(R.id.tv_confirm);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        // The callback is captured by both listeners, so it must be non-null by the time a button
        // is clicked.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel(ConfirmDialog.this);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm(ConfirmDialog.this);
            }
        });
    }

    /**
     * Implementations decide whether to dismiss. A handler that returns without dismissing leaves
     * the dialog on screen.
     */
    public interface Callback {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
