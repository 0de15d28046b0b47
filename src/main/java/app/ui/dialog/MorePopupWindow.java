/*
 * Full-width popup menu with two entries: the reset item runs ShareClickListener and the about
 * item runs AboutClickListener. Both cast callback to MainActivityCallback, so the callback passed
 * in must be one.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.norladex.weather.R;

public class MorePopupWindow extends PopupWindow
{
    public PopupCallback callback;
    public View contentView;

    @SuppressLint("InflateParams")
    public MorePopupWindow(Context context, @NonNull PopupCallback callback)
    {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.callback = callback;
        this.contentView = LayoutInflater.from(context)
                .inflate(2131427440, null);
        // Measuring with unspecified specs gives the content's natural height, which the popup
        // takes as its own before the content is attached.
        this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.setHeight(this.contentView.getMeasuredHeight());
        this.setContentView(this.contentView);
        contentView.findViewById(R.id.more_reset).setOnClickListener(new ShareClickListener(this));
        contentView.findViewById(R.id.more_about).setOnClickListener(new AboutClickListener(this));
        this.setBackgroundDrawable(context.getResources().getDrawable(2131165457));
        // Focusable and touchable with a background set, so the popup receives key and touch
        // events.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setAnimationStyle(2131689472);
    }

    public interface PopupCallback
    {
    }
}
