/*
 * A FrameLayout that hosts video: an aspect-ratio container holds a SurfaceView or TextureView,
 * and that view's Surface is passed to the attached PlayerController whenever it appears or
 * disappears. The constructor reads the surface type from XML. Outside edit mode, it also builds
 * one component per view plugin, sorts the components and attaches their overlay views.
 * setPlayerController moves listeners, overlay views and the current surface from the old
 * controller to the new one. The controller's video-size reports set the aspect ratio that drives
 * relayout. On detach from the window, the lifecycle delegate saves controller state, releases the
 * controller and the session, and notifies its listeners.
 */
package com.branovex.android.player;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.branovex.android.PlayerSDK;

import app.player.core.AspectRatioFrameLayout;
import app.player.core.PlayerView2;
import app.player.core.SessionHolder;
import playback.PlaybackSession;
import lv.lmt.lmtapplication.R;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;


public class PlayerView extends FrameLayout implements PlayerView2 {

    /**
     * SurfaceView path: the Surface is stored on creation and given to the current controller, and
     * on destruction it is taken back from the controller before the field is cleared; unlike the
     * texture path, it is not released here.
     */
    public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surface = holder.getSurface();
            // An aspect ratio of 0 means no video size has been applied yet, so the container is
            // made invisible.
            if (aspectRatio == 0) {
                videoView.setVisibility(INVISIBLE);
            }
            PlayerController player = playerController;
            if (player != null) {
                player.setVideoSurface(holder.getSurface());
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            PlayerController player = playerController;
            if (player != null) {
                player.setVideoSurface(null);
            }
            surface = null;
        }
    };

    /**
     * TextureView path: this class creates the Surface from the SurfaceTexture itself, so it
     * releases that Surface when the texture is destroyed.
     */
    public TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            PlayerView.this.surface = new Surface(surface);
            if (aspectRatio == 0) {
                videoView.setVisibility(INVISIBLE);
            }
            PlayerController player = playerController;
            if (player != null) {
                player.setVideoSurface(PlayerView.this.surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            PlayerController player = playerController;
            if (player != null) {
                player.setVideoSurface(null);
            }
            Surface surf = PlayerView.this.surface;
            if (surf != null) {
                surf.release();
                PlayerView.this.surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public PlayerController playerController;
    /**
     * Container for the actual video rendering surface.
     */
    public FrameLayout videoView;
    /**
     * Video surface view.
     */
    public View videoSurfaceView;
    /**
     * The current rendering surface, or null when none exists; setPlayerController hands it to a
     * newly set controller.
     */
    public Surface surface;
    /**
     * Video width divided by height, set by playerListener; it stays 0 until the first size
     * report.
     */
    public float aspectRatio;
    public int scalingMode = 0;
    /**
     * 0 selects SurfaceView and 1 selects TextureView. setSurfaceType rejects other values, but
     * the XML value is read without that check.
     */
    public int surfaceType = 0;
    public boolean surfaceHidden;
    /**
     * Overlay views returned by the components, in attach order. setPlayerController registers
     * each one with the controller under its view id.
     */
    public List<View> viewComponents;
    public PlayerViewComponentRegistry viewComponentRegistry;
    public SessionHolder lifecycleDelegate;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PlayerView, 0, 0);

        // Recycling in finally frees the TypedArray even if reading the attribute throws.
        try {
            this.surfaceType = a.getInt(26, 0);
        } finally {
            a.recycle();
        }

        // The container sits at child index 0, below any overlay views the components add later.
        videoView = new AspectRatioFrameLayout(this, context, null, 0);
        addView(videoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));


        if (!isInEditMode()) {
            // The field is still null at this point in the constructor, so every new view builds
            // its registry from PlayerSDK.viewPlugins.
            if (viewComponentRegistry == null) {
                Map<Class, PlayerViewPlugin.PlayerViewComponent> components = new HashMap<>();
                for (PlayerViewPlugin plug : Collections.unmodifiableList(PlayerSDK.viewPlugins)) {
                    try {
                        // A plugin that throws is logged and skipped, and one that returns null
                        // adds nothing.
                        PlayerViewPlugin.PlayerViewComponent component = plug.create();
                        if (component != null) {

                            Class cls = component.id();

                            boolean alreadyExists = false;
                            // Duplicates are found by component id(): a component whose id matches
                            // one already kept is dropped, so the first plugin in list order wins.
                            // A null id never counts as a duplicate.
                            if (cls != null) {
                                for (PlayerViewPlugin.PlayerViewComponent existing : components.values()) {
                                    Class existingClass = existing.id();
                                    if (existingClass != null && cls.equals(existingClass)) {
                                        Logger.info("PlayerViewPluginProxy", "View Component with id " + cls.getSimpleName() + " already registered, skipping " + plug.toString());
                                        alreadyExists = true;
                                        break;
                                    }
                                }
                            }

                            if (!alreadyExists) {
                                Logger.info("PlayerViewPluginProxy", "Created Player View plugin " + plug);
                                // Stored under the plugin's class rather than the component id, so
                                // two plugins of the same class share one slot and the later one
                                // replaces the earlier.
                                components.put(plug.getClass(), component);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("PlayerViewPluginProxy", "Error while creating PlayerViewComponent from PlayerViewPlugin " + plug, e);
                    }
                }
                viewComponentRegistry = new PlayerViewComponentRegistry(components);
            }

            viewComponents = new LinkedList<>();
            List<PlayerViewPlugin.PlayerViewComponent> compList = new ArrayList<>(viewComponentRegistry.viewComponents.values());
            // Sort the components before attaching their views
            Collections.sort(compList, new SessionPriorityComparator(this));
            // The overlay views are added in comparator order, and that order also fixes their
            // stacking among the children.
            for (PlayerViewPlugin.PlayerViewComponent c : compList) {
                // A component may add its views to this PlayerView; every view it returns is kept
                // for registration with the controller.
                Collection<? extends View> newViews = c.attachTo(PlayerView.this);
                viewComponents.addAll(newViews);
            }
        }
    }

    /**
     * Builds the rendering view only once; a call while one exists does nothing, so
     * removeVideoSurface must run before the surface type can change.
     */
    public void createVideoSurface() {
        if (this.videoSurfaceView == null) {
            if (surfaceType == 1) {
                // For a TextureView, the Surface exists only once onSurfaceTextureAvailable fires.
                TextureView surfaceView = new TextureView(getContext(), null);
                surfaceView.setSurfaceTextureListener(textureListener);
                videoView.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
                this.videoSurfaceView = surfaceView;
            } else {
                final SurfaceView surfaceView = new SurfaceView(getContext());
                surfaceView.getHolder().addCallback(surfaceCallback);
                videoView.addView(surfaceView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

                if (!isInEditMode()) {
                    List<TrackBuilderFactory> factories = PlayerSDK.rendererPlugins;
                    // Marking the SurfaceView secure keeps its content out of screenshots and off
                    // non-secure displays.
                    surfaceView.setSecure(true);
                }

                this.videoSurfaceView = surfaceView;
                // The holder's Surface is taken straight away, before surfaceCreated fires;
                // surfaceCreated stores it again.
                surface = surfaceView.getHolder().getSurface();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PlayerController controller = playerController;
        // Focus is requested only when the controller reports ready and no child has focus, so a
        // focused overlay keeps its key events.
        if (controller != null && controller.viewReadyCheck.isReady() && getFocusedChild() == null) {
            // This enables keyboard events to be received properly when there is no focusable view
            requestFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The delegate exists only if getLifecycleDelegate was called; otherwise detaching does
        // nothing more.
        SessionHolder delegate = this.lifecycleDelegate;
        if (delegate != null) {
            // The released flag makes save-and-release run once. The later steps run on every
            // detach, but after the first they find the session null and the listener list empty.
            if (!delegate.released) {
                Logger.debug("PlayerLifecycle", "Release [background playback: false]");
                delegate.released = true;
                Logger.debug("PlayerLifecycle", "Saving player state");
                Bundle bundle = new Bundle();
                // getPlayerController creates a controller if none is set, so in that case state
                // is saved from a fresh controller.
                delegate.playerView.getPlayerController().saveState(bundle);
                // With resetTrickplay set, the saved bundle switches trickplay off for whoever
                // restores it.
                if (delegate.options.resetTrickplay) {
                    bundle.putBoolean("INTENT_TRICKPLAY_ENABLED", false);
                }
                PlayerController controller = delegate.playerView.getPlayerController();
                // The session is read before controller.release() so that it can still be released
                // on its own below.
                delegate.playbackSession = controller.playbackSession.get();
                // Falls back to the SDK-wide network configuration when the controller has none.
                if (controller.networkConfiguration == null) {
                    controller.networkConfiguration = PlayerSDK.networkConfiguration;
                }
                delegate.savedState = bundle;
                // Listeners get onRelease(false) only after the controller has been released.
                controller.release();
                for (SessionHolder.LifecycleListener listener : delegate.lifecycleListeners) {
                    listener.onRelease(false);
                }
            }
            PlaybackSession session = delegate.playbackSession;
            if (session != null) {
                session.release();
                delegate.playbackSession = null;
            }
            for (SessionHolder.LifecycleListener listener : delegate.lifecycleListeners) {
                listener.onDestroy();
            }
            // Clearing the list means a later detach notifies nobody.
            delegate.lifecycleListeners.clear();
        }
    }

    @Override
    public void setPlayerController(PlayerController playerController) {
        // Switching controllers first unhooks the old one: its listener is removed, the view and
        // surface are detached, and its overlay views are cleared and reported.
        PlayerController old = this.playerController;
        // Passing the same controller again skips this teardown but still repeats the registration
        // below.
        if (old != null && playerController != old) {
            PlayerListenerAdapter listener = playerListener;
            PlayerEventDispatcher registry = old.listeners;
            Objects.requireNonNull(listener, "NULL listener not permitted");
            registry.playerListeners.remove(listener);
            old.setPlayerView(null);
            old.setVideoSurface(null);
            old.views.clear();
            old.notifyOverlayViewsChanged();
        }
        this.playerController = playerController;
        if (playerController != null) {
            playerController.setPlayerView(this);
            playerController.addPlayerListener(playerListener);
            playerController.analyticsDisabled = false;
            // Each overlay view is stored under its id, and the controller is notified after every
            // single view.
            for (View view : viewComponents) {
                final int id = view.getId();
                playerController.views.append(id, view);
                playerController.notifyOverlayViewsChanged();
            }

            // A surface created before this controller was set reaches it only here, because the
            // surface callbacks have already fired.
            if (this.surface != null) {
                playerController.setVideoSurface(surface);
            }
        }
    }

    public static void applyAspectRatio(PlayerView view, float aspectRatio) {
        view.setAspectRatio(aspectRatio);
    }

    /**
     * Aspect ratio is width × pixel ratio / height, or 1 when height is 0. For example, 1440×1080
     * with a pixel ratio of 1.3333 gives 1920 / 1080 ≈ 1.78.
     */
    public final PlayerListenerAdapter playerListener = new PlayerListenerAdapter() {
        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            float videoRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            applyAspectRatio(PlayerView.this, videoRatio);
        }
    };

    /**
     * Only an actual change triggers a relayout of the surface view. The value is kept even when
     * no surface exists yet.
     */
    private void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            View videoSurface = videoSurfaceView;
            if (videoSurface != null) {
                videoSurface.requestLayout();
            }
        }
    }

    public int getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(int scalingMode) {
        if (this.scalingMode != scalingMode) {
            this.scalingMode = scalingMode;
            View videoSurface = videoSurfaceView;
            if (videoSurface != null) {
                videoSurface.requestLayout();
            }
        }
    }

    /**
     * Detaches the Surface from the controller and releases it before the view goes away, so the
     * controller is not left holding it.
     */
    public void removeVideoSurface() {
        if (videoSurfaceView != null) {
            if (surface != null) {
                PlayerController player = playerController;
                if (player != null) {
                    player.setVideoSurface(null);
                }
                surface.release();
                surface = null;
            }
            final View surfaceView = videoSurfaceView;
            // The callbacks are unhooked before removeView, so the destroy callbacks do not run
            // again during this teardown.
            if (surfaceView instanceof SurfaceView) {
                ((SurfaceView) surfaceView).getHolder().removeCallback(surfaceCallback);
            } else if (surfaceView instanceof TextureView) {
                ((TextureView) surfaceView).setSurfaceTextureListener(null);
            }
            videoView.removeView(surfaceView);
            videoSurfaceView = null;
        }
    }

    /**
     * Returns the lifecycle delegate, creating it on first use.
     */
    public SessionHolder getLifecycleDelegate() {
        if (lifecycleDelegate == null) {
            lifecycleDelegate = new SessionHolder(this);
        }
        return lifecycleDelegate;
    }

    @Override
    public PlayerController getPlayerController() {
        // The first access creates and attaches a controller, so this getter has all the side
        // effects of setPlayerController.
        if (playerController == null) {
            setPlayerController(new PlayerController(getContext()));
        }
        return playerController;
    }

    @Override
    public ViewGroup getRootView() {
        return this;
    }

    @Override
    public void setVisible(boolean visible) {
        // Hiding uses INVISIBLE rather than GONE, so the view keeps its layout space.
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public ViewGroup getVideoView() {
        return videoView;
    }

    public void setSurfaceType(int surfaceType) {
        // Only 0 and 1 are accepted, and the new type affects only surfaces that
        // createVideoSurface builds after this call.
        if (surfaceType != 0 && surfaceType != 1) {
            throw new IllegalArgumentException(surfaceType + " is not a valid surface type!");
        }
        this.surfaceType = surfaceType;
    }

    public void setSurfaceVisibility(boolean visible) {
        surfaceHidden = !visible;
        View videoSurface = videoSurfaceView;
        if (videoSurface != null) {
            videoSurface.requestLayout();
        }
    }
}
