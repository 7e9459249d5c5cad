/*
 * Click listener that shows the activity's loading dialog and then starts its intent with an
 * integer ssrrll extra: the extra equals actionId for 0, 1 and 2, and is 3 for any other id.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvalia.bdcalendar.MainActivity;

public final class IntentLaunchClick implements View.OnClickListener {
    public final MainActivity activity;
    public final Intent intent;
    public final int actionId;

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                activity.loadingDialog.show();
                // putExtra replaces any earlier ssrrll value on the same Intent object, so if that
                // object is reused, the most recent click's value is the one sent.
                intent.putExtra("ssrrll", 0);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                activity.loadingDialog.show();
                intent.putExtra("ssrrll", 1);
                activity.startActivity(intent);
                break;
            }
            case 2: {
                activity.loadingDialog.show();
                intent.putExtra("ssrrll", 2);
                activity.startActivity(intent);
                break;
            }
            // Negative ids and ids above 2 all send 3.
            default: {
                activity.loadingDialog.show();
                intent.putExtra("ssrrll", 3);
                activity.startActivity(intent);
                break;
            }
        }
    }

    public IntentLaunchClick(MainActivity activity, Intent intent, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.intent = intent;
    }
}
