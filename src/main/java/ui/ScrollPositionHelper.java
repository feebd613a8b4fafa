package ui;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a list to the item nearest its centre; ScrollPositionListener reads the snapped position
 * from it.
 */
public class ScrollPositionHelper extends LinearSnapHelper {
}
