/*
 * Pairs a TypeActivity with the InputDialog whose input callback this object serves, so a handler
 * can reach both.
 */
package app.listener;

import app.ui.dialog.InputDialog;

import com.norladex.weather.activity.TypeActivity;

public class TypeDialogCallback implements InputDialog.InputCallback {
    public final TypeActivity activity;
    public final InputDialog dialog;
    
    public TypeDialogCallback(TypeActivity a, InputDialog d) { activity = a; dialog = d; }
}
