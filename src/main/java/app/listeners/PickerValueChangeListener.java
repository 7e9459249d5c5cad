/*
 * Refills the district picker whenever the region picker moves, using the new value as the row of
 * detailActivity.districtNames.
 */
package app.listeners;

import android.widget.NumberPicker;

import com.alvalia.bdcalendar.detailActivity;

/**
 * Region changed: the district picker shows that region's districts.
 */
public final class PickerValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final detailActivity activity;
    public final NumberPicker districtPicker;

    public PickerValueChangeListener(detailActivity activity, NumberPicker districtPicker) {
        this.activity = activity;
        this.districtPicker = districtPicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        String[] districts = activity.districtNames[newVal];
        // Names are cleared before the range changes so the old region's names never have to fit
        // the new range, e.g. going from 13 districts to 4.
        districtPicker.setDisplayedValues(null);
        districtPicker.setMaxValue(districts.length - 1);
        districtPicker.setDisplayedValues(districts);
        districtPicker.setValue(0);
    }
}
