package app.feature;

/**
 * The features' module; the application component holds one instance.
 */
public final class FeatureModule {
}
