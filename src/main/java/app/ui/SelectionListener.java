/*
 * Callback invoked with the selected Timeline.
 */
package app.ui;

public interface SelectionListener {
    void onSelected(Timeline timeline);
}
