/*
 * Runs a date-difference screen. Two DatePickers and a set of result TextViews are looked up into
 * public fields, and the calculate and clear buttons both get a DateDiffClickListener holding this
 * activity, told apart by 0 and 1. The options menu opens store and policy pages, shares a link
 * and picks the night mode. That choice is saved as 1, 2 or 3 under "iidd" in the "myp"
 * preferences and read back to check the matching item whenever the menu is built.
 */
package com.alvalia.bdcalendar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.listeners.DateDiffClickListener;

public class MainAgeCl extends AppCompatActivity {
	public DatePicker fromPicker,toPicker;
	public TextView monthsDaysText,yearsMonthsDaysText,weeksDaysText,daysText,hoursText,minutesText,secondsText,listText,remainingText,dateText;
	public Button calculateButton,clearButton;
	public SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ag_cl);
		Toolbar toolbar=findViewById(R.id.toolbar3);
		getDelegate().setSupportActionBar(toolbar);
		// Relies on the toolbar set just above being the action bar; without it
		// getSupportActionBar returns null.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		prefs = getSharedPreferences("myp", MODE_PRIVATE);
		remainingText = findViewById(R.id.textViewNextBirthdayDays);
		dateText = findViewById(R.id.textViewNextBirthday);
		yearsMonthsDaysText = findViewById(R.id.textViewFinalYears);
		calculateButton = findViewById(R.id.textViewCalculate);
		clearButton = findViewById(R.id.textViewClear);
		listText = findViewById(R.id.upcomingBday);
		monthsDaysText = findViewById(R.id.totalMonth);
		weeksDaysText = findViewById(R.id.totalWeek);
		daysText = findViewById(R.id.totalDay);
		hoursText = findViewById(R.id.totalHour);
		minutesText = findViewById(R.id.totalMinute);
		secondsText = findViewById(R.id.totalSecond);
		fromPicker =  findViewById(R.id.datePickerCurr);
		toPicker =  findViewById(R.id.datePickerBdd);
		// The values 0 and 1 tell calculate from clear inside the shared listener class.
		calculateButton.setOnClickListener(new DateDiffClickListener(this, 0));
		clearButton.setOnClickListener(new DateDiffClickListener(this, 1));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The up arrow simply closes this screen.
				finish();
				break;
			case R.id.rate:
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.bdcalendar");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				break;
			case R.id.share:
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				String shareMessage = "Download Bangla Calendar Plus App from Play Store: https://play.google.com/store/apps/details?id=com.example.bdcalendar";
				sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
				startActivity(Intent.createChooser(sendIntent, "Share App's Link With:"));
				break;
			case R.id.privecy:
				uri = Uri.parse("https://examplestudio.example/p/privacypolicybdcln.html");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				break;
			case R.id.down:
				uri = Uri.parse("https://play.google.com/store/apps/developer?id=examplestudio");
				intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				break;

			case R.id.ittt:
				// Applies the mode at once and records code 1, so onCreateOptionsMenu can check
				// this item again later.
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				item.setChecked(true);
				prefs.edit().putInt("iidd",1).apply();
				break;
			case R.id.ittt2:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
				item.setChecked(true);
				prefs.edit().putInt("iidd",2).apply();
				break;
			case R.id.ittt3:
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
				item.setChecked(true);
				prefs.edit().putInt("iidd",3).apply();
				break;
		}
		// Every branch falls through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.menuhm, menu);
		MenuItem item = null;
		// An unset preference counts as 1, the follow-system choice.
		switch (prefs.getInt("iidd",1)){
			case 1:
				item = menu.findItem(R.id.ittt);
				break;
			case 2:
				item = menu.findItem(R.id.ittt2);
				break;
			case 3:
				item = menu.findItem(R.id.ittt3);
				break;
		}
		item.setChecked(true);
		return true;
	}
}
