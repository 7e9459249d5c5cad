package app.listeners;

import android.view.View;

/**
 * Runnable that requests focus on a view
 */
public final class FocusRunnable implements Runnable {
    // Identifies the caller; every caller gets the same behaviour
    public final int source;
    public final View view;

    public FocusRunnable(View view, int source) {
        this.source = source;
        this.view = view;
    }

    @Override
    public void run() {
        // Asks the parent to bring this view into focus; a view with no parent would throw here.
        view.getParent().requestChildFocus(view, view);
    }
}
