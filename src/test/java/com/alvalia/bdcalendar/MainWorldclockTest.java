/*
 * Exercises the world clock list: default cities with their GMT offsets, adding a city through the
 * searchable picker, and edit mode with per-row remove buttons. It also checks that Done keeps the
 * list, Cancel restores the saved one, and a rebind shows the current time rather than the stored
 * calendar.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainWorldclockTest {

    private static MainWorldclock start() {
        return Robolectric.buildActivity(MainWorldclock.class).setup().get();
    }

    // Each row's "location | GMT | remove button shown"; the add/edit row as "+".
    private static List<String> rows(MainWorldclock activity) {
        // Idles posted work, then measures and lays out the list at 1000 by 10000 pixels so every
        // row gets a view holder; rows off screen would otherwise have none.
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1000, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            View row = activity.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            TextView location = row.findViewById(R.id.tttlocation);
            rows.add(location == null ? "+" : location.getText() + " | "
                    + ((TextView) row.findViewById(R.id.tttgmt)).getText() + " | "
                    + (row.findViewById(R.id.Xbtn).getVisibility() == View.VISIBLE));
        }
        return rows;
    }

    /**
     * Lays out first, so the holder at position exists before the view with id in it is clicked.
     */
    private static void click(MainWorldclock activity, int position, int id) {
        rows(activity);
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void addsThroughThePickerThenRemovesAndSaves() {
        MainWorldclock activity = start();
        // Four default cities, none showing its remove button, then the add/edit row at index 4.
        assertEquals("[New York, New York(NY), USA | GMT-5:00 | false, London, UK | GMT+0:00 | false, "
                + "Dubai - United Arab Emirates | GMT+4:00 | false, "
                + "Sydney, New South Wales(NSW), Australia | GMT+11:00 | false, +]", rows(activity).toString());
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a");
        time.setTimeZone(TimeZone.getTimeZone("GMT-5:00"));
        View first = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The first row's time is activity.calendar formatted in GMT-5:00 as hh:mm a.
        assertEquals(time.format(activity.calendar.getTime()), ((TextView) first.findViewById(R.id.ttmmm)).getText());

        click(activity, 4, R.id.keyButtonAd);
        // Typing dha and idling filters the list to two names; clicking index 1 adds Dhaka just
        // before the add/edit row.
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.editTextLLList).getRootView();
        ((EditText) picker.findViewById(R.id.editTextLLList)).setText("dha");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.findViewById(R.id.llistpickerV);
        assertEquals(2, list.getCount()); // Abu Dhabi and Dhaka
        assertEquals("Dhaka, Bangladesh", list.getItemAtPosition(1));
        list.performItemClick(null, 1, 1);
        assertEquals("Dhaka, Bangladesh | GMT+6:00 | false", rows(activity).get(4));
        assertEquals("+", rows(activity).get(5));
        // A fresh activity also lists six rows, so the addition was saved.
        assertEquals(6, rows(start()).size());

        // The edit button sits on the add/edit row, now at position 5; it shows the Done bar and
        // the remove buttons, as checked on London's row.
        click(activity, 5, R.id.keyButtonEd);
        assertEquals(View.VISIBLE, activity.doneLayout.getVisibility());
        assertEquals("London, UK | GMT+0:00 | true", rows(activity).get(1));
        click(activity, 1, R.id.Xbtn);
        activity.findViewById(R.id.Done).performClick();
        assertEquals(View.GONE, activity.doneLayout.getVisibility());
        // After London is removed and Done is pressed, a new activity lists the rest with Dhaka
        // last.
        assertEquals("[New York, New York(NY), USA | GMT-5:00 | false, Dubai - United Arab Emirates | GMT+4:00 | false, "
                + "Sydney, New South Wales(NSW), Australia | GMT+11:00 | false, Dhaka, Bangladesh | GMT+6:00 | false, +]",
                rows(start()).toString());
    }

    @Test
    public void aRebindShowsTheCurrentTime() {
        MainWorldclock activity = start();
        rows(activity);
        // Moving the stored calendar back an hour must not show in the rebound row.
        activity.calendar.add(Calendar.HOUR, -1); // as if the screen had been open an hour
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a");
        time.setTimeZone(TimeZone.getTimeZone("GMT-5:00"));
        String before = time.format(new Date());
        activity.adapter.notifyDataSetChanged();
        rows(activity);
        String shown = ((TextView) activity.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ttmmm)).getText().toString();
        // The time before and the time after the rebind are both accepted, since the minute may
        // change between the two format calls.
        assertTrue(shown, shown.equals(before) || shown.equals(time.format(new Date())));
    }

    @Test
    public void cancelBringsBackTheSavedList() {
        MainWorldclock activity = start();
        // Edit, then Done, first, so the list to restore is a known saved state.
        click(activity, 4, R.id.keyButtonEd);
        activity.findViewById(R.id.Done).performClick();
        List<String> saved = rows(activity);

        // The first row is long-pressed before two removals at position 0, which leave two cities
        // and the add/edit row.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view).performLongClick();
        click(activity, 0, R.id.Xbtn);
        click(activity, 0, R.id.Xbtn);
        assertEquals(3, rows(activity).size());
        // Cancel brings back the rows saved by Done and hides the Done bar.
        activity.findViewById(R.id.Cancel).performClick();

        assertEquals(saved, rows(activity));
        assertEquals(View.GONE, activity.doneLayout.getVisibility());
    }
}
