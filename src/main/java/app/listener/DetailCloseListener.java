/*
 * Click listener that closes the DetailActivity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package app.listener;

import android.view.View;

import com.norladex.weather.activity.DetailActivity;

public final class DetailCloseListener implements View.OnClickListener {
    public final DetailActivity activity;
    public DetailCloseListener(DetailActivity a) { activity = a; }
    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
