/*
 * Pairs the latest accelerometer and magnetometer readings into an azimuth and a field strength on
 * each sensor event, once both sensors have reported. The results go to callback, which stays null
 * until set, so nothing is reported before then.
 */
package compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and the magnetic field, works out the azimuth (degrees from
 * north, 0..360) and the field strength (microtesla) and hands them to callback.
 */
public final class CompassSensor implements SensorEventListener {
    public final SensorManager sensorManager;
    public CompassCallback callback;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity, hasGeomagnetic;

    public CompassSensor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void register(Context context) {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Each event carries only one sensor's reading, so the last one of each kind is kept
            // to pair with the other.
            System.arraycopy(event.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        }
        float[] r = new float[9];
        // Skips the event until both sensors have reported at least once and a callback exists; a
        // false from getRotationMatrix also skips it.
        if (!hasGravity || !hasGeomagnetic || callback == null
                || !SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(r, orientation);
        // getOrientation gives the azimuth in radians, -π..π, so it is -180..180 degrees here;
        // adding 360 and taking the remainder maps it to 0..360, e.g. -90 becomes 270.
        float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        // Length of the magnetic vector, e.g. (30, 0, 40) gives 50.
        float field = (float) Math.sqrt(geomagnetic[0] * geomagnetic[0] + geomagnetic[1] * geomagnetic[1]
                + geomagnetic[2] * geomagnetic[2]);
        callback.onCompassChanged(azimuth, field);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
