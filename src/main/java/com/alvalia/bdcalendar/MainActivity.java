/*
 * Applies the stored night mode, then builds the home screen, showing today's Hijri date computed
 * offline at once. A default-network callback later triggers an online refresh when a network
 * appears and the offline one when it is lost. The buttons open the calendar, holidays and compass
 * screens directly and the other screens through MenuItemClick. The callback registered in
 * onCreate is unregistered in onDestroy.
 */
package com.alvalia.bdcalendar;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.koushikdutta.ion.Ion;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;

import com.alvalia.bdcalendar.hqibla.CompassActivity;

import app.listeners.DelayedTask;
import app.listeners.HijriDateCallback;
import app.listeners.IntentLaunchClick;
import app.listeners.MenuItemClick;

/**
 * The home: today's Hijri date, and an entry for each screen of the app.
 */
public class MainActivity extends AppCompatActivity {
    /** The online Hijri date page (a setting: runs point it at the stand-in). */
    public static String hijriPageUrl = "https://hijri-date.example/bangladesh";
    /**
     * Editor of the same "myp" preferences that hold the night mode.
     */
    public SharedPreferences.Editor editor;
    /**
     * The user cannot cancel it; onResume dismisses it whenever the screen comes back to the
     * front.
     */
    public Dialog loadingDialog;
    public String linkUrl = "https://play.google.com/store/apps/developer?id=example-developer";
    public TextView hijriDateText, hijriDayText;
    public String[] dayNames = {"আহাদ", "ইসনাইন", "সুলাসা", "আরবিআ", "খামিস", "জুমুআ", "সাবত"};
    /**
     * Today's Calendar.DAY_OF_WEEK, 1 for Sunday up to 7 for Saturday; minus one, it indexes
     * dayNames.
     */
    public int weekDay;
    public RefreshCallback refreshCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("myp", MODE_PRIVATE);
        // 1 follows the system, 2 is dark and 3 is light, as the screens' menus store them.
        int[] nightModes = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO};
        // Setting the default mode before super.onCreate lets this activity be created in that
        // mode rather than recreated; with no saved value, 1 selects following the system.
        AppCompatDelegate.setDefaultNightMode(nightModes[prefs.getInt("iidd", 1) - 1]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        editor = prefs.edit();
        loadingDialog = new AlertDialog.Builder(this).setMessage(R.string.loading).setCancelable(false).create();
        hijriDateText = findViewById(R.id.hijriDate);
        hijriDayText = findViewById(R.id.hijriDay);
        // The offline date is shown right away, before any network answer arrives.
        refreshState();
        findViewById(R.id.calendarButton).setOnClickListener(new IntentLaunchClick(this, new Intent(this, ActCal.class), 0));
        findViewById(R.id.ageButton).setOnClickListener(new MenuItemClick(this, 8));
        findViewById(R.id.worldclockButton).setOnClickListener(new MenuItemClick(this, 9));
        findViewById(R.id.converterButton).setOnClickListener(new MenuItemClick(this, 10));
        // The holidays screen gets the current Gregorian year as "yyrr".
        Intent holidays = new Intent(this, ChutiActivity.class).putExtra("yyrr", Calendar.getInstance().get(Calendar.YEAR));
        findViewById(R.id.holidaysButton).setOnClickListener(new IntentLaunchClick(this, holidays, 1));
        findViewById(R.id.compassButton).setOnClickListener(new IntentLaunchClick(this, new Intent(this, CompassActivity.class), 2));
        // The same instance is kept so that onDestroy unregisters exactly what was registered.
        refreshCallback = new RefreshCallback(this);
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(refreshCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(refreshCallback);
        super.onDestroy();
    }

    /** Today's Hijri date, computed offline. */
    public void refreshState() {
        HijrahDate hijri = HijrahDate.from(LocalDate.now());
        weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // HijrahDate uses java.time's Hijri chronology; its months are 1-based while the names
        // array is 0-based, hence the minus one.
        hijriDateText.setText(hijri.get(ChronoField.DAY_OF_MONTH) + " "
                + getResources().getStringArray(R.array.hijri_months)[hijri.get(ChronoField.MONTH_OF_YEAR) - 1] + " "
                + hijri.get(ChronoField.YEAR));
        hijriDayText.setText("  ইয়াওমুল " + dayNames[weekDay - 1]);
    }

    /** Loads the online Hijri date page into HijriDateCallback. */
    public void refreshViews() {
        // Ion loads the page asynchronously, and HijriDateCallback later receives the page text or
        // the error.
        Ion.with(this).load(hijriPageUrl).asString().setCallback(new HijriDateCallback(this));
    }

    /** Network available: the online date; lost: the offline one, both on the main thread. */
    public static final class RefreshCallback extends ConnectivityManager.NetworkCallback {
        public final MainActivity outer;
        /**
         * Network callbacks are not delivered on the main thread, so work that touches views is
         * posted through this main-looper handler.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public RefreshCallback(MainActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onAvailable(Network network) {
            handler.post(new DelayedTask(this, 0));
        }

        @Override
        public void onLost(Network network) {
            handler.post(new DelayedTask(this, 1));
        }
    }
}
