/*
 * Click listener for one link string: actionId 0 opens it with an ACTION_VIEW intent, and any
 * other id copies it to the clipboard as plain text labelled Link, then shows a Text Copied toast.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alvalia.bdcalendar.MainActivity;

public final class LinkClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String link;
    public final int actionId;

    @Override
    public final void onClick(View v) {
        if (actionId == 0) {
            Uri uri = Uri.parse(link);
            // If no installed app handles the parsed Uri, startActivity throws
            // ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Link", link);
            // If the clipboard service is unavailable, nothing is copied and no toast is shown.
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity.getApplicationContext(), "Text Copied", Toast.LENGTH_LONG).show();
            }
        }
    }

    public LinkClickListener(MainActivity activity, String string, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.link = string;
    }
}
