// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout 1.2.0), which no registry
// serves: only the members the app calls. The last child is the surface; a horizontal drag moves it
// and reveals the view added with addDrag for the edge it leaves (LayDown: that view lies still under
// the surface; PullOut: it comes in with the surface). When the finger lifts past half that view's
// width the layout stays open, else it closes. A touch that does not drag reaches the children.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Right }

    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private ShowMode showMode = ShowMode.PullOut;
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downX, downY, downOffset;
    private boolean dragging;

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
    }

    /** Registers the view that the given edge reveals; it must be a child of this layout. */
    public void addDrag(DragEdge dragEdge, View child) {
        this.dragEdges.put(dragEdge, child);
    }

    public Status getOpenStatus() {
        float offset = surface().getTranslationX();
        if (offset == 0) {
            return Status.Close;
        }
        return Math.abs(offset) == revealed(offset).getWidth() ? Status.Open : Status.Middle;
    }

    public void close() {
        moveSurface(0);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /** The view a surface moved by offset shows: the right edge's when it moved left. */
    private View revealed(float offset) {
        return this.dragEdges.get(offset < 0 ? DragEdge.Right : DragEdge.Left);
    }

    /** Moves the surface by offset pixels from its place, no further than the revealed view's width. */
    private void moveSurface(float offset) {
        View right = this.dragEdges.get(DragEdge.Right), left = this.dragEdges.get(DragEdge.Left);
        offset = Math.max(right == null ? 0 : -right.getWidth(), Math.min(left == null ? 0 : left.getWidth(), offset));
        surface().setTranslationX(offset);
        if (this.showMode == ShowMode.PullOut && right != null) {
            right.setTranslationX(offset + right.getWidth());
        }
        if (this.showMode == ShowMode.PullOut && left != null) {
            left.setTranslationX(offset - left.getWidth());
        }
    }

    /** Whether the touch has moved further sideways than the touch slop, and more than up or down. */
    private boolean startsDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - this.downX);
        this.dragging = dx > this.touchSlop && dx > Math.abs(event.getY() - this.downY);
        if (this.dragging) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return this.dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.downOffset = surface().getTranslationX();
            this.dragging = false;
        }
        return this.dragging || event.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(event);
    }

    /** Reached once a drag starts, or for a touch that no child takes. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && (this.dragging || startsDrag(event))) {
            moveSurface(this.downOffset + event.getX() - this.downX);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float offset = surface().getTranslationX();
            View revealed = revealed(offset);
            moveSurface(revealed != null && Math.abs(offset) * 2 > revealed.getWidth() ? Math.signum(offset) * revealed.getWidth() : 0);
            this.dragging = false;
        }
        return true;
    }
}
