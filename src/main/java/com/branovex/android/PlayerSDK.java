/*
 * Holds the process-wide state of the player SDK: defaults set in the static initializer,
 * registries of plugins and players, and the flags and semaphore that track initialization.
 * Register methods add plugins to lists or to a map keyed by class, and reject a second plugin of
 * the same class with a warning. InitThread loads native libraries and checks the license, then
 * posts a main-thread task that applies device blacklists, installs the cookie manager, sets
 * initialized and releases initSemaphore. Any failure before that post goes through onInitError
 * and also releases the semaphore. awaitInitialization and getContext read this state so they can
 * wait or fail fast.
 */
package com.branovex.android;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.analytics.AnalyticsRegistry;
import app.logging.Logger2;
import app.player.core.NativeLibraries;
import app.player.error.PlayerException;
import app.player.state.PlaybackState;
import app.player.type.PlayerType;
import app.plugin.ErrorCodes;
import app.plugin.Plugin;

import selection.FormatClassifier;

import connectivity.ConnectivityChecker;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import drm.license.KeyStorage;
import drm.license.LicenseUtils;
import drm.license.PlayerInstance;
import drm.license.SampleRenderer;

import com.branovex.LicenseLoader;
import com.branovex.android.player.VideoFilterConfiguration;
import com.branovex.android.player.DefaultComponentsRegistrar;
import com.branovex.android.player.PlayerRendererFactory;
import com.branovex.android.player.PlayerViewFactory;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.player.TrackBuilderFactory;

import player.datasource.DataSourceFactory;
import player.datasource.DeviceInfo;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class PlayerSDK {

    /**
     * Matches a manufacturer and a model. Manufacturers always compare exactly, case included.
     */
    public static class Device {
        public final String manufacturer;
        public final String model;
        public final boolean matchModelPrefix;

        public Device(String manufacturer, String model) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.matchModelPrefix = false;
        }

        /**
         * useLazyModelMatching becomes matchModelPrefix, which only affects equals when this
         * instance is the receiver.
         */
        public Device(String manufacturer, String model, boolean useLazyModelMatching) {
            this.manufacturer = manufacturer;
            this.model = model;
            this.matchModelPrefix = useLazyModelMatching;
        }

        @Override
        public boolean equals(Object o) {
            if(this == o) {
                return true;
            } else if(o != null && Device.class == o.getClass()) {
                Device device = (Device)o;
                if(this.manufacturer != null?this.manufacturer.equals(device.manufacturer):device.manufacturer == null) {
                    // Only the receiver's flag counts, so the match is one-way: Device(m, "AB",
                    // true).equals(Device(m, "ABC")) is true, but the reverse call is false. Both
                    // models must be non-null for prefix matching; otherwise the models compare
                    // exactly, and null matches only null.
                    if(this.matchModelPrefix && device.model != null && this.model != null) {
                        return device.model.startsWith(this.model);
                    } else {
                        return this.model != null?this.model.equals(device.model):device.model == null;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Combines both fields with the usual 31 multiplier, counting null as 0;
            // matchModelPrefix plays no part.
            int result = this.manufacturer != null?this.manufacturer.hashCode():0;
            result = 31 * result + (this.model != null?this.model.hashCode():0);
            return result;
        }

        @Override
        public String toString() {
            return "Device{manufacturer=\'" + this.manufacturer + '\'' + ", model=\'" + this.model + '\'' + '}';
        }
    }

    public static ConnectivityChecker log;
    public static Context appContext;
    public static FormatClassifier sdkState;
    /**
     * Only the posted main-thread step of InitThread sets this, after the device checks;
     * awaitInitialization returns at once when it is true.
     */
    public static boolean initialized;
    /**
     * onInitError clears this. While it is false, awaitInitialization throws and registerPlugin
     * logs no late-registration warning.
     */
    public static boolean initCalled;
    /**
     * When true, a player's default data source that fails with an IOException waits for the
     * network to come back before it retries (ConnectivityDataSource). Off unless the app sets it.
     */
    public static boolean waitForConnectivity;
    /**
     * The failure recorded by onInitError. throwIfInitFailed rethrows this same instance, and
     * getContext uses it as the cause.
     */
    public static Throwable initError;
    public static KeyStorage sdkHelper;
    public static LicenseLoader licenseLoader;
    /**
     * Each list keeps the newest registration first and holds at most one plugin per concrete
     * class.
     */
    public static final List<TrackBuilderFactory> rendererPlugins = new ArrayList<>();
    public static final List<PlayerRendererFactory> playerPlugins = new ArrayList<>();
    public static final List<PlayerViewPlugin> viewPlugins = new ArrayList<>();
    public static final List<PlayerViewFactory> controllerPlugins = new ArrayList<>();
    /**
     * Keyed by the plugin's exact runtime class, so a subclass registers separately from its
     * parent.
     */
    public static final Map<Class, Plugin> pluginsByClass = new HashMap<>();
    public static final Map<Class, PlayerInstance> players = new HashMap<>();
    /**
     * One permit with fair ordering. awaitInitialization takes a permit and hands it straight
     * back, so it waits only while some other holder keeps the permit. InitThread releases one
     * permit on success or failure.
     */
    public static final Semaphore initSemaphore = new Semaphore(1, true);
    public static int minBufferSeconds;
    public static int maxBufferSeconds;
    public static boolean enableFeatureK;
    public static boolean enableFeatureL;
    public static Point defaultSurfaceSize;
    public static VideoFilterConfiguration defaultLayout;
    public static boolean allowOptionO;
    public static boolean allowOptionP;
    public static float bufferLimitT;
    public static float bufferLimitU;
    public static float bufferLimitV;
    public static float bufferLimitW;
    public static float speedX;
    public static float thresholdY;
    public static float speedZ;
    public static float thresholdA;
    public static float thresholdB;
    public static float thresholdC;
    public static float thresholdD;
    public static int defaultFastSwitchMode;
    /**
     * InitThread sets this to 2 when the device matches fastSwitchBlacklist, whatever value it
     * held before.
     */
    public static int fastBitrateSwitchMode;
    /**
     * Each entry is the receiver in equals, so its own matchModelPrefix decides whether prefix
     * matching applies.
     */
    public static final PlayerSDK.Device[] dummySurfaceBlacklist;
    public static boolean deviceCheckDone;
    public static final PlayerSDK.Device[] fastSwitchBlacklist;
    /**
     * InitThread checks dummySurfaceBlacklist only while this is 0, so a nonzero value set before
     * initialization is kept.
     */
    public static int dummySurfaceMode;
    public static DataSourceFactory dispatcher;
    public static LoadErrorHandlingPolicy defaultHttpConfig;
    public static boolean isMarshmallowOrLater;
    public static boolean supportsSurfaceTexture;
    public static boolean supportsHardwareAcceleration;
    /**
     * Bound to the main looper; InitThread posts its final initialization step here.
     */
    public static Handler mainHandler;
    public static List<SampleRenderer> pendingTasks;
    /**
     * InitThread installs this as the process default CookieHandler only when none is set yet; it
     * accepts cookies only from the original server.
     */
    public static final CookieManager cookieManager;
    /**
     * InitThread runs this check when NativeLibraries.loadEnabled is set; a false result aborts
     * initialization.
     */
    public native static boolean validateLicense();

    private static void systemDetection(boolean init) {
    }

    public static Collection<PlayerInstance> getPlayers() {
        // Returns a live read-only view that reflects later changes to players; mutating it throws
        // UnsupportedOperationException.
        return Collections.<PlayerInstance>unmodifiableCollection(players.values());
    }

    /**
     * Logs and then rethrows the same stored failure on every call, so each caller after a failed
     * init sees the original cause.
     */
    public static void throwIfInitFailed() throws Throwable {
        if(initError != null) {
            Logger2.errorWithCause("PlayerSDK", "Initialization failed: " + initError.getMessage(), initError);
            throw initError;
        }
    }

    /**
     * After logging and reporting, it clears appContext, sdkHelper and sdkState and resets
     * initCalled, so getContext throws and a later awaitInitialization rethrows e.
     */
    public static void onInitError(Throwable e) {
        Logger2.errorWithCause("PlayerSDK", "Error while initializing the Player SDK: " + e.getMessage(), e);
        AnalyticsRegistry.log("PlayerSDK", "Error while initializing the Player SDK: " + e.getMessage());
        AnalyticsRegistry.recordException(e);
        appContext = null;
        sdkHelper = null;
        sdkState = null;
        initCalled = false;
        initError = e;
    }

    /**
     * Scans for a registered plugin of the same concrete class. If none is found, it inserts at
     * index 0 so the latest plugin comes first; otherwise it only warns. The three register
     * methods below follow the same pattern.
     */
    public static void registerControllerPlugin(PlayerViewFactory plugin) {
        Iterator iterator = controllerPlugins.iterator();

        PlayerViewFactory existingPlugin;
        do {
            if(!iterator.hasNext()) {
                controllerPlugins.add(0, plugin);
                return;
            }

            existingPlugin = (PlayerViewFactory)iterator.next();
        } while(!existingPlugin.getClass().equals(plugin.getClass()));

        Logger2.warn("PlayerSDK", "PlayerController-plugin of type " + plugin.getClass() + " is already registered");
    }

    public static void registerPlayerPlugin(PlayerRendererFactory plugin) {
        Iterator iterator = playerPlugins.iterator();

        PlayerRendererFactory existingPlugin;
        do {
            if(!iterator.hasNext()) {
                // Player and renderer registration also skip the insert when contains finds an
                // equal plugin of a different class.
                if(!playerPlugins.contains(plugin)) {
                    playerPlugins.add(0, plugin);
                }

                return;
            }

            existingPlugin = (PlayerRendererFactory)iterator.next();
        } while(!existingPlugin.getClass().equals(plugin.getClass()));

        Logger2.warn("PlayerSDK", "Player plugin of type " + plugin.getClass() + " is already registered");
    }

    public static void registerViewPlugin(PlayerViewPlugin plugin) {
        Iterator iterator = viewPlugins.iterator();

        PlayerViewPlugin existingPlugin;
        do {
            if(!iterator.hasNext()) {
                viewPlugins.add(0, plugin);
                return;
            }

            existingPlugin = (PlayerViewPlugin)iterator.next();
        } while(!existingPlugin.getClass().equals(plugin.getClass()));

        Logger2.warn("PlayerSDK", "PlayerView-plugin of type " + plugin.getClass() + " is already registered");
    }

    public static void registerRendererPlugin(TrackBuilderFactory plugin) {
        Iterator iterator = rendererPlugins.iterator();

        TrackBuilderFactory existingPlugin;
        do {
            if(!iterator.hasNext()) {
                if(!rendererPlugins.contains(plugin)) {
                    rendererPlugins.add(0, plugin);
                }

                return;
            }

            existingPlugin = (TrackBuilderFactory)iterator.next();
        } while(!existingPlugin.getClass().equals(plugin.getClass()));

        Logger2.warn("PlayerSDK", "Renderer plugin of type " + plugin.getClass() + " is already registered");
    }

    public static Context getContext() {
        if(appContext == null) {
            // appContext is null both before init sets it and after onInitError clears it. The
            // cause is initError, which is null if no failure was recorded.
            throw new RuntimeException("branoVex SDK not initialized!", initError);
        } else {
            return appContext;
        }
    }

    public static void registerPlugin(Plugin plugin) {
        // A registration after init still goes ahead, with only a warning.
        if(initCalled) {
            Logger2.warn("PlayerSDK", "Registering Plugin " + plugin.getClass().getSimpleName() + " after call to PlayerSDK.init(). This could provoke unspecified behaviour or crashes.");
        }

        if(pluginsByClass.containsKey(plugin.getClass())) {
            Logger2.warn("PlayerSDK", "Plugin " + plugin.getClass().getName() + " already registered");
        } else {
            // register() runs before the map insert, so if it throws, the plugin stays
            // unregistered.
            plugin.register();
            pluginsByClass.put(plugin.getClass(), plugin);
        }
    }

    public static void awaitInitialization() throws Throwable {
        // Check order: a recorded failure throws first, then a missing init call, then an
        // initialized SDK returns at once; otherwise the call waits up to 5000 ms for a permit.
        throwIfInitFailed();
        if(!initCalled) {
            throw new PlayerException(2, 8, "PlayerSDK is not initialized! Make sure you call PlayerSDK.init!", null);
        } else {
            if(initialized) {
                return;
            }

            Semaphore semaphore = initSemaphore;
            // A timeout throws without setting initError, so the next call waits again.
            if(!semaphore.tryAcquire(5000L, TimeUnit.MILLISECONDS)) {
                Logger2.error("PlayerSDK", "Unable to initialize in time!");
                throw new PlayerException(2, 8, "Unable to initialize the player in time!", null);
            }

            // The permit goes straight back so other waiters and later calls can pass.
            semaphore.release();

            // Checked again because InitThread's failure path records the error before it releases
            // the permit this call just took.
            throwIfInitFailed();
        }
    }


    static {
        new ArrayList<>();
        minBufferSeconds = 6;
        // The min and max buffer values both start at 6 seconds.
        maxBufferSeconds = 6;
        enableFeatureK = true;
        enableFeatureL = true;
        defaultSurfaceSize = ErrorCodes.DEFAULT_SURFACE_SIZE;
        defaultLayout = ErrorCodes.DEFAULT_BUFFER_CONFIGURATION;
        allowOptionO = true;
        allowOptionP = true;
        defaultHttpConfig = new PlaybackState.DefaultConfig(true);
        bufferLimitT = 100.0F;
        bufferLimitU = 40.0F;
        bufferLimitV = 20.0F;
        bufferLimitW = 10.0F;
        speedX = 1.0F;
        thresholdY = 0.5F;
        speedZ = 1.0F;
        thresholdA = 0.3F;
        thresholdB = 0.5F;
        thresholdC = 0.4F;
        thresholdD = 0.2F;
        defaultFastSwitchMode = 2;
        fastBitrateSwitchMode = 0;
        // The true flag turns on model prefix matching, so any model that begins with this value
        // matches.
        dummySurfaceBlacklist = new PlayerSDK.Device[]{new PlayerSDK.Device("Sony", "BRAVIA", true)};
        deviceCheckDone = false;
        // The two-argument constructor leaves prefix matching off, so this entry needs an exact
        // model match.
        fastSwitchBlacklist = new PlayerSDK.Device[]{new PlayerSDK.Device("samsung", "Nexus 10")};
        dummySurfaceMode = 0;
        dispatcher = new PlayerType(2);
        // True on API level 23 and above; supportsHardwareAcceleration below uses the same test.
        isMarshmallowOrLater = Util.SDK_INT >= 23;
        supportsSurfaceTexture = true;
        supportsHardwareAcceleration = Util.SDK_INT >= 23;
        mainHandler = new Handler(Looper.getMainLooper());
        pendingTasks = new ArrayList<>();

        // These names are registered in this order during class initialization, before InitThread
        // calls NativeLibraries.loadLibraries.
        NativeLibraries.registerLibrary("gnustl_shared");
        NativeLibraries.registerLibrary("abr");
        NativeLibraries.registerLibrary("sdk");
        // This runs while the class initializes and initCalled is still false, so no
        // late-registration warning is logged.
        PlayerSDK.registerPlugin(new DefaultComponentsRegistrar());

        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Runs initialization off the main thread; the steps after LicenseUtils.initialize finish in a
     * task posted to mainHandler.
     */
    public static class InitThread extends Thread {

        @Override
        public void run() {
            try {
                NativeLibraries.loadLibraries();

                // The license check runs only when native loading is enabled.
                if(NativeLibraries.loadEnabled) {
                    if (!PlayerSDK.validateLicense()) {
                        throw new PlayerException(2, 8,
                                "Error while initializing the Player SDK",
                                new PlayerException(2, 23, "Invalid license!",
                                        null));
                    }
                }
                LicenseUtils.initialize();
                // Success completes on the main thread. initialized and the semaphore release
                // happen only once this task runs, so anything waiting for them depends on the
                // main looper processing it.
                PlayerSDK.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String userAgent = (new DeviceInfo()).toString();
                        AnalyticsRegistry.setValue("CL-SDK-Version", "4.2.44 [20]");
                        Logger2.debug("PlayerSDK", "UserAgent: " + userAgent);
                        Logger2.info("PlayerSDK", "Initialized branoVex SDK version 4.2.44");
                        // Built with exact matching; each blacklist entry is the receiver, so the
                        // entry's own matching mode applies.
                        PlayerSDK.Device device = new PlayerSDK.Device(Build.MANUFACTURER, Build.MODEL);
                        PlayerSDK.Device[] blacklist = PlayerSDK.fastSwitchBlacklist;
                        int count = blacklist.length;

                        int index;
                        for (index = 0; index < count; ++index) {
                            PlayerSDK.Device dev = blacklist[index];
                            // The first match wins and stops the scan.
                            if (dev.equals(device)) {
                                Logger2.warn("PlayerSDK", "Disabling Fast Bitrate Switching for known unsupported device: " + device);
                                PlayerSDK.fastBitrateSwitchMode = 2;
                                break;
                            }
                        }

                        blacklist = PlayerSDK.dummySurfaceBlacklist;
                        count = blacklist.length;
                        if (PlayerSDK.dummySurfaceMode == 0) {
                            for(index = 0; index < count; ++index) {
                                PlayerSDK.Device dev = blacklist[index];
                                if (dev.equals(device)) {
                                    Logger2.warn("PlayerSDK", "Disabling Dummy Surface usage for known unsupported device: " + device);
                                    PlayerSDK.dummySurfaceMode = 2;
                                    break;
                                }
                            }
                        }

                        // An existing process-wide CookieHandler is left in place.
                        if(CookieHandler.getDefault() == null) {
                            CookieHandler.setDefault(cookieManager);
                        }

                        // Set before the permit is released.
                        PlayerSDK.initialized = true;
                        PlayerSDK.initSemaphore.release();
                        Iterator pluginIterator = PlayerSDK.pluginsByClass.values().iterator();

                        while(pluginIterator.hasNext()) {
                            Plugin plugin = (Plugin)pluginIterator.next();
                            // getContext is called for each registered plugin and throws if
                            // appContext is null at this point.
                            PlayerSDK.getContext();
                            Objects.requireNonNull(plugin);
                        }

                    }
                });
            } catch (Throwable e) {
                PlayerSDK.onInitError(e);
                // Released after onInitError has stored the error, so a waiter that wakes up sees
                // it.
                PlayerSDK.initSemaphore.release();
            }

        }
    }

    /**
     * The network configuration a player view gives a controller that has none.
     */
    public static player.datasource.NetworkConfiguration networkConfiguration = sdkconfig.SdkDefaults.DEFAULT_NETWORK_CONFIGURATION;
}
