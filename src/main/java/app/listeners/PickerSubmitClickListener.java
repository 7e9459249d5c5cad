/*
 * Saves the region and district picked in the dialog, redraws the day details with them and closes
 * the dialog; the saved pair indexes detailActivity's district table.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.alvalia.bdcalendar.detailActivity;

/**
 * Submit of the district dialog: keeps the chosen district (prefs "myp"), updates the details and
 * closes the dialog.
 */
public final class PickerSubmitClickListener implements View.OnClickListener {
    public final detailActivity activity;
    public final NumberPicker regionPicker;
    public final NumberPicker districtPicker;
    public final AlertDialog dialog;

    public PickerSubmitClickListener(detailActivity activity, NumberPicker regionPicker, NumberPicker districtPicker, AlertDialog dialog) {
        this.activity = activity;
        this.regionPicker = regionPicker;
        this.districtPicker = districtPicker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Both values go in one edit. apply updates the in-memory preferences at once, so
        // updateDateDetails on the next line already reads the new pair while the disk write is
        // still pending.
        activity.getSharedPreferences("myp", Context.MODE_PRIVATE).edit()
                .putInt("region", regionPicker.getValue()).putInt("district", districtPicker.getValue()).apply();
        activity.updateDateDetails();
        dialog.dismiss();
    }
}
