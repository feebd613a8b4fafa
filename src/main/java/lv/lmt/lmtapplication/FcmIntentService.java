/*
 * Declares an IntentService whose constructor gives its worker thread the name "PushApp", along
 * with a notification ID constant, a log tag and a NotificationCompat builder field.
 */
package lv.lmt.lmtapplication;

import android.app.IntentService;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class FcmIntentService extends IntentService {

    public static final int NOTIFICATION_ID = 1;
    public static final String TAG = "GCM Demo";
    NotificationCompat.Builder builder;

    public FcmIntentService() {
        super("PushApp");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    private void sendNotification(String msg) {
    }
}
