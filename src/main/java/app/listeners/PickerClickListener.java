/*
 * Handles the action row of the world clock list. Mode 0 opens a searchable dialog of city names.
 * Any other mode turns on edit mode with the same steps as a long press on a city row.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvalia.bdcalendar.MainWorldclock;
import com.alvalia.bdcalendar.R;

/**
 * Listener for the world clock action item: mode 0 opens the picker,
 * any other mode enters edit mode
 */
public final class PickerClickListener implements View.OnClickListener {
    public final int mode;
    public final MainWorldclock.CityListAdapter.ActionViewHolder holder;

    public PickerClickListener(MainWorldclock.CityListAdapter.ActionViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                MainWorldclock worldclock = holder.cityListAdapter.worldclock;
                // A new adapter is stored on the world clock each time the dialog opens, because
                // the filter watcher reads it from there.
                worldclock.arrayAdapter = new ArrayAdapter<>(worldclock.activity, android.R.layout.simple_list_item_1, worldclock.cityNames);
                LayoutInflater inflater = worldclock.getLayoutInflater();
                ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.listpicker, null);

                EditText searchText = constraintLayout.findViewById(R.id.editTextLLList);
                ListView listView = constraintLayout.findViewById(R.id.llistpickerV);
                listView.setAdapter(worldclock.arrayAdapter);

                // Each keystroke filters the list shown in the dialog.
                searchText.addTextChangedListener(new FilterTextWatcher(worldclock));

                AlertDialog.Builder builder = new AlertDialog.Builder(worldclock.activity);
                builder.setView(constraintLayout);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The item listener gets the dialog so it can dismiss it after a city is picked.
                listView.setOnItemClickListener(new WorldclockItemClickListener(worldclock, dialog));
                return;
            }
            default: {
                MainWorldclock.CityListAdapter adapter = holder.cityListAdapter;
                // Sets the flag, rebinds every row so each redraws for it, then shows the done
                // layout.
                adapter.worldclock.editMode = true;
                adapter.notifyDataSetChanged();
                adapter.worldclock.doneLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
