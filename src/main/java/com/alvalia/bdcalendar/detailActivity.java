/*
 * Shows a single day. onCreate fixes the date in calendar and the selected fields, then fills the
 * date line and the Bangla, Hijri and district details. DetailClickListener handles the next,
 * previous, district and Wi-Fi controls with ids 0 to 3. The network state is checked once at
 * start, and ConnectionCallback and scheduleRefresh post CallbackRunnable tasks on the main-thread
 * handler. onDestroy unregisters the callback and drops every pending handler task.
 */
package com.alvalia.bdcalendar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Locale;

import app.listeners.CallbackRunnable;
import app.listeners.DetailClickListener;

/**
 * One day (from ActCal's extras "dd", "mm" 1-based, "yy"; else today): its Bangla and Hijri dates
 * and the chosen district, with the network state.
 */
public class detailActivity extends AppCompatActivity {
    /**
     * In milliseconds: the first refresh waits 5 seconds, and the same delay is handed to each
     * CallbackRunnable.
     */
    public static final long REFRESH_DELAY = 5000;
    /**
     * Holds the shown date; the three selected fields mirror it, with a 1-based month.
     */
    public Calendar calendar;
    public int selectedDay, selectedMonth, selectedYear;
    public DateConverter dateConverter = new DateConverter();
    public TextView dateText, detailsText, offlineText;
    public View wifiButton;
    /**
     * Main-looper handler shared with ConnectionCallback, so network events and timed tasks both
     * run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ConnectionCallback connectionCallback;
    public CallbackRunnable refreshTask;
    public String[] regionNames = {"ঢাকা", "বরিশাল", "চট্টগ্রাম", "খুলনা", "ময়মনসিংহ", "রাজশাহী", "রংপুর", "সিলেট"};
    /**
     * Row i holds the districts of regionNames[i]; the saved "region" picks the row and "district"
     * the column.
     */
    public String[][] districtNames = {
            {"ঢাকা", "গাজীপুর", "নারায়ণগঞ্জ", "নরসিংদী", "মানিকগঞ্জ", "মুন্সীগঞ্জ", "ফরিদপুর", "গোপালগঞ্জ", "মাদারীপুর", "রাজবাড়ী", "শরীয়তপুর", "কিশোরগঞ্জ", "টাঙ্গাইল"},
            {"বরগুনা", "বরিশাল", "ভোলা", "ঝালকাঠি", "পটুয়াখালী", "পিরোজপুর"},
            {"চট্টগ্রাম", "কক্সবাজার", "রাঙ্গামাটি", "বান্দরবান", "খাগড়াছড়ি", "কুমিল্লা", "ব্রাহ্মণবাড়িয়া", "চাঁদপুর", "নোয়াখালী", "ফেনী", "লক্ষ্মীপুর"},
            {"খুলনা", "বাগেরহাট", "সাতক্ষীরা", "যশোর", "নড়াইল", "মাগুরা", "ঝিনাইদহ", "চুয়াডাঙ্গা", "মেহেরপুর", "কুষ্টিয়া"},
            {"ময়মনসিংহ", "জামালপুর", "নেত্রকোনা", "শেরপুর"},
            {"রাজশাহী", "চাঁপাইনবাবগঞ্জ", "নওগাঁ", "নাটোর", "পাবনা", "সিরাজগঞ্জ", "বগুড়া", "জয়পুরহাট"},
            {"রংপুর", "দিনাজপুর", "গাইবান্ধা", "কুড়িগ্রাম", "লালমনিরহাট", "নীলফামারী", "পঞ্চগড়", "ঠাকুরগাঁও"},
            {"সিলেট", "মৌলভীবাজার", "হবিগঞ্জ", "সুনামগঞ্জ"}};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        dateText = findViewById(R.id.dateText);
        detailsText = findViewById(R.id.detailsText);
        offlineText = findViewById(R.id.offlineText);
        wifiButton = findViewById(R.id.wifiButton);
        calendar = Calendar.getInstance();
        Intent intent = getIntent();
        // The 1-based "mm" extra becomes Calendar's 0-based month, and absent extras fall back to
        // today's fields. Calendar is lenient by default, so e.g. dd 32 with mm 1 lands on 1
        // February.
        calendar.set(intent.getIntExtra("yy", calendar.get(Calendar.YEAR)), intent.getIntExtra("mm", calendar.get(Calendar.MONTH) + 1) - 1,
                intent.getIntExtra("dd", calendar.get(Calendar.DAY_OF_MONTH)));
        // Read back after set so the selected fields hold the normalized date.
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedYear = calendar.get(Calendar.YEAR);
        findViewById(R.id.nextDay).setOnClickListener(new DetailClickListener(this, 0));
        findViewById(R.id.prevDay).setOnClickListener(new DetailClickListener(this, 1));
        findViewById(R.id.districtButton).setOnClickListener(new DetailClickListener(this, 2));
        wifiButton.setOnClickListener(new DetailClickListener(this, 3));
        updateDisplayedDate();
        updateDateDetails();
        connectionCallback = new ConnectionCallback(this);
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(connectionCallback);
        // Checked once immediately so the offline controls are right before the first timed
        // refresh fires.
        refreshNetworkState();
        scheduleRefresh(REFRESH_DELAY);
    }

    @Override
    public void onDestroy() {
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(connectionCallback);
        // Passing null removes every callback and message of this handler, so no queued refresh
        // runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The date and its weekday. */
    public void updateDisplayedDate() {
        // E.g. 5 March 2024 prints as "5 March 2024, Tuesday", always with English names.
        dateText.setText(new SimpleDateFormat("d MMMM yyyy, EEEE", Locale.ENGLISH).format(calendar.getTime()));
    }

    /** The Bangla and Hijri dates and the chosen district (Dhaka until one is chosen). */
    public void updateDateDetails() {
        // toBangla wants a 0-based month, while LocalDate takes the 1-based one.
        int[] bangla = dateConverter.toBangla(selectedDay, selectedMonth - 1, selectedYear);
        HijrahDate hijri = HijrahDate.from(LocalDate.of(selectedYear, selectedMonth, selectedDay));
        SharedPreferences prefs = getSharedPreferences("myp", MODE_PRIVATE);
        // Without a saved choice both indexes default to 0, the first district of the first
        // region.
        detailsText.setText(getString(R.string.day_details,
                bangla[0] + " " + getResources().getStringArray(R.array.bangla_months)[bangla[1] - 1] + " " + bangla[2],
                hijri.get(ChronoField.DAY_OF_MONTH) + " " + getResources().getStringArray(R.array.hijri_months)[hijri.get(ChronoField.MONTH_OF_YEAR) - 1]
                        + " " + hijri.get(ChronoField.YEAR),
                districtNames[prefs.getInt("region", 0)][prefs.getInt("district", 0)]));
    }

    /** Offline: the offline line and the Wi-Fi control show; online: they go. */
    public void refreshNetworkState() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network info counts as offline; a connected network hides both views,
        // and any other state shows them.
        int visibility = info != null && info.isConnected() ? View.GONE : View.VISIBLE;
        offlineText.setVisibility(visibility);
        wifiButton.setVisibility(visibility);
    }

    /** Refreshes the network state after the delay, and again every delay until destroyed. */
    public void scheduleRefresh(long delay) {
        // Cancels the previously queued task so only the newest one stays pending.
        handler.removeCallbacks(refreshTask);
        refreshTask = new CallbackRunnable(connectionCallback, delay);
        handler.postDelayed(refreshTask, delay);
    }

    /** Network changes: refresh now, on the main thread. */
    public static final class ConnectionCallback extends ConnectivityManager.NetworkCallback {
        public final detailActivity activity;

        public ConnectionCallback(detailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAvailable(Network network) {
            // Both events post the same kind of task on the activity's handler because this
            // callback runs off the main thread.
            activity.handler.post(new CallbackRunnable(this, REFRESH_DELAY));
        }

        @Override
        public void onLost(Network network) {
            activity.handler.post(new CallbackRunnable(this, REFRESH_DELAY));
        }
    }
}
