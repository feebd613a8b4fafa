package ui;

/**
 * Receives the snapped position from ScrollPositionListener, or -1 when no snapped item is found.
 */
public interface PositionListener {
    void onPositionChanged(int position);
}
