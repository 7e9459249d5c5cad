/*
 * Checks the age calculator, which turns a birth date and a measuring date into the age, its
 * totals in months, weeks, days, hours, minutes and seconds, and upcoming birthdays. Clear, and a
 * birth date after the measuring date, both reset the fields to dashes.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainAgeClTest {

    private static String text(MainAgeCl activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatesTheAgeThenClears() {
        MainAgeCl activity = Robolectric.buildActivity(MainAgeCl.class).setup().get();
        // updateDate months are zero-based, so the measuring date is 10 March 2024 and the birth
        // date 20 January 2000.
        activity.fromPicker.updateDate(2024, 2, 10);
        activity.toPicker.updateDate(2000, 0, 20);

        activity.findViewById(R.id.textViewCalculate).performClick();

        assertEquals("24 বছর 1 মাস  21 দিন", text(activity, R.id.textViewFinalYears));
        assertEquals("289 মাস 21 দিন", text(activity, R.id.totalMonth));
        assertEquals("1259 সপ্তাহ 3 দিন", text(activity, R.id.totalWeek));
        // 20 January 2000 to 20 January 2024 is 24 × 365 + 6 leap days = 8766 days, plus 50 days
        // to 10 March, giving 8816. The lines around it are 1259 weeks × 7 + 3, and 8816 × 24
        // hours, × 60 minutes, × 60 seconds.
        assertEquals("8816 দিন", text(activity, R.id.totalDay));
        assertEquals("211584 ঘন্টা", text(activity, R.id.totalHour));
        assertEquals("12695040 মিনিট", text(activity, R.id.totalMinute));
        assertEquals("761702400 সেকেন্ড", text(activity, R.id.totalSecond));
        assertTrue(text(activity, R.id.textViewNextBirthdayDays).endsWith("দিন পরে"));
        assertTrue(text(activity, R.id.textViewNextBirthday).startsWith("20 January"));
        assertEquals(12, text(activity, R.id.upcomingBday).split("\n").length);

        activity.findViewById(R.id.textViewClear).performClick();

        assertEquals("- বছর - মাস - দিন", text(activity, R.id.textViewFinalYears));
        assertEquals("- সেকেন্ড", text(activity, R.id.totalSecond));
        assertEquals("--\n--", text(activity, R.id.upcomingBday));
    }

    @Test
    public void birthDateAfterTheMeasuringDateIsRefused() {
        MainAgeCl activity = Robolectric.buildActivity(MainAgeCl.class).setup().get();
        activity.fromPicker.updateDate(2024, 2, 10);
        activity.toPicker.updateDate(2000, 0, 20);
        activity.findViewById(R.id.textViewCalculate).performClick();
        // The birth date is now one day after the measuring date.
        activity.toPicker.updateDate(2024, 2, 11);

        activity.findViewById(R.id.textViewCalculate).performClick();

        // The refusal shows a toast and also wipes the results of the earlier valid run.
        assertEquals("জন্মদিন হিসাবের দিনের পরে\nহতে পারে না", ShadowToast.getTextOfLatestToast());
        assertEquals("- বছর - মাস - দিন", text(activity, R.id.textViewFinalYears));
        assertEquals("- দিন", text(activity, R.id.totalDay));
        assertEquals("- সেকেন্ড", text(activity, R.id.totalSecond));
    }
}
