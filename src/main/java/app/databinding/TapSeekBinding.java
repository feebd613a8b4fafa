/*
 * Abstract binding base that keeps final references to a left and a right TapSeekView and passes
 * the remaining constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.mobile.view.player.TapSeekView;

public abstract class TapSeekBinding extends ViewDataBinding {
    public final TapSeekView leftSeekView;
    public final TapSeekView rightSeekView;

    public TapSeekBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TapSeekView leftSeekView, TapSeekView rightSeekView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftSeekView = leftSeekView;
        this.rightSeekView = rightSeekView;
    }
}
