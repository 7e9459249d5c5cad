package compass;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

import java.util.Locale;

/**
 * Turns the dial against the azimuth and the qibla indicator to the bearing, and writes the field
 * strength, in red when it is outside the earth's usual 25..65 microtesla (a magnet nearby).
 */
public final class CompassCallback {
    public final CompassActivity activity;
    public final float qiblaBearing;
    public final TextView fieldText;
    public final ColorStateList defaultColour;

    public CompassCallback(CompassActivity activity, float qiblaBearing, TextView fieldText,
                           ColorStateList defaultColour) {
        this.activity = activity;
        this.qiblaBearing = qiblaBearing;
        this.fieldText = fieldText;
        this.defaultColour = defaultColour;
    }

    public void onCompassChanged(float azimuth, float field) {
        fieldText.setText(String.format(Locale.ENGLISH, "%.0f \u00b5T", field));
        // The bounds are inclusive, so a reading of exactly 25 or 65 keeps the default colour.
        if (field < 25 || field > 65) {
            fieldText.setTextColor(Color.RED);
        } else {
            fieldText.setTextColor(defaultColour);
        }
        // Rounding to whole degrees lets jitter under half a degree skip both rotations. The field
        // text above is still refreshed on every reading.
        int angle = Math.round(azimuth);
        // A new bearing saved under kiblat_derajat is applied only once the angle changes by a
        // whole degree.
        if (angle == activity.lastAngle) {
            return;
        }
        activity.lastAngle = angle;
        activity.dial.setRotation(-angle);
        // The bearing stored by the latest fix, which replaces the one known at start.
        float bearing = activity.prefs.getFloat("kiblat_derajat", qiblaBearing);
        // The indicator is placed relative to north on the dial. For example, a bearing of 290
        // with the phone at 30 gives 260.
        activity.qiblaIndicator.setRotation(bearing - angle);
    }
}
