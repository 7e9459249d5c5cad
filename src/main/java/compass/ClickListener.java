/*
 * Handles two buttons of the compass screen, told apart by id: id 1 refreshes the location, or
 * shows the GPS dialog when the GPS provider is off. Any other id opens the calibration dialog,
 * which is also what run() does when posted.
 */
package compass;

import android.location.LocationManager;
import android.view.View;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

/** 0: the calibration dialog (also as the delayed Runnable); 1: refreshes the location. */
public final class ClickListener implements View.OnClickListener, Runnable {
    public final CompassActivity activity;
    public final int id;

    public ClickListener(CompassActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if (id != 1) {
            activity.showCalibrationDialog();
        } else if (!activity.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity.showGpsDialog();
        } else {
            activity.requestLocation(true, true);
        }
    }

    @Override
    public void run() {
        activity.showCalibrationDialog();
    }
}
