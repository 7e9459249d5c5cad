/*
 * Mode 0 reads the from and to dates from the activity's pickers and fills the age fields with the
 * span between them. It also fills in the next anniversary of the to-date and the eleven after it.
 * The from-date must not be earlier than the to-date; otherwise a toast is shown and the span
 * fields are reset. Any other mode restores every placeholder text.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.alvalia.bdcalendar.MainAgeCl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Listener for the age calculator: mode 0 calculates the date difference,
 * any other mode resets the result fields
 */
public final class DateDiffClickListener implements View.OnClickListener {
    public final int mode;
    public final MainAgeCl activity;

    public DateDiffClickListener(MainAgeCl activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainAgeCl localThis = activity;
        switch (mode) {
            case 0: {
                int fromDay = localThis.fromPicker.getDayOfMonth();
                // DatePicker months are zero-based, so one is added here and taken off again when
                // the Calendar is set.
                int fromMonth = localThis.fromPicker.getMonth() + 1;
                int fromYear = localThis.fromPicker.getYear();

                Calendar startCal = Calendar.getInstance();
                startCal.set(fromYear, fromMonth - 1, fromDay);

                int toDay = localThis.toPicker.getDayOfMonth();
                int toMonth = localThis.toPicker.getMonth() + 1;
                int toYear = localThis.toPicker.getYear();

                // Cloning the start keeps its time of day, so the two instants differ only in
                // their date fields.
                Calendar endCal = (Calendar) startCal.clone();
                endCal.set(toYear, toMonth - 1, toDay);

                // Equal dates fall through to the else branch and give zero everywhere.
                if (endCal.getTimeInMillis() > startCal.getTimeInMillis()) {
                    Toast.makeText(localThis, "জন্মদিন হিসাবের দিনের পরে\nহতে পারে না", Toast.LENGTH_SHORT).show();
                    localThis.yearsMonthsDaysText.setText("- বছর - মাস - দিন");
                    localThis.monthsDaysText.setText("- মাস - দিন");
                    localThis.weeksDaysText.setText("- সপ্তাহ - দিন");
                    localThis.daysText.setText("- দিন");
                    localThis.hoursText.setText("- ঘন্টা");
                    localThis.minutesText.setText("- মিনিট");
                    localThis.secondsText.setText("- সেকেন্ড");
                } else {
                    long totalMillis = startCal.getTimeInMillis() - endCal.getTimeInMillis();
                    long totalDays = TimeUnit.MILLISECONDS.toDays(totalMillis);

                    int daysIn = toDay;
                    int monthsIn = toMonth;
                    int yearsIn = toYear;

                    // Month lengths are indexed by the to-date's month, and February is always
                    // taken as 28 here.
                    int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

                    // Borrow a month when the day of the later date is smaller
                    int days = fromDay;
                    int months = fromMonth - 1;
                    // Example: from 15 March 2024, to 20 January 2000: 20 > 15, so days becomes 15
                    // + 31 = 46 and months stays 2. Since 1 is not above 2, years stays 2024. The
                    // subtractions then give 24 years, 1 month, 26 days.
                    if (daysIn > days) {
                        days += monthDays[monthsIn - 1];
                    } else {
                        // No day is borrowed, so the full from-month is used; from 25 March to 20
                        // January this gives 2 months and 5 days.
                        months = fromMonth;
                    }

                    int years = fromYear;
                    // Borrow a year when the to-month is later: months 3 against to-month 5
                    // becomes 15, and then 10 after the subtraction below.
                    if (monthsIn > months) {
                        months += 12;
                        years--;
                    }

                    years -= yearsIn;
                    days -= daysIn;
                    months -= monthsIn;

                    localThis.yearsMonthsDaysText.setText(years + " বছর " + months + " মাস  " + days + " দিন");
                    localThis.monthsDaysText.setText((years * 12 + months) + " মাস " + days + " দিন");
                    // Weeks, hours, minutes and seconds all come from the truncated day count
                    // rather than totalMillis, so they are exact multiples of whole days.
                    localThis.weeksDaysText.setText((totalDays / 7) + " সপ্তাহ " + (totalDays % 7) + " দিন");
                    localThis.daysText.setText(totalDays + " দিন");
                    localThis.hoursText.setText(totalDays * 24 + " ঘন্টা");
                    localThis.minutesText.setText(totalDays * 24 * 60 + " মিনিট");
                    localThis.secondsText.setText(totalDays * 24 * 60 * 60 + " সেকেন্ড");
                }

                Calendar cal = Calendar.getInstance();
                Calendar targetCal = (Calendar) cal.clone();
                int targetDay = localThis.toPicker.getDayOfMonth();
                int targetMonth = localThis.toPicker.getMonth();
                // targetCal is a clone of now with the same time of day, so on the birthday itself
                // the two times are equal and the <= test moves the target to next year.
                targetCal.set(cal.get(Calendar.YEAR), targetMonth, targetDay);
                if (targetCal.getTimeInMillis() <= cal.getTimeInMillis()) {
                    targetCal.set(cal.get(Calendar.YEAR) + 1, targetMonth, targetDay);
                }

                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy  EEEE");
                long diff = TimeUnit.MILLISECONDS.toDays(targetCal.getTimeInMillis() - cal.getTimeInMillis());

                localThis.remainingText.setText(diff + " দিন পরে");
                // A birthday falling today moved to next year above, so the text also says
                // "today".
                if (targetMonth == cal.get(Calendar.MONTH) && targetDay == cal.get(Calendar.DAY_OF_MONTH)) {
                    localThis.remainingText.setText("আজ ও " + diff + " দিন পরে");
                }
                localThis.dateText.setText(sdf.format(targetCal.getTime()));

                String text = "";
                // Lists the coming birthday and the eleven after it, one per line, adding a year
                // after each one is formatted.
                for (int i = 1; i <= 12; i++) {
                    text += sdf.format(targetCal.getTime()) + "\n";
                    targetCal.add(Calendar.YEAR, 1);
                }
                localThis.listText.setText(text);
                return;
            }
            default: {
                // These are the same placeholder texts shown when the to-date is later than the
                // from-date, plus the next-birthday fields.
                localThis.dateText.setText("dd mmm yyyy day");
                localThis.remainingText.setText("-- দিন পরে");
                localThis.listText.setText("--\n--");
                localThis.yearsMonthsDaysText.setText("- বছর - মাস - দিন");
                localThis.monthsDaysText.setText("- মাস - দিন");
                localThis.weeksDaysText.setText("- সপ্তাহ - দিন");
                localThis.daysText.setText("- দিন");
                localThis.hoursText.setText("- ঘন্টা");
                localThis.minutesText.setText("- মিনিট");
                localThis.secondsText.setText("- সেকেন্ড");
                return;
            }
        }
    }
}
