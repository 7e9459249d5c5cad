/*
 * Button listener that stores a boolean preference flag as false through the activity's editor,
 * applies it, and then dismisses the given dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvalia.bdcalendar.MainActivity;

public final class DialogButtonClick implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;
    public final int actionId;
    @Override
    public final void onClick(View v) {
        // Only actionId 1 clears mass; id 0 and every other id clear yyy2, so both of those
        // branches do the same thing.
        if (actionId == 0) {
            activity.editor.putBoolean("yyy2", false);
            activity.editor.apply();
            dialog.dismiss();
        } else if (actionId == 1) {
            activity.editor.putBoolean("mass", false);
            activity.editor.apply();
            dialog.dismiss();
        } else {
            activity.editor.putBoolean("yyy2", false);
            activity.editor.apply();
            dialog.dismiss();
        }
    }

    public DialogButtonClick(MainActivity activity, AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.dialog = dialog;
    }
}
