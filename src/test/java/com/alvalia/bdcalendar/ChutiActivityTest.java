/*
 * Starts the holidays screen for a given year through the yyrr extra. It checks the year tabs, the
 * holiday list of the chosen year, and the one-time notice with its don't-show-again button.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChutiActivityTest {

    private static ChutiActivity start(int year) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChutiActivity.class).putExtra("yyrr", year);
        ChutiActivity activity = Robolectric.buildActivity(ChutiActivity.class, intent).setup().get();
        // Idling the main looper lets work posted during setup run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheChosenYearsPageAndTab() {
        ChutiActivity activity = start(2021);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(6, tabs.getTabCount());
        assertEquals("2019", tabs.getTabAt(0).getText());
        assertEquals("2024", tabs.getTabAt(5).getText());
        // 2021 is two tabs after 2019, so index 2 is selected; the fragment tagged f2 holds that
        // page's list.
        assertEquals(2, tabs.getSelectedTabPosition());
        ListView page = (ListView) activity.getSupportFragmentManager().findFragmentByTag("f2").getView();
        assertEquals("২১ ফেব্রুয়ারি — শহীদ দিবস ও আন্তর্জাতিক মাতৃভাষা দিবস", page.getItemAtPosition(0));
        assertEquals("১৪ মে — ঈদুল ফিতর", page.getItemAtPosition(5));
        // 2030, past the last tab, selects the first tab.
        assertEquals(0, ((TabLayout) start(2030).findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    @Test
    public void dontShowAgainHidesTheNoticeForGood() {
        start(2019);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button is the don't-show-again action; it must close the notice and store
        // masschuti false in the myp preferences.
        notice.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        assertFalse(notice.isShowing());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("myp", Context.MODE_PRIVATE).getBoolean("masschuti", true));
        // Clearing the recorded dialogs means a null latest dialog shows that the second start
        // opened no notice.
        ShadowDialog.reset();
        start(2019);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
