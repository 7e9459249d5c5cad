package listeners;

import android.view.View;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

/** A long press on refresh waits for a new GPS fix instead of the last known one. */
public final class LongClickListener implements View.OnLongClickListener {
    public final int id;
    public final CompassActivity activity;

    public LongClickListener(int id, CompassActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.requestLocation(true, false);
        // Returning true consumes the long press, so an ordinary click does not also fire after
        // it.
        return true;
    }
}
