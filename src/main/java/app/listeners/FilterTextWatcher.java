/*
 * Filters the world clock's current array adapter by the search text on every change; the other
 * two callbacks do nothing.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvalia.bdcalendar.MainWorldclock;

/**
 * Text watcher for filtering the time zone picker list
 */
public final class FilterTextWatcher implements TextWatcher {
    public final MainWorldclock worldclock;

    public FilterTextWatcher(MainWorldclock worldclock) {
        this.worldclock = worldclock;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter must be set before any text arrives; the Filter runs asynchronously and
        // refreshes the list when it finishes.
        worldclock.arrayAdapter.getFilter().filter(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
