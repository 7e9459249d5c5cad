package com.alvalia.bdcalendar;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import m5.w;

import n.h_2;

public class MyService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(w remoteMessage) {
        // Every message logs its sender; the payload lines follow only when they are present.
        Log.d("taaaaaaGsbscr", "From: " + remoteMessage.c.getString("from"));
        if ( ((h_2) remoteMessage.b()).e > 0) {
            Log.d("taaaaaaGsbscr", "Message data payload: " + remoteMessage.b());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.d() != null) {
            Log.d("taaaaaaGsbscr", "Message Notification Body: " + remoteMessage.d().a);
        }
    }

}
