/*
 * Converts between Gregorian, Bangla and Hijri dates using nine pickers whose values are mirrored
 * in the int fields. Each picker reports its changes to PickerValueListener with its own id, 0 to
 * 8 in row order. Each sync method takes one row's fields as the source, normalizes that row and
 * rewrites another row through the show helpers, which set the fields and pickers together. Bangla
 * conversion goes through DateConverter and Hijri through java.time's HijrahDate, and showResult
 * prints all three rows.
 */
package com.alvalia.bdcalendar;

import android.os.Bundle;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.chrono.HijrahChronology;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.Locale;

import app.listeners.PickerValueListener;

/**
 * Date converter: a Gregorian (first), a Bangla (second) and a Hijri (third) date kept in step.
 * Months are 1-based in all three rows; a day past the end of its month rolls over.
 */
public class ConversActivity extends AppCompatActivity {
    public int firstDay, firstMonth, firstYear, secondDay, secondMonth, secondYear, thirdDay, thirdMonth, thirdYear;
    /**
     * Current lengths of the Gregorian and Bangla months, used as the maximums of the matching day
     * pickers.
     */
    public int firstMonthDays, secondMonthDays;
    public NumberPicker firstDayPicker, firstMonthPicker, firstYearPicker, secondDayPicker, secondMonthPicker,
            secondYearPicker, thirdDayPicker, thirdMonthPicker, thirdYearPicker;
    public TextView resultText;
    public DateConverter dateConverter = new DateConverter();
    public String[] gregorianMonths = new String[12], banglaMonths, hijriMonths;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convers);
        for (int m = 1; m <= 12; m++) {
            gregorianMonths[m - 1] = Month.of(m).getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        }
        banglaMonths = getResources().getStringArray(R.array.bangla_months);
        hijriMonths = getResources().getStringArray(R.array.hijri_months);
        // Each row's years cover the whole Gregorian range, so a conversion always fits its picker.
        firstDayPicker = picker(R.id.firstDay, 0, 1, 31, null);
        firstMonthPicker = picker(R.id.firstMonth, 1, 1, 12, gregorianMonths);
        firstYearPicker = picker(R.id.firstYear, 2, 1900, 2100, null);
        secondDayPicker = picker(R.id.secondDay, 3, 1, 31, null);
        secondMonthPicker = picker(R.id.secondMonth, 4, 1, 12, banglaMonths);
        secondYearPicker = picker(R.id.secondYear, 5, 1306, 1507, null);
        thirdDayPicker = picker(R.id.thirdDay, 6, 1, 30, null);
        thirdMonthPicker = picker(R.id.thirdMonth, 7, 1, 12, hijriMonths);
        thirdYearPicker = picker(R.id.thirdYear, 8, 1317, 1524, null);
        resultText = findViewById(R.id.resultText);
        // The pickers must exist first because showFirst writes to them; today seeds the Gregorian
        // row, and the other two rows are derived from it.
        showFirst(LocalDate.now());
        syncSecondFromFirst();
        syncThird();
        showResult();
    }

    private NumberPicker picker(int viewId, int pickerId, int min, int max, String[] names) {
        NumberPicker picker = findViewById(viewId);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        picker.setOnValueChangedListener(new PickerValueListener(this, pickerId));
        return picker;
    }

    public void updateFirstMonthDays() {
        firstMonthDays = YearMonth.of(firstYear, firstMonth).lengthOfMonth();
    }

    public void updateSecondMonthDays() {
        secondMonthDays = DateConverter.monthDays(secondYear, secondMonth);
    }

    public void syncSecondFromFirst() {
        // Rebuilding the date through plusDays rolls an overlong day into the next month, e.g. 31
        // April 2024 becomes 1 May 2024, before the Bangla row is derived from the corrected
        // fields.
        showFirst(LocalDate.of(firstYear, firstMonth, 1).plusDays(firstDay - 1));
        showSecond(dateConverter.toBangla(firstDay, firstMonth - 1, firstYear));
    }

    public void syncFirstFromSecond() {
        // convertDate takes day, year and month in that order and returns a 0-based Gregorian
        // month, hence the +1.
        int[] g = dateConverter.convertDate(secondDay, secondYear, secondMonth);
        showFirst(LocalDate.of(g[2], g[1] + 1, g[0]));
        // Converting back to Bangla normalizes the Bangla row as well: 32 Boishakh gives 15 May,
        // which then shows as day 1 of month 2.
        showSecond(dateConverter.toBangla(g[0], g[1], g[2]));
    }

    public void syncThird() {
        showThird(HijrahDate.from(LocalDate.of(firstYear, firstMonth, firstDay)));
    }

    public void syncFirstFromThird() {
        // Adding days to the 1st of the Hijri month rolls a day past that month's length into the
        // next month, as the other rows do.
        HijrahDate hijri = HijrahChronology.INSTANCE.date(thirdYear, thirdMonth, 1).plus(thirdDay - 1, ChronoUnit.DAYS);
        showThird(hijri);
        showFirst(LocalDate.from(hijri));
    }

    private void showFirst(LocalDate date) {
        firstDay = date.getDayOfMonth();
        firstMonth = date.getMonthValue();
        firstYear = date.getYear();
        updateFirstMonthDays();
        // The maximum is set before the value, so a day such as 29 is not clamped by the previous
        // month's shorter limit.
        firstDayPicker.setMaxValue(firstMonthDays);
        firstDayPicker.setValue(firstDay);
        firstMonthPicker.setValue(firstMonth);
        firstYearPicker.setValue(firstYear);
    }

    private void showSecond(int[] bangla) {
        secondDay = bangla[0];
        secondMonth = bangla[1];
        secondYear = bangla[2];
        updateSecondMonthDays();
        // Falgun's length comes from DateConverter.monthDays: 29, or 30 when the matching February
        // has a 29th.
        secondDayPicker.setMaxValue(secondMonthDays);
        secondDayPicker.setValue(secondDay);
        secondMonthPicker.setValue(secondMonth);
        secondYearPicker.setValue(secondYear);
    }

    private void showThird(HijrahDate hijri) {
        thirdDay = hijri.get(ChronoField.DAY_OF_MONTH);
        thirdMonth = hijri.get(ChronoField.MONTH_OF_YEAR);
        thirdYear = hijri.get(ChronoField.YEAR);
        thirdDayPicker.setValue(thirdDay);
        thirdMonthPicker.setValue(thirdMonth);
        thirdYearPicker.setValue(thirdYear);
    }

    public void showResult() {
        // The month fields are 1-based and the name arrays 0-based, hence the minus one.
        resultText.setText(firstDay + " " + gregorianMonths[firstMonth - 1] + " " + firstYear + "\n"
                + secondDay + " " + banglaMonths[secondMonth - 1] + " " + secondYear + "\n"
                + thirdDay + " " + hijriMonths[thirdMonth - 1] + " " + thirdYear);
    }
}
