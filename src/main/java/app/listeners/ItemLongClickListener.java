/*
 * On a long press, turns on the world clock's edit mode, rebinds every row through the city
 * adapter and shows the done layout.
 */
package app.listeners;

import android.view.View;

import com.alvalia.bdcalendar.MainWorldclock;

/**
 * Listener for world clock item long click
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MainWorldclock.CityListAdapter.CityViewHolder itemHolder;

    public ItemLongClickListener(MainWorldclock.CityListAdapter.CityViewHolder itemHolder) {
        this.itemHolder = itemHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        itemHolder.cityListAdapter.worldclock.editMode = true;
        itemHolder.cityListAdapter.notifyDataSetChanged();
        itemHolder.cityListAdapter.worldclock.doneLayout.setVisibility(View.VISIBLE);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
