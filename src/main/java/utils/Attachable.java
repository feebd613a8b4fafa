package utils;

/**
 * A bandwidth meter that hooks itself into the player while it is the current one: attachListener
 * when it is set, dispose when it is replaced.
 */
public interface Attachable {
    void attachListener();

    void dispose();
}
