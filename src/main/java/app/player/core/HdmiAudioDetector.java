package app.player.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.branovex.android.PlayerSDK;

import java.util.Objects;

import player.audio.HdmiAudioMonitor;
import player.audio.HdmiAudioState;

/**
 * Seeds state from the current HDMI audio status at construction. setState replaces it on later
 * monitor callbacks.
 */
public class HdmiAudioDetector implements HdmiAudioMonitor.Listener {

    public static HdmiAudioDetector instance;

    public HdmiAudioState state;

    public HdmiAudioDetector(Context context) {
        // A null context falls back to PlayerSDK.getContext(). The application context is passed
        // so the monitor does not hold a shorter-lived context.
        Context appContext = context == null ? PlayerSDK.getContext() : context;
        HdmiAudioMonitor monitor = new HdmiAudioMonitor(appContext.getApplicationContext(), this);
        HdmiAudioState currentState;
        // An already registered monitor must already hold a state. requireNonNull throws
        // otherwise.
        if (monitor.registered) {
            currentState = monitor.state;
            Objects.requireNonNull(currentState);
        } else {
            // Register the observer and receiver once, then read the current state
            monitor.registered = true;
            HdmiAudioMonitor.SettingObserver observer = monitor.settingObserver;
            if (observer != null) {
                observer.resolver.registerContentObserver(observer.uri, false, observer);
            }
            BroadcastReceiver receiver = monitor.receiver;
            Intent intent = null;
            if (receiver != null) {
                IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                // For a sticky broadcast, registerReceiver returns the last intent, and the
                // initial state is read from it. When there is no receiver, intent stays null.
                intent = monitor.context.registerReceiver(monitor.receiver, filter, null, monitor.handler);
            }
            currentState = HdmiAudioState.fromIntent(monitor.context, intent);
            monitor.state = currentState;
        }
        state = currentState;
    }

    @Override
    public void setState(HdmiAudioState state) {
        this.state = state;
    }


}
