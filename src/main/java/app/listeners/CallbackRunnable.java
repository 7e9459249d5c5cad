/*
 * Refreshes the detail activity's network state and then has the activity schedule the next
 * refresh after the stored delay, so each run sets up the one after it.
 */
package app.listeners;

import com.alvalia.bdcalendar.detailActivity;

/**
 * Runnable posted by the network callback to refresh the activity
 */
public final class CallbackRunnable implements Runnable {
    public final detailActivity.ConnectionCallback callback;
    public final long delay;

    public CallbackRunnable(detailActivity.ConnectionCallback callback, long delay) {
        this.callback = callback;
        this.delay = delay;
    }

    @Override
    public void run() {
        callback.activity.refreshNetworkState();
        callback.activity.scheduleRefresh(delay);
    }
}
