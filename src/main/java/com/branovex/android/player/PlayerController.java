/*
 * Runs one ExoPlayer-based playback at a time. open validates a PlayerConfig, copies its buffer,
 * live, network and trickplay settings into shared fields and starts an OpenTask. After SDK
 * initialization, OpenTask builds the renderers, the ExtendedTrackSelector and the
 * SimpleExoPlayer, then prepares the media source itself or hands that to an ad interface.
 * ExoPlayer callbacks arrive in ExoPlayerListener, which maps them onto PlaybackState through
 * setState, the one place where transitions are checked and then announced to listeners, analytics
 * and the crash reporter. A single-permit openSemaphore serializes open, the OpenTask steps and
 * release, and a path holding the permit returns it before calling handleFatalError, because
 * release acquires it again. Play, pause, seek and speed go through an exchangeable
 * PlaybackHandler, so trickplay handlers can replace the default behaviour; release tears one
 * playback down for reuse, while destroy also unregisters receivers and clears listeners.
 */
package com.branovex.android.player;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.MediaRouter;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.LicenseLoader;
import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import adverts.AdInterface;
import adverts.AdProvider;
import adverts.AdProviders;
import ads.AdvertsData;
import analytics.AnalyticsMetaData;
import analytics.AnalyticsSession;
import analytics.AnalyticsSessionGroup;
import analytics.CrashReporter;
import drm.Drm;
import drm.DrmConfiguration;
import com.branovex.android.player.DrmSessionManager;
import drm.license.DrmTodayConfiguration;
import drm.DrmUtils;
import drm.license.KeyStorage;
import drm.license.SecurityLevel;
import app.player.error.PlayerException;
import filter.VideoTrackFilter;
import app.logging.Logger2;
import models.AudioTrack;
import models.BaseTrack;
import models.TrackList;
import track.SideloadedTrack;
import models.SubtitleTrack;
import models.TrackGroup;
import models.Representation;
import player.datasource.SourceFactory;
import network.DefaultDataSourceFactory;
import player.datasource.ModifiedDataSourceFactory;
import player.datasource.NetworkConfiguration;
import player.datasource.RequestModifier;
import player.datasource.ResponseModifier;
import app.player.core.AbrConfiguration;
import app.player.core.EmptyAnalyticsListener;
import playercore.AdsLoadedCallback;
import app.player.core.ParcelableTriple;
import app.player.core.BufferConfiguration;
import playercore.BufferLoadControl;
import app.player.core.NamePair;
import app.player.core.DecoderSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import app.player.core.DashCallbackListener;
import playercore.DurationChangedRunnable;
import app.player.core.PlayerView2;
import app.player.core.LiveConfiguration;
import playercore.PlayerBandwidthMeter;
import app.player.core.ReadyNotifier2;
import app.player.core.VolumeNotifier;
import app.player.core.ParcelableStringEntry;
import app.player.core.TimelineChangedNotifier;
import app.player.core.SizePair;
import app.player.core.MetadataDispatch;
import sdkconfig.SdkDefaults;
import app.plugin.Plugin;
import subtitles.SubtitleViewRenderer;
import subtitles.SubtitlesRenderer;
import subtitles.SubtitlesStyle;
import urlparams.ContentUrlParameters;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;
import android.text.TextUtils;
import java.io.InputStreamReader;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public class PlayerController {
  /**
   * Created on first use by getCodecPreferences and filled from each config by
   * applyCodecPreferences in OpenTask; destroy sets it back to null.
   */
  public DecoderSelector codecPreferences;
  public Bundle extras;
  /**
   * When set and no track object is selected, getGroupIndex and getPlayerConfig report -1 instead
   * of the configured index; open resets it to false.
   */
  public boolean tracksCleared;
  public boolean analyticsDisabled;
  /**
   * Set by seekTo when analytics was told a seek started; setState ends that seek on the next
   * Playing or Pausing state and clears the flag.
   */
  public boolean analyticsSeekPending;
  /**
   * While set, ExoPlayerListener passes no ExoPlayer state to setState; play, pause, seekTo, open
   * and release clear it.
   */
  public boolean endReached;
  /**
   * Makes sure the seek to just before the duration happens only once per end mark set in
   * onPlayerStateChanged.
   */
  public boolean endSeekDone;
  /**
   * Null until play or pause is called; after that it outranks config.startPlaying in
   * isPlayWhenReady. release sets it back to null.
   */
  public Boolean playWhenReadyOverride;
  public boolean trickplayEnabled;
  /**
   * Read by the HDMI receiver: when it is set and a plug-in broadcast arrives, restoreBundle is
   * turned into a config and opened once, then both are cleared.
   */
  public boolean restorePending;
  public String hdcpLevel;
  public Bundle restoreBundle;
  public AnalyticsMetaData analyticsMetaData;
  public SubtitlesStyle subtitleStyle;
  public SubtitlesRenderer subtitleRenderer;
  public TrackGroup videoTrack;
  public AudioTrack audioTrack;
  public ParametersRequestModifier requestParametersModifier;
  /**
   * Holds the audio track while a trickplay handler has turned audio renderers off;
   * getPlayerConfig saves it in place of audioTrack, so a restored session keeps that track.
   */
  public AudioTrack suspendedAudioTrack;
  public MediaSource mediaSource;
  public SubtitleTrack subtitleTrack;
  /**
   * Set by seekTo and kept by setState only while the new state is Buffering; any other new state
   * clears it.
   */
  public boolean seeking;
  public DisplayHelper.DisplayRouteCallback mediaRouterCallback;
  /**
   * Once a config with enableLooping sets it, it stays set across later opens; setState seeks to 0
   * on Finished while it is set.
   */
  public boolean looping;
  public OpenTask openTask;
  public VideoFilterConfiguration secondaryVideoFilter;
  public PlayerView2 playerView;
  /**
   * A surface waiting for a player: setSurface parks it here when no player exists, OpenTask hands
   * it over after building the player, and release keeps the current surface here when the view
   * surface is preserved.
   */
  public Surface pendingSurface;
  public Surface surface;
  public HttpDataSource.Factory httpDataSourceFactory;
  public final ExoPlayerListener playerListener = new ExoPlayerListener();
  /**
   * Changed only through setState; the declaration order of PlaybackState drives the ordinal
   * switches in setState and notifyPosition.
   */
  public PlaybackState state = PlaybackState.Idle;
  /**
   * Bit set read by OpenTask to decide whether HD tracks are allowed; open(Bundle) reads it from
   * and saveState writes it to INTENT_HD_CONTENT_FILTER.
   */
  public int hdContentFilter = PlayerSDK.minBufferSeconds;
  public float volume = 1.0F;
  public int secondaryDisplay = 1;
  /**
   * 0 starts the analytics session during open; 1 defers it until DefaultPlaybackHandler.play,
   * which switches it back to 0.
   */
  public int analyticsSessionType = 0;
  /**
   * 1 until the first HDMI audio plug broadcast arrives; that broadcast sets 2 when plugged and 3
   * otherwise, and only later broadcasts are acted upon.
   */
  public int hdmiState = 1;
  /**
   * The speed reported to listeners, changed only through setPlaybackSpeed; liveCatchup speeds up
   * only while this is 1.
   */
  public float playbackSpeed = 1.0F;
  /**
   * The speed liveCatchup has put on the player; 1 means no catch-up speed-up is active.
   */
  public float catchupSpeed = 1.0F;
  /**
   * -1 while no period is known; ExoPlayerListener updates it on timeline changes and
   * discontinuities, and release and the Finished state reset it with a null period notification.
   */
  public int periodIndex = -1;
  /**
   * One shared instance for the controller's life: open copies each config's values into it under
   * its lock, and getLoadControl builds the BufferLoadControl from it.
   */
  public final BufferConfiguration bufferConfiguration = new BufferConfiguration();
  public final LiveConfiguration liveConfiguration = new LiveConfiguration();
  public NetworkConfiguration networkConfiguration = SdkDefaults.DEFAULT_NETWORK_CONFIGURATION;
  public TrickplayConfiguration trickplayConfiguration = new TrickplayConfiguration();
  /**
   * Keeps reporting the position once a second while Playing: notifyPosition reposts this runnable
   * only for Playing, so any other state ends the chain. release removes a pending post.
   */
  public final Runnable positionUpdater = new Runnable() {
    @Override
    public void run() {
      PlayerController controller = PlayerController.this;
      controller.notifyPosition(controller.state);
    }
  };
  /**
   * Keeps onTimelineChanged from starting a second liveCatchup loop; release clears it.
   */
  public boolean catchupScheduled = false;
  // Periodically compares the playback position with the live edge and speeds up or seeks to catch up
  public final Runnable liveCatchup = new Runnable() {
    @Override
    public void run() {
      PlayerController controller = PlayerController.this;
      Player player = controller.exoPlayerRef.get();
      if (player != null) {
        CatchupConfiguration catchup = controller.liveConfiguration.catchupConfiguration;
        if (catchup.type != CatchupConfiguration.CatchupType.NONE) {
          // The distance is only measured while Playing, but the 500 ms reschedule below runs in
          // every state as long as a player exists and catch-up is configured.
          if (controller.state == PlaybackState.Playing) {
            // getBufferedPosition is player.getBufferedPosition() times 1000, so dividing by 1000 brings it back to
            // the scale of player.getContentPosition(). Example: 65,000,000 and a position of 60,000 give a distance of
            // 5,000, compared with maxLatencyMs.
            long distance = controller.getBufferedPosition() / 1000L - player.getContentPosition();
            // Ordinal 2 is handled as the seek mode and ordinal 1 by the speed branch below; any
            // other ordinal only reschedules.
            int ordinal = catchup.type.ordinal();
            if (ordinal != 1) {
              // Example for the seek mode: with upperTimeThresholdMs 4,000 a distance of 6,000
              // makes the player seek, while 3,000 leaves it where it is.
              if (ordinal == 2 && distance > 0L && distance > catchup.upperTimeThresholdMs) {
                Logger2.info("PlayerController", "Performing live edge catchup: Seeking");
                // The fork's media source reported this value; stock ExoPlayer's nearest is the live
                // window's default (live edge) position.
                long defaultPositionUs = controller.mediaSource != null && controller.isLive()
                    ? player.getCurrentTimeline().getWindow(player.getCurrentWindowIndex(), new Timeline.Window())
                        .getDefaultPositionUs() : C.TIME_UNSET;
                // The offset is the default position minus the current position, added to the current
                // position. Without a live media source the default position is the
                // C.TIME_UNSET placeholder.
                long offset = defaultPositionUs - controller.getPosition();
                controller.setPosition(controller.getPosition() + offset);
              }
            } else if (controller.playbackSpeed == 1.0F) {
              String message;
              if (distance > 0L) {
                // Hysteresis: speed up above the upper threshold and return to normal only at or
                // below the lower one. Example: upper 5,000, lower 1,000, coefficient 1.2: a
                // distance of 7,000 sets 1.2, 3,000 keeps 1.2 and 900 restores 1.0.
                if (distance > catchup.upperTimeThresholdMs && controller.catchupSpeed == 1.0F) {
                  player.setPlaybackParameters(controller.createPlaybackParameters(controller.catchupSpeed = catchup.speedCoefficient));
                  message = "Performing live edge catchup: Speedup";
                  Logger2.info("PlayerController", message);
                } else if (distance <= catchup.lowerTimeThresholdMs && controller.catchupSpeed != 1.0F) {
                  controller.catchupSpeed = 1.0F;
                  player.setPlaybackParameters(controller.createPlaybackParameters(1.0F));
                  message = "Speedup completed";
                  Logger2.info("PlayerController", message);
                }
              } else if (distance < 0L && controller.catchupSpeed != 1.0F) {
                controller.catchupSpeed = 1.0F;
                player.setPlaybackParameters(controller.createPlaybackParameters(1.0F));
                message = "Speedup completed";
                Logger2.info("PlayerController", message);
              }
            } else {
              controller.catchupSpeed = 1.0F;
            }
          }
          // The loop only stops when the player is gone or the catch-up type becomes NONE; release
          // removes the pending post.
          controller.catchupScheduled = true;
          controller.mainHandler.postDelayed(controller.liveCatchup, 500L);
        }
      }
    }
  };
  public VideoFilterConfiguration videoFilter = PlayerSDK.defaultLayout;
  /**
   * Registered in the constructor and unregistered in destroy; onReceive runs under the
   * controller's lock, so it cannot interleave with the synchronized release or destroy.
   */
  public BroadcastReceiver hdmiReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
        PlayerController controller = PlayerController.this;
        int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
        synchronized (controller) {
          // The first broadcast after construction only records the plug state.
          if (controller.hdmiState == 1) {
            controller.hdmiState = plugState == 1 ? 2 : 3;
          } else if (plugState == 1) {
            if (controller.restorePending) {
              controller.restorePending = false;
              Bundle bundle = controller.restoreBundle;
              if (bundle != null) {
                PlayerConfig config = new PlayerConfig.Builder(bundle).build();
                controller.open(config);
                if (config.pauseOnHdmiDisconnected) {
                  Logger2.debug("PlayerController", "Pausing on HDM disconnected");
                  controller.playbackHandler.pause();
                }
                controller.restoreBundle = null;
              }
            }
          } else if (plugState == 0) {
            PlayerConfig config = controller.playerConfigRef.get();
            if (config != null && config.pauseOnHdmiDisconnected) {
              Logger2.debug("PlayerController", "Pausing on HDM disconnected");
              controller.playbackHandler.pause();
            }
          }
        }
      }
    }
  };
  public final Context appContext;
  public final Handler mainHandler;
  public final Semaphore openSemaphore;
  public final PlayerEventDispatcher listeners;
  public AtomicReference<ExtendedTrackSelector> playbackBackendRef;
  public List<Renderer> renderers;
  public TrackList playerModel;
  public AtomicReference<SourceFactory> requestFactory;
  public AtomicReference<SSLSocketFactory> sslSocketFactory;
  public AtomicReference<AdInterface> adInterfaceRef;
  public AtomicReference<DashCallbackListener> dashEventCallbackRef;
  public AtomicReference<AnalyticsSession> analyticsSessionRef;
  public final AtomicReference<BufferLoadControl> loadControlRef;
  public final AtomicReference<AbrConfiguration> abrConfigurationRef;
  public AtomicReference<SimpleExoPlayer> exoPlayerRef;
  public AtomicReference<PlayerConfig> playerConfigRef;
  public final List<DrmSessionManager<ExoMediaCrypto>> drmSessionManagers;
  public Set<Drm> drmTypes;
  public final List<PlayerViewFactory.ViewListener> controllerComponents;
  public final List<RequestModifier> requestModifiers;
  public final List<ResponseModifier> responseModifiers;
  public final AdState adState;
  public final PositionHelper positionHelper;
  public SparseArray<View> views;
  public PlaybackHandler playbackHandler;
  public final PlayerBandwidthMeter bandwidthMeter;

  /**
   * Sets up the shared state, asks each controller plugin for a component and registers the HDMI
   * receiver. A plugin that returns null or throws is logged and skipped, so controllerComponents
   * can hold fewer entries than PlayerSDK.controllerPlugins. Every later lifecycle hook fans out
   * over this list in its order.
   */
  public PlayerController(Context context) {
    appContext = context.getApplicationContext();
    // Listener notifications, the position loop and the catch-up loop all run on the main looper,
    // whatever thread calls in.
    mainHandler = new Handler(Looper.getMainLooper());
    // One permit: open, each OpenTask step and release hold it while they change player state,
    // which keeps them from overlapping.
    openSemaphore = new Semaphore(1);
    listeners = new PlayerEventDispatcher(mainHandler);
    playbackBackendRef = new AtomicReference<>();
    renderers = new ArrayList<>();
    playerModel = new TrackList();
    requestFactory = new AtomicReference<>();
    sslSocketFactory = new AtomicReference<>();
    adInterfaceRef = new AtomicReference<>();
    dashEventCallbackRef = new AtomicReference<>();
    analyticsSessionRef = new AtomicReference<>();
    loadControlRef = new AtomicReference<>();
    abrConfigurationRef = new AtomicReference<>();
    exoPlayerRef = new AtomicReference<>();
    playerConfigRef = new AtomicReference<>();
    secondaryDisplay = PlayerSDK.maxBufferSeconds;
    drmSessionManagers = new ArrayList<>();
    drmTypes = new HashSet<>();
    controllerComponents = new ArrayList<>();
    requestModifiers = new CopyOnWriteArrayList<>();
    responseModifiers = new CopyOnWriteArrayList<>();
    adState = new AdState();
    positionHelper = new PositionHelper();
    views = new SparseArray<>();
    playbackHandler = new DefaultPlaybackHandler();
    bandwidthMeter = new PlayerBandwidthMeter(mainHandler);
    for (PlayerViewFactory plugin : Collections.unmodifiableList(PlayerSDK.controllerPlugins)) {
      try {
        PlayerViewFactory.ViewListener component = plugin.createViewListener(this);
        if (component == null) {
          Logger2.info("PlayerController", "Component is null: " + plugin.getClass().getSimpleName());
          continue;
        }
        controllerComponents.add(component);
      } catch (Exception e) {
        Logger2.errorWithCause("PlayerController",
            "Error while creating player controller component for " + plugin.getClass() + ": " + e.getMessage(), e);
      }
    }
    hdmiState = 1;
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.media.action.HDMI_AUDIO_PLUG");
    appContext.registerReceiver(hdmiReceiver, filter);
  }

  /**
   * -1 marks an unset latency, in which case getLiveEdgeLatencyMs falls back to the manifest or to
   * 30,000 ms.
   */
  public boolean hasLiveEdgeLatency() {
    LiveConfiguration live = liveConfiguration;
    return live != null && live.liveEdgeLatencyMs != -1;
  }

  /**
   * Checks and applies one state transition, then informs listeners, analytics and the crash
   * reporter. Asking for the current state again does nothing, and an invalid transition is only
   * logged. Example: Idle to Preparing passes; Idle to Playing is rejected, and so is Preparing to
   * Playing, which has to go through Buffering or Pausing first.
   */
  public final void setState(PlaybackState newState) {
    PlaybackState preparing = PlaybackState.Preparing;
    PlaybackState finished = PlaybackState.Finished;
    PlaybackState previous = state;
    if (previous != newState) {
      PlaybackState playing = PlaybackState.Playing;
      PlaybackState pausing = PlaybackState.Pausing;
      PlaybackState buffering = PlaybackState.Buffering;
      PlaybackState idle = PlaybackState.Idle;
      // Allowed transitions from the current state
      boolean valid;
      // The cases follow the PlaybackState declaration order: Idle 0, Preparing 1, Buffering 2,
      // Pausing 3, Playing 4, Finished 5. Every state except Idle may move to Idle, and Idle may
      // only move to Preparing.
      switch (previous.ordinal()) {
        case 0:
          valid = newState == preparing;
          break;
        case 1:
          valid = newState == idle || newState == buffering || newState == pausing || newState == finished;
          break;
        case 2:
          valid = newState == idle || newState == pausing || newState == playing || newState == finished;
          break;
        case 3:
          valid = newState == idle || newState == buffering || newState == playing || newState == finished;
          break;
        case 4:
          valid = newState == idle || newState == buffering || newState == pausing || newState == finished;
          break;
        case 5:
          valid = newState == idle || newState == buffering || newState == pausing || newState == playing;
          break;
        default:
          valid = false;
          break;
      }
      if (valid) {
        // The Preparing to Buffering step of a session starts the registration thread; state still
        // holds the old value at this point.
        if (state == preparing && newState == buffering) {
          PlayerConfig config = playerConfigRef.get();
          if (config != null) {
            new ViewLoader(this, config).start();
            Logger2.debug("PlayerController", "View loader started");
          } else {
            Logger2.error("PlayerController", "Cannot start view loader with invalid playback state");
          }
        }
        // notifyPosition sees the new state before state is assigned, so entering Playing starts
        // the one-second position loop.
        notifyPosition(newState);
        AnalyticsSession session = analyticsSessionRef.get();
        if ((newState == playing || newState == pausing) && analyticsSeekPending && session != null) {
          analyticsSeekPending = false;
          session.seekEnd();
        }
        // Finished clears the known period and tells period listeners that no period is current.
        if (newState == finished && !listeners.getPeriodListeners().isEmpty()) {
          periodIndex = -1;
          listeners.notifyPeriodChanged(null);
        }
        Logger2.debug("PlayerController", "Playback state changed. Last: " + state + " New: " + newState);
        state = newState;
        // A new state other than Buffering ends a seek; Buffering leaves seeking as it was.
        seeking &= newState == buffering;
        PlayerEventDispatcher playerListeners = listeners;
        if (!playerListeners.playerListeners.isEmpty()) {
          // Called from another thread, the notification is posted; called on the listener thread,
          // the listeners are called directly in registration order.
          if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
            playerListeners.handler.post(new ListenerNotifier(playerListeners, newState));
          } else {
            for (PlayerListener listener : playerListeners.playerListeners) {
              listener.onPrepared(newState);
            }
          }
        }
        // With looping on, Finished restarts at position 0 without reporting the seek to
        // analytics; the seek later moves the state out of Finished.
        if (newState == finished && looping) {
          seekTo(0L, false);
        }
        CrashReporter.setString("CL-Playback-State", newState.toString());
      } else {
        Logger2.warn("PlayerController", "Invalid playback state transition. Last: " + state + " New: " + newState);
      }
    }
  }

  /**
   * Pausing and Finished report the position once, and Playing reports it and schedules
   * positionUpdater one second later; other states report nothing. The value is
   * player.getCurrentPosition() in milliseconds, 0 without a player, unlike getPosition, which
   * multiplies by 1000.
   */
  public final void notifyPosition(PlaybackState newState) {
    Player player = exoPlayerRef.get();
    int ordinal = newState.ordinal();
    long position = 0L;
    if (ordinal != 3) {
      if (ordinal == 4) {
        listeners.notifyPositionChanged(player != null ? player.getCurrentPosition() : position);
        mainHandler.postDelayed(positionUpdater, 1000L);
        return;
      }
      if (ordinal != 5) {
        return;
      }
    }
    listeners.notifyPositionChanged(player != null ? player.getCurrentPosition() : position);
  }

  /**
   * Starts the analytics session with the stored meta-data; with a session but no meta-data it
   * only warns and logs, and with no session it does nothing.
   */
  public final void startAnalyticsSession() {
    AnalyticsMetaData metaData = analyticsMetaData;
    AnalyticsSession session = analyticsSessionRef.get();
    if (metaData != null && session != null) {
      session.start(this, metaData);
    } else if (session != null) {
      Logger2.warn("PlayerController",
          "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
      CrashReporter.log("PlayerController",
          "Analytics plugin registered, but not meta-data specified! Unable to initialize Analytics session!");
    }
  }

  /**
   * Hands the error to player listeners synchronously, then releases the controller and resets its
   * analytics and restore state before notifyError runs. The caller must not hold openSemaphore,
   * since release acquires it and would block. A null error is not passed to the player listeners
   * but still reaches notifyError after the release.
   */
  public final void handleFatalError(PlayerException error) {
    PlayerEventDispatcher playerListeners = listeners;
    if (!playerListeners.playerListeners.isEmpty()) {
      if (error != null) {
        for (PlayerListener listener : playerListeners.playerListeners) {
          listener.onError(error);
        }
      } else {
        Logger2.warn("PlayerListeners", "Unable to delegate NULL error");
      }
    }
    releaseAndReset();
    listeners.notifyError(error);
  }

  /**
   * Entry point for a saved or intent bundle: components see the raw bundle before it is parsed,
   * so they can read keys of their own. The secondary display and HD content filter values are
   * read with the current values as defaults, and the built config then goes through
   * open(PlayerConfig).
   */
  public void open(Bundle bundle) {
    // A missing INTENT_URL reads as an empty string. Example: a bundle without a URL but with
    // INTENT_ADVERTS_DATA passes; one with neither is rejected.
    if (bundle == null
        || bundle.getString("INTENT_URL", "").isEmpty() && bundle.getParcelable("INTENT_ADVERTS_DATA") == null) {
      throw new IllegalArgumentException("Bundle is null or no content url has been provided");
    }
    for (PlayerViewFactory.ViewListener component : controllerComponents) {
      if (component instanceof AnalyticsSession && analyticsDisabled) {
        continue;
      }
      try {
        component.onViewSaveState(this, bundle);
      } catch (Exception e) {
        Logger2.errorWithCause("PlayerController",
            "Error while delegating open bundle to player controller component for " + component.getClass() + ": "
                + e.getMessage(), e);
      }
    }
    PlayerConfig config = new PlayerConfig.Builder(bundle).build();
    secondaryDisplay = bundle.getInt("INTENT_SECONDARY_DISPLAY", secondaryDisplay);
    hdContentFilter = bundle.getInt("INTENT_HD_CONTENT_FILTER", hdContentFilter);
    open(config);
  }

  /**
   * Starts one playback. The permit is taken without waiting, so a call made during another open
   * or a release only logs a warning and returns, and a config still stored means release has not
   * run yet. After copying settings it picks the first player plugin that supports the content
   * type and DRM configuration and hands over to OpenTask.
   */
  public void open(PlayerConfig config) {
    if (!openSemaphore.tryAcquire()) {
      Logger2.warn("PlayerController", "The current controller should be released first");
      return;
    }
    if (playerConfigRef.get() != null) {
      Logger2.warn("PlayerController", "The current controller should be released first");
      openSemaphore.release();
      return;
    }
    if (config != null) {
      String contentUrl = config.contentUrl;
      // Example: a null URL with adverts data passes, an empty URL fails even with adverts data,
      // and a non-empty URL passes with or without adverts data.
      if ((contentUrl != null || config.advertsData != null) && (contentUrl == null || !contentUrl.isEmpty())) {
        // Stored before the rest of the setup so the request modifier and getPlayerConfig see it;
        // every failure below that reaches handleFatalError clears it again through release.
        playerConfigRef.set(config);
        // A fresh default handler for each open; setTrickplayConfiguration below may replace it
        // with a trickplay handler.
        playbackHandler = new DefaultPlaybackHandler();
        looping = config.enableLooping || looping;
        // Only one ParametersRequestModifier is kept: the previous session's is removed before the
        // new one is added.
        ParametersRequestModifier previousModifier = requestParametersModifier;
        if (previousModifier != null) {
          requestModifiers.remove(previousModifier);
        }
        ParametersRequestModifier modifier = requestParametersModifier = new ParametersRequestModifier(config);
        requestModifiers.add(modifier);
        // Sideloaded subtitle tracks are numbered by their place in the model, following any
        // tracks already in it. Example: with two tracks present, the next one gets position 2.
        for (SideloadedTrack sideloaded : config.tracks) {
          if (sideloaded.type == SideloadedTrack.Type.SUBTITLE) {
            String url = sideloaded.url;
            String mimeType = sideloaded.mimeType;
            String language = sideloaded.language;
            String name = sideloaded.name;
            SubtitleTrack track = new SubtitleTrack();
            track.url = url;
            track.mimeType = mimeType;
            track.language = language;
            track.name = name;
            track.sideloaded = true;
            TrackList model = playerModel;
            track.position = model.subtitleTracks.size();
            model.subtitleTracks.add(track);
          }
        }
        // Subtitle tracks encoded in the content URL are appended after the sideloaded ones and
        // numbered the same way.
        List tracks = (List) ContentUrlParameters.parse(config.contentUrl).tracks;
        if (tracks != null) {
          for (BaseTrack track : (List<BaseTrack>) tracks) {
            if (track instanceof SubtitleTrack) {
              SubtitleTrack subtitle = (SubtitleTrack) track;
              subtitle.sideloaded = true;
              TrackList model = playerModel;
              subtitle.position = model.subtitleTracks.size();
              model.subtitleTracks.add(subtitle);
            }
          }
        }
        endReached = false;
        // Resetting the reported speed to 1 also notifies listeners when the previous session
        // ended at another speed.
        setPlaybackSpeed(1.0F);
        catchupSpeed = 1.0F;
        volume = config.audioVolume;
        tracksCleared = false;
        CrashReporter.setString("CL-Playback-URL", config.contentUrl);
        // DRM details reach the crash reporter only for a DrmConfiguration; the request, asset,
        // variant, type and security level keys need the DrmTodayConfiguration subtype.
        DrmConfiguration drmConfiguration = config.drmConfiguration instanceof DrmConfiguration
            ? (DrmConfiguration) config.drmConfiguration : null;
        if (drmConfiguration != null) {
          CrashReporter.setString("CL-DRM-URL", drmConfiguration.url);
          CrashReporter.setString("CL-DRM-Offline-Id", drmConfiguration.offlineId);
          DrmConfiguration current = drmConfiguration;
          if (current instanceof DrmTodayConfiguration) {
            DrmTodayConfiguration drmToday = (DrmTodayConfiguration) current;
            Drm drmType = drmToday.getDrm();
            Drm audioDrm = drmToday.getAudioDrm();
            CrashReporter.setString("CL-DRM-RequestID", drmToday.requestId);
            CrashReporter.setString("CL-DRM-AssetID", drmToday.assetId);
            CrashReporter.setString("CL-DRM-VariantID", drmToday.variantId);
            CrashReporter.setString("CL-DRM-Type", drmType != null ? drmType.toString() : null);
            CrashReporter.setString("CL-DRM-Audio-Type", audioDrm != null ? drmToday.getAudioDrm().toString() : null);
            CrashReporter.setString("CL-DRM-Device-Level", drmToday.getSecurityLevel().toString());
          }
        }
        // Meta-data from the config replaces the stored one; a config without it keeps the
        // previous meta-data.
        AnalyticsMetaData metaData = config.analyticsData;
        if (metaData != null) {
          analyticsMetaData = metaData;
        }
        List<AnalyticsSession> sessions;
        // Analytics components are grouped only when no session exists yet, so an existing group
        // is reused by later opens.
        if (analyticsSessionRef.get() == null) {
          sessions = new ArrayList<>();
        } else {
          sessions = null;
        }
        // Every component sees the new config; while analytics is disabled, analytics components
        // are neither grouped nor notified.
        for (PlayerViewFactory.ViewListener component : controllerComponents) {
          boolean isAnalytics = component instanceof AnalyticsSession;
          if (isAnalytics && !analyticsDisabled && sessions != null) {
            sessions.add((AnalyticsSession) component);
          }
          if (isAnalytics && analyticsDisabled) {
            continue;
          }
          try {
            component.onViewStateChanged(this, config);
          } catch (Exception e) {
            Logger2.errorWithCause("PlayerController",
                "Error while delegating open state to player controller component for " + component.getClass() + ": "
                    + e.getMessage(), e);
          }
        }
        // The group wraps the analytics components in component order; with none,
        // analyticsSessionRef stays null and analytics calls are skipped.
        if (sessions != null && !sessions.isEmpty()) {
          analyticsSeekPending = false;
          analyticsSessionRef.set(new AnalyticsSessionGroup(sessions));
        }
        analyticsSessionType = config.analyticsSessionType;
        videoFilter = config.videoFilter;
        // A non-default size filter becomes a VideoFilterConfiguration limited to that width and
        // height and not tied to the display. Example: a point of 1280 x 720 sets maxWidth 1280
        // and maxHeight 720.
        if (!SdkDefaults.DEFAULT_VIDEO_SIZE_FILTER.equals(config.videoSizeFilter)) {
          Logger2.debug("PlayerController", "Using video size filter with width = " + config.videoSizeFilter.x
              + " height = " + config.videoSizeFilter.y);
          VideoFilterConfiguration.Builder builder = new VideoFilterConfiguration.Builder(videoFilter);
          Point point = config.videoSizeFilter;
          builder.maxWidth = point.x;
          builder.byDisplay = false;
          builder.maxHeight = point.y;
          builder.byDisplay = false;
          builder.byDisplay = false;
          videoFilter = builder.build();
        }
        AbrConfiguration abrConfiguration = config.abrConfiguration;
        // A null ABR configuration stored here is replaced by the defaults of getAbrConfiguration
        // on first read.
        abrConfigurationRef.set(abrConfiguration);
        BufferConfiguration buffer = config.bufferConfiguration;
        // A missing buffer configuration falls back to the SDK default before it is copied.
        if (buffer == null) {
          buffer = SdkDefaults.DEFAULT_BUFFER_CONFIGURATION;
        }
        BufferConfiguration target = bufferConfiguration;
        // Copied field by field into the shared instance under its lock, so a BufferLoadControl
        // built from it works on the same object; an existing load control is also given the new
        // values through updateConfiguration.
        synchronized (target) {
          if (buffer != null) {
            target.bufferSizeBytes = buffer.bufferSizeBytes;
            target.lowMediaTimeMs = buffer.lowMediaTimeMs;
            target.highMediaTimeMs = buffer.highMediaTimeMs;
            target.minPlaybackStartMs = buffer.minPlaybackStartMs;
            target.minRebufferStartMs = buffer.minRebufferStartMs;
            target.bufferSegmentSize = buffer.bufferSegmentSize;
            target.drainWhileCharging = buffer.drainWhileCharging;
            target.backBufferDuration = buffer.backBufferDuration;
            target.prioritizeTimeOverSizeThresholds = buffer.prioritizeTimeOverSizeThresholds;
            target.audioFeedAlignedWithVideo = buffer.audioFeedAlignedWithVideo;
            target.videoFeedAlignedWithAudio = buffer.videoFeedAlignedWithAudio;
          }
        }
        BufferLoadControl loadControl = loadControlRef.get();
        if (loadControl != null) {
          loadControl.updateConfiguration(buffer);
        }
        LiveConfiguration live = config.liveConfiguration;
        if (live == null) {
          live = SdkDefaults.DEFAULT_LIVE_CONFIGURATION;
        }
        LiveConfiguration liveTarget = liveConfiguration;
        // Live settings are copied the same way into the shared LiveConfiguration, which
        // liveCatchup, release and getLiveEdgeLatencyMs read.
        synchronized (liveTarget) {
          if (live != null) {
            liveTarget.customUtcTimingElement = live.customUtcTimingElement;
            liveTarget.liveEdgeLatencyMs = live.liveEdgeLatencyMs;
            liveTarget.hlsLiveTailSegmentIndex = live.hlsLiveTailSegmentIndex;
            liveTarget.snapToSegmentStart = live.snapToSegmentStart;
            liveTarget.hlsPlaylistUpdateTargetDurationCoefficient = live.hlsPlaylistUpdateTargetDurationCoefficient;
            liveTarget.catchupConfiguration = live.catchupConfiguration;
            liveTarget.hlsForcePlaylistUpdateTargetDuration = live.hlsForcePlaylistUpdateTargetDuration;
            liveTarget.minManifestUpdatePeriodMs = live.minManifestUpdatePeriodMs;
            liveTarget.availabilityStartTimeOffsetOverwriteMs = live.availabilityStartTimeOffsetOverwriteMs;
            liveTarget.timesyncSafetyMs = live.timesyncSafetyMs;
          }
        }
        NetworkConfiguration network = config.networkConfiguration;
        networkConfiguration = network == null ? SdkDefaults.DEFAULT_NETWORK_CONFIGURATION : network;
        trickplayEnabled = config.trickplayEnabled;
        // Applied now to pick the playback handler; OpenTask applies it again once the player and
        // selector exist.
        setTrickplayConfiguration(config.trickplayConfiguration);
        // The DASH event callback only runs for content type 0, which ViewLoader names dash. It is
        // added once as a seek listener, and a later config that turns it off removes it.
        if (config.enableDashEventCallback && config.contentType == 0) {
          if (dashEventCallbackRef.get() == null) {
            NetworkConfiguration callbackNetwork;
            DashCallbackListener callback = new DashCallbackListener(
                (callbackNetwork = getNetworkConfiguration()).dashCallbackConnectionTimeoutMs, callbackNetwork.dashCallbackReadTimeoutMs);
            if (!listeners.seekListeners.contains(callback)) {
              listeners.seekListeners.add(callback);
            }
            dashEventCallbackRef.set(callback);
          }
        } else {
          DashCallbackListener callback = dashEventCallbackRef.get();
          if (callback != null) {
            listeners.seekListeners.remove(callback);
            dashEventCallbackRef.set(null);
          }
        }
        PlayerConfig current = playerConfigRef.get();
        if (current != null) {
          Logger2.debug("PlayerController", "Initializing player backend for: " + current.contentUrl);
          Logger2.debug("PlayerController", "" + bufferConfiguration);
          Logger2.debug("PlayerController", "" + liveConfiguration);
          PlayerRendererFactory plugin = null;
          // The first supporting plugin wins, in PlayerSDK.playerPlugins order.
          for (PlayerRendererFactory candidate : Collections.unmodifiableList(PlayerSDK.playerPlugins)) {
            if (candidate.isSupported(current.contentType, current.drmConfiguration)) {
              plugin = candidate;
              break;
            }
          }
          if (plugin != null) {
            // Type 0 starts analytics before loading; type 1 waits for the first play.
            if (analyticsSessionType == 0) {
              startAnalyticsSession();
            }
            // The permit is returned before the task starts because onPostExecute acquires it
            // again.
            openSemaphore.release();
            (openTask = new OpenTask(plugin)).execute(new Void[0]);
            return;
          }
          // No plugin fits: the permit goes back first because handleFatalError releases the
          // controller, which acquires it.
          openSemaphore.release();
          handleFatalError(new PlayerException(2, 11, "No playback plugin is found", null));
          return;
        }
        openSemaphore.release();
        Logger2.warn("PlayerController", "No playback state available, unable to prepare player!");
        return;
      }
    }
    // Reached for a null config or a rejected URL; the permit is returned before throwing so later
    // opens are not blocked.
    openSemaphore.release();
    throw new IllegalArgumentException("Player Configuration is null or no content url has been provided");
  }

  /**
   * Tears one playback down so open can be called again, keeping listeners, components and the
   * HDMI receiver. It blocks on the permit, so it waits for a running open step; if interrupted it
   * logs and returns with nothing released. Item-ended listeners are told after the permit is
   * returned, and only when the previous state was not Idle.
   */
  public synchronized void release() {
    try {
      openSemaphore.acquire();
    } catch (InterruptedException e) {
      Logger2.error("PlayerController", "Exception during release: " + e.getMessage());
      return;
    }
    // releasing=true makes trickplay handlers only drop their listeners without resuming playback.
    playbackHandler.detach(this, true);
    PlaybackState previous = state;
    Logger2.info("PlayerController", "Releasing player");
    PlayerConfig config = playerConfigRef.get();
    // Without a config the surface counts as preserved; otherwise the config's flag decides.
    boolean preserveSurface = config == null || config.preservePlayerViewSurface;
    playerConfigRef.set(null);
    mediaSource = null;
    endReached = false;
    seeking = false;
    suspendedAudioTrack = null;
    bandwidthMeter.setHandler(null);
    AnalyticsSession session = analyticsSessionRef.get();
    if (session != null) {
      session.stop();
    }
    mainHandler.removeCallbacks(positionUpdater);
    // The catch-up loop is only removed while the stream is live and catch-up is configured, and
    // isLive needs the player, so this runs before the player is released.
    if (isLive() && liveConfiguration.catchupConfiguration.type != CatchupConfiguration.CatchupType.NONE) {
      mainHandler.removeCallbacks(liveCatchup);
    }
    catchupScheduled = false;
    Player player = exoPlayerRef.get();
    if (player != null) {
      // The listener is removed before player.release(), so nothing during teardown calls back into the
      // controller.
      player.removeListener(playerListener);
      player.release();
      exoPlayerRef.set(null);
    }
    OpenTask task = openTask;
    if (task != null) {
      // A running OpenTask checks this flag after each permit acquisition and stops.
      task.cancelled = true;
      openTask = null;
    }
    renderers.clear();
    subtitleRenderer = null;
    if (playerView != null) {
      // Without preservation the ad view and the video surface are removed; with it the current
      // surface is parked in pendingSurface for the next player.
      if (!preserveSurface) {
        ViewGroup group;
        if (adInterfaceRef.get() != null) {
          group = adInterfaceRef.get().getAdView();
        } else {
          group = null;
        }
        if (group != null) {
          playerView.getRootView().removeView(group);
        }
        ((PlayerView) playerView).removeVideoSurface();
        surface = null;
      } else if (surface != null) {
        Logger2.debug("PlayerController", "Preserving player view surface");
        pendingSurface = surface;
      }
    }
    if (adInterfaceRef.get() != null) {
      adInterfaceRef.get().setPlayerController(null);
    }
    adInterfaceRef.set(null);
    // A new model drops the tracks of the released content, sideloaded subtitles included.
    playerModel = new TrackList();
    PlayerEventDispatcher playerListeners = listeners;
    if (!playerListeners.playerListeners.isEmpty()) {
      playerListeners.handler.post(new ReadyNotifier2(playerListeners));
    }
    ExtendedTrackSelector selector = playbackBackendRef.get();
    if (selector != null) {
      listeners.renderListeners.remove(selector);
    }
    playbackBackendRef.set(null);
    playWhenReadyOverride = null;
    // Period listeners get a null period only if a period was known.
    if (periodIndex != -1) {
      periodIndex = -1;
      if (!listeners.getPeriodListeners().isEmpty()) {
        listeners.notifyPeriodChanged(null);
      }
    }
    // Each DRM session manager is closed and the list emptied, so readHdcpLevel and
    // getDrmSessionManager find nothing until the next open.
    for (DrmSessionManager<ExoMediaCrypto> manager : drmSessionManagers) {
      manager.close();
    }
    drmSessionManagers.clear();
    PlaybackState idle = PlaybackState.Idle;
    // Goes through the normal check: any state but Idle may move to Idle, and Idle to Idle is a
    // no-op.
    setState(idle);
    loadControlRef.set(null);
    DashCallbackListener callback = dashEventCallbackRef.get();
    if (callback != null) {
      listeners.seekListeners.remove(callback);
      // The callback's executor is stopped and any open connection dropped while holding the
      // callback's lock.
      callback.executor.shutdownNow();
      synchronized (callback) {
        HttpURLConnection connection = callback.connection;
        if (connection != null) {
          connection.disconnect();
        }
      }
      dashEventCallbackRef.set(null);
    }
    // Returned before notifyItemEnded so a listener can open the next item from that callback.
    openSemaphore.release();
    if (previous != idle) {
      listeners.notifyItemEnded(this);
    }
    listeners.noConnectivity = false;
  }

  /**
   * Writes what is needed to reopen the current playback into the bundle and returns true, or
   * writes nothing and returns false when no config is open. Values come from getPlayerConfig, so
   * position, tracks and volume are the current ones. A later put overwrites an earlier one with
   * the same key, and the playback handler writes last.
   */
  public boolean saveState(Bundle bundle) {
    PlayerConfig config = getPlayerConfig();
    if (config != null) {
      bundle.putString("INTENT_URL", config.contentUrl);
      bundle.putLong("INTENT_POSITION_TO_PLAY", config.positionToPlay);
      bundle.putLong("INTENT_CLIPPING_START", config.clippingStart);
      bundle.putLong("INTENT_CLIPPING_END", config.clippingEnd);
      bundle.putInt("INTENT_AUDIO_TRACK_GROUP_IDX", config.audioTrackGroupIdx);
      bundle.putInt("INTENT_AUDIO_TRACK_IDX", config.audioTrackIdx);
      bundle.putInt("INTENT_SUBTITLE_TRACK_GROUP_IDX", config.subtitleTrackGroupIdx);
      bundle.putInt("INTENT_SUBTITLE_TRACK_IDX", config.subtitleTrackIdx);
      bundle.putBoolean("INTENT_START_PLAYING", config.startPlaying);
      bundle.putInt("INTENT_CONTENT_TYPE", config.contentType);
      bundle.putFloat("INTENT_AUDIO_VOLUME", config.audioVolume);
      bundle.putParcelable("INTENT_DRM_CONFIGURATION", config.drmConfiguration);
      bundle.putParcelable("INTENT_CAS_CONFIGURATION", config.casConfiguration);
      bundle.putBoolean("INTENT_PAUSE_ON_HDMI_DISCONNECTED", config.pauseOnHdmiDisconnected);
      bundle.putInt("INTENT_VIDEO_TRACK_GROUP_IDX", config.videoTrackGroupIdx);
      bundle.putParcelable("INTENT_ABR_CONFIGURATION", config.abrConfiguration);
      bundle.putString("INTENT_PREFERRED_AUDIO_LANGUAGE", config.preferredAudioLanguage);
      bundle.putString("INTENT_PREFERRED_TEXT_LANGUAGE", config.preferredTextLanguage);
      bundle.putString("INTENT_DOWNLOAD_FOLDER", config.downloadFolder);
      bundle.putBoolean("INTENT_TUNNELING_ENABLED", config.tunnelingEnabled);
      bundle.putBoolean("INTENT_TUNNELING_WITHOUT_AUDIO_ENABLED", config.tunnelingWithoutAudioEnabled);
      bundle.putInt("INTENT_VIDEO_CODEC_FILTER", config.videoCodecFilter);
      bundle.putParcelableArrayList("INTENT_PREFERRED_CODEC_INFOS", new ArrayList<>(config.preferredCodecInfos));
      bundle.putParcelable("INTENT_VIDEO_SIZE_FILTER", config.videoSizeFilter);
      bundle.putInt("INTENT_ANALYTICS_SESSION_TYPE", config.analyticsSessionType);
      bundle.putParcelable("INTENT_BUFFER_CONFIGURATION", config.bufferConfiguration);
      bundle.putString("INTENT_USER_ID", config.userId);
      bundle.putParcelable("INTENT_LIVE_CONFIGURATION", config.liveConfiguration);
      bundle.putParcelable("INTENT_NETWORK_CONFIGURATION", config.networkConfiguration);
      bundle.putParcelable("INTENT_TRICKPLAY_CONFIGURATION", config.trickplayConfiguration);
      bundle.putBoolean("INTENT_TRICKPLAY_ENABLED", config.trickplayEnabled);
      bundle.putBoolean("INTENT_ENABLE_DASH_EVENT_CALLBACK", config.enableDashEventCallback);
      bundle.putParcelable("INTENT_ADVERTS_DATA", config.advertsData);
      bundle.putBoolean("INTENT_ENABLE_AD_SPEED_UP", config.enableAdSpeedUp);
      bundle.putBoolean("INTENT_RESTORE_SPEED", config.restoreSpeed);
      bundle.putBoolean("INTENT_MERGE_VIDEO_TRACKS", config.mergeVideoTracks);
      bundle.putBoolean("INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME",
          config.workaroundEveryFrameIsSyncFrame);
      bundle.putBoolean("INTENT_CLIP_PERIODS", config.clipPeriods);
      bundle.putBoolean("INTENT_FORCE_IN_STREAM_DRM_INIT_DATA", config.forceInStreamDrmInitData);
      bundle.putString("INTENT_CONFIGURATION_URL", config.configurationUrl);
      bundle.putString("INTENT_CONFIGURATION_ID", config.configurationId);
      bundle.putBoolean("INTENT_LIVE", config.live);
      bundle.putBoolean("INTENT_THREESIXTY", config.threeSixty);
      bundle.putParcelableArrayList("INTENT_SIDELOADED_TRACKS_ARRAYLIST", new ArrayList<>(config.tracks));
      bundle.putBundle("INTENT_CONTENT_PARAMETERS", config.contentParams);
      bundle.putBundle("INTENT_SEGMENT_PARAMETERS", config.segmentParams);
      bundle.putBundle("INTENT_CONTENT_QUERY_PARAMETERS", config.contentQueryParams);
      bundle.putBundle("INTENT_SEGMENT_QUERY_PARAMETERS", config.segmentQueryParams);
      JSONObject metaData = config.metadata;
      bundle.putString("INTENT_METADATA", metaData == null ? null : metaData.toString());
      bundle.putBoolean("INTENT_PRESERVE_PLAYER_VIEW_SURFACE", config.preservePlayerViewSurface);
      bundle.putBoolean("INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE", config.pushBlackScreenOnDispose);
      bundle.putBoolean("INTENT_USE_STANDALONE_MEDIA_CLOCK", config.useStandaloneMediaClock);
      bundle.putBoolean("INTENT_ENABLE_LOOPING", config.enableLooping);
      bundle.putParcelable("INTENT_ANALYTICS_DATA", config.analyticsData);
      bundle.putParcelable("INTENT_AUDIO_ATTRIBUTES", config.audioAttributes);
      bundle.putParcelable("INTENT_AD_SCHEDULE", config.adSchedule);
      bundle.putParcelable("INTENT_VIDEO_FILTER", config.videoFilter);
      // The keys from here on overwrite the config values above with the controller's own.
      // Example: INTENT_ENABLE_LOOPING is written twice and the looping field wins.
      bundle.putInt("INTENT_HD_CONTENT_FILTER", hdContentFilter);
      bundle.putInt("INTENT_SECONDARY_DISPLAY", secondaryDisplay);
      bundle.putBoolean("INTENT_ENABLE_LOOPING", looping);
      bundle.putParcelable("INTENT_BUFFER_CONFIGURATION", bufferConfiguration);
      bundle.putParcelable("INTENT_LIVE_CONFIGURATION", liveConfiguration);
      // Query parameters and headers held by the data source factory are saved as string bundles,
      // each only when non-empty.
      SourceFactory factory = getDataSourceFactory();
      Map<String, String> queryParameters = factory.getParameters();
      if (queryParameters.size() > 0) {
        Bundle queryBundle = new Bundle();
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
          queryBundle.putString(entry.getKey(), entry.getValue());
        }
        bundle.putBundle("INTENT_QUERY_PARAMS_BUNDLE", queryBundle);
      }
      Map<String, String> headers = factory.getHeaders();
      if (headers.size() > 0) {
        Bundle headerBundle = new Bundle();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
          headerBundle.putString(entry.getKey(), entry.getValue());
        }
        bundle.putBundle("INTENT_HEADER_PARAMS_BUNDLE", headerBundle);
      }
      // Every subtitle track, sideloaded or taken from the URL, is saved with its URL, mime type,
      // language and name.
      List<SubtitleTrack> subtitles = playerModel.getSubtitleTracks();
      if (subtitles.size() > 0) {
        ArrayList<Bundle> subtitleBundles = new ArrayList<>();
        for (SubtitleTrack track : subtitles) {
          Bundle trackBundle = new Bundle();
          trackBundle.putString("INTENT_SUBTITLE_URL", track.url);
          trackBundle.putString("INTENT_SUBTITLE_MIME_TYPE", track.mimeType);
          trackBundle.putString("INTENT_SUBTITLE_LANGUAGE", track.language);
          trackBundle.putString("INTENT_SUBTITLE_NAME", track.name);
          subtitleBundles.add(trackBundle);
        }
        bundle.putParcelableArrayList("INTENT_SUBTITLE_BUNDLE_ARRAYLIST", subtitleBundles);
      }
      bundle.putParcelable("INTENT_ABR_CONFIGURATION", getAbrConfiguration());
      AnalyticsMetaData metaDataToSave = analyticsMetaData;
      if (metaDataToSave != null) {
        bundle.putParcelable("INTENT_ANALYTICS_DATA", metaDataToSave);
      }
      // Written last, so a trickplay handler's group indices, and for seek trickplay its playing
      // flag, replace the values written above.
      playbackHandler.saveState(bundle);
      return true;
    }
    return false;
  }

  /**
   * Applies track selections encoded in the content URL to the selector: video group indices
   * become videoBlacklist, audio and text selections become per-group overrides, and the URLs of
   * all subtitle tracks become allowedTextRoles. For content type 3 an empty list counts as no
   * selection and becomes null; for other types an empty video list becomes an empty set.
   */
  public final void applyUrlSelections(ExtendedTrackSelector selector, PlayerConfig config) {
    ContentUrlParameters parameters = ContentUrlParameters.parse(config.contentUrl);
    int[] videoIndices = (int[]) parameters.videoTrackIndices;
    List<SizePair> audioSelections = parameters.toSelections((int[]) parameters.audioTrackSelections);
    int contentType = config.contentType;
    HashSet<Integer> videoIndexSet = null;
    if (contentType == 3) {
      if (videoIndices != null && videoIndices.length == 0) {
        videoIndices = null;
      }
      if (audioSelections != null && audioSelections.size() == 0) {
        audioSelections = null;
      }
    }
    // Example: video indices {0, 2} give the set {0, 2}; null leaves videoBlacklist null.
    if (videoIndices != null) {
      videoIndexSet = new HashSet<>();
      int length = videoIndices.length;
      for (int index = 0; index < length; index++) {
        videoIndexSet.add(videoIndices[index]);
      }
    }
    selector.videoBlacklist = videoIndexSet;
    selector.audioTrackOverrides = selector.groupTrackIndices(audioSelections);
    selector.textTrackOverrides = selector.groupTrackIndices(parameters.toSelections((int[]) parameters.textTrackSelections));
    List<SubtitleTrack> subtitles = playerModel.getSubtitleTracks();
    if (subtitles != null) {
      ArrayList<String> urls = new ArrayList<>();
      for (SubtitleTrack track : subtitles) {
        urls.add(track.url);
      }
      selector.allowedTextRoles = selector.toSet(urls);
    }
  }

  /**
   * Only a change is logged and posted to player listeners; callers set the player's own
   * parameters themselves.
   */
  public final void setPlaybackSpeed(float speed) {
    if (this.playbackSpeed != speed) {
      Logger2.debug("PlayerController", "Setting playback speed: " + speed);
      this.playbackSpeed = speed;
      PlayerEventDispatcher playerListeners = listeners;
      if (!playerListeners.playerListeners.isEmpty()) {
        playerListeners.handler.post(new VolumeNotifier(playerListeners, speed));
      }
    }
  }

  /**
   * Seeks to positionUs, in microseconds, through the active playback handler, which converts it
   * for the player. Player listeners get onSeekStarted synchronously; analytics is told only when
   * notifyAnalytics is set, and setState ends that seek later. Without a player nothing happens.
   */
  public void seekTo(long positionUs, boolean notifyAnalytics) {
    PlaybackState previous = state;
    Player player = exoPlayerRef.get();
    if (player == null) {
      return;
    }
    Logger2.info("PlayerController", "Seek to position " + positionUs);
    seeking = true;
    PlayerEventDispatcher playerListeners = listeners;
    if (!playerListeners.playerListeners.isEmpty()) {
      for (PlayerListener listener : playerListeners.playerListeners) {
        listener.onSeekStarted(positionUs);
      }
    }
    AnalyticsSession session = analyticsSessionRef.get();
    if (notifyAnalytics && session != null) {
      session.seekStart(positionUs);
      analyticsSeekPending = true;
    }
    endReached = false;
    playbackHandler.seekTo(positionUs);
    // Seeking out of Finished starts a new analytics session at once if the player is set to play;
    // otherwise type 1 defers it to the next play.
    if (previous == PlaybackState.Finished) {
      if (player.getPlayWhenReady()) {
        analyticsSessionType = 0;
        startAnalyticsSession();
      } else {
        analyticsSessionType = 1;
      }
    }
  }

  /**
   * Works through the selector's excluded renderer set and invalidates the selection so the change
   * takes effect. Example: renderers [video, audio, text] with trackType 1 and enabled false give
   * the excluded set {1}.
   */
  public final void setRendererTypeEnabled(ExtendedTrackSelector selector, List<Renderer> rendererList, int trackType,
      boolean enabled) {
    ArrayList<Integer> disabled;
    // Disabling collects every renderer whose track type equals trackType. Enabling passes null, which
    // clears the whole disabled set, including renderers of other types.
    if (!enabled) {
      disabled = new ArrayList<>();
      for (int index = 0; index < rendererList.size(); index++) {
        if (rendererList.get(index).getTrackType() == trackType) {
          disabled.add(Integer.valueOf(index));
        }
      }
    } else {
      disabled = null;
    }
    selector.pendingVideoSelection = playerModel;
    selector.excludedRenderers = selector.toSet(disabled);
    selector.invalidateSelection();
  }

  /**
   * Stores the surface and, with a player, sends it to each video renderer as a player message.
   * Without a player the surface waits in pendingSurface until OpenTask hands it over.
   */
  public void setSurface(Surface newSurface) {
    SimpleExoPlayer player = exoPlayerRef.get();
    this.surface = newSurface;
    if (player != null) {
      ArrayList<PlayerMessage> messages = new ArrayList<>();
      for (Renderer renderer : renderers) {
        // Each video renderer (track type 2) gets message type 1 carrying the surface.
        if (renderer.getTrackType() == 2) {
          PlayerMessage message = player.createMessage(renderer).setType(1).setPayload(newSurface).send();
          messages.add(message);
        }
      }
      // Clearing the surface waits until each message is delivered. This must not run on the
      // message's handler thread, which blockUntilDelivered asserts; an interrupt ends the wait and
      // restores the interrupt flag.
      if (newSurface == null) {
        // Block until the renderers have released the old surface
        try {
          for (PlayerMessage message : messages) {
            message.blockUntilDelivered();
          }
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
      // Clearing the local makes the assignment below empty pendingSurface once the player has
      // taken the surface.
      newSurface = null;
    }
    pendingSurface = newSurface;
  }

  /**
   * Checks a configuration, stores it, swaps the playback handler to fit trickplayEnabled and the
   * speed-up mode, updates the selector and applies the configuration to whichever handler is now
   * active. An invalid input returns false and changes nothing. Example: speed 4 in DECODER mode
   * with maxSeekFps 2 and timeout 0 passes; speed -4 in DECODER mode fails.
   */
  public boolean setTrickplayConfiguration(TrickplayConfiguration configuration) {
    if (configuration != null) {
      float speed = configuration.speed;
      // Rejected: speed 0, a negative speed in DECODER mode, maxSeekFps of 0 or less, or a
      // negative seekModeFrameRenderedTimeoutMs. A null configuration is also rejected.
      boolean valid = !(speed == 0.0F
          || configuration.speedupMode == TrickplayConfiguration.TrickplayMode.DECODER && speed < 0.0F
          || configuration.maxSeekFps <= 0.0 || configuration.seekModeFrameRenderedTimeoutMs < 0L);
      if (valid) {
        this.trickplayConfiguration = configuration;
        TrickplayConfiguration selectorConfiguration = null;
        PlaybackHandler handler;
        if (trickplayEnabled) {
          // Mode ordinal 0 uses SpeedTrickplayHandler and ordinal 1 SeekTrickplayHandler; a
          // handler of the right class is kept, and any other ordinal keeps the current handler.
          int ordinal = configuration.speedupMode.ordinal();
          if (ordinal != 0) {
            if (ordinal == 1) {
              PlaybackHandler current = playbackHandler;
              if (!(current instanceof SeekTrickplayHandler)) {
                handler = new SeekTrickplayHandler(current);
              } else {
                handler = null;
              }
            } else {
              handler = null;
            }
          } else {
            PlaybackHandler current = playbackHandler;
            if (!(current instanceof SpeedTrickplayHandler)) {
              handler = new SpeedTrickplayHandler(current);
            } else {
              handler = null;
            }
          }
        } else if (!(playbackHandler instanceof DefaultPlaybackHandler)) {
          handler = new DefaultPlaybackHandler();
        } else {
          handler = null;
        }
        // The old handler is detached without releasing, so a seek handler resumes playback it had
        // paused, before the new one attaches.
        if (handler != null) {
          playbackHandler.detach(this, false);
          playbackHandler = handler;
          handler.attach(this);
        }
        ExtendedTrackSelector selector = playbackBackendRef.get();
        if (selector != null) {
          // The selector only sees the configuration while trickplay is on; with it off, it gets
          // null.
          if (trickplayEnabled) {
            selectorConfiguration = this.trickplayConfiguration;
          }
          TrickplayConfiguration previous = selector.playbackConfig;
          // The selector is invalidated only when trickplay track preference or the bitrate limit
          // changes, or when trickplay is switched on or off.
          boolean unchanged = previous == selectorConfiguration
              || previous != null && selectorConfiguration != null
              && previous.preferTrickPlayTracks == selectorConfiguration.preferTrickPlayTracks
              && previous.maxTrackBitrate == selectorConfiguration.maxTrackBitrate;
          selector.playbackConfig = selectorConfiguration;
          if (!unchanged) {
            selector.invalidateSelection();
          }
        }
        // Runs even when the handler did not change, so a new speed reaches the active handler.
        playbackHandler.applyTrickplay(this.trickplayConfiguration);
        return true;
      }
    }
    Logger2.warn("PlayerController", "Refusing to apply invalid TrickplayConfiguration: " + configuration);
    return false;
  }

  /**
   * Fills the codec selector from config.preferredCodecInfos. Pairs named video and audio set
   * secureDecoderName and preferredDecoder; every other pair adds a name-to-value override, and a
   * null value removes that name. Earlier overrides are cleared first, so only this config's
   * entries remain, and videoCodecFilter goes to both the codec selector and the track selector.
   */
  public final void applyCodecPreferences(ExtendedTrackSelector selector, MediaCodecSelector parameters, PlayerConfig config) {
    // The cast requires the DecoderSelector that getCodecPreferences returns.
    DecoderSelector preferences = (DecoderSelector) parameters;
    preferences.mode = config.videoCodecFilter;
    List<NamePair> codecInfos = config.preferredCodecInfos;
    preferences.secureDecoderName = null;
    preferences.preferredDecoder = null;
    HashMap<String, String> codecs = preferences.decoderOverrides;
    if (codecs != null) {
      codecs.clear();
    }
    if (!codecInfos.isEmpty()) {
      if (preferences.decoderOverrides == null) {
        preferences.decoderOverrides = new HashMap<>();
      }
      for (NamePair info : codecInfos) {
        if ("video".equals(info.name)) {
          preferences.secureDecoderName = info.value;
          continue;
        }
        if ("audio".equals(info.name)) {
          preferences.preferredDecoder = info.value;
          continue;
        }
        String codec = info.value;
        if (codec == null) {
          preferences.decoderOverrides.remove(info.name);
          continue;
        }
        preferences.decoderOverrides.put(info.name, codec);
      }
    }
    selector.renderMode = config.videoCodecFilter;
  }

  /**
   * Stores the volume for getPlayerConfig and for OpenTask, which reapplies any value other than 1
   * to a new player.
   */
  public void setVolume(float value) {
    volume = value;
    SimpleExoPlayer player = exoPlayerRef.get();
    if (player != null) {
      // SimpleExoPlayer scales the volume by its audio focus factor and sends it to the audio
      // renderers; without a player the value is kept for OpenTask.
      player.setVolume(value);
    }
  }

  /**
   * Finds the representation in the track model that matches the new video format, stores it as
   * the selected one (null when none matches), records the bitrate for crash reports and posts the
   * change to the listener handler. The first match across all video groups wins; the mime type
   * may differ when the container mime type is application/x-mpegURL.
   */
  public void onVideoFormatChanged(Format format, int reason, long timeUs) {
    Logger2.info("PlayerController", "Video format change triggered: " + SdkDefaults.trackSelectionReasonToString(reason)
        + ". New format:" + format.codecs + " " + format.width + "x" + format.height + " " + format.bitrate);
    TrackList model = playerModel;
    Representation matched = null;
    search:
    for (TrackGroup track : model.videoTrackGroups) {
      for (Representation quality : track.getRepresentations()) {
        if (quality.bitrate == format.bitrate && quality.width == format.width && quality.height == format.height
            && quality.stereoMode == format.stereoMode && quality.colorInfo == format.colorInfo && quality.frameRate == format.frameRate
            && quality.rotationDegrees == format.rotationDegrees && Util.areEqual(quality.codecs, format.codecs)
            && (Util.areEqual(quality.mimeType, format.sampleMimeType) || "application/x-mpegURL".equals(format.containerMimeType))) {
          matched = quality;
          break search;
        }
      }
    }
    model.selectedRepresentation = matched;
    if (matched == null) {
      Logger2.warn("PlayerModel", "Video track change triggered, but no track matches the given format!");
    }
    PlayerEventDispatcher playerListeners = listeners;
    CrashReporter.setInt("CL-Playback-Video-Bitrate", format.bitrate);
    if (!playerListeners.drmListeners.isEmpty()) {
      playerListeners.handler.post(new MetadataDispatch(playerListeners, format, reason, timeUs, matched));
    }
  }

  public void addPlayerListener(PlayerListener listener) {
    // Null throws NullPointerException; a listener already registered is not added twice.
    Objects.requireNonNull(listener, "NULL listener not permitted");
    if (!listeners.playerListeners.contains(listener)) {
      listeners.playerListeners.add(listener);
    }
  }

  /**
   * Sets audio attributes on the player with audio focus handling on: the config's attributes when
   * they differ from the SDK default, otherwise ExoPlayer's default. The triple is read as content
   * type (first), flags (second) and usage (third). exoPlayerRef must hold a player; OpenTask
   * calls this right after building it.
   */
  public final void createAudioFocusManager() {
    PlayerConfig config = getPlayerConfig();
    ParcelableTriple attributes;
    AudioAttributes audioAttributes;
    if (config != null && (attributes = config.audioAttributes) != null
        && !attributes.equals(SdkDefaults.DEFAULT_AUDIO_ATTRIBUTES)) {
      ParcelableTriple current = config.audioAttributes;
      int flags = current.second;
      int contentType = current.first;
      int usage = current.third;
      audioAttributes = new AudioAttributes.Builder().setContentType(contentType).setFlags(flags).setUsage(usage)
          .setAllowedCapturePolicy(1).build();
    } else {
      audioAttributes = null;
    }
    // Audio focus is SimpleExoPlayer's own, handled for these attributes (its default without them).
    exoPlayerRef.get().setAudioAttributes(audioAttributes != null ? audioAttributes : AudioAttributes.DEFAULT, true);
  }

  /**
   * Builds the plugin's media source, merges in one single-sample source per subtitle track, and
   * wraps the result in a ClippingMediaSource when a clipping bound is set. The main source stays
   * at index 0 of the merge, and clipping bounds are in microseconds.
   */
  public MediaSource createMediaSource(PlayerRendererFactory plugin) {
    PlayerConfig config = playerConfigRef.get();
    MediaSource source = plugin.createRenderer(config, this);
    List<SubtitleTrack> subtitles = playerModel.getSubtitleTracks();
    List<MediaSource> sources = new ArrayList<>();
    for (SubtitleTrack track : subtitles) {
      // The subtitle's URL and name travel to the player in the format's metadata.
      Metadata metadata = new Metadata(new ParcelableStringEntry(track.url, track.name));
      Format formatWithMetadata = new Format.Builder().setId(track.id).setSampleMimeType(track.mimeType)
          .setSelectionFlags(0).setLanguage(track.language).setMetadata(metadata).build();
      // Subtitle files load through a data source factory of request type 1, the type
      // ParametersRequestModifier treats as a segment request.
      sources.add(new SingleSampleMediaSource.Factory(createDataSourceFactory(1)::createDefaultDataSource)
          .createMediaSource(Uri.parse(track.url), formatWithMetadata, C.TIME_UNSET));
    }
    if (!sources.isEmpty()) {
      sources.add(0, source);
      source = new MergingMediaSource(sources.toArray(new MediaSource[sources.size()]));
    }
    long clippingStart = config.clippingStart;
    // Example: start unset and end 60,000,000 clip from 0 to 60 s; start 10,000,000 and end unset
    // clip from 10 s to the end, since Long.MIN_VALUE is ExoPlayer's C.TIME_END_OF_SOURCE.
    if (clippingStart != C.TIME_UNSET || config.clippingEnd != C.TIME_UNSET) {
      if (clippingStart == C.TIME_UNSET) {
        clippingStart = 0L;
      }
      long clippingEnd = config.clippingEnd;
      if (clippingEnd == C.TIME_UNSET) {
        clippingEnd = Long.MIN_VALUE;
      }
      Logger2.debug("PlayerController", "Applying ClippingMediaSource, from " + clippingStart + " until " + clippingEnd);
      source = new ClippingMediaSource(source, clippingStart, clippingEnd);
    }
    return source;
  }

  /**
   * Ends the controller for good: it releases playback, drops component views, gives components
   * their last call, clears cached factories and the route callback, unregisters the HDMI
   * receiver, detaches from the player view and empties every listener list.
   */
  public synchronized void destroy() {
    releaseAndReset();
    Logger2.info("PlayerController", "Destroying controller");
    views.clear();
    // Overlay providers are told after views is cleared, so they find no views.
    notifyOverlayViewsChanged();
    for (PlayerViewFactory.ViewListener component : controllerComponents) {
      if (component instanceof AnalyticsSession && analyticsDisabled) {
        continue;
      }
      try {
        component.onViewAttached(this);
      } catch (Exception e) {
        Logger2.errorWithCause("PlayerController",
            "Error while delegating onDestroy to player controller component: "
                + String.valueOf(component.getClass()) + ": " + e.getMessage(), e);
      }
    }
    requestFactory.set(null);
    sslSocketFactory.set(null);
    codecPreferences = null;
    volume = 1.0F;
    Context applicationContext = appContext.getApplicationContext();
    DisplayHelper.DisplayRouteCallback routeCallback = mediaRouterCallback;
    if (routeCallback != null) {
      ((MediaRouter) applicationContext.getSystemService("media_router")).removeCallback(routeCallback);
    }
    mediaRouterCallback = null;
    httpDataSourceFactory = null;
    drmTypes.clear();
    BroadcastReceiver receiver = this.hdmiReceiver;
    if (receiver != null) {
      appContext.unregisterReceiver(receiver);
      this.hdmiReceiver = null;
    }
    listeners.notifyDestroyed(this);
    PlayerView2 view = playerView;
    // The view is only detached while it still points at this controller.
    if (view != null && ((PlayerView) view).playerController == this) {
      view.setPlayerController(null);
    }
    // Listener lists are cleared in a post to the main handler, so notifications already queued
    // there still reach their listeners.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        PlayerEventDispatcher playerListeners = PlayerController.this.listeners;
        playerListeners.playerListeners.clear();
        playerListeners.bufferListeners.clear();
        playerListeners.qualityListeners.clear();
        playerListeners.renderListeners.clear();
        playerListeners.seekListeners.clear();
        playerListeners.itemListeners.clear();
        playerListeners.trackListeners.clear();
        playerListeners.eventListeners.clear();
        playerListeners.drmListeners.clear();
        playerListeners.transferListeners.clear();
        playerListeners.analyticsListeners.clear();
      }
    });
  }

  /**
   * Created on first use with fixed defaults and stored, so later calls, saveState and
   * getPlayerConfig return the same instance until open stores another.
   */
  public AbrConfiguration getAbrConfiguration() {
    AbrConfiguration configuration = abrConfigurationRef.get();
    if (configuration == null) {
      configuration = new AbrConfiguration(800000L, 10000000L, 25000000L, 25000000L, 1000000L, 1.25F, 0.75F, null, -1,
          false, 1, 2000, 0.5F, 3145728, 1500, 262144L, 0.2F, 0.025F, 8);
      abrConfigurationRef.set(configuration);
    }
    return configuration;
  }

  public SourceFactory getDataSourceFactory() {
    SourceFactory factory = requestFactory.get();
    if (factory == null) {
      // Created lazily; transfer events fan out to every transfer listener, and initializing events
      // are dropped.
      factory = new DefaultDataSourceFactory(appContext, new TransferListener() {
        @Override
        public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
          for (TransferListener listener : PlayerController.this.listeners.transferListeners) {
            listener.onTransferStart(source, dataSpec, isNetwork);
          }
        }

        @Override
        public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
          for (TransferListener listener : PlayerController.this.listeners.transferListeners) {
            listener.onTransferEnd(source, dataSpec, isNetwork);
          }
        }

        @Override
        public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
          for (TransferListener listener : PlayerController.this.listeners.transferListeners) {
            listener.onBytesTransferred(source, dataSpec, isNetwork, bytes);
          }
        }

        @Override
        public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {}
      }, this);
      // Cached until destroy clears it; createDataSourceFactory wraps it anew for each request
      // type.
      requestFactory.set(factory);
    }
    return factory;
  }

  public DrmSessionManager<ExoMediaCrypto> getDrmSessionManager(TrackBuilderFactory.TrackType type) {
    for (DrmSessionManager<ExoMediaCrypto> manager : drmSessionManagers) {
      if (manager instanceof DrmSessionManager) {
        TrackBuilderFactory.TrackType managerType = manager.mediaType;
        // Returns the first DrmSessionManager whose type matches or is Other; other manager
        // kinds are skipped.
        if (managerType != type && managerType != TrackBuilderFactory.TrackType.Other) {
          continue;
        }
        return manager;
      }
    }
    return null;
  }

  /**
   * Called by OpenTask after the player is built; with no DRM session manager the result is null.
   */
  public final String readHdcpLevel() {
    int size = drmSessionManagers.size();
    String level = null;
    if (size > 0) {
      // Only the first DrmSessionManager is asked; a failure yields null.
      for (DrmSessionManager<ExoMediaCrypto> manager : drmSessionManagers) {
        if (manager instanceof DrmSessionManager) {
          DrmSessionManager<ExoMediaCrypto> drmManager = manager;
          try {
            level = drmManager.mediaDrm.getPropertyString("hdcpLevel");
          } catch (Exception e) {
            Logger2.warn("DrmSessionManager", "Unknown HDCP level");
          }
          return level;
        }
      }
    }
    return level;
  }

  /**
   * Example: no configured latency and a DASH manifest suggesting a 10,000 ms delay give 10,000; a
   * manifest without the value gives 30,000.
   */
  public int getLiveEdgeLatencyMs() {
    int latency;
    if (hasLiveEdgeLatency()) {
      latency = liveConfiguration.liveEdgeLatencyMs;
    } else {
      // The configured latency wins; otherwise a set suggested presentation delay from a DashManifest is used, else 30000.
      latency = 30000;
      Player player = exoPlayerRef.get();
      if (player != null) {
        Object manifest = player.getCurrentManifest();
        if (manifest instanceof DashManifest) {
          long manifestValue = ((DashManifest) manifest).suggestedPresentationDelayMs;
          if (manifestValue != C.TIME_UNSET) {
            latency = (int) manifestValue;
          }
        }
      }
    }
    return latency;
  }

  /**
   * Created on first use from the shared bufferConfiguration and cached until release clears
   * loadControlRef.
   */
  public BufferLoadControl getLoadControl() {
    BufferLoadControl loadControl = loadControlRef.get();
    if (loadControl == null) {
      loadControl = new BufferLoadControl(bufferConfiguration);
      loadControlRef.set(loadControl);
    }
    return loadControl;
  }

  public final PlaybackParameters createPlaybackParameters(float speed) {
    PlayerConfig config = playerConfigRef.get();
    if (config == null) {
      return new PlaybackParameters(speed, 1.0F);
    }
    // Stock ExoPlayer's PlaybackParameters have no ad speed-up or restore-speed switch
    // (config.enableAdSpeedUp, config.restoreSpeed).
    return new PlaybackParameters(speed, 1.0F);
  }

  /**
   * Returns a copy of the open config updated with the current playback state: position, track
   * indices, play flag, volume and the ABR, buffer, live, network, filter and trickplay settings.
   * It feeds saveState and createAudioFocusManager; with nothing open it returns null.
   */
  public PlayerConfig getPlayerConfig() {
    PlayerConfig config = playerConfigRef.get();
    if (config == null) {
      return null;
    }
    BaseTrack audio = audioTrack;
    // A suspended audio track, set while trickplay has audio off, wins over audioTrack so the
    // saved state keeps the chosen track.
    BaseTrack suspended = this.suspendedAudioTrack;
    if (suspended != null) {
      audio = suspended;
    }
    int videoGroupIndex = getGroupIndex(videoTrack, config.videoTrackGroupIdx);
    PlayerConfig.Builder builder = new PlayerConfig.Builder(config);
    builder.positionToPlay = getPosition();
    builder.audioTrackGroupIdx = getGroupIndex(audio, config.audioTrackGroupIdx);
    int audioTrackIndex = config.audioTrackIdx;
    int subtitleTrackIndex = -1;
    // Example: audio null and tracksCleared set give -1; with both unset the configured index
    // stays.
    if (audio != null) {
      audioTrackIndex = audio.trackIndex;
    } else if (tracksCleared) {
      audioTrackIndex = -1;
    }
    builder.audioTrackIdx = audioTrackIndex;
    builder.subtitleTrackGroupIdx = getGroupIndex(subtitleTrack, config.subtitleTrackGroupIdx);
    BaseTrack subtitle = subtitleTrack;
    int configuredSubtitleIndex = config.subtitleTrackIdx;
    // The selected subtitle's index comes first, then the configured one unless tracks were
    // cleared, in which case -1.
    if (subtitle != null) {
      subtitleTrackIndex = subtitle.trackIndex;
    } else if (!tracksCleared) {
      subtitleTrackIndex = configuredSubtitleIndex;
    }
    builder.subtitleTrackIdx = subtitleTrackIndex;
    Player player = exoPlayerRef.get();
    // Playback resumes only if the player was set to play and its state is not 4, the code that maps to
    // Finished.
    builder.startPlaying = player != null && player.getPlayWhenReady() && player.getPlaybackState() != 4;
    builder.audioVolume = volume;
    builder.videoTrackGroupIdx = videoGroupIndex;
    builder.analyticsSessionType = analyticsSessionType;
    builder.abrConfiguration = getAbrConfiguration();
    builder.bufferConfiguration = bufferConfiguration;
    builder.liveConfiguration = liveConfiguration;
    builder.networkConfiguration = getNetworkConfiguration();
    builder.videoFilter = this.videoFilter;
    builder.trickplayEnabled = trickplayEnabled;
    builder.trickplayConfiguration = trickplayConfiguration;
    // A custom size filter is saved from the current filter's limits, so a filter changed during
    // playback is kept.
    if (!SdkDefaults.DEFAULT_VIDEO_SIZE_FILTER.equals(config.videoSizeFilter)) {
      VideoFilterConfiguration filter;
      builder.videoSizeFilter = new Point((filter = this.videoFilter).maxWidth, filter.maxHeight);
    }
    return builder.build();
  }

  /**
   * C.TIME_UNSET when there is no player or the timeline is empty.
   */
  public long getWindowDurationUs() {
    Player player = exoPlayerRef.get();
    if (player != null) {
      Timeline timeline = player.getCurrentTimeline();
      if (!timeline.isEmpty()) {
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(player.getCurrentWindowIndex(), window);
        return window.durationUs;
      }
    }
    return C.TIME_UNSET;
  }

  /**
   * Selected track first, then -1 if tracks were cleared, then the configured default. Example:
   * track null, tracksCleared false and default 2 give 2.
   */
  public final int getGroupIndex(BaseTrack track, int defaultIndex) {
    if (track != null) {
      return track.groupIndex;
    }
    if (tracksCleared) {
      return -1;
    }
    return defaultIndex;
  }

  public List<Representation> getVideoQualities() {
    TrackGroup track = videoTrack;
    if (track == null) {
      return Collections.emptyList();
    }
    return track.getRepresentations();
  }

  public static int getPeriodIndexInWindow(SimpleExoPlayer player) {
    Timeline timeline = player.getCurrentTimeline();
    int windowIndex = player.getCurrentWindowIndex();
    Timeline.Window window = new Timeline.Window();
    timeline.getWindow(windowIndex, window);
    // Subtracts the window's first period index from the player's period index; for example 5 and 3 give 2.
    return player.getCurrentPeriodIndex() - window.firstPeriodIndex;
  }

  /**
   * Returns -2 when the ABR configuration keeps a set initial selection or its manual format
   * matches one of the current video qualities, otherwise -1.
   */
  public int getVideoQualityMode() {
    AbrConfiguration configuration = getAbrConfiguration();
    if (configuration.keepInitialSelection && configuration.initialTrackSelection != -1) {
      return -2;
    }
    Format initialFormat = configuration.manualSelection;
    if (initialFormat != null) {
      for (Representation quality : getVideoQualities()) {
        if (AbrTrackSelection.isSameFormat(initialFormat, quality.getFormat())) {
          return -2;
        }
      }
    }
    return -1;
  }

  public boolean isLive() {
    Player player = exoPlayerRef.get();
    boolean live = false;
    if (player != null) {
      Object manifest = player.getCurrentManifest();
      // A static (not dynamic) DashManifest never counts as live, whatever player.isCurrentWindowLive() returns.
      boolean staticManifest = manifest instanceof DashManifest && !((DashManifest) manifest).dynamic;
      if (player.isCurrentWindowLive() && !staticManifest) {
        live = true;
      }
    }
    return live;
  }

  /**
   * An explicit play or pause since open outranks the config's startPlaying; with neither an
   * override nor a config the result is false.
   */
  public boolean isPlayWhenReady() {
    PlayerConfig config = playerConfigRef.get();
    Boolean override = playWhenReadyOverride;
    return override != null ? override.booleanValue() : config != null && config.startPlaying;
  }

  /**
   * Offers the controller to each component that also provides overlays.
   */
  public final void notifyOverlayViewsChanged() {
    for (PlayerViewFactory.ViewListener component : controllerComponents) {
      if (component instanceof PlayerViewFactory.OverlayProvider) {
        ((PlayerViewFactory.OverlayProvider) component).onOverlayAttached(this);
      }
    }
  }

  /**
   * Release followed by a reset of analytics and any pending restore. Both methods lock this
   * controller, and the lock is reentrant, so the nested call proceeds; the caller must not hold
   * openSemaphore.
   */
  public synchronized void releaseAndReset() {
    release();
    analyticsSessionRef.set(null);
    analyticsSessionType = 0;
    restorePending = false;
    restoreBundle = null;
  }

  /**
   * Moves the ad view to the new player view's root while an ad interface exists; passing null
   * removes it from the old view's root. The ad view is only added when it has no parent yet.
   */
  public void setPlayerView(PlayerView2 view) {
    if (adInterfaceRef.get() != null) {
      ViewGroup group = adInterfaceRef.get().getAdView();
      if (view != null && group != null) {
        if (group.getParent() == null) {
          view.getRootView().addView(group);
        }
      } else {
        PlayerView2 current = playerView;
        if (current != null) {
          current.getRootView().removeView(group);
        }
      }
    }
    playerView = view;
  }

  /**
   * Converts the position with the ad interface's toPlayerPosition when one is set, and always
   * reports the seek to analytics.
   */
  public void setPosition(long positionUs) {
    AdInterface ads = adInterfaceRef.get();
    seekTo(ads != null ? ads.toPlayerPosition(positionUs) : positionUs, true);
  }

  /**
   * Returns the first component whose id() equals the requested class, cast without a check, or
   * null.
   */
  public <T> T getComponent(Class<T> type) {
    for (PlayerViewFactory.ViewListener component : controllerComponents) {
      if (component.id().equals(type)) {
        return (T) component;
      }
    }
    return null;
  }

  public View getComponentView(int id) {
    return views.get(id);
  }

  /**
   * The result is in microseconds. Example: a 90,000 ms duration gives 90,000,000.
   */
  public long getDuration() {
    Player player = exoPlayerRef.get();
    long unknown = -1L;
    if (player == null) {
      return -1L;
    }
    long duration = player.getDuration();
    // -1 when unknown; otherwise the duration times 1000.
    return duration >= 0L ? duration * 1000L : unknown;
  }

  public MediaCodecSelector getCodecPreferences() {
    DecoderSelector preferences = codecPreferences;
    if (preferences == null) {
      preferences = new DecoderSelector();
      codecPreferences = preferences;
    }
    return preferences;
  }

  /**
   * Returns a new wrapper on each call that adds the request and response modifiers and the
   * network settings to the shared factory; type tells the modifiers what kind of request it is,
   * as ParametersRequestModifier shows.
   */
  public SourceFactory createDataSourceFactory(int type) {
    return new ModifiedDataSourceFactory(getDataSourceFactory(), type, requestModifiers, responseModifiers,
        getNetworkConfiguration());
  }

  public NetworkConfiguration getNetworkConfiguration() {
    if (networkConfiguration == null) {
      networkConfiguration = SdkDefaults.DEFAULT_NETWORK_CONFIGURATION;
    }
    return networkConfiguration;
  }

  /**
   * Microseconds. Before a player exists the configured start position is returned, which OpenTask
   * converts with C.usToMs; a negative player position gives 0. Example: 12,345 ms gives
   * 12,345,000.
   */
  public long getPosition() {
    Player player = exoPlayerRef.get();
    long fallback = 0L;
    if (player == null) {
      PlayerConfig config = playerConfigRef.get();
      return config != null ? config.positionToPlay : fallback;
    }
    long position = player.getCurrentPosition() * 1000L;
    return position >= 0L ? position : fallback;
  }

  /**
   * Microseconds, and 0 without a player; liveCatchup divides it by 1000.
   */
  public long getBufferedPosition() {
    Player player = exoPlayerRef.get();
    return player == null ? 0L : player.getBufferedPosition() * 1000L;
  }

  /**
   * Read-only views of copy-on-write lists, so callers can iterate while modifiers are added or
   * removed.
   */
  public List<RequestModifier> getRequestModifiers() {
    return Collections.unmodifiableList(requestModifiers);
  }

  public List<ResponseModifier> getResponseModifiers() {
    return Collections.unmodifiableList(responseModifiers);
  }

  /**
   * Finishes an open once the SDK is initialized: doInBackground only waits for PlayerSDK and
   * returns any Throwable, and onPostExecute does the work holding openSemaphore. Every exit
   * returns the permit, fatal paths before handleFatalError. release sets cancelled, which is
   * checked after each acquisition.
   */
  public class OpenTask extends AsyncTask {
    public boolean cancelled;
    public final PlayerRendererFactory plugin;

    @Override
    public Object doInBackground(Object[] params) {
      Throwable error;
      try {
        // Blocks the background thread until initialization ends; a failure becomes the result
        // rather than being thrown.
        PlayerSDK.awaitInitialization();
        error = null;
      } catch (Throwable t) {
        error = t;
      }
      return error;
    }

    @Override
    public void onPostExecute(Object result) {
      Throwable error = (Throwable) result;
      try {
        PlayerController.this.openSemaphore.acquire();
      } catch (InterruptedException e) {
        PlayerController.this.handleFatalError(
            new PlayerException(2, 0, "Exception during opening player: " + e.getMessage(), e, null));
        return;
      }
      // release ran after open returned; nothing has been built yet, so returning the permit is
      // all that is left.
      if (cancelled) {
        Logger2.debug("PlayerController", "Stop opening released player");
        PlayerController.this.openSemaphore.release();
        return;
      }
      PlayerController controller = PlayerController.this;
      if (error != null) {
        controller.openSemaphore.release();
        PlayerController.this.handleFatalError(
            new PlayerException(2, 8, "Error while initializing the SDK", error, null));
        return;
      }
      PlayerConfig config = controller.playerConfigRef.get();
      if (config == null) {
        PlayerController.this.openSemaphore.release();
        PlayerController.this.handleFatalError(
            new PlayerException(2, 8, "No PlayerConfig available, unable to start playback", null, null));
        return;
      }
      List<TrackBuilderFactory.TrackBuilderResult> containers;
      try {
        // loadPeriods yields one container per renderer; a PlayerException here ends the open.
        containers = plugin.loadPeriods(PlayerController.this, config.drmConfiguration);
      } catch (PlayerException e) {
        Logger2.error("PlayerController", "Error while creating renderers: " + e.getMessage());
        PlayerController.this.openSemaphore.release();
        PlayerController.this.handleFatalError(e);
        return;
      }
      AdInterface createdAds = null;
      // The display route callback is made once per controller and kept across releases until
      // destroy. The permit is returned while it is registered and first evaluated, and release
      // can finish in that window, so cancelled is checked again after re-acquiring.
      if (controller.mediaRouterCallback == null) {
        controller.openSemaphore.release();
        Context applicationContext = PlayerController.this.appContext.getApplicationContext();
        DisplayHelper.DisplayRouteCallback routeCallback = new DisplayHelper.DisplayRouteCallback(applicationContext,
            PlayerController.this);
        ((MediaRouter) PlayerController.this.appContext.getApplicationContext().getSystemService("media_router"))
            .addCallback(8388615, routeCallback);
        routeCallback.updateDisplayState(null);
        controller.mediaRouterCallback = routeCallback;
        try {
          controller.openSemaphore.acquire();
        } catch (InterruptedException e) {
          PlayerController.this.handleFatalError(
              new PlayerException(2, 0, "Exception during opening player: " + e.getMessage(), e, null));
          return;
        }
        if (cancelled) {
          Logger2.debug("PlayerController", "Stop opening released player");
          PlayerController.this.openSemaphore.release();
          return;
        }
      }
      // Idle to Preparing; the later move to Buffering starts the ViewLoader.
      PlayerController.this.setState(PlaybackState.Preparing);
      // Built under the controller's lock, so the synchronized release and destroy wait until the
      // player is set up.
      synchronized (controller) {
        Renderer videoRenderer = null;
        // Renderers of track type 3 are text and of type 2 are video. A text renderer that is not a
        // SubtitlesRenderer needs a view id pointing at a SubtitleView component, otherwise it is
        // still added but no subtitle renderer is set. The last match wins.
        for (int index = 0; index < containers.size(); index++) {
          controller.renderers.add(containers.get(index).mediaSource);
          if (containers.get(index).mediaSource.getTrackType() == 3) {
            TrackBuilderFactory.TrackBuilderResult container = containers.get(index);
            Renderer renderer = container.mediaSource;
            SubtitlesRenderer subtitles;
            if (renderer instanceof SubtitlesRenderer) {
              subtitles = (SubtitlesRenderer) renderer;
            } else {
              Integer viewId = container.rendererIndex;
              if (viewId == null) {
                continue;
              }
              View view = controller.getComponentView(viewId);
              if (!(view instanceof SubtitleView)) {
                continue;
              }
              subtitles = new SubtitleViewRenderer((SubtitleView) view);
            }
            controller.subtitleRenderer = subtitles;
          } else if (containers.get(index).mediaSource.getTrackType() == 2) {
            videoRenderer = containers.get(index).mediaSource;
          }
        }
        SubtitlesStyle style = controller.subtitleStyle;
        SubtitlesRenderer subtitles = controller.subtitleRenderer;
        if (subtitles != null) {
          subtitles.setStyle(style);
        }
        PlayerConfig current = controller.playerConfigRef.get();
        if (current != null) {
          AbrTrackSelection.ContextHolder factory = new AbrTrackSelection.ContextHolder(controller, videoRenderer);
          ExtendedTrackSelector selector = new ExtendedTrackSelector(factory,
              new PlaybackIndexProvider(controller), new PlayerSourceListener(controller), current);
          controller.playbackBackendRef.set(selector);
          // The display mode size caps the viewport used for track selection.
          Point displaySize = Util.getCurrentDisplayModeSize(controller.appContext);
          selector.maxViewportWidth = displaySize.x;
          selector.maxViewportHeight = displaySize.y;
          controller.applyUrlSelections(selector, current);
          PlayerConfig latest = controller.playerConfigRef.get();
          boolean filterHdContent;
          if (latest != null) {
            // hdContentFilter is read as bits: 0x20 turns filtering off; without DRM, bit 2
            // filters; with DRM, bit 0x10, 8 or 4 filters for the SOFTWARE, ROOT_OF_TRUST or
            // SECURE_MEDIA_PATH level. Example: 0x12 filters content without DRM and
            // SOFTWARE-level content, but not SECURE_MEDIA_PATH content.
            int filter = controller.hdContentFilter;
            DrmConfiguration drmConfiguration = latest.drmConfiguration instanceof DrmConfiguration
                ? (DrmConfiguration) latest.drmConfiguration : null;
            boolean filtered;
            if ((filter & 0x20) <= 0) {
              if (drmConfiguration == null) {
                filtered = (filter & 2) > 0;
              } else {
                SecurityLevel level = drmConfiguration.getSecurityLevel();
                filtered = level == SecurityLevel.SOFTWARE && (filter & 0x10) > 0
                    || level == SecurityLevel.ROOT_OF_TRUST && (filter & 8) > 0
                    || level == SecurityLevel.SECURE_MEDIA_PATH && (filter & 4) > 0;
              }
            } else {
              filtered = false;
            }
            filterHdContent = filtered;
          } else {
            filterHdContent = false;
          }
          selector.allowHdTracks = !filterHdContent;
          // Group index -1 turns video selection off.
          selector.overrideDisabled = (selector.preferredTrackIndex = current.videoTrackGroupIdx) == -1;
          VideoFilterConfiguration primaryFilter = controller.videoFilter;
          VideoFilterConfiguration secondaryFilter = controller.secondaryVideoFilter;
          // A null primary filter falls back to PlayerSDK.defaultLayout; both filters go to the
          // selector's codec filter, which is then invalidated.
          controller.videoFilter = primaryFilter == null ? PlayerSDK.defaultLayout : primaryFilter;
          controller.secondaryVideoFilter = secondaryFilter;
          ExtendedTrackSelector activeSelector = controller.playbackBackendRef.get();
          if (activeSelector != null) {
            VideoFilterConfiguration appliedFilter = controller.videoFilter;
            VideoTrackFilter filters = activeSelector.codecSupport;
            filters.configuration = appliedFilter;
            filters.initialConfiguration = secondaryFilter;
            activeSelector.invalidateSelection();
          }
          controller.applyCodecPreferences(selector, controller.getCodecPreferences(), current);
          int audioGroupIndex = current.audioTrackGroupIdx;
          // -2 selects by preferred language, zero or above selects explicitly and -1 disables
          // audio. Values below -2 leave the selector as it is.
          if (audioGroupIndex != -2) {
            if (audioGroupIndex >= 0) {
              selector.preferredAudioSelection = new SizePair(audioGroupIndex, current.audioTrackIdx);
              selector.forcedAudioTrack = null;
              selector.audioDisabled = false;
              selector.invalidateSelection();
            } else if (audioGroupIndex == -1) {
              selector.preferredAudioSelection = null;
              selector.forcedAudioTrack = null;
              selector.audioDisabled = true;
              selector.invalidateSelection();
            }
          } else {
            selector.preferredAudioLanguage = current.preferredAudioLanguage;
          }
          int subtitleGroupIndex = current.subtitleTrackGroupIdx;
          SizePair textSelection;
          // Text works like audio: -2 uses the preferred text language, or clears the text
          // selection when none is set; zero or above selects a group and track; any other value
          // clears the selection.
          if (subtitleGroupIndex != -2) {
            if (subtitleGroupIndex >= 0) {
              textSelection = new SizePair(subtitleGroupIndex, current.subtitleTrackIdx);
            } else {
              textSelection = null;
            }
            selector.setPreferredTextSelection(textSelection);
          } else {
            String language = current.preferredTextLanguage;
            if (language != null) {
              selector.preferredTextLanguage = language;
            } else {
              textSelection = null;
              selector.setPreferredTextSelection(textSelection);
            }
          }
          PlayerView2 view = controller.playerView;
          if (view != null) {
            ((PlayerView) view).createVideoSurface();
          }
          List<Renderer> rendererList = controller.renderers;
          Renderer[] rendererArray = rendererList.toArray(new Renderer[rendererList.size()]);
          BufferLoadControl loadControl = controller.getLoadControl();
          PlayerBandwidthMeter meter = controller.bandwidthMeter;
          // Resolves to the main looper here, since onPostExecute runs on the main thread.
          Looper looper = Util.getCurrentOrMainLooper();
          // Stock ExoPlayer has no standalone media clock switch; the flag is read but not applied.
          boolean standaloneClock = current.useStandaloneMediaClock;
          // The renderers factory returns the prebuilt array, so the player uses exactly the
          // plugin's renderers in their loaded order.
          SimpleExoPlayer player = new SimpleExoPlayer.Builder(controller.appContext,
              (handler, video, audio, text, metadata) -> rendererArray)
              .setTrackSelector(selector).setLoadControl(loadControl).setBandwidthMeter(meter).setLooper(looper).build();
          controller.exoPlayerRef.set(player);
          // Reapplied now that player and selector exist, so both receive the stored
          // configuration.
          controller.setTrickplayConfiguration(controller.trickplayConfiguration);
          controller.createAudioFocusManager();
          ExoPlayerListener listener = controller.playerListener;
          player.addListener(listener);
          if (!controller.listeners.renderListeners.contains(selector)) {
            controller.listeners.renderListeners.add(selector);
          }
          Surface pending = controller.pendingSurface;
          if (pending != null) {
            controller.setSurface(pending);
            controller.pendingSurface = null;
          }
          // Volume 1 is the player's default, so only other values are reapplied.
          float currentVolume = controller.volume;
          if (currentVolume != 1.0F) {
            controller.setVolume(currentVolume);
          }
          controller.hdcpLevel = controller.readHdcpLevel();
          Logger2.debug("PlayerController", "HDCP level is " + controller.hdcpLevel);
          // Without ads the media source is prepared here; with adverts data or an ad schedule an
          // ad interface loads the ads and gets an AdsLoadedCallback.
          if (current.advertsData == null && current.adSchedule == null) {
            controller.mediaSource = controller.createMediaSource(plugin);
            MediaSource source = controller.mediaSource;
            player.setMediaSource(source);
            player.prepare();
            long startPosition = current.positionToPlay;
            // positionToPlay is in microseconds; example: 30,000,000 seeks to 30,000 ms, and 0 or
            // less keeps the default start.
            if (startPosition > 0L) {
              player.seekTo(C.usToMs(startPosition));
            }
            // isPlayWhenReady honours a play or pause made before the player existed.
            if (controller.isPlayWhenReady()) {
              controller.playbackHandler.play();
            }
          } else {
            AdInterface ads = controller.adInterfaceRef.get();
            if (ads == null) {
              AdvertsData request = current.advertsData;
              // The first provider that returns an ad interface is used and stored, so later opens
              // reuse it until release clears it.
              for (int index = 0; index < Collections.unmodifiableList(AdProviders.PROVIDERS).size(); index++) {
                AdInterface candidate = ((AdProvider) Collections.unmodifiableList(AdProviders.PROVIDERS)
                    .get(index)).create(request);
                if (candidate != null) {
                  createdAds = candidate;
                  break;
                }
              }
              controller.adInterfaceRef.set(createdAds);
              ads = createdAds;
            }
            PlayerException adError = null;
            if (ads != null) {
              ads.setPlayerController(controller);
              ViewGroup group = ads.getAdView();
              PlayerView2 adView = controller.playerView;
              if (adView != null && group != null) {
                adView.getRootView().addView(group);
              }
              try {
                ads.loadAds(current, plugin, new AdsLoadedCallback(controller, current));
              } catch (Exception e) {
                adError = new PlayerException(2, 31, "Error creating media source", e, null);
              }
            } else {
              adError = new PlayerException(2, 31, "Ad request is not supported", null, null);
            }
            if (adError != null) {
              // The error handler releases the controller, which needs the open semaphore
              PlayerController.this.openSemaphore.release();
              controller.handleFatalError(adError);
              return;
            }
          }
        }
      }
      // Normal end of the open; the permit goes back so release and the next open can proceed.
      PlayerController.this.openSemaphore.release();
    }

    public OpenTask(PlayerRendererFactory plugin) {
      this.plugin = plugin;
    }
  }

  // Trickplay implemented by repeatedly seeking while paused
  public final class SeekTrickplayHandler extends TrickplayHandler {
    public boolean playing;
    public StateListener stateListener;
    public FrameListener frameListener;
    public float speed;
    /**
     * System.nanoTime of the last seek; seekRunnable measures each step from it.
     */
    public long lastSeekNanos;
    public long seekPosition;
    public boolean initialSeek;
    /**
     * Minimum time between seeks, 1e9 / maxSeekFps. Example: maxSeekFps 4 gives 250,000,000 ns.
     */
    public long frameIntervalNanos;
    public boolean seekCompleted;
    public boolean frameRendered;
    /**
     * How long maybeSeek waits for a rendered frame before frameTimeout lets stepping go on.
     */
    public long seekDelayMs;
    /**
     * Bound to the looper of the thread that creates this handler; all stepping runs there.
     */
    public final Handler handler = new Handler();
    /**
     * One trickplay step, run only while a player exists and the controller is Pausing. If the
     * minimum interval has not passed it reposts itself for the rest; otherwise it seeks by
     * elapsed milliseconds times speed from the current position, clamped at 0. Example: 300 ms at
     * speed 8 seeks 2,400 ms ahead; at speed -8 from 1,000 ms it seeks to 0.
     */
    public final Runnable seekRunnable = new Runnable() {
      @Override
      public void run() {
        Player player = PlayerController.this.exoPlayerRef.get();
        if (player != null && PlayerController.this.state == PlaybackState.Pausing) {
          long nanoTime = System.nanoTime();
          SeekTrickplayHandler trickplay = SeekTrickplayHandler.this;
          long elapsed = nanoTime - trickplay.lastSeekNanos;
          long interval = trickplay.frameIntervalNanos;
          if (elapsed < interval) {
            trickplay.handler.postDelayed(this, TimeUnit.MILLISECONDS.convert(interval - elapsed, TimeUnit.NANOSECONDS));
            return;
          }
          trickplay.lastSeekNanos = nanoTime;
          float elapsedMs = TimeUnit.MILLISECONDS.convert(elapsed, TimeUnit.NANOSECONDS);
          long step = (long) (elapsedMs * trickplay.speed);
          trickplay.seekPosition = player.getContentPosition();
          if (step != 0L) {
            long position = trickplay.seekPosition;
            // At position 0 a backward step seeks nothing, so no new Pausing state follows and
            // stepping stops there.
            if (position != 0L || step > 0L) {
              if ((trickplay.seekPosition = position + step) < 0L) {
                trickplay.seekPosition = 0L;
              }
              player.seekTo(trickplay.seekPosition);
            }
          }
        }
      }
    };
    /**
     * Lets stepping go on when no frame was reported within seekDelayMs.
     */
    public final Runnable frameTimeout = new Runnable() {
      @Override
      public void run() {
        SeekTrickplayHandler trickplay = SeekTrickplayHandler.this;
        trickplay.frameRendered = true;
        trickplay.maybeSeek();
      }
    };

    /**
     * Adds the state and frame listeners once, only while playing with a player present; a
     * non-null stateListener marks them as added.
     */
    public final void attachListeners() {
      SimpleExoPlayer player = PlayerController.this.exoPlayerRef.get();
      if (playing && stateListener == null && player != null) {
        stateListener = new StateListener();
        FrameListener listener = new FrameListener();
        frameListener = listener;
        PlayerEventDispatcher playerListeners = PlayerController.this.listeners;
        Objects.requireNonNull(listener, "NULL listener not permitted");
        if (!playerListeners.analyticsListeners.contains(listener)) {
          playerListeners.analyticsListeners.add(listener);
        }
        PlayerController.this.addPlayerListener(stateListener);
        // The fork's player.p(10) while stepping (1000 back on detach): stock ExoPlayer has no such switch.
      }
    }

    @Override
    public void saveState(Bundle bundle) {
      // Adds the playing flag to the indices, so a restored session starts playing if stepping was
      // running.
      bundle.putInt("INTENT_VIDEO_TRACK_GROUP_IDX", videoGroupIndex);
      bundle.putInt("INTENT_AUDIO_TRACK_GROUP_IDX", audioGroupIndex);
      bundle.putBoolean("INTENT_START_PLAYING", playing);
    }

    @Override
    public void applyTrickplay(TrickplayConfiguration configuration) {
      attachListeners();
      boolean enabled;
      if (!configuration.keepAudioEnabled) {
        PlayerController controller = PlayerController.this;
        AudioTrack audio = controller.audioTrack;
        if (audio != null) {
          controller.suspendedAudioTrack = audio;
          enabled = false;
          setAudioRendererEnabled(enabled);
        }
      } else {
        PlayerController controller = PlayerController.this;
        if (controller.suspendedAudioTrack != null) {
          controller.suspendedAudioTrack = null;
          enabled = true;
          setAudioRendererEnabled(enabled);
        }
      }
      float newSpeed = speed = configuration.speed;
      // Example: maxSeekFps 2.0 gives 500,000,000 ns between seeks.
      frameIntervalNanos = (long) (1E09 / configuration.maxSeekFps);
      seekDelayMs = configuration.seekModeFrameRenderedTimeoutMs;
      PlayerController.this.setPlaybackSpeed(newSpeed);
    }

    @Override
    public void seekTo(long positionUs) {
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player != null) {
        player.seekTo(seekPosition = positionUs / 1000L);
        lastSeekNanos = System.nanoTime();
      }
    }

    @Override
    public void attach(PlayerController controller) {
      super.attach(controller);
      PlayerController outer = PlayerController.this;
      playing = outer.state == PlaybackState.Playing || outer.isPlayWhenReady();
      initialSeek = true;
      attachListeners();
      defaultHandler.pause();
    }

    /**
     * Cancels pending steps and timeouts and removes both listeners; the player stays paused.
     */
    public final void detachListeners() {
      handler.removeCallbacks(seekRunnable);
      handler.removeCallbacks(frameTimeout);
      StateListener listener = stateListener;
      if (listener != null) {
        PlayerController.this.listeners.playerListeners.remove(listener);
        stateListener = null;
      }
      FrameListener renderedListener = frameListener;
      if (renderedListener != null) {
        PlayerController.this.listeners.analyticsListeners.remove(renderedListener);
        frameListener = null;
      }
      SimpleExoPlayer player = PlayerController.this.exoPlayerRef.get();
      // The fork's player.p(1000) is not applied: stock ExoPlayer has no such switch.
    }

    public SeekTrickplayHandler(PlaybackHandler previous) {
      super();
    }

    @Override
    public void pause() {
      playing = false;
      detachListeners();
    }

    @Override
    public void play() {
      playing = true;
      attachListeners();
    }

    @Override
    public void detach(PlayerController controller, boolean releasing) {
      detachListeners();
      if (releasing) {
        return;
      }
      if (playing) {
        defaultHandler.play();
        playing = false;
      }
      initialSeek = true;
    }

    /**
     * Posts the next step once a seek has completed and a frame was rendered or the timeout fired;
     * a completed seek without a frame starts the timeout. Both flags are reset before the step is
     * posted.
     */
    public void maybeSeek() {
      if (seekCompleted) {
        if (frameRendered) {
          frameRendered = false;
          seekCompleted = false;
          handler.removeCallbacks(frameTimeout);
          handler.post(seekRunnable);
        } else {
          handler.postDelayed(frameTimeout, seekDelayMs);
        }
      }
    }

    public final class StateListener extends PlayerListenerAdapter {
      public StateListener() {}

      @Override
      public void onPrepared(PlaybackState newState) {
        Player player = PlayerController.this.exoPlayerRef.get();
        if (newState == PlaybackState.Pausing && player != null) {
          SeekTrickplayHandler trickplay = SeekTrickplayHandler.this;
          if (trickplay.initialSeek) {
            trickplay.initialSeek = false;
            trickplay.seekPosition = player.getContentPosition();
            SeekTrickplayHandler.this.lastSeekNanos = System.nanoTime();
            player.seekTo(SeekTrickplayHandler.this.seekPosition + 100L);
          } else {
            trickplay.seekCompleted = true;
            trickplay.maybeSeek();
          }
        }
      }
    }

    public final class FrameListener extends EmptyAnalyticsListener {
      public FrameListener() {}

      @Override
      public void onRenderedFirstFrame(Surface surface) {
        SeekTrickplayHandler trickplay = SeekTrickplayHandler.this;
        trickplay.frameRendered = true;
        trickplay.maybeSeek();
      }
    }
  }

  /**
   * Turns ExoPlayer callbacks into controller state: timeline changes update periods, duration,
   * seek range and the catch-up loop; state changes go through setState; discontinuities update
   * the current period.
   */
  public final class ExoPlayerListener implements Player.EventListener {
    public ExoPlayerListener() {}

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player != null && !timeline.isEmpty()) {
        // Period data is refreshed only for timeline change reasons 0 and 2; duration and seek
        // range are reported for any reason.
        if (reason == 0 || reason == 2) {
          PlayerController.this.periodIndex = player.getCurrentPeriodIndex();
          if (manifest instanceof DashManifest) {
            // Thumbnail tracks described by a DASH manifest are added to the track model.
            ExtendedTrackSelector.addThumbnailTracks((DashManifest) manifest, timeline, PlayerController.this.playerModel);
          }
          if (!PlayerController.this.listeners.getPeriodListeners().isEmpty()) {
            PlayerEventDispatcher playerListeners = PlayerController.this.listeners;
            // Within the period-listener check, quality listeners get the timeline, posted when
            // called off the listener thread.
            if (!playerListeners.qualityListeners.isEmpty()) {
              TimelineChangedNotifier notifier = new TimelineChangedNotifier(playerListeners, timeline, manifest);
              if (playerListeners.handler.getLooper().getThread() != Thread.currentThread()) {
                playerListeners.handler.post(notifier);
              } else {
                notifier.run();
              }
            }
            Timeline.Period period = new Timeline.Period();
            timeline.getPeriod(player.getCurrentPeriodIndex(), period, true);
            PlayerController.this.listeners.notifyPeriodChanged(period);
          }
        }
        Timeline.Window window = new Timeline.Window();
        long duration = timeline.getWindow(player.getCurrentWindowIndex(), window).durationUs;
        // A negative duration, such as C.TIME_UNSET, is not reported.
        if (duration >= 0L) {
          PlayerEventDispatcher playerListeners = PlayerController.this.listeners;
          if (!playerListeners.playerListeners.isEmpty()) {
            playerListeners.handler.post(new DurationChangedRunnable(playerListeners, duration));
          }
        }
        PlayerEventDispatcher playerListeners = PlayerController.this.listeners;
        // Listeners get a seek range from 0 to the window's duration.
        long rangeEnd = window.getDurationMs();
        if (!playerListeners.playerListeners.isEmpty()) {
          for (PlayerListener listener : playerListeners.playerListeners) {
            listener.onSeekRangeChanged(0L, rangeEnd);
          }
        }
        // The catch-up loop starts on the first timeline of a live stream and then keeps itself
        // running.
        if (PlayerController.this.isLive()) {
          PlayerController controller = PlayerController.this;
          if (controller.liveConfiguration.catchupConfiguration.type != CatchupConfiguration.CatchupType.NONE
              && !controller.catchupScheduled) {
            Logger2.info("PlayerController", "Start watching for catchup");
            controller.catchupScheduled = true;
            controller.mainHandler.postDelayed(controller.liveCatchup, 500L);
          }
        }
      }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      AnalyticsSession session = PlayerController.this.analyticsSessionRef.get();
      if (session != null) {
        session.onPlayerStateChanged(playWhenReady, playbackState);
      }
      AdInterface ads = PlayerController.this.adInterfaceRef.get();
      if (ads != null) {
        ads.onPlayerStateChanged(playWhenReady, playbackState);
      }
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player != null) {
        // isPlayingAd() is the check AdState uses for ads. Reaching state 4 during it marks the end;
        // once it is false, one seek goes to just before the duration, and the mark clears at state 4 or 1. No
        // state is passed on while the mark is set.
        if (player.isPlayingAd() && playbackState == 4) {
          PlayerController controller = PlayerController.this;
          controller.endReached = true;
          controller.endSeekDone = false;
        }
        if (PlayerController.this.endReached && !player.isPlayingAd()) {
          if (!PlayerController.this.endSeekDone) {
            player.seekTo(player.getDuration() - 1L);
            PlayerController.this.endSeekDone = true;
          }
          if (playbackState == 4 || playbackState == 1) {
            PlayerController.this.endReached = false;
          }
        }
      }
      PlayerController controller = PlayerController.this;
      if (!controller.endReached) {
        PlaybackState newState = PlaybackState.Idle;
        if (playbackState != 1) {
          if (playbackState != 2) {
            if (playbackState != 3) {
              if (playbackState != 4) {
                Logger2.error("PlayerController", "Unknown ExoPlayer state: " + playbackState);
              } else {
                newState = PlaybackState.Finished;
              }
            } else {
              newState = playWhenReady ? PlaybackState.Playing : PlaybackState.Pausing;
            }
          } else {
            newState = PlaybackState.Buffering;
          }
        }
        controller.setState(newState);
      }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
      PlayerController controller = PlayerController.this;
      Player player = controller.exoPlayerRef.get();
      if (player != null) {
        int currentPeriod = player.getCurrentPeriodIndex();
        if (reason == 0 || currentPeriod != controller.periodIndex) {
          controller.periodIndex = currentPeriod;
          if (!controller.listeners.getPeriodListeners().isEmpty()) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
              Timeline.Period period = new Timeline.Period();
              controller.listeners.notifyPeriodChanged(timeline.getPeriod(player.getCurrentPeriodIndex(), period, true));
            }
          }
        }
      }
      AdInterface ads = PlayerController.this.adInterfaceRef.get();
      if (ads != null) {
        ads.onPositionDiscontinuity(reason);
      }
    }
  }

  // Reports the playback session to the license registration service
  public final class ViewLoader extends Thread {
    public final String assetId;
    public final String sessionId;
    public final String userId;
    public final boolean live;
    public final int contentType;
    public final PlayerController controller;
    public final DrmConfiguration drmConfiguration;

    /**
     * Takes a snapshot when playback first buffers: asset and session ids from a
     * DrmTodayConfiguration, else empty; the config's user id when non-empty, else the DRM one;
     * live when getDuration is 0 or below, including -1 while the duration is unknown.
     */
    public ViewLoader(PlayerController controller, PlayerConfig config) {
      DrmConfiguration drm = config.drmConfiguration instanceof DrmConfiguration
          ? (DrmConfiguration) config.drmConfiguration : null;
      String drmUserId = "";
      if (drm != null && drm instanceof DrmTodayConfiguration) {
        DrmTodayConfiguration drmToday = (DrmTodayConfiguration) drm;
        drmUserId = drmToday.userId;
        assetId = drmToday.assetId;
        sessionId = drmToday.sessionId;
      } else {
        assetId = "";
        sessionId = "";
      }
      String configUserId = config.userId;
      userId = configUserId != null && configUserId.length() > 0 ? config.userId : drmUserId;
      live = controller.getDuration() <= 0L;
      contentType = config.contentType;
      this.controller = controller;
      drmConfiguration = drm;
    }

    /**
     * Maps the DRM type to a short name by ordinal 0 to 2; a null type or BestAvailable is first
     * resolved to the device's default, and any other type or no DRM gives an empty string.
     */
    public final String getCdmName(DrmConfiguration drm) {
      if (drm != null) {
        Drm type = drm.getDrm();
        Drm bestAvailable = Drm.BestAvailable;
        if (type == null) {
          type = bestAvailable;
        }
        int ordinal = (type == bestAvailable ? DrmUtils.resolveDrm(DrmUtils.getDefaultDrmSupport()) : type).ordinal();
        if (ordinal == 0) {
          return "wv";
        }
        if (ordinal == 1) {
          return "oma";
        }
        if (ordinal == 2) {
          return "pr";
        }
      }
      return "";
    }

    /**
     * Returns "true" only when an offline id is set and the key store returns a key for it;
     * otherwise "false".
     */
    public final String isOfflineAvailable(DrmConfiguration drm) {
      if (drm != null) {
        String offlineId = drm.offlineId;
        if (offlineId != null) {
          KeyStorage keyStore = PlayerSDK.sdkHelper;
          if (keyStore != null) {
            byte[] key = keyStore.load(offlineId);
            if (key != null) {
              return "true";
            }
          }
        }
      }
      return "false";
    }

    /**
     * Reports a registration failure on the main thread as a fatal error and then destroys the
     * controller, so playback cannot go on.
     */
    public final void postError(int code, String message) {
      controller.mainHandler.post(new Runnable() {
        @Override
        public void run() {
          PlayerController.this.handleFatalError(new PlayerException(2, code, null, null, message));
          ViewLoader.this.controller.destroy();
        }
      });
    }

    /**
     * Registers the session with request headers describing license, user, asset, playback and
     * device, then acts on the response: 403 and 404 are license errors with code 23, 412 requires
     * a user id with code 29, and any other code is accepted. Network errors other than
     * FileNotFoundException are only logged. A license marked internal skips the error handling.
     */
    @Override
    public void run() {
      LicenseLoader licenseLoader = PlayerSDK.licenseLoader;
      int errorCode = 23;
      if (licenseLoader == null) {
        postError(23, "Unable to access License Loader (PlayerSDK.licenseLoader is null)");
        return;
      }
      boolean internalLicense = false;
      byte[] licenseData = new byte[0];
      try {
        licenseData = licenseLoader.getLicenseData();
      } catch (Exception e) {
        Logger2.errorWithCause("PlayerController", "Failed to load license data: " + e.getMessage(), e);
        // A load failure posts an error, but the request still goes out with empty license data.
        postError(23, "Failed to load license data: " + e.getMessage());
      }
      String response = null;
      int responseCode = 0;
      HttpURLConnection connection = null;
      InputStream stream = null;
      try {
        ContentResolver contentResolver = PlayerController.this.appContext.getContentResolver();
        if (contentResolver == null) {
          Logger2.warn("PlayerController", "Skipping registration, no content resolver");
          return;
        }
        TreeSet<String> plugins = new TreeSet<>();
        for (Object value : Collections.unmodifiableCollection(PlayerSDK.pluginsByClass.values())) {
          Plugin plugin = (Plugin) value;
          Objects.requireNonNull(plugin);
        }
        String pluginNames = TextUtils.join(" ", plugins);
        // Tags the thread's socket traffic with its id when the current tag is negative and the id
        // fits in an int.
        if (TrafficStats.getThreadStatsTag() < 0) {
          long id = Thread.currentThread().getId();
          if (id < 2147483647L) {
            TrafficStats.setThreadStatsTag((int) id);
          }
        }
        String deviceId = Settings.Secure.getString(contentResolver, "android_id");
        connection = (HttpURLConnection) new URL("https://downloads.examplesoft.example/r/register/").openConnection();
        responseCode = 0;
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("CL-KEY", new String(licenseData));
        connection.setRequestProperty("CL-SDK-VERSION", "4.2.44");
        connection.setRequestProperty("CL-USER-ID", userId);
        connection.setRequestProperty("CL-ASSET-ID", assetId);
        connection.setRequestProperty("CL-SESSION-ID", sessionId);
        connection.setRequestProperty("CL-PLAYBACK-TYPE", live ? "live" : "vod");
        connection.setRequestProperty("CL-CONTENT-TYPE", getContentTypeName(contentType));
        connection.setRequestProperty("CL-DEVICE-ID", deviceId);
        connection.setRequestProperty("CL-DEVICE-BRAND", Build.MANUFACTURER);
        connection.setRequestProperty("CL-DEVICE-MODEL", Build.MODEL);
        connection.setRequestProperty("CL-OS-FAMILY", "Android");
        connection.setRequestProperty("CL-OS-VERSION", Integer.toString(Build.VERSION.SDK_INT));
        connection.setRequestProperty("CL-PLUGINS", pluginNames);
        DrmConfiguration drm = drmConfiguration;
        connection.setRequestProperty("CL-DRM", drm != null ? drm instanceof DrmTodayConfiguration ? "drmtoday" : "custom"
            : "no");
        connection.setRequestProperty("CL-DRM-CDM", getCdmName(drmConfiguration));
        connection.setRequestProperty("CL-DRM-SEC-LEVEL", getSecurityLevelName(drmConfiguration));
        connection.setRequestProperty("CL-DRM-OFFLINE", isOfflineAvailable(drmConfiguration));
        connection.connect();
        responseCode = connection.getResponseCode();
        // Error responses are read from the error stream so the body is available for the 403
        // message.
        if (responseCode >= 400) {
          stream = connection.getErrorStream();
        } else {
          stream = connection.getInputStream();
        }
        response = CharStreams.toString(new InputStreamReader(stream, Charsets.UTF_8));
      } catch (FileNotFoundException e) {
        // HttpURLConnection reports a missing resource as FileNotFoundException; without a
        // response code it counts as 404.
        if (responseCode == 0) {
          responseCode = 404;
        }
      } catch (Exception e) {
        Logger2.errorWithCause("PlayerController", "Error while registering view: " + e.getMessage(), e);
        return;
      } finally {
        if (stream != null) {
          Closeables.closeQuietly(stream);
        }
        if (connection != null) {
          connection.disconnect();
        }
      }
      // The license payload may mark the license as internal, which skips the error handling below
      try {
        // The license data is split at dots; with exactly three parts the middle one is
        // Base64-decoded and parsed as JSON, whose ilv boolean is read. Any parse failure leaves
        // the flag false.
        Charset charset = Charset.forName("UTF-8");
        String[] parts = new String(licenseData, charset).split("\\.");
        if (parts.length == 3) {
          byte[] payload = Base64.decode(parts[1], 0);
          String json = new String(payload, charset);
          JSONObject object = new JSONObject(json);
          if (object.has("ilv")) {
            internalLicense = object.getBoolean("ilv");
          }
        }
      } catch (Exception e) {
        Logger2.error("PlayerController", "Error reading ILV : " + e.getMessage());
      }
      if (!internalLicense) {
        String message;
        // Example: 403 posts code 23 with the response body in the message, 404 posts code 23
        // without it, 412 posts code 29, and 200 posts nothing.
        if (responseCode != 403 && responseCode != 404) {
          if (responseCode != 412) {
            return;
          }
          errorCode = 29;
          message = "UserID is required for playback";
        } else {
          message = responseCode == 404 ? "Examplesoft Player License invalid!"
              : "Examplesoft Player License invalid: " + response;
        }
        postError(errorCode, message);
      }
    }

    /**
     * Content types 0 to 3 give dash, hls, ss and mp4; any other value gives an empty string.
     */
    public final String getContentTypeName(int type) {
      if (type != 0) {
        if (type != 1) {
          if (type != 2) {
            if (type != 3) {
              return "";
            }
            return "mp4";
          }
          return "ss";
        }
        return "hls";
      }
      return "dash";
    }

    /**
     * Security level ordinals 0, 1 and 2 give L1, L2 and L3; anything else, or no DRM, gives an
     * empty string.
     */
    public final String getSecurityLevelName(DrmConfiguration drm) {
      if (drm != null) {
        int ordinal = drm.getSecurityLevel().ordinal();
        if (ordinal == 0) {
          return "L1";
        }
        if (ordinal == 1) {
          return "L2";
        }
        if (ordinal == 2) {
          return "L3";
        }
      }
      return "";
    }
  }

  public final class AdState {
    public AdState() {}

    public boolean isPlayingAd() {
      Player player = PlayerController.this.exoPlayerRef.get();
      // True only while an ad interface is set and the player is playing an ad.
      return PlayerController.this.adInterfaceRef.get() != null && player != null && player.isPlayingAd();
    }
  }

  // Trickplay implemented through the playback speed
  public final class SpeedTrickplayHandler extends TrickplayHandler {
    /**
     * The speed last applied to the player; 0 until the first apply, so the first positive speed
     * always goes through.
     */
    public float currentSpeed = 0.0F;

    @Override
    public void applyTrickplay(TrickplayConfiguration configuration) {
      float speed = configuration.speed;
      if (speed <= 0.0F) {
        Logger2.warn("PlayerController", "Cannot set a speed to " + speed);
        return;
      }
      if (speed == currentSpeed) {
        return;
      }
      Player player = PlayerController.this.exoPlayerRef.get();
      ExtendedTrackSelector selector = PlayerController.this.playbackBackendRef.get();
      if (player != null && selector != null) {
        if (!configuration.keepAudioEnabled) {
          PlayerController controller = PlayerController.this;
          AudioTrack audio = controller.audioTrack;
          if (audio != null) {
            controller.suspendedAudioTrack = audio;
            setAudioRendererEnabled(false);
          }
        } else {
          PlayerController controller = PlayerController.this;
          if (controller.suspendedAudioTrack != null) {
            controller.suspendedAudioTrack = null;
            setAudioRendererEnabled(true);
          }
        }
        Logger2.debug("PlayerController", "Playback-Speed set to " + speed);
        player.setPlaybackParameters(PlayerController.this.createPlaybackParameters(speed));
        // On API level 23 only, the speed change is followed by a 1 ms forward seek, with
        // endReached cleared first.
        if (Build.VERSION.SDK_INT == 23) {
          PlayerController.this.endReached = false;
          player.seekTo(player.getCurrentPosition() + 1L);
        }
        PlayerController.this.setPlaybackSpeed(speed);
        currentSpeed = speed;
      }
    }

    @Override
    public void seekTo(long positionUs) {
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player != null) {
        player.seekTo(positionUs / 1000L);
      }
    }

    public SpeedTrickplayHandler(PlaybackHandler previous) {
      super();
    }

    @Override
    public void pause() {
      defaultHandler.pause();
    }

    @Override
    public void play() {
      defaultHandler.play();
    }

    @Override
    public void detach(PlayerController controller, boolean releasing) {}
  }

  /**
   * Base for trickplay handlers: records the video and audio group indices at attach for saveState
   * and keeps a default handler for the real play and pause calls.
   */
  public abstract class TrickplayHandler implements PlaybackHandler {
    public int videoGroupIndex;
    public int audioGroupIndex;
    public final DefaultPlaybackHandler defaultHandler = new DefaultPlaybackHandler();

    /**
     * Audio renderers are track type 1; turning them on re-enables every excluded renderer,
     * because setRendererTypeEnabled then passes null.
     */
    public void setAudioRendererEnabled(boolean enabled) {
      ExtendedTrackSelector selector = PlayerController.this.playbackBackendRef.get();
      if (selector != null) {
        PlayerController controller = PlayerController.this;
        controller.setRendererTypeEnabled(selector, controller.renderers, 1, enabled);
      }
    }

    @Override
    public void attach(PlayerController controller) {
      videoGroupIndex = PlayerController.this.playerConfigRef.get().videoTrackGroupIdx;
      PlayerController outer = PlayerController.this;
      BaseTrack video = outer.videoTrack;
      if (video != null) {
        videoGroupIndex = video.groupIndex;
      }
      audioGroupIndex = outer.playerConfigRef.get().audioTrackGroupIdx;
      BaseTrack audio = PlayerController.this.audioTrack;
      if (audio != null) {
        audioGroupIndex = audio.groupIndex;
      }
    }

    @Override
    public void saveState(Bundle bundle) {
      bundle.putInt("INTENT_VIDEO_TRACK_GROUP_IDX", videoGroupIndex);
      bundle.putInt("INTENT_AUDIO_TRACK_GROUP_IDX", audioGroupIndex);
    }
  }

  /**
   * Plain playback: play and pause set playWhenReady, seeks convert microseconds to milliseconds,
   * and trickplay resets the speed to 1.
   */
  public class DefaultPlaybackHandler implements PlaybackHandler {
    public DefaultPlaybackHandler() {}

    @Override
    public void pause() {
      PlayerController controller = PlayerController.this;
      // The override is set even without a player, so OpenTask honours a pause made while opening.
      controller.playWhenReadyOverride = Boolean.FALSE;
      controller.endReached = false;
      Player player = controller.exoPlayerRef.get();
      if (player == null) {
        return;
      }
      Logger2.info("PlayerController", "Pause");
      player.setPlayWhenReady(PlayerController.this.playWhenReadyOverride);
    }

    @Override
    public void applyTrickplay(TrickplayConfiguration configuration) {
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player != null) {
        player.setPlaybackParameters(PlayerController.this.createPlaybackParameters(1.0F));
      }
      PlayerController.this.setPlaybackSpeed(1.0F);
    }

    @Override
    public void play() {
      PlayerController controller = PlayerController.this;
      controller.playWhenReadyOverride = Boolean.TRUE;
      controller.endReached = false;
      // A deferred analytics session starts on the first play.
      if (controller.analyticsSessionType == 1) {
        controller.analyticsSessionType = 0;
        controller.startAnalyticsSession();
      }
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player == null) {
        return;
      }
      Logger2.info("PlayerController", "Play");
      player.setPlayWhenReady(PlayerController.this.playWhenReadyOverride);
    }

    @Override
    public void seekTo(long positionUs) {
      Player player = PlayerController.this.exoPlayerRef.get();
      if (player != null) {
        player.seekTo(positionUs / 1000L);
      }
    }

    @Override
    public void detach(PlayerController controller, boolean releasing) {
      PlayerController outer = PlayerController.this;
      outer.suspendedAudioTrack = outer.audioTrack;
    }

    @Override
    public void attach(PlayerController controller) {
      PlayerController outer = PlayerController.this;
      ExtendedTrackSelector selector = outer.playbackBackendRef.get();
      if (selector != null && outer.suspendedAudioTrack != null) {
        outer.setRendererTypeEnabled(selector, outer.renderers, 1, true);
        outer.suspendedAudioTrack = null;
      }
    }

    @Override
    public void saveState(Bundle bundle) {}
  }

  /**
   * Everything the controller routes play, pause, seek and trickplay through;
   * setTrickplayConfiguration swaps implementations with detach and attach, and saveState lets one
   * add keys last.
   */
  public interface PlaybackHandler {
    void pause();

    void saveState(Bundle bundle);

    void applyTrickplay(TrickplayConfiguration configuration);

    void play();

    void seekTo(long positionUs);

    void detach(PlayerController controller, boolean releasing);

    void attach(PlayerController controller);
  }

  public final class PositionHelper {
    public PositionHelper() {}
  }

  // Adds the configured headers and query parameters to content and segment requests
  public static final class ParametersRequestModifier implements RequestModifier {
    public final PlayerConfig config;

    @Override
    public player.datasource.DataSpec modifyRequest(player.datasource.DataSpec request) {
      int type = request.type;
      Bundle headers = null;
      Bundle queryParameters;
      if (type == 0) {
        PlayerConfig current = config;
        headers = current.contentParams;
        queryParameters = current.contentQueryParams;
      } else if (type == 1) {
        PlayerConfig current = config;
        headers = current.segmentParams;
        queryParameters = current.segmentQueryParams;
      } else {
        queryParameters = null;
      }
      if (headers != null) {
        for (String key : headers.keySet()) {
          request.headers.put(key, headers.getString(key));
        }
      }
      if (queryParameters != null) {
        Uri.Builder builder = request.uri.buildUpon();
        for (String key : queryParameters.keySet()) {
          builder.appendQueryParameter(key, queryParameters.getString(key));
        }
        Uri uri = builder.build();
        Objects.requireNonNull(uri, "Null URI is not permitted");
        request.uri = uri;
      }
      return request;
    }

    public ParametersRequestModifier(PlayerConfig config) {
      this.config = config;
    }
  }

  /**
   * setState and notifyPosition switch on the ordinals, so inserting or reordering constants
   * changes their behaviour.
   */
  public enum PlaybackState {
    Idle,
    Preparing,
    Buffering,
    Pausing,
    Playing,
    Finished
  }

  /**
   * The state saved when a secondary display was rejected; reopened and cleared once the display
   * setup is permitted again.
   */
  public Bundle savedDisplayState;

  /**
   * The playback session a player view's lifecycle delegate takes over when the view is detached
   * and releases after the controller.
   */
  public final AtomicReference<playback.PlaybackSession> playbackSession = new AtomicReference<>();

  /**
   * Tells a player view whether the controller is ready, so it may take the key focus.
   */
  public final ViewReadyCheck viewReadyCheck = new ViewReadyCheck();

  /**
   * Same as setSurface, for player views.
   */
  public void setVideoSurface(Surface surface) {
    setSurface(surface);
  }

  public final class ViewReadyCheck {
    /**
     * True while the player exists and is in ExoPlayer's ready state.
     */
    public boolean isReady() {
      Player player = exoPlayerRef.get();
      return player != null && player.getPlaybackState() == Player.STATE_READY;
    }
  }

  /**
   * The load error policy DASH sources are built with; PlayerSDK.defaultHttpConfig until a source
   * provider stores another.
   */
  public com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy loadListener;
}
