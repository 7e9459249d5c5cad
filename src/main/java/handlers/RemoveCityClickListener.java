package handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalia.bdcalendar.MainWorldclock;

/**
 * The remove button of a world clock row: takes its city out of the list. Done keeps it, Cancel drops it.
 */
public final class RemoveCityClickListener implements View.OnClickListener {
    public final MainWorldclock.CityListAdapter.CityViewHolder holder;

    // id is the caller's number for this button (4); it has only the one action.
    public RemoveCityClickListener(int id, MainWorldclock.CityListAdapter.CityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not bind time, so rows shifted by earlier removals
        // still remove their own city.
        int position = holder.getAdapterPosition();
        // A row that is being removed or not yet laid out has no position, and a click on it is
        // ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        holder.cityListAdapter.worldclock.selectedZones.remove(position);
        // Called after the list change, so the adapter's count already matches when the row
        // animates out.
        holder.cityListAdapter.notifyItemRemoved(position);
    }
}
