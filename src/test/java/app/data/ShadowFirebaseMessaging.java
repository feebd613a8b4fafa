package app.data;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Firebase without Google services: a fixed FCM token. */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    @Implementation
    public static FirebaseMessaging getInstance() throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
        FirebaseMessaging messaging = (FirebaseMessaging) unsafe.allocateInstance(FirebaseMessaging.class);
        // No constructor ran, so the shadow Robolectric finds through this field is set by hand.
        Field shadow = FirebaseMessaging.class.getDeclaredField("__robo_data__");
        shadow.setAccessible(true);
        shadow.set(messaging, new ShadowFirebaseMessaging());
        return messaging;
    }

    @Implementation
    public Task<String> getToken() {
        return Tasks.forResult("fcm-token");
    }
}
