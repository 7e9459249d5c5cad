/*
 * Shows six year pages in a ViewPager2 linked to a TabLayout, optionally opening on a year passed
 * in the "yyrr" extra. Each page is a ChutiPageFragment that receives its position as an argument.
 * On entry a fixed-text note pops up while the "masschuti" preference in "myp" reads true, which
 * is its default. The note's neutral button is handed the preference editor through
 * EditorDialogClickListener.
 */
package com.alvalia.bdcalendar;

import a0.YearTabStrategy;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ChutiPageFragment;
import app.listeners.DialogButtonListener;
import app.listeners.DialogShowListener;
import t3.EditorDialogClickListener;

public class ChutiActivity extends AppCompatActivity {
	public static final int FIRST_INDEX = 0;
	public ViewPager2 pager;


@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuti);
		// This is -1 when the extra is missing, which the range check below rejects.
		int	selectedIndex = getIntent().getIntExtra("yyrr", -1);
		pager = findViewById(R.id.vvpgrCht);
		ChutiPagerAdapter adapter = new ChutiPagerAdapter(this);
		pager.setAdapter(adapter);
		// Keeps one page on each side of the current one built.
		pager.setOffscreenPageLimit(1);
		// Only 2019 to 2024 are accepted, matching the six pages, so 2021 opens page 2; any other
		// value leaves the pager on page 0.
		if(selectedIndex>2018&&selectedIndex<2025) {
			pager.setCurrentItem(selectedIndex - 2019, false);
		}

		// Link the tab layout with the pager
		TabLayout tabLayout = findViewById(R.id.tabLayout);
		TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, new YearTabStrategy());
		mediator.attach();
		// The page was chosen before the mediator attached, so the tab indicator is moved to it
		// explicitly.
		tabLayout.setScrollPosition(pager.getCurrentItem(), 0.0F, true);

		SharedPreferences firstStart = getSharedPreferences("myp", MODE_PRIVATE);

		// The note is shown until the user chooses not to see it again
		SharedPreferences.Editor prefsEditor = firstStart.edit();
		boolean masschuti = firstStart.getBoolean("masschuti", true);
		if(masschuti) {		// used for chuti important note pop-up
			AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
			// The listeners are null here; the real handlers are installed once the dialog is
			// showing.
			mBuilder.setPositiveButton("OK", null);
			mBuilder.setNeutralButton("Don't show again", null);
			mBuilder.setCancelable(true);
			mBuilder.setTitle("Attention!");
			mBuilder.setMessage("\u09b9\u09bf\u099c\u09b0\u09c0 \u09aa\u099e\u09cd\u099c\u09bf\u0995\u09be \u099a\u09be\u0981\u09a6 \u09a6\u09c7\u0996\u09be\u09b0 \u0989\u09aa\u09b0 \u09a8\u09bf\u09b0\u09cd\u09ad\u09b0\u09b6\u09c0\u09b2\u0964 \u09a4\u09be\u0987 \u0987\u09b8\u09b2\u09be\u09ae\u09bf\u0995 \u099b\u09c1\u099f\u09bf\u09b0 \u09a6\u09bf\u09a8\u0997\u09c1\u09b2\u09cb \u09b8\u09a0\u09bf\u0995 \u09a8\u09be\u0993 \u09b9\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964 \u0985\u09a8\u09b2\u09be\u0987\u09a8 \u09a4\u09be\u09b0\u09bf\u0996\u09c7\u09b0 \u09ae\u09be\u09a6\u09cd\u09a7\u09ae\u09c7 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u098f\u09ac\u0982 \u0985\u09a4\u09c0\u09a4\u09c7\u09b0 \u099b\u09c1\u099f\u09bf\u09b0 \u09a6\u09bf\u09a8 \u09ae\u09bf\u09b2\u09bf\u09df\u09c7 \u09a8\u09bf\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964  \u0985\u09a8\u09b2\u09be\u0987\u09a8 \u09b9\u09bf\u099c\u09b0\u09c0 \u09a4\u09be\u09b0\u09bf\u0996 \u09a6\u09c7\u0996\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u099b\u09c1\u099f\u09bf\u09b0 \u0989\u09aa\u09b0 \u099f\u09cd\u09af\u09be\u09aa \u0995\u09b0\u09c1\u09a8\u0964");
			final AlertDialog dialog = mBuilder.create();
			dialog.setOnShowListener(new DialogShowListener(this,dialog,1));
			dialog.show();

			// "OK" button
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(dialog, 1));

			// "Don't show again" button
			dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new EditorDialogClickListener(2, prefsEditor, dialog));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public final class ChutiPagerAdapter extends FragmentStateAdapter {

		public ChutiPagerAdapter(FragmentActivity activity) {
			super(activity);
		}

		@Override
		public int getItemCount() {
			// Six pages, one for each accepted year from 2019.
			return 6;
		}

		@Override
		public Fragment createFragment(int position) {
			// Return a NEW fragment instance in createFragment(int)
			Fragment fragment = new ChutiPageFragment();
			Bundle args = new Bundle();
			// Our object is just an integer
			args.putInt("parram1", position);
			fragment.setArguments(args);
			return fragment;
		}
	}

}
