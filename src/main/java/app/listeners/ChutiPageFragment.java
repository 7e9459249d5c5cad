/*
 * Builds a plain list page of one year's holidays: the fragment argument "parram1" picks a
 * string-array resource from YEARS, and each entry becomes one row.
 */
package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alvalia.bdcalendar.R;

/**
 * One holidays page: the public holidays of the year 2019 + "parram1", each with its date.
 */
public class ChutiPageFragment extends Fragment {
    /**
     * Index 0 is 2019 and index 5 is 2024, so "parram1" must lie in 0..5; a page given 2 shows
     * chuti_2021.
     */
    public static final int[] YEARS = {R.array.chuti_2019, R.array.chuti_2020, R.array.chuti_2021,
            R.array.chuti_2022, R.array.chuti_2023, R.array.chuti_2024};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        String[] holidays = getResources().getStringArray(YEARS[getArguments().getInt("parram1")]);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, holidays));
        return list;
    }
}
