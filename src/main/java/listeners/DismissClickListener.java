/*
 * Closes the dialog the click came from; neither id nor the button index changes that.
 */
package listeners;

import android.content.DialogInterface;

/** Dismisses the dialog of its button. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int id;

    public DismissClickListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
