/*
 * Feeds two data-only push messages to the messaging service and checks the notifications they
 * produce. When each notification's content intent is sent, it must start an activity carrying
 * that message's own id extra. Robolectric's shadow notification manager lists what was posted,
 * and the shadow application records the activities that were started.
 */
package lv.lmt.straume.mobile.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.data.ShadowFirebaseMessaging;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pushes become system notifications that open the app with their own message's extras. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseMessaging.class)
public class MobileFirebaseMessagingServiceTest {

    @Test
    public void eachOfTwoWaitingNotificationsOpensTheAppWithItsOwnMessage() throws Exception {
        MobileFirebaseMessagingService service = Robolectric.setupService(MobileFirebaseMessagingService.class);
        // The two messages share the type and differ only in their id value.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "page").addData("id", "7").build());
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "page").addData("id", "8").build());

        Set<String> opened = new HashSet<>();
        // Both notifications must still be posted: if the second had replaced the first, only one
        // would be listed and the set would lack a value.
        for (Notification shown : shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Sending the PendingIntent starts the activity it wraps, and Robolectric records it
            // as the next started activity.
            shown.contentIntent.send();
            opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("id"));
        }
        // The set catches two notifications that open with the same id: they collapse into one
        // element and the check fails.
        assertEquals(Set.of("7", "8"), opened);
    }
}
