/*
 * Opens the day detail screen for a Gregorian date passed as dd, mm and yy extras (one-based
 * month) and checks the date line and the Bangla, Hijri and district lines. It steps a day forward
 * and back, and checks that a district chosen in the region and district dialog is kept, even by a
 * new screen.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static detailActivity open(int day, int month, int year) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detailActivity.class)
                .putExtra("dd", day).putExtra("mm", month).putExtra("yy", year);
        return Robolectric.buildActivity(detailActivity.class, intent).setup().get();
    }

    private static String text(detailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDayThenTheNextAndPreviousDays() {
        // Before any choice is made in this test, the district line shows the default district.
        detailActivity activity = open(14, 4, 2024);
        assertEquals("14 April 2024, Sunday", text(activity, R.id.dateText));
        assertEquals("বাংলা: 1 বৈশাখ 1431\nহিজরি: 5 শাওয়াল 1445\nজেলা: ঢাকা", text(activity, R.id.detailsText));

        activity.findViewById(R.id.nextDay).performClick();
        assertEquals("15 April 2024, Monday", text(activity, R.id.dateText));
        assertTrue(text(activity, R.id.detailsText).startsWith("বাংলা: 2 বৈশাখ 1431\nহিজরি: 6 শাওয়াল 1445"));

        // Two steps back from 15 April cross the Bangla new year to the last day of month 12 of
        // 1430.
        activity.findViewById(R.id.prevDay).performClick();
        activity.findViewById(R.id.prevDay).performClick();
        assertEquals("13 April 2024, Saturday", text(activity, R.id.dateText));
        assertTrue(text(activity, R.id.detailsText).startsWith("বাংলা: 30 চৈত্র 1430\nহিজরি: 4 শাওয়াল 1445"));
    }

    @Test
    public void keepsTheDistrictChosenInTheDialog() {
        detailActivity activity = open(14, 4, 2024);
        activity.findViewById(R.id.districtButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker regions = dialog.findViewById(R.id.pkrr11), districts = dialog.findViewById(R.id.pkrr22);
        // The region picker's opening region and its six districts are checked before any change.
        assertEquals("বরিশাল", regions.getDisplayedValues()[regions.getValue()]);
        assertEquals(6, districts.getMaxValue() + 1);

        // The negative button closes the dialog without changing the district.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(text(activity, R.id.detailsText).endsWith("জেলা: ঢাকা"));

        activity.findViewById(R.id.districtButton).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        regions = dialog.findViewById(R.id.pkrr11);
        districts = dialog.findViewById(R.id.pkrr22);
        regions.setValue(7); // setValue does not notify: pass the change on as a scroll would
        shadowOf(regions).getOnValueChangeListener().onValueChange(regions, 1, 7);
        // Moving to region 7 refills the district picker with that region's list, and index 2 is
        // then confirmed.
        assertEquals("সিলেট", districts.getDisplayedValues()[0]);
        districts.setValue(2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(text(activity, R.id.detailsText).endsWith("জেলা: হবিগঞ্জ"));
        // A fresh screen for another date shows the same district, so the choice outlives the
        // activity.
        assertTrue(text(open(1, 1, 2025), R.id.detailsText).endsWith("জেলা: হবিগঞ্জ"));
    }
}
