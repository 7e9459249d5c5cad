/*
 * Lets ItemTouchHelper swipe the city rows of MainWorldclock's list only while the world clock is
 * in edit mode, with no dragging.
 */
package com.alvalia.bdcalendar;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * In edit mode a city row swiped aside is removed, as its remove button does; the add/edit row never moves.
 */
public class SwipeTouchCallback extends ItemTouchHelper.Callback {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Any other holder, or a city row outside edit mode, gets 0 and cannot be swiped; since
        // there are no drag flags, onMove never has to reorder anything.
        if (viewHolder instanceof MainWorldclock.CityListAdapter.CityViewHolder
                && ((MainWorldclock.CityListAdapter.CityViewHolder) viewHolder).cityListAdapter.worldclock.editMode) {
            return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }
        return 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Only CityViewHolder rows get swipe flags, so this cast always holds.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        ((MainWorldclock.CityListAdapter.CityViewHolder) viewHolder).removeButton.callOnClick();
    }
}
