/*
 * Show listener that recolours the dialog's buttons once the dialog is on screen, since getButton
 * returns the buttons only after the dialog has been created.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alvalia.bdcalendar.R;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AppCompatActivity activity;
    public final AlertDialog dialog;
    public final int actionId;
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // With actionId 0, the negative and positive buttons get R.color.niceblue and the neutral
        // button gets R.color.pinkk.
        if (actionId == 0) {
            AlertDialog alertDialog = this.dialog;
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.niceblue));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.niceblue));
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(activity.getResources().getColor(R.color.pinkk));
        } else {
            // With any other id, the positive and neutral buttons get niceblue and the negative
            // button keeps its default colour.
            AlertDialog alertDialog = this.dialog;
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.niceblue));
            alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(activity.getResources().getColor(R.color.niceblue));

        }
    }

    public DialogShowListener(AppCompatActivity activity, AlertDialog dialog, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.dialog = dialog;
    }
}
