/*
 * Drives CompassActivity under Robolectric with fine location granted and GPS enabled before each
 * test, and points its reverse-geocode requests at the local StubServer. A simulated fix at Dhaka
 * is pushed in, and the tests check the bearing and place shown and saved. They also check that a
 * failed geocode answer leaves the place line unchanged, the dialog offered when GPS is off, and
 * that a refused permission closes the screen.
 */
package com.alvalia.bdcalendar.hqibla;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.alvalia.bdcalendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {
    private LocationManager locationManager;

    @Before
    public void setUp() throws Exception {
        // geocodeBase is static, so it is reset here before every test; start() reuses its running
        // server, so each test gets the same address unless it overrides it, as the missing-answer
        // test does.
        CompassActivity.geocodeBase = StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // gpsOffAsksToEnableIt turns this off again to reach the enable-GPS dialog.
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, true);
    }

    private CompassActivity startWithFixAtDhaka() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(23.8103);
        fix.setLongitude(90.4125);
        shadowOf(locationManager).simulateLocation(fix);
        // Idling runs whatever the simulated fix posted to the main thread, so the views are
        // updated before the test reads them.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper while Ion's answer comes from its own thread. */
    private static void waitForAnswer(CompassActivity activity) throws InterruptedException {
        // Polls at most 40 times at 50 ms, about two seconds, and stops once address is non-empty.
        // The loop never fails on its own, so a missing answer shows up in the later assertions,
        // and the missing-answer test waits the full time. Each idle runs callbacks posted back to
        // the main thread.
        for (int i = 0; i < 40 && activity.address.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void aFixGivesTheQiblaBearingAndThePlace() throws Exception {
        CompassActivity activity = startWithFixAtDhaka();
        waitForAnswer(activity);

        // The bearing from this fix is about 277.6 degrees (the saved value checked below), shown
        // rounded to 278.
        assertEquals("Kaaba Direction: 278 °", activity.angleText.getText().toString());
        assertEquals("Your Location: 23.8103, 90.4125", activity.yourLocationText.getText().toString());
        // The stub's nearest entry to this fix is Dhaka itself, and its locality,
        // principalSubdivision and countryName make up this line.
        assertEquals("Dhaka, Dhaka Division, Bangladesh", activity.yourLocation2Text.getText().toString());
        SharedPreferences prefs = activity.getSharedPreferences("myp", 0);
        // Preferences file myp holds the latitude under lattt and the bearing under
        // kiblat_derajat. The defaults 999 and -1 lie far outside the expected values, so an
        // unwritten key fails the check.
        assertEquals(23.8103f, prefs.getFloat("lattt", 999), 1e-4);
        assertEquals(277.6f, prefs.getFloat("kiblat_derajat", -1), 0.1);
    }

    @Test
    public void aMissingGeocodeAnswerKeepsTheLine() throws Exception {
        // With /missing in front, the request path matches neither stub context, so the server
        // answers 404; the bearing still appears because it is computed from the fix alone.
        CompassActivity.geocodeBase = StubServer.start() + "/missing";
        CompassActivity activity = startWithFixAtDhaka();
        waitForAnswer(activity);

        assertEquals("Kaaba Direction: 278 °", activity.angleText.getText().toString());
        // The place line keeps the text it had before any answer arrived.
        assertEquals("Loading...", activity.yourLocation2Text.getText().toString());
    }

    @Test
    public void gpsOffAsksToEnableIt() {
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, false);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // The positive button starts the system location-settings screen, which the shadow records
        // instead of opening.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        // Pressing refresh while GPS is still off shows the dialog again, and the negative button
        // dismisses it.
        activity.findViewById(R.id.rrefesh).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionRefusedTwiceClosesTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // Because the permission is denied, setup asks for it, and only the first requested
        // permission is checked.
        assertEquals(ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The callback is called directly with request code 22 and a denied result, as the system
        // would do after the user refuses.
        activity.onRequestPermissionsResult(22, new String[]{ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(activity.getString(R.string.toast_permission_required), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
