package app.player.core;

import android.content.Context;

import com.branovex.android.PlayerSDK;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;

/**
 * Seeds state from the current HDMI audio status at construction. onAudioCapabilitiesChanged
 * replaces it on later receiver callbacks.
 */
public class HdmiAudioDetector implements AudioCapabilitiesReceiver.Listener {

    public static HdmiAudioDetector instance;

    public AudioCapabilities state;

    public HdmiAudioDetector(Context context) {
        // A null context falls back to PlayerSDK.getContext(). The application context is passed
        // so the monitor does not hold a shorter-lived context.
        Context appContext = context == null ? PlayerSDK.getContext() : context;
        AudioCapabilitiesReceiver monitor = new AudioCapabilitiesReceiver(appContext.getApplicationContext(), this);
        // Registers the HDMI audio plug receiver and reads the current capabilities from its
        // sticky broadcast.
        AudioCapabilities currentState = monitor.register();
        state = currentState;
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities state) {
        this.state = state;
    }


}
