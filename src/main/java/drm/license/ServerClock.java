/*
 * Supplies a server time; HttpDrmCallback reports -1 until a Date header arrives.
 */
package drm.license;

public interface ServerClock {
    long getServerTime();
}
