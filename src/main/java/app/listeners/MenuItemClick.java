/*
 * Single click listener for the main activity's menu items, where actionId picks the action. The
 * actions are: view activity.linkUrl, share a download message, open a store listing, finish the
 * activity, launch one of three in-app screens, or open Wi-Fi settings. Every action runs through
 * the activity passed to the constructor. The in-app screens show its loading dialog before
 * starting.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvalia.bdcalendar.ConversActivity;
import com.alvalia.bdcalendar.MainActivity;
import com.alvalia.bdcalendar.MainAgeCl;
import com.alvalia.bdcalendar.MainWorldclock;

public final class MenuItemClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int actionId;

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            // Ids 0, 1 and 12, and any unlisted id including negative ones, all view
            // activity.linkUrl.
            case 0: {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.linkUrl)));
                break;
            }
            case 1: {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.linkUrl)));
                break;
            }
            case 2: {
                // Ids 2 and 7 build the same kind of text/plain SEND intent and wrap it in a
                // chooser, so the user picks the sharing app each time; they differ only in the
                // message text and the chooser title.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                sendIntent.putExtra("android.intent.extra.TEXT", "Download GK Plus App from Play Store: https://play.google.com/store/apps/details?id=com.example.gkplus");
                activity.startActivity(Intent.createChooser(sendIntent, "Share GK plus Download Link With:"));
                break;
            }
            case 3: {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.gkplus")));
                break;
            }
            case 4: {
                // Ids 4 and 6 only finish the activity, while id 5 first stores ddExit as false.
                activity.finish();
                break;
            }
            case 5: {
                // The flag is put and applied before finish, so the change is already handed to
                // the editor when the activity closes.
                activity.editor.putBoolean("ddExit", false);
                activity.editor.apply();
                activity.finish();
                break;
            }
            case 6: {
                activity.finish();
                break;
            }
            case 7: {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
                sendIntent.putExtra("android.intent.extra.TEXT", "Download Bangla Calendar Plus App from Play Store: https://play.google.com/store/apps/details?id=com.example.bdcalendar");
                activity.startActivity(Intent.createChooser(sendIntent, "Share App's Link With:"));
                break;
            }
            case 8: {
                // Ids 8, 9 and 10 show the loading dialog and then start MainAgeCl, MainWorldclock
                // or ConversActivity as explicit intents built from the application context.
                Intent intent = new Intent(activity.getApplicationContext(), MainAgeCl.class);
                activity.loadingDialog.show();
                activity.startActivity(intent);
                break;
            }
            case 9: {
                Intent intent = new Intent(activity.getApplicationContext(), MainWorldclock.class);
                activity.loadingDialog.show();
                activity.startActivity(intent);
                break;
            }
            case 10: {
                Intent intent = new Intent(activity.getApplicationContext(), ConversActivity.class);
                activity.loadingDialog.show();
                activity.startActivity(intent);
                break;
            }
            case 11: {
                // Opens the system Wi-Fi settings screen through its action string.
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
            }
            case 12: {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.linkUrl)));
                break;
            }
            default: {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.linkUrl)));
                break;
            }
        }
    }

    public MenuItemClick(MainActivity activity,
                  int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
