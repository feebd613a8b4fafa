package com.branovex.android.player;

import java.util.Map;

/**
 * Contains registered {@link PlayerViewPlugin.PlayerViewComponent} instances
 */
public class PlayerViewComponentRegistry {

    /**
     * The components created by the registered view plugins,
     * mapped by the class of the {@link PlayerViewPlugin} that created them
     */
    public final Map<Class, PlayerViewPlugin.PlayerViewComponent> viewComponents;

    /**
     * The map is stored as given, not copied, so later changes to the caller's map show through
     * here.
     */
    public PlayerViewComponentRegistry(Map<Class, PlayerViewPlugin.PlayerViewComponent> viewComponents) {
        this.viewComponents = viewComponents;
    }
}
