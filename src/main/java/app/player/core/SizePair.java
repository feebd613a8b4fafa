/*
 * Immutable width and height pair; the constructor takes width first.
 */
package app.player.core;

public class SizePair {
    public final int height;
    public final int width;

    public SizePair(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
