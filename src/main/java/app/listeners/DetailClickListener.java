/*
 * Handles detail activity buttons by mode. Modes 0 and 1 move the activity's calendar one day
 * forward or back, copy its day, one-based month and year into the selected fields, and then ask
 * the activity to redraw. Mode 2 opens a dialog for picking a region and a district. Any other
 * mode opens the system Wi-Fi settings screen.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.alvalia.bdcalendar.R;
import com.alvalia.bdcalendar.detailActivity;

import java.util.Calendar;

/**
 * Listener for detail activity clicks (next day, previous day, district picker, Wi-Fi settings)
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int mode;
    public final detailActivity activity;

    public DetailClickListener(detailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        detailActivity localThis = activity;
        switch (mode) {
            case 0: {
                // Add one day to current date
                localThis.calendar.add(Calendar.DAY_OF_YEAR, 1);
                // The add above rolls over months and years, so 31 December becomes 1 January of
                // the next year before the fields are read back.
                localThis.selectedDay = localThis.calendar.get(Calendar.DAY_OF_MONTH);
                localThis.selectedMonth = localThis.calendar.get(Calendar.MONTH) + 1;
                localThis.selectedYear = localThis.calendar.get(Calendar.YEAR);

                localThis.updateDisplayedDate();
                localThis.updateDateDetails();
                return;
            }
            case 1: {
                // Subtract one day from current date
                localThis.calendar.add(Calendar.DAY_OF_YEAR, -1);
                localThis.selectedDay = localThis.calendar.get(Calendar.DAY_OF_MONTH);
                localThis.selectedMonth = localThis.calendar.get(Calendar.MONTH) + 1;
                localThis.selectedYear = localThis.calendar.get(Calendar.YEAR);

                localThis.updateDisplayedDate();
                localThis.updateDateDetails();
                return;
            }
            case 2: {
                LinearLayout pickerLayout = (LinearLayout) localThis.getLayoutInflater().inflate(R.layout.distpick, null);
                NumberPicker regionPicker = pickerLayout.findViewById(R.id.pkrr11);
                NumberPicker districtPicker = pickerLayout.findViewById(R.id.pkrr22);
                regionPicker.setMinValue(0);
                // NumberPicker needs the displayed-values array to hold at least max - min + 1
                // entries, so regionNames needs eight and districtNames[1] needs six.
                regionPicker.setMaxValue(7);
                regionPicker.setDisplayedValues(localThis.regionNames);
                // Blocking descendant focus keeps the picker's text field from taking focus and
                // opening the keyboard.
                regionPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // Both pickers start on index 1, matching the district list of region 1 loaded
                // below.
                regionPicker.setValue(1);
                districtPicker.setMinValue(0);
                districtPicker.setMaxValue(5);
                districtPicker.setDisplayedValues(localThis.districtNames[1]);
                districtPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                districtPicker.setValue(1);
                // The region listener receives the district picker so that a region change can act
                // on it.
                regionPicker.setOnValueChangedListener(new PickerValueChangeListener(localThis, districtPicker));

                AlertDialog.Builder builder = new AlertDialog.Builder(localThis);
                // A null listener is passed here and the real one is attached after show(),
                // because getButton returns the button only once the dialog is shown; a listener
                // set directly on the button also keeps Submit from closing the dialog by itself.
                builder.setPositiveButton("Submit", null);
                builder.setNegativeButton("Cancel", null);
                builder.setView(pickerLayout);
                // Back presses and outside taps do not close the dialog.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener(localThis, dialog, 0));
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PickerSubmitClickListener(localThis, regionPicker, districtPicker, dialog));
                return;
            }
            default: {
                localThis.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                return;
            }
        }
    }
}
