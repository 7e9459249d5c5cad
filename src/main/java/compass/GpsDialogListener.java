/*
 * A click starts the system screen for location sources, whatever the button index or id, so GPS
 * can be turned on there.
 */
package compass;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

/** "Yes" of the GPS dialog: opens the location settings. */
public final class GpsDialogListener implements DialogInterface.OnClickListener {
    public final CompassActivity activity;
    public final int id;

    public GpsDialogListener(CompassActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
