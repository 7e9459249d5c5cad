/*
 * Keeps the three date rows of ConversActivity in step. Each pickerId names one row and field; the
 * new value is stored on the activity, the other rows are recomputed from it, and the result is
 * shown again.
 */
package app.listeners;

import android.widget.NumberPicker;

import com.alvalia.bdcalendar.ConversActivity;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
    //1 for month picker , 0 for day picker
    public final int pickerId;
    public final ConversActivity activity;

    public PickerValueListener(ConversActivity activity, int pid) {
        this.pickerId = pid;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Ids 0 to 2 are the first row's day, month and year, and 3 to 5 are the second row's; 6
        // and 7 are the third row's day and month, and any other id, 8 included, is treated as the
        // third row's year.
        if (pickerId == 0) {
            activity.firstDay = newVal;
            activity.syncSecondFromFirst();
            activity.syncThird();
            activity.showResult();
        } else if (pickerId == 1) {
            activity.firstMonth = newVal;
            activity.syncSecondFromFirst();
            activity.syncThird();
            // After a month change, the day count is recomputed and the day picker's maximum is
            // set to match; NumberPicker clamps a value above the new maximum, so a day of 31
            // becomes 30 when firstMonthDays is 30.
            activity.updateFirstMonthDays();
            activity.firstDayPicker.setMaxValue(activity.firstMonthDays);
            activity.showResult();
        } else if (pickerId == 2) {
            activity.firstYear = newVal;
            activity.syncSecondFromFirst();
            activity.syncThird();
            activity.showResult();
        } else if (pickerId == 3) {
            activity.secondDay = newVal;
            activity.syncFirstFromSecond();
            activity.syncThird();
            activity.showResult();
        } else if (pickerId == 4) {
            activity.secondMonth = newVal;
            activity.syncFirstFromSecond();
            activity.syncThird();
            activity.updateSecondMonthDays();
            activity.secondDayPicker.setMaxValue(activity.secondMonthDays);
            activity.showResult();
        } else if (pickerId == 5) {
            activity.secondYear = newVal;
            activity.syncFirstFromSecond();
            activity.syncThird();
            activity.showResult();
        } else if (pickerId == 6) {
            activity.thirdDay = newVal;
            // An edit in the third row updates the first row from it and then the second row from
            // the first, so the second row follows the refreshed first-row values.
            activity.syncFirstFromThird();
            activity.syncSecondFromFirst();
            activity.showResult();
        } else if (pickerId == 7) {
            activity.thirdMonth = newVal;
            activity.syncFirstFromThird();
            activity.syncSecondFromFirst();
            activity.showResult();
        } else {
            activity.thirdYear = newVal;
            activity.syncFirstFromThird();
            activity.syncSecondFromFirst();
            activity.showResult();
        }
    }
}
