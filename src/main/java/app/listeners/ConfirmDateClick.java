/*
 * Moves the month pager to the month and year picked in a dialog, then closes that dialog; the
 * pickers, the calendar and the dialog all come in through the constructor.
 */
package app.listeners;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.alvalia.bdcalendar.ActCal;

public final class ConfirmDateClick implements View.OnClickListener {
    public final NumberPicker monthPicker;
    public final NumberPicker yearPicker;
    public final ActCal calendar;
    public final AlertDialog dialog;
    @Override
    public final void onClick(View v) {
        // Clearing focus commits any value typed into a picker's text field before getValue is
        // read below.
        monthPicker.clearFocus();
        yearPicker.clearFocus();
        int[] date = calendar.dateConverter.convertDate(1, yearPicker.getValue(), monthPicker.getValue());
        // The pager offset is counted in months from the calendar start: startYear 2020,
        // startMonth 3, date[1] 5 and date[2] 2021 give difyear 1, difmonth 3 and dif0 15, so the
        // pager moves to item 10000015.
        int difyear = date[2] - calendar.startYear;
        int difmonth = date[1] - (calendar.startMonth - 1);
        int dif0 = (difyear * 12) + difmonth;
        //pager positions are counted from a large base offset
        calendar.monthPager.setCurrentItem(10000000 + dif0, true);
        dialog.dismiss();
    }

    public ConfirmDateClick(ActCal calendar, NumberPicker monthPicker, NumberPicker yearPicker, AlertDialog dialog) {
        this.calendar = calendar;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
        this.dialog = dialog;
    }
}
