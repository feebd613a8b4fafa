/*
 * Turns each incoming push message into a system notification that reopens MainActivity with the
 * message's data fields attached as extras. Every message takes a new number from the injected
 * repository's counter. That number is both the PendingIntent request code and the notification
 * id, so separate messages get separate entries. On Android O and later the channel is registered
 * before anything is posted.
 */
package lv.lmt.straume.mobile.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import lv.lmt.lmtapplication.R
import lv.lmt.straume.mobile.activity.MainActivity
import app.messaging.InjectedMessagingService
import repository.NotificationIdRepository

class MobileFirebaseMessagingService : InjectedMessagingService() {

    @Inject
    lateinit var notificationIdRepository: NotificationIdRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes any activities above an existing MainActivity in the task, so a tap
        // returns to MainActivity instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The data payload: the message's String values, without the reserved "google." /
        // "gcm." keys, "from", "message_type" and "collapse_key".
        val data = remoteMessage.data
        // A key missing from the payload is stored as a null extra.
        intent.putExtra("type", data["type"])
        intent.putExtra("id", data["id"])
        intent.putExtra("content_type", data["content_type"])
        intent.putExtra("title", data["title"])
        intent.putExtra("url", data["url"])
        val repository = notificationIdRepository
        // A distinct request code per message keeps PendingIntents apart, since PendingIntent
        // matching ignores extras.
        val id = repository.lastId.incrementAndGet()
        // The new value is also written under "lastNotificationId" in the repository's preferences
        // store.
        repository.preferences.store.put("lastNotificationId", id)
        // ONE_SHOT lets this intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(this, channelId)
        // Title and body come from the notification part of the message.
        builder.setContentTitle(remoteMessage.notification?.title)
        // If the message has no notification part, both the title and the body are null and are
        // left empty.
        builder.setContentText(remoteMessage.notification?.body)
        builder.setSmallIcon(R.drawable.ic_straume_shape)
        builder.setAutoCancel(true)
        builder.setSound(defaultSoundUri)
        builder.setContentIntent(pendingIntent)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Calling this for every message is allowed, because a
        // channel with the same id is kept and not recreated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // The same id as the request code, so a later message never replaces an earlier one.
        manager.notify(id, builder.build())
    }
}
