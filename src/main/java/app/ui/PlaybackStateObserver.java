package app.ui;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.event.Event;
import app.view.ViewExtKt;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/**
 * Events with null content are ignored.
 */
public final class PlaybackStateObserver<T> implements Observer<Event<? extends Boolean>> {
    public final PlayerControlFragment fragment;

    public PlaybackStateObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override
    public void onChanged(Event<? extends Boolean> event) {
        Boolean isShow;
        if (event != null && (isShow = event.getContent()) != null) {
            // true makes one setControlsVisibleDefault call with false and changes no buttons.
            if (isShow.booleanValue()) {
                PlayerControlFragment.setControlsVisibleDefault$default(this.fragment, false, false, 2);
                return;
            }
            // false hides the restart button and shows play and pause before
            // setControlsVisibleDefault is called with true.
            ImageView imageView = this.fragment.getBinding().endRestartBtn;
            ViewExtKt.hide(imageView);
            ImageView imageView2 = this.fragment.getBinding().playBtn;
            ViewExtKt.show(imageView2);
            ImageView imageView3 = this.fragment.getBinding().pauseBtn;
            ViewExtKt.show(imageView3);
            PlayerControlFragment.setControlsVisibleDefault$default(this.fragment, true, false, 2);
        }
    }
}
