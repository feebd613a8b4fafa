package app.module;

/**
 * The application's module; the application component holds two instances (application and
 * storage).
 */
public final class AppModule {
}
