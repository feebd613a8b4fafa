/*
 * Bound Android service that logs its creation and destruction and hands out an empty PlayerBinder
 * on each bind. Start requests are left to the default Service handling.
 */
package com.branovex.android.player;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import app.logging.Logger2;

public class PlayerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        Logger2.debug("PlayerService", "Binding to player service");
        // A new binder is made for each bind call and exposes no methods of its own.
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.debug("PlayerService", "Created PlayerService [" + hashCode() + "]");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("PlayerService", "Destroyed PlayerService [" + hashCode() + "]");
        // Removes any notification that was posted while the service ran in the foreground.
        stopForeground(true);
    }

    public class PlayerBinder extends Binder {

    }
}
