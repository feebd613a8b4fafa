// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout 1.2.0), which no registry
// serves: only the members the app calls. The views added with addDrag lie under the surface
// (the last child) and the layout stays closed; swiping is not implemented.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private ShowMode showMode = ShowMode.PullOut;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowMode(ShowMode mode) {
        this.showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return this.showMode;
    }

    /** Registers the view that the given edge reveals; it must be a child of this layout. */
    public void addDrag(DragEdge dragEdge, View child) {
        this.dragEdges.put(dragEdge, child);
    }

    public Status getOpenStatus() {
        return Status.Close;
    }

    /** The layout never opens, so closing leaves it as it is. */
    public void close() {
    }
}
