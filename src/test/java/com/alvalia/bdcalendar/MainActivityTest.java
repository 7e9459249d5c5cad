/*
 * Checks three things on the home screen: the theme stored under iidd, and the age calculator
 * opening behind a loading dialog that is gone once home resumes. It also checks the online Hijri
 * date, loaded from a stub page when the network appears and dropped when it goes.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeAppliesTheSavedThemeAndOpensTheAgeCalculatorBehindTheLoadingDialog() {
        // commit writes synchronously, so the value is in place before the activity reads it; 2 is
        // expected to select night mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("myp", 0).edit().putInt("iidd", 2).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        home.findViewById(R.id.ageButton).performClick();

        assertEquals(MainAgeCl.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.loadingDialog.isShowing());
        // Stopping and restarting home imitates coming back from the age screen; by then the
        // loading dialog must be closed.
        controller.pause().stop().restart().start().resume();
        assertFalse(home.loadingDialog.isShowing());
    }

    @Test
    public void onlineHijriDateComesFromThePageAndGoesWithTheNetwork() throws Exception {
        MainActivity.hijriPageUrl = StubServer.start() + "/hijri";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String offline = home.hijriDateText.getText().toString();
        // The stub page is expected to yield today's Hijri date, formatted here in English as day,
        // month name and year.
        String online = DateTimeFormatter.ofPattern("d MMMM y", Locale.ENGLISH).format(HijrahDate.now());

        home.refreshCallback.onAvailable(null);
        // Polls for up to about five seconds, idling the main looper each time so posted updates
        // are shown.
        for (int i = 0; i < 100 && !home.hijriDateText.getText().toString().equals(online); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(online, home.hijriDateText.getText().toString());
        assertTrue(shows(home.getWindow().getDecorView(), "Online Hijri Date has been loaded successfully"));
        // Losing the network restores the offline text once the looper runs.
        home.refreshCallback.onLost(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(offline, home.hijriDateText.getText().toString());
    }

    /**
     * Matches a TextView's whole text; other views are searched depth-first, and a view that is
     * not a group yields false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
