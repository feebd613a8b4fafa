/*
 * Handles Firebase data messages by posting a notification and recording it in the same SQLite
 * "notifications" table that GcmBroadcastReceiver uses. onMessageReceived passes the message's
 * data map to sendNotification. sendNotification fills link, message and title from the map, with
 * defaults for missing or empty values. It builds a notification opening MainActivity with the
 * link as its data URI, creates the "channel_id" channel on Android O and later, and posts the
 * notification under an ID derived from the current second. The stored history is then trimmed
 * past ten rows and dumped to the log, with the message fields kept as instance state that is
 * rewritten on each call.
 */
package lv.lmt.lmtapplication;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;
import java.util.Map;

public class LmtFirebaseMessagingService extends FirebaseMessagingService {

    private static final String APP_URL = "http://m.app.example";
    private static final String DEFAULT_MESSAGE = "";
    private static final String DEFAULT_TITLE = "Provider Stream";
    /**
     * Same ID scheme as the broadcast receiver: maxTime minus the epoch second is used as both the
     * notification ID and the stored id, so a later message within the same second replaces the
     * earlier notification.
     */
    public int pushNotification = 0, maxTime = 1978308095; // -> notification update id;

    private String notificationMessage;
    private String notificationTitle;
    private String notificationLink;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        Log.e("AS", "DATA" + data);
        // Only the data payload is read; a message that carries only a notification payload yields
        // an empty map and a notification built wholly from defaults.
        sendNotification(data);
    }

    private void sendNotification(Map<String, String> data) {
        BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_notification);

        // creates date object, which will be used to generate notification id
        // the newest message will always have the smallest id
        Date d1 = new Date();
        Long today = d1.getTime() / 1000;
        String insertTime = String.valueOf(System.currentTimeMillis() / 1000);
        // For example, at second 1,950,000,000 the ID is 1978308095 - 1950000000 = 28,308,095, and
        // each later second lowers it by one.
        pushNotification = maxTime - today.intValue();
        notificationLink = data.get("link");
        notificationMessage = data.get("message");
        // A "title" key that is present but null or empty is still caught by the check below and
        // replaced by DEFAULT_TITLE.
        if (data.containsKey("title")) {
            notificationTitle = data.get("title");
        } else {
            notificationTitle = DEFAULT_TITLE;
        }
        // checks if link, message and title aren't null or empty
        if (notificationLink == null || notificationLink.equals("")) {
            notificationLink = APP_URL;
        }
        if (notificationMessage == null || notificationMessage.equals("")) {
            notificationMessage = DEFAULT_MESSAGE;
        }
        if (notificationTitle == null || notificationTitle.equals("")) {
            notificationTitle = DEFAULT_TITLE;
        }

        Intent rIntent = new Intent(this, MainActivity.class);
        // flags needed to redirect to MainActivity
        rIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // the link which will be loaded, after notification is clicked
        rIntent.setData(Uri.parse(notificationLink));
        // Every notification uses request code 0, so PendingIntents differ only by their intent,
        // and two messages with the same link may share one; FLAG_ONE_SHOT lets it be sent only
        // once.
        PendingIntent contentIntent =  PendingIntent.getActivity(this,
                0, rIntent, PendingIntent.FLAG_ONE_SHOT);

        // Android Oreo specific
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle(notificationTitle) // Notification title
                .setContentText(notificationMessage); // Notification text

        notification.setContentIntent(contentIntent);
        // add sound
        notification.setDefaults(Notification.DEFAULT_SOUND);
        notification.setAutoCancel(true);

        // SDK 20 and above use ic_notification, and 19 and below fall back to the launcher icon.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            notification.setSmallIcon(R.drawable.ic_notification);
        } else {
            notification.setSmallIcon(R.drawable.ic_launcher);
        }

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android Oreo specific
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel is created on every message before notify. Once the channel exists,
            // settings other than its name and description do not change on re-creation, so edits
            // here do not alter an already-created channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("channel_id", "channel_name", importance);
            mChannel.setDescription("channel description");
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            nm.createNotificationChannel(mChannel);
        }

        nm.notify(pushNotification, notification.build());

        // Any failure in the database steps is logged and dropped; the notification has already
        // been posted by then.
        try {
            // Uses the same database file, table and columns as GcmBroadcastReceiver, so messages
            // from both paths land in one history.
            SQLiteDatabase myDB = openOrCreateDatabase("notification", Context.MODE_PRIVATE, null);
            // Create Table if not exists
            myDB.execSQL("CREATE TABLE IF NOT EXISTS notifications(id TEXT, message TEXT, link TEXT, timestamp TEXT);");

            // Adding table row
            myDB.execSQL("INSERT INTO notifications(id, message, link, timestamp) VALUES(?, ?, ?, ?);",
                    new Object[]{Integer.toString(pushNotification), notificationMessage, notificationLink, insertTime});

            // Keeping last 10 messages in database
            Cursor data2 = myDB.rawQuery("SELECT id FROM notifications", null);
            String notarSk = String.valueOf(data2.getCount());
            Log.d("DB COUNT", notarSk);
            // Removes every row holding the largest id once more than ten rows exist. MAX on the
            // TEXT column compares strings, so "9" ranks above "10"; for IDs of equal length it
            // picks the largest number, which is the oldest message.
            if (data2.getCount() > 10) {
                myDB.execSQL("DELETE FROM notifications WHERE id = (SELECT MAX(id) FROM notifications)");
            }

            data2.close();

            // Retriving added messages
            Cursor resultSet = myDB.rawQuery("SELECT * FROM notifications", null);
            // Walks every remaining row only to write it to the debug log.
            resultSet.moveToFirst();
            while (!resultSet.isAfterLast()) {
                String rowId = resultSet.getString(resultSet.getColumnIndex("id"));
                String message = resultSet.getString(resultSet.getColumnIndex("message"));
                String link = resultSet.getString(resultSet.getColumnIndex("link"));
                String time = resultSet.getString(resultSet.getColumnIndex("timestamp"));
                Log.d("Push", rowId + ": " + message + "; " + link+ ";" + time);
                resultSet.moveToNext();
            }
            resultSet.close();
            // Closing database
            myDB.close();
        } catch (Exception e) {
            // Error catch
            Log.d("Push", e.getMessage().toString());
        }
    }
}
