/*
 * Turns an incoming push broadcast into a status bar notification and a row in a local SQLite log.
 * onReceive reads the "link" and "message" extras and replaces missing or empty ones with
 * defaults. It builds a notification that opens MainActivity with the link as its data URI and
 * posts it under an ID derived from the current second. It then appends the message to the
 * "notifications" table, trims that table once it holds more than ten rows, and logs every stored
 * row. Any Exception is caught and logged, so none escapes onReceive.
 */
package lv.lmt.lmtapplication;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import java.util.Date;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String APP_URL = "http://m.app.example";
    private static final String DEFAULT_MESSAGE = "";

    /**
     * pushNotification is rewritten on every broadcast as maxTime minus the current epoch second;
     * it serves both as the notification ID and as the id column stored in the database.
     */
    public int pushNotification = 0, maxTime = 1978308095; // -> notification update id;

    private String notificationMessage;
    private String notificationLink;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // creates date object, which will be used to generate notification id
            // the newest message will always have the smallest id
            Date d1 = new Date();
            Long today = new Long(d1.getTime() / 1000);
            // The millisecond time truncated to int is used only as the PendingIntent request
            // code, so broadcasts in different milliseconds get distinct PendingIntents rather
            // than sharing one.
            int id = (int) d1.getTime();
            String insertTime = String.valueOf(System.currentTimeMillis() / 1000);
            // Example: at epoch second 1,900,000,000 the ID is 1978308095 - 1900000000 =
            // 78,308,095, and one second later it is 78,308,094, so newer messages get smaller
            // IDs; two broadcasts in the same second get the same ID and the second notification
            // replaces the first.
            pushNotification = maxTime - today.intValue();
            Bundle extras = intent.getExtras();
            // If the intent has no extras, getExtras returns null and this line throws; a
            // non-String value throws ClassCastException; both end in the outer catch without
            // posting a notification.
            notificationLink = (String) extras.get("link");
            notificationMessage = (String) extras.get("message");
            // checks if link and message aren't null or empty
            if (notificationLink == null || notificationLink.equals("")) {
                notificationLink = APP_URL;
            }
            if (notificationMessage == null || notificationMessage.equals("")) {
                notificationMessage = DEFAULT_MESSAGE;
            }
            Intent rIntent = new Intent(context, MainActivity.class);
            // flags needed to redirect to MainActivity
            rIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // the link which will be loaded, after notification is clicked
            rIntent.setData(Uri.parse(notificationLink));
            // With flags 0, if a PendingIntent with the same request code and a matching intent
            // already exists, that existing one is returned unchanged.
            PendingIntent contentIntent = PendingIntent.getActivity(context, id, rIntent, 0);
            NotificationCompat.Builder notification = new NotificationCompat.Builder(context)
                    .setContentTitle("Provider") // Notification title
                    .setContentText(notificationMessage); // Notification text
            notification.setContentIntent(contentIntent);
            // add sound
            notification.setDefaults(Notification.DEFAULT_SOUND);
            notification.setAutoCancel(true);
            // picks the small icon depending on the API level
            if (Build.VERSION.SDK_INT > 19) {
                notification.setSmallIcon(R.drawable.ic_notification);
            } else {
                notification.setSmallIcon(R.drawable.ic_launcher);
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(pushNotification, notification.build());

            this.setResultCode(Activity.RESULT_OK);
            Log.v("GCM", "Message received!");

            try {

                // The "notification" database and its table are shared with
                // LmtFirebaseMessagingService, which writes the same columns; every column,
                // including id, is TEXT.
                SQLiteDatabase myDB = context.openOrCreateDatabase("notification", Context.MODE_PRIVATE, null);
                // Create Table if not exists
                myDB.execSQL("CREATE TABLE IF NOT EXISTS notifications(id TEXT, message TEXT, link TEXT, timestamp TEXT);");

                // Adding table row
                myDB.execSQL("INSERT INTO notifications(id, message, link, timestamp) VALUES(?, ?, ?, ?);",
                        new Object[]{Integer.toString(pushNotification), notificationMessage, notificationLink, insertTime});

                // Keeping last 10 messages in database
                Cursor data = myDB.rawQuery("SELECT id FROM notifications", null);
                String notarSk = String.valueOf(data.getCount());
                Log.d("DB COUNT", notarSk);
                // At most one id value is removed per broadcast, deleting every row that holds it.
                // Because id is TEXT, MAX compares strings, so "9" ranks above "10"; for IDs of
                // equal length it picks the largest number, which is the oldest message.
                if (data.getCount() > 10) {
                    myDB.execSQL("DELETE FROM notifications WHERE id = (SELECT MAX(id) FROM notifications)");
                }
                data.close();

                // Retriving added messages
                Cursor resultSet = myDB.rawQuery("SELECT * FROM notifications", null);
                // Reads back every stored row only to write it to the debug log.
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
        } catch (Exception e) {
            // Also receives anything thrown inside the inner catch, for example when the exception
            // caught there has a null message; the receiver then returns normally after logging.
            Log.v("GCM", e.toString());
        }
    }

}
