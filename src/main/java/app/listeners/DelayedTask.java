/*
 * Runnable that calls back into the MainActivity reached through the given RefreshCallback's outer
 * field: actionId 0 runs refreshViews, and any other value runs refreshState.
 */
package app.listeners;

import com.alvalia.bdcalendar.MainActivity;

public final class DelayedTask implements Runnable {
    public final int actionId;
    public final MainActivity.RefreshCallback owner;

    @Override
    public final void run() {
        if (actionId == 0) {
            MainActivity activity = owner.outer;
            activity.refreshViews();
        } else {
            MainActivity activity = owner.outer;
            activity.refreshState();
        }
    }

    public DelayedTask(MainActivity.RefreshCallback owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }
}
