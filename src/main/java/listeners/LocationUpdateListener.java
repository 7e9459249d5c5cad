/*
 * Passes a fix's latitude and longitude to the activity, then unregisters itself from the
 * activity's location manager. Later fixes are ignored until updates are requested again, and the
 * provider callbacks do nothing.
 */
package listeners;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

/** Takes the first fix, then stops the updates. */
public final class LocationUpdateListener implements LocationListener {
    public final CompassActivity activity;
    public final int id;

    public LocationUpdateListener(CompassActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onLocationChanged(Location location) {
        activity.updateLocation(location.getLatitude(), location.getLongitude());
        // Removal comes after the update, so the activity already holds the new coordinates when
        // updates stop.
        activity.locationManager.removeUpdates(this);
    }

    // Abstract before API 30 (minSdk is 26).
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Provider on or off changes need no action here.
     */
    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
