/*
 * On click, writes false under masschuti through the given editor, applies it and closes the
 * dialog; actionId plays no part.
 */
package t3;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * "Don't show again" of the holidays notice: stores masschuti false and dismisses the dialog.
 */
public final class EditorDialogClickListener implements View.OnClickListener {
    public final int actionId;
    public final SharedPreferences.Editor editor;
    public final AlertDialog dialog;

    public EditorDialogClickListener(int actionId, SharedPreferences.Editor editor, AlertDialog dialog) {
        this.actionId = actionId;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        editor.putBoolean("masschuti", false);
        // apply() queues the disk write but updates the in-memory preferences at once, so a later
        // read in the same process already sees false.
        editor.apply();
        dialog.dismiss();
    }
}
