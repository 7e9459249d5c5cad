package a0;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Titles the holidays tab at position with its year, 2019 + position.
 */
public final class YearTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Position 0 is 2019 and position 5 is 2024, the same order as the arrays in
        // ChutiPageFragment.YEARS.
        tab.setText(String.valueOf(2019 + position));
    }
}
