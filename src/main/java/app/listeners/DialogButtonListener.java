package app.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog; the OK button of the holidays notice (1) and of the compass calibration (5).
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int source;

    public DialogButtonListener(Dialog dialog, int source) {
        this.dialog = dialog;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // Every source gets the same handling: the click only closes the dialog.
        dialog.dismiss();
    }
}
