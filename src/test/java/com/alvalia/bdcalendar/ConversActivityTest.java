/*
 * Checks the converter screen, where Gregorian, Bangla and Hijri rows of day, month and year
 * pickers stay in step. It also checks the DateConverter rules underneath: the Bangla new year,
 * month lengths in different years, and rollover of a day past a month's end.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

@RunWith(RobolectricTestRunner.class)
public class ConversActivityTest {

    /** Sets a picker's value and calls its listener as the picker would. */
    private static void set(NumberPicker picker, int value) {
        // The old value is read before setValue and the new one after, since setValue can bring
        // the value back into the picker's range; the listener gets both, as a scroll would report
        // them.
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
    }

    /**
     * Sets day, then month, then year, each firing its listener, so each step triggers its own
     * conversion; a day that does not exist in the new month rolls over along the way.
     */
    private static void setRow(NumberPicker day, NumberPicker month, NumberPicker year, int d, int m, int y) {
        set(day, d);
        set(month, m);
        set(year, y);
    }

    private static int[] row(NumberPicker day, NumberPicker month, NumberPicker year) {
        return new int[]{day.getValue(), month.getValue(), year.getValue()};
    }

    @Test
    public void keepsTheThreeDatesInStep() {
        ConversActivity a = Robolectric.buildActivity(ConversActivity.class).setup().get();
        LocalDate today = LocalDate.now();
        HijrahDate hijri = HijrahDate.from(today);
        // toBangla takes a zero-based month but returns day, one-based month and year, the same
        // order row uses.
        int[] bangla = new DateConverter().toBangla(today.getDayOfMonth(), today.getMonthValue() - 1, today.getYear());
        assertArrayEquals(new int[]{today.getDayOfMonth(), today.getMonthValue(), today.getYear()},
                row(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker));
        assertArrayEquals(bangla, row(a.secondDayPicker, a.secondMonthPicker, a.secondYearPicker));
        assertArrayEquals(new int[]{hijri.get(ChronoField.DAY_OF_MONTH), hijri.get(ChronoField.MONTH_OF_YEAR),
                hijri.get(ChronoField.YEAR)}, row(a.thirdDayPicker, a.thirdMonthPicker, a.thirdYearPicker));

        // 14 April 2024 should become day 1 of Bangla month 1 of 1431 and day 5 of Hijri month 10
        // of 1445.
        setRow(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker, 14, 4, 2024);
        assertArrayEquals(new int[]{1, 1, 1431}, row(a.secondDayPicker, a.secondMonthPicker, a.secondYearPicker));
        assertArrayEquals(new int[]{5, 10, 1445}, row(a.thirdDayPicker, a.thirdMonthPicker, a.thirdYearPicker));
        assertEquals("14 April 2024\n1 বৈশাখ 1431\n5 শাওয়াল 1445", a.resultText.getText().toString());

        // Bangla 1/11/1430 is 14 February 2024; day 30 of that month is 29 days later, 14 March,
        // because February 2024 has 29 days.
        setRow(a.secondDayPicker, a.secondMonthPicker, a.secondYearPicker, 1, 11, 1430);
        assertArrayEquals(new int[]{14, 2, 2024}, row(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker));
        set(a.secondDayPicker, 30);
        assertArrayEquals(new int[]{14, 3, 2024}, row(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker));

        // Hijri 1/9/1445 is 11 March 2024, which is day 27 of Bangla month 11 counting from 14
        // February.
        setRow(a.thirdDayPicker, a.thirdMonthPicker, a.thirdYearPicker, 1, 9, 1445);
        assertArrayEquals(new int[]{11, 3, 2024}, row(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker));
        assertEquals("11 March 2024\n27 ফাল্গুন 1430\n1 রমজান 1445", a.resultText.getText().toString());
    }

    @Test
    public void monthLengthsFollowTheMonthAndADayPastTheEndRollsOver() {
        ConversActivity a = Robolectric.buildActivity(ConversActivity.class).setup().get();
        setRow(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker, 10, 2, 2023);
        // The day picker's maximum follows the month: February 2023 gives 28.
        assertEquals(28, a.firstDayPicker.getMaxValue());
        set(a.secondMonthPicker, 1);
        assertEquals(31, a.secondDayPicker.getMaxValue());
        set(a.secondDayPicker, 31);
        set(a.secondMonthPicker, 7);
        // Day 31 carried into month 7, which has 30 days, rolls over to day 1 of month 8; the year
        // stays 1429, from the February 2023 date.
        assertArrayEquals(new int[]{1, 8, 1429}, row(a.secondDayPicker, a.secondMonthPicker, a.secondYearPicker));
        assertEquals(30, a.secondDayPicker.getMaxValue());

        set(a.firstMonthPicker, 3);
        set(a.firstDayPicker, 31);
        set(a.firstMonthPicker, 4);
        // 31 March moved to April, a 30-day month, becomes 1 May; the year 2022 comes from the
        // Bangla change above.
        assertArrayEquals(new int[]{1, 5, 2022}, row(a.firstDayPicker, a.firstMonthPicker, a.firstYearPicker));

        setRow(a.thirdDayPicker, a.thirdMonthPicker, a.thirdYearPicker, 30, 10, 1445);
        // Day 30 is past the end of Hijri month 10 of 1445, so it becomes day 1 of month 11.
        assertArrayEquals(new int[]{1, 11, 1445}, row(a.thirdDayPicker, a.thirdMonthPicker, a.thirdYearPicker));
        assertEquals("9 May 2024\n26 বৈশাখ 1431\n1 জিলকদ 1445", a.resultText.getText().toString());
    }

    @Test
    public void banglaCalendarRules() {
        DateConverter c = new DateConverter();
        // convertDate takes day, year and month and returns day, zero-based month and year: 3 is
        // April, 9 is October and 1 is February.
        assertArrayEquals(new int[]{30, 12, 1430}, c.toBangla(13, 3, 2024));
        assertArrayEquals(new int[]{1, 1, 1431}, c.toBangla(14, 3, 2024));
        assertArrayEquals(new int[]{14, 3, 2024}, c.convertDate(1, 1431, 1));
        // Bangla month 6 of 1431 has 31 days and ends on 16 October, so month 7 starts on 17
        // October.
        assertArrayEquals(new int[]{16, 9, 2024}, c.convertDate(31, 1431, 6));
        assertArrayEquals(new int[]{17, 9, 2024}, c.convertDate(1, 1431, 7));
        // Month 11 has 30 days in 1430, which takes in February 2024 (a leap February), and 29
        // days in 1429.
        assertEquals(30, DateConverter.monthDays(1430, 11));
        assertEquals(29, DateConverter.monthDays(1429, 11));
        assertEquals(30, DateConverter.monthDays(1430, 12));
        assertArrayEquals(new int[]{14, 1, 2023}, c.convertDate(1, 1429, 11));
    }
}
