/*
 * Shows a swipeable month calendar in which each pager position becomes a Gregorian year and
 * month, counted from the month the screen opened in. Binding a page rebuilds its title and day
 * grid with DateConverter's Bangla dates. Tapping a day starts detailActivity with that day, a
 * 1-based month and the year. The go-to-month button opens a Bangla month and year dialog whose
 * confirm button is handled by ConfirmDateClick.
 */
package com.alvalia.bdcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import app.listeners.ConfirmDateClick;

/**
 * The month calendar: a page per month, each day with its Bangla date; a day opens detailActivity.
 */
public class ActCal extends AppCompatActivity {
    public ViewPager2 monthPager;
    /**
     * Gregorian year and 1-based month of the day the activity was created; they anchor position
     * 10000000 and are not changed later in this class.
     */
    public int startYear, startMonth;
    public DateConverter dateConverter = new DateConverter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal);
        Calendar today = Calendar.getInstance();
        startYear = today.get(Calendar.YEAR);
        startMonth = today.get(Calendar.MONTH) + 1;
        monthPager = findViewById(R.id.monthPager);
        monthPager.setAdapter(new MonthAdapter());
        // Starting halfway through the 20000000 pages lets the user swipe about ten million months
        // back or forward; false jumps there without a scroll animation.
        monthPager.setCurrentItem(10000000, false);
        findViewById(R.id.goToMonth).setOnClickListener(v -> showMonthPicker());
    }

    /** The go-to-month dialog: Bangla month and Bangla year. */
    public void showMonthPicker() {
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.distpick, null);
        NumberPicker monthPicker = layout.findViewById(R.id.pkrr11);
        NumberPicker yearPicker = layout.findViewById(R.id.pkrr22);
        Calendar today = Calendar.getInstance();
        // Calendar's 0-based month is passed straight in, as toBangla expects, so the dialog opens
        // on today's Bangla month and year.
        int[] bangla = dateConverter.toBangla(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH), today.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(getResources().getStringArray(R.array.bangla_months));
        monthPicker.setValue(bangla[1]);
        yearPicker.setMinValue(1300);
        yearPicker.setMaxValue(1500);
        yearPicker.setValue(bangla[2]);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(layout)
                .setPositiveButton("OK", null).setNegativeButton("Cancel", null).create();
        dialog.show();
        // The listener is set after show because the dialog's buttons exist only then. Set this
        // way, it replaces the dialog's own dismiss on click, so the dialog stays open unless
        // ConfirmDateClick, which is handed it, closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmDateClick(this, monthPicker, yearPicker, dialog));
    }

    /** Month pages; position 10000000 is startYear/startMonth. */
    public class MonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return 20000000;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout page = new LinearLayout(parent.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            title.setTextSize(20);
            GridLayout grid = new GridLayout(parent.getContext());
            grid.setColumnCount(7);
            // onBindViewHolder finds the title as child 0 and the grid as child 1, so the order of
            // these two addView calls matters.
            page.addView(title);
            page.addView(grid);
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(page) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Counts months from year 0, then shifts by the distance from the middle position;
            // e.g. startYear 2024, startMonth 3 and position 10000001 give 24291, which is year
            // 2024 and month0 3 (April).
            int months = startYear * 12 + startMonth - 1 + position - 10000000;
            int year = Math.floorDiv(months, 12), month0 = Math.floorMod(months, 12);
            Calendar first = Calendar.getInstance();
            // clear drops the current time and fields, so getActualMaximum and DAY_OF_WEEK
            // describe exactly the first of that month.
            first.clear();
            first.set(year, month0, 1);
            int length = first.getActualMaximum(Calendar.DAY_OF_MONTH);
            String[] banglaMonths = getResources().getStringArray(R.array.bangla_months);
            // The Bangla dates of the first and last day give the title's Bangla span, so a month
            // that straddles two Bangla months shows both.
            int[] from = dateConverter.toBangla(1, month0, year), to = dateConverter.toBangla(length, month0, year);
            LinearLayout page = (LinearLayout) holder.itemView;
            ((TextView) page.getChildAt(0)).setText(new DateFormatSymbols(Locale.ENGLISH).getMonths()[month0] + " " + year + "\n"
                    + banglaMonths[from[1] - 1] + " " + from[2] + " - " + banglaMonths[to[1] - 1] + " " + to[2]);
            GridLayout grid = (GridLayout) page.getChildAt(1);
            // Holders are recycled between pages, so the old month's cells must go before the new
            // ones are added.
            grid.removeAllViews();
            for (String name : getResources().getStringArray(R.array.week_days_short)) {
                grid.addView(cell(name));
            }
            // DAY_OF_WEEK is 1 for Sunday, so a month that begins on a Wednesday (4) gets three
            // blank cells before day 1.
            for (int i = 1; i < first.get(Calendar.DAY_OF_WEEK); i++) {
                grid.addView(cell(""));
            }
            for (int day = 1; day <= length; day++) {
                int[] bangla = dateConverter.toBangla(day, month0, year);
                // The Bangla month name appears only on the first day of a Bangla month or of the
                // Gregorian month; e.g. 14 April is 1 Boishakh and shows the name, while 15 April
                // shows just 2.
                String banglaDate = bangla[0] == 1 || day == 1 ? bangla[0] + " " + banglaMonths[bangla[1] - 1] : "" + bangla[0];
                TextView cell = cell(day + "\n" + banglaDate);
                cell.setTag(day);
                // The loop variable is not effectively final, so each lambda captures this copy
                // instead.
                int chosen = day;
                cell.setOnClickListener(v -> startActivity(new Intent(ActCal.this, detailActivity.class)
                        .putExtra("dd", chosen).putExtra("mm", month0 + 1).putExtra("yy", year)));
                grid.addView(cell);
            }
        }

        private TextView cell(String text) {
            TextView cell = new TextView(ActCal.this);
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 12, 0, 12);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 with column weight 1 lets the seven columns split the page width evenly.
            params.width = 0;
            cell.setLayoutParams(params);
            return cell;
        }
    }
}
