package com.branovex.android.player;

import android.view.View;

import app.logging.Logger2;

import java.util.Collection;
import java.util.Collections;

/**
 * Provides a factory for player view components.
 */
public interface PlayerViewPlugin {

    /**
     * Called once for each PlayerView that is built. Returning null adds nothing, and a thrown
     * exception only drops this plugin.
     */
    PlayerViewComponent create();

    /**
     * PlayerView uses id() to drop duplicate components; a null id is never treated as a
     * duplicate.
     */
    interface PlayerViewComponent {


        /**
         * @return the ID of the view
         */
        int getViewId();

        /**
         * Attaches to a {@link PlayerView} by creating an {@link View} and attaching it to PlayerView if needed.
         *
         * @param playerView the {@link PlayerView} this Component is attaching to
         * @return a collection of {@link View} that were attached to the PlayerView or an empty one if none.
         */
        Collection<? extends View> attachTo(PlayerView playerView);

        /**
         * @return the class identifying this component
         */
        Class id();
    }

    /**
     * An abstract implementation of a {@link PlayerViewComponent} that only requires to create its View,
     * and provide its id.
     */
    abstract class BasePlayerViewComponent<ViewType extends View> implements PlayerViewComponent {

        public ViewType view;

        /**
         * The view is created once and reused. Every attach sets its id again and runs configure
         * again.
         */
        @Override
        public Collection<? extends View> attachTo(PlayerView playerView) {
            if (view == null) {
                view = createView(playerView);
            }
            if (view == null) {
                // This is the declared type variable's name, not the concrete view class.
                String viewName = BasePlayerViewComponent.class.getTypeParameters()[0].getName();
                Logger2.warn(getClass().getSimpleName(), "Could not create " + viewName);
                // An empty list means the caller attaches no views for this component.
                return Collections.emptyList();
            } else {
                view.setId(getViewId2());
                configure(playerView, view);
                return Collections.singletonList(view);
            }
        }

        /**
         * @return the id assigned to the created view
         */
        public abstract int getViewId2();

        /**
         * @return the class of this component
         */
        @Override
        public Class id() {
            // The concrete class is used by default, so two instances of the same subclass count
            // as duplicates.
            return getClass();
        }

        /**
         * This method will add the needed configuration to the view.
         *
         * @param parent the parent to configure for
         * @param view   the component to configure
         */
        public abstract void configure(PlayerView parent, ViewType view);

        /**
         * @param playerView the {@link PlayerView} this Component is attaching to
         * @return the view, or null if it could not be created
         */
        public abstract ViewType createView(PlayerView playerView);
    }
}
