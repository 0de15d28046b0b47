/*
 * Cancel button of InputDialog: when callback is set, it dismisses the TypeDialogCallback's
 * dialog; while callback is null, the click is ignored.
 */
package app.ui.dialog;

import app.listener.TypeDialogCallback;

import android.view.View;

public class CancelClickListener implements View.OnClickListener
{
    public final InputDialog dialog;

    public CancelClickListener(InputDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        InputDialog.InputCallback callback = dialog.callback;
        if (callback != null)
        {
            ((TypeDialogCallback) callback).dialog.dismiss();
        }
    }
}
