/*
 * Carries the TypeActivity into TypeAdapter click handling; TypeDeleteConfirm reaches the activity
 * through this object's activity field.
 */
package app.listener;

import com.norladex.weather.activity.TypeActivity;
import com.norladex.weather.adapter.TypeAdapter;

public class TypeAdapterListener implements TypeAdapter.TypeClickListener {
    public final TypeActivity activity;
    
    public TypeAdapterListener(TypeActivity a) {
        activity = a;
    }
}
