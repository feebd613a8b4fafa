/*
 * Holds four views of a data-bound layout: two FrameLayouts for content and progress, a
 * ConstraintLayout named root, and a NoConnectionView. The constructor forwards its first three
 * arguments to ViewDataBinding, then stores each view once as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoConnectionBinding extends ViewDataBinding {

    public final android.widget.FrameLayout contentContainer;
    public final android.widget.FrameLayout progressContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final lv.lmt.straume.mobile.view.NoConnectionView noConnectionView;

    public NoConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentContainer, android.widget.FrameLayout progressContainer, androidx.constraintlayout.widget.ConstraintLayout root, lv.lmt.straume.mobile.view.NoConnectionView noConnectionView) {
    super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.progressContainer = progressContainer;
        this.root = root;
        this.noConnectionView = noConnectionView;
    }
}
