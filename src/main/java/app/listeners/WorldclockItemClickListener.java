/*
 * Adds the picked city's zone index to the selected list, saves that list to preferences, tells
 * the city adapter about the new row and closes the picker.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.alvalia.bdcalendar.MainWorldclock;

import util.ListSerializer;

import java.io.IOException;

/**
 * Listener for world clock city picker item click
 */
public final class WorldclockItemClickListener implements AdapterView.OnItemClickListener {
    public final MainWorldclock worldclock;
    public final AlertDialog dialog;

    public WorldclockItemClickListener(MainWorldclock worldclock, AlertDialog dialog) {
        this.worldclock = worldclock;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads through the possibly filtered list, and indexOf maps that name
        // back to its position in zoneNames; a name not found would store -1.
        worldclock.selectedZones.add(worldclock.zoneNames.indexOf(parent.getItemAtPosition(position)));
        SharedPreferences.Editor editor = worldclock.savedPrefs.edit();
        try {
            editor.putString("TAGGG", ListSerializer.serialize(worldclock.selectedZones));
        } catch (IOException e) {
            // If serialization fails, the trace is printed and apply still runs, leaving the saved
            // value unchanged.
            e.printStackTrace();
        }
        editor.apply();
        // The new city is the last one, just above the add/edit row.
        worldclock.adapter.notifyItemInserted(worldclock.selectedZones.size() - 1);

        dialog.dismiss();
    }
}
