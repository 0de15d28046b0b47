/*
 * Dialog for typing a new type name. onCreate inflates its layout, sets the window to 320 dp wide,
 * and wires confirm to AddTypeClickListener and cancel to CancelClickListener. Both listeners act
 * only once callback is set and cast it to TypeDialogCallback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norladex.weather.R;

public class InputDialog extends Dialog
{
    /**
     * This must be set before a button is clicked; while it is null, both listeners do nothing.
     */
    public InputCallback callback;
    public EditText inputText;
    public TextView confirmButton;
    public TextView cancelButton;

    public InputDialog(Context context)
    {
        super(context, 2131689703);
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
        setContentView(2131427367);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 320 dp is converted to pixels with the system display density, for example 640 px at
        // density 2.
        lp.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, Resources.getSystem().getDisplayMetrics());
        dialogWindow.setAttributes(lp);
        // Touches outside do not close the dialog, so the user closes it with the two buttons.
        setCanceledOnTouchOutside(false);
        // The views are looked up only after setContentView, because they come from that layout.
        confirmButton = findViewById(R.id.tv_confirm);
        cancelButton = findViewById(R.id.tv_cancel);
        inputText = findViewById(R.id.input_type);
        confirmButton.setOnClickListener(new AddTypeClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    public interface InputCallback
    {
    }
}
