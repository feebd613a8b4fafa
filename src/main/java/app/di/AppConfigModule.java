package app.di;

/**
 * The application's configuration module; the component holds one instance and reads the values
 * it configures from the manifest itself.
 */
public final class AppConfigModule {
}
