/*
 * Serves both as a completion listener for a Google Play services Task and as a FutureCallback
 * that receives a downloaded HTML page. A successful task sets the subb flag. The page is scraped
 * for a date, which is written into the activity's Hijri text views, followed by a snackbar.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.koushikdutta.async.future.FutureCallback;
import com.alvalia.bdcalendar.MainActivity;
import com.alvalia.bdcalendar.R;

public final class HijriDateCallback implements OnCompleteListener, FutureCallback {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task task) {
        // "subb" is saved as false only when the task succeeded.
        if (task.isSuccessful()) {
            activity.editor.putBoolean("subb", false);
            activity.editor.apply();
        }
    }

    @Override
    public final void onCompleted(Exception exception, Object obj) {
        String html = (String) obj;
        // A null result, or a page without the marker, leaves the views unchanged and shows no
        // snackbar.
        if (html != null && html.contains("Bangladesh</a>")) {
            // Takes the text after the first Bangladesh</a> marker up to the next text-center div,
            // then strips tabs, line breaks, <div> tags and the h</div></div> tail; for example, a
            // segment "\n\t<div>Xh</div></div>" ends up as "X".
            String dateText = html.split("Bangladesh</a>")[1].split("<div class=\"text-center\"")[0].replace("\t", "").replace("\n", "").replace("\r", "").replace("h</div></div>", "").replace("<div>", "");
            activity.hijriDateText.setText(dateText);
            // weekDay is used as 1-based here: weekDay 1 reads dayNames[0].
            activity.hijriDayText.setText(new StringBuilder().append("  \u0987\u09df\u09be\u0993\u09ae\u09c1\u09b2 ").append(activity.dayNames[activity.weekDay - 1]).append(" \ue905").toString());
            Snackbar.make(activity.findViewById(R.id.mainLay), "Online Hijri Date has been loaded successfully", Snackbar.LENGTH_LONG).show();
        }
    }

    public HijriDateCallback(MainActivity act) {
        this.activity = act;
    }
}
