/*
 * Delivers FCM-shaped bundles to MyService's message handler under Robolectric and reads back what
 * it logged under one tag. A full message gives three lines in order: sender, data payload,
 * notification body. A message with only a sender gives a single line.
 */
package com.alvalia.bdcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    // Hands the service a message as FCM delivers it and returns the lines it logged.
    private static List<String> receive(Bundle bundle) {
        Robolectric.buildService(MyService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        List<String> lines = new ArrayList<>();
        // ShadowLog records each log call in order, and filtering by the service's tag drops lines
        // from any other tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("taaaaaaGsbscr")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void logsSenderDataAndNotificationBody() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/news");
        bundle.putString("title", "Eid");
        bundle.putString("day", "1");
        // RemoteMessage builds a notification only when this flag is "1", so the body line depends
        // on it.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.notification.body", "Eid Mubarak");

        List<String> lines = receive(bundle);

        assertEquals(3, lines.size());
        assertEquals("From: /topics/news", lines.get(0));
        // The payload line is matched piece by piece because the map's entry order is not fixed.
        // Only title and day show, since getData leaves out from and the gcm-prefixed keys.
        assertTrue(lines.get(1), lines.get(1).startsWith("Message data payload: {")
                && lines.get(1).contains("title=Eid") && lines.get(1).contains("day=1"));
        assertEquals("Message Notification Body: Eid Mubarak", lines.get(2));
    }

    @Test
    public void logsOnlyTheSenderOfAnEmptyMessage() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/news");

        assertEquals(List.of("From: /topics/news"), receive(bundle));
    }
}
