/*
 * Receives Firebase Cloud Messaging messages and only logs them under one tag: the sender, the
 * data payload when it has entries, and the notification body when a notification is present.
 */
package com.alvalia.bdcalendar;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("taaaaaaGsbscr", "From: " + remoteMessage.getFrom());
        // An empty data map is skipped rather than logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d("taaaaaaGsbscr", "Message data payload: " + remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("taaaaaaGsbscr", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

}
