/*
 * Shows the direction towards the Kaaba from the device's position and keeps a compass sensor
 * feeding a rotating pointer. On creation it reuses a position and bearing stored in shared
 * preferences, or else asks for GPS and location permission and waits for a fix. Each new fix goes
 * through updateLocation, which stores the coordinates, starts an address lookup over HTTP and
 * works out the bearing. The sensor is registered in onStart and onResume and unregistered in
 * onPause and onStop, and its callback gets the bearing read when the screen was created.
 */
package com.alvalia.bdcalendar.hqibla;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callbacks.AddressListener;

import com.alvalia.bdcalendar.R;
import com.koushikdutta.ion.Ion;

import listeners.DismissClickListener;
import listeners.LocationUpdateListener;
import listeners.LongClickListener;
import app.listeners.DialogButtonListener;

import compass.CompassSensor;
import compass.ClickListener;
import compass.CompassCallback;
import compass.GpsDialogListener;

import java.util.Locale;

public class CompassActivity extends AppCompatActivity {
    // Base address of the reverse-geocode service; runs point it at the stand-in.
    public static String geocodeBase = "https://api.bigdatacloud.net";
    public static final int DEFAULT_STATE = 0;
    public int dialOffset = DEFAULT_STATE;
    public int dialScale = 5;
    public int defaultScale = 5;
    public int lastAngle = DEFAULT_STATE;
    public CompassSensor compassSensor;
    public View qiblaIndicator, dial;
    public TextView angleText;
    public TextView yourLocationText;
    public TextView yourLocation2Text;
    public LocationManager locationManager;
    public boolean hasNetwork;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View pointerView;
    public String address = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager
                .getActiveNetworkInfo();

        // Network state is read only here, so lookupAddress skips the request for the whole life
        // of this screen if there was no connection at creation.
        hasNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

        // The same "myp" store holds the keys written by updateLocation, so a later launch finds
        // the last position and bearing here.
        prefs = getSharedPreferences("myp", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        qiblaIndicator = findViewById(R.id.qibla_indicator);
        dial = findViewById(R.id.dial);
        angleText = findViewById(R.id.angle);
        yourLocationText = findViewById(R.id.your_location);
        yourLocation2Text = findViewById(R.id.your_location2);
        qiblaIndicator.setVisibility(View.GONE);

        findViewById(R.id.ccalllib).setOnClickListener(new ClickListener(this, 0));

        View refreshButton = findViewById(R.id.rrefesh);
        refreshButton.setOnClickListener(new ClickListener(this, 1));
        refreshButton.setOnLongClickListener(new LongClickListener(2, this));

        // 999 marks "never saved", since a real latitude lies between -90 and 90; the bearing
        // defaults to -1 in that case.
        float savedLat = prefs.getFloat("lattt", 999);
        float savedLon = prefs.getFloat("longg", 999);
        float qiblaBearing = prefs.getFloat("kiblat_derajat", -1);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // A stored position lets the screen draw at once without waiting for permission or GPS.
        if (savedLat != 999) {
            // The stored float widens to double before it goes into the URL, so 23.8f is sent as
            // 23.799999237060547.
            lookupAddress(savedLat, savedLon);

            yourLocationText.setText("Your Location: " + savedLat + ", " + savedLon);
            angleText.setText("Kaaba Direction: " + String.format(Locale.ENGLISH, "%.0f", qiblaBearing) + " " + getResources()
                    .getString(R.string.degree));
            qiblaIndicator.setVisibility(View.VISIBLE);
            // The same listener used for the ccalllib button is run once, 800 ms after creation.
            new Handler(Looper.getMainLooper()).postDelayed(new ClickListener(this, 0), 800);
        } else {
            angleText.setText(getResources().getString(R.string.msg_permission_not_granted_yet));
            yourLocationText.setText(getResources().getString(R.string.msg_permission_not_granted_yet));

            // The GPS dialog comes first when the provider is off, since requestLocation only asks
            // the GPS provider.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGpsDialog();
            } else {
                requestLocation(true, true);
            }
        }

        TextView fieldText = findViewById(R.id.fleld);
        pointerView = findViewById(R.id.f2);
        // The sensor exists only after the location branch above, which is why each lifecycle
        // method checks it for null.
        compassSensor = new CompassSensor(this);

        ColorStateList defaultColour = fieldText.getTextColors();
        // The callback keeps the bearing read at creation, -1 if none was stored, and
        // updateLocation never passes it a newer value.
        CompassCallback callback = new CompassCallback(this, qiblaBearing, fieldText, defaultColour);
        compassSensor.callback = callback;
    }

    public final void showGpsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Enable GPS");
        // Not cancelable, so the dialog can only close through Yes or No.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Yes", new GpsDialogListener(this, 0));
        dialogBuilder.setNegativeButton("No", new DismissClickListener(1));
        dialogBuilder.create().show();
    }

    /**
     * askPermission true lets one system permission prompt be shown; the result handler calls
     * back with false, so a second refusal shows a toast and closes the screen instead of
     * prompting again. useLastKnown false skips the last known fix and always waits for a new GPS
     * reading.
     */
    public final void requestLocation(boolean askPermission, boolean useLastKnown) {
        // Request code 22 ties this prompt to onRequestPermissionsResult, which comes back here
        // with askPermission false.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            if (askPermission) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        22);
            } else {
                Toast.makeText(getApplicationContext(), getResources()
                                .getString(R.string.toast_permission_required),
                        Toast.LENGTH_LONG).show();
                finish();
            }
        } else { // permission granted
            Location loc = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // A cached fix is used at once when allowed; otherwise the texts show "Loading..."
            // until the listener delivers a new reading.
            if (loc != null && useLastKnown) {
                updateLocation(loc.getLatitude(), loc.getLongitude());
                Toast.makeText(this, "Updated with Last Known Location\n Long press to\nupdate current location"
                        , Toast.LENGTH_LONG).show();
            } else {
                qiblaIndicator.setVisibility(View.GONE);
                angleText.setText("Loading...");
                yourLocationText.setText("Loading...");
                yourLocation2Text.setText("Loading...");
                // Zero minimum time and distance ask for updates as often as the GPS provider
                // gives them.
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0,
                        new LocationUpdateListener(this, 1));
            }
        }
    }

    public final void lookupAddress(double location_lat, double location_lon) {
        if (hasNetwork) {
            // The reply is parsed as JSON and handed to AddressListener, which holds this activity
            // for its result.
            Ion.with(getApplicationContext()).load(geocodeBase + "/data/reverse-geocode-client?latitude=" + location_lat
                    + "&longitude=" + location_lon)
                    .asJsonObject().setCallback(new AddressListener(24, this));
        }
    }

    public final void showCalibrationDialog() {
        ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.compass_cali, null);
        ImageView animationView = layout.findViewById(R.id.imageView13);
        // The background must be an animation-list drawable for the cast on the next line to hold,
        // and start runs only after it is set.
        animationView.setBackgroundResource(R.drawable.aann);
        AnimationDrawable animation = (AnimationDrawable) animationView.getBackground();
        animation.start();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(layout);
        dialogBuilder.setCancelable(true);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // The OK button gets the dialog itself so its listener can act on this instance.
        layout.findViewById(R.id.buttonOOKK).setOnClickListener(new DialogButtonListener(dialog, 5));
    }

    public final void updateLocation(double lat, double lon) {
        // Coordinates are kept as floats, so about seven significant digits survive to the next
        // launch.
        prefsEditor.putFloat("lattt", (float) lat);
        prefsEditor.putFloat("longg", (float) lon);
        prefsEditor.apply();
        qiblaIndicator.setVisibility(View.VISIBLE);
        String latText = getResources().getString(R.string.your_location)
                + " " + lat;
        String lonText = lon + "";

        String locationText = latText + ", " + lonText;
        lookupAddress(lat, lon);
        yourLocationText.setText(locationText);

        // Fixed Kaaba coordinates in degrees; only the latitude is turned into radians, and the
        // longitude goes into the difference below.
        double kaabaLon = 39.826206;
        double kaabaLat = 21.422487;

        kaabaLat = Math.toRadians(kaabaLat);
        double myLat = Math.toRadians(lat);
        double lonDelta = Math.toRadians(kaabaLon - lon);

        // initial great-circle bearing from the current position towards the Kaaba
        double y = Math.cos(kaabaLat) * Math.sin(lonDelta);
        double x =
                Math.sin(kaabaLat) * Math.cos(myLat) - Math.cos(lonDelta)
                        * (Math.cos(kaabaLat) * Math.sin(myLat));
        // atan2 gives -180 to 180 degrees; adding 360 and then taking the remainder maps it to 0
        // to 360. From latitude 0, longitude 0: y = 0.9309 × 0.6404 = 0.5961, x = 0.3652, so atan2
        // gives about 58.5 degrees and (418.5) % 360 gives 58.5 back. A point east of the Kaaba
        // gives a negative angle such as -75, which becomes 285.
        double angleInDegree = Math.toDegrees(Math.atan2(y, x)) + 360;
        angleInDegree = angleInDegree % 360;

        float qibla = (float) angleInDegree;
        // Stored under the key onCreate reads, so the next launch shows this bearing without a new
        // fix.
        prefsEditor.putFloat("kiblat_derajat", qibla);
        prefsEditor.apply();
        angleText.setText("Kaaba Direction: " + String.format(Locale.ENGLISH, "%.0f", qibla) + " " + getResources()
                .getString(R.string.degree));
        qiblaIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // It runs whether the request was granted or refused; requestLocation checks again and
        // either goes on or shows a toast and closes the screen.
        if (requestCode == 22) {
            requestLocation(false, true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (compassSensor != null) {
            compassSensor.register(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (compassSensor != null) {
            compassSensor.register(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (compassSensor != null) {
            compassSensor.sensorManager.unregisterListener(compassSensor);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (compassSensor != null) {
            compassSensor.sensorManager.unregisterListener(compassSensor);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Widths are read when focus changes, after layout, and also when focus is lost. With a
        // 900-pixel dial and a 300-pixel pointer the offset is 300 and the scale 300 / 150 = 2;
        // integer division makes the scale 0 for any offset below 150.
        dialOffset = (dial.getWidth() - pointerView.getWidth()) / 2;
        dialScale = dialOffset / 150;
        pointerView.animate().x(dialOffset).y(dialOffset).setDuration(100).start();
    }
}
