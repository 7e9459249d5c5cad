/*
 * Drives the month calendar through its go-to-month dialog and checks the page titles and day
 * cells it lands on. It also checks that tapping a day starts the detail screen with that
 * Gregorian date.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActCalTest {

    private static String title(ViewGroup page) {
        return ((TextView) page.getChildAt(0)).getText().toString();
    }

    /**
     * Opens the dialog, sets the Bangla month and year pickers and confirms. It then lets two
     * seconds of main-looper time pass so the page change finishes before the page is read.
     */
    private static ViewGroup goTo(ActCal activity, int banglaMonth, int banglaYear) {
        activity.findViewById(R.id.goToMonth).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.pkrr11)).setValue(banglaMonth);
        ((NumberPicker) dialog.findViewById(R.id.pkrr22)).setValue(banglaYear);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The pager's first child is the RecyclerView holding its pages; the view at the current
        // item is the page now shown.
        RecyclerView pages = (RecyclerView) activity.monthPager.getChildAt(0);
        return (ViewGroup) pages.getLayoutManager().findViewByPosition(activity.monthPager.getCurrentItem());
    }

    @Test
    public void goesToTheChosenBanglaMonthAndOpensADay() {
        ActCal activity = Robolectric.buildActivity(ActCal.class).setup().get();

        // Bangla month 9 of 1430 falls on the December 2023 page, checked only by the first line
        // of the title.
        assertTrue(title(goTo(activity, 9, 1430)).startsWith("December 2023\n"));
        ViewGroup page = goTo(activity, 1, 1431);
        assertEquals("April 2024\nচৈত্র 1430 - বৈশাখ 1431", title(page));
        TextView day = page.findViewWithTag(14);
        assertEquals("14\n1 বৈশাখ", day.getText().toString());

        day.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(detailActivity.class.getName(), intent.getComponent().getClassName());
        // The extras carry day 14, one-based month 4 (April) and year 2024 of the tapped cell.
        assertEquals(14, intent.getIntExtra("dd", 0));
        assertEquals(4, intent.getIntExtra("mm", 0));
        assertEquals(2024, intent.getIntExtra("yy", 0));
    }
}
