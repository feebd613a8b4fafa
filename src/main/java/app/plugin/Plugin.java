package app.plugin;

/**
 * A player SDK plugin. PlayerSDK.registerPlugin calls register once per plugin class, where the
 * plugin registers its renderer, player and view factories.
 */
public abstract class Plugin {

    public abstract void register();
}
