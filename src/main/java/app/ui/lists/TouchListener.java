/*
 * Touch handler with two modes chosen by the constructor: on a favorite channel row's icon it
 * starts a drag, and on the player controls it decides whether a touch goes to the progress bar,
 * is swallowed, or is passed on.
 */
package app.ui.lists;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.PlayerControlsBinding;
import app.ui.LayoutRunnable;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.view.player.PlayerProgressView;

// kind 0: drag handle of a channel row; kind 1: player controls overlay
public final class TouchListener implements View.OnTouchListener {
	public final int kind;
	public final Object owner;
	public final Object target;

	public TouchListener(FavoriteChannelsAdapter adapter, FavoriteChannelsAdapter.ChannelHolder holder) {
		this.kind = 0;
		this.owner = adapter;
		this.target = holder;
	}

	public TouchListener(PlayerControlFragment fragment, PlayerControlsBinding binding) {
		this.kind = 1;
		this.owner = fragment;
		this.target = binding;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		boolean consumed = true;
		switch (this.kind) {
			case 0: {
				FavoriteChannelsAdapter adapter = (FavoriteChannelsAdapter) this.owner;
				FavoriteChannelsAdapter.ChannelHolder holder = (FavoriteChannelsAdapter.ChannelHolder) this.target;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					adapter.touchHelper.startDrag(holder);
				}
				// Returning false lets the view still receive the event; the drag itself is run by
				// touchHelper.
				return false;
			}
			default: {
				PlayerControlFragment fragment = (PlayerControlFragment) this.owner;
				PlayerControlsBinding binding = (PlayerControlsBinding) this.target;
				// While seeking, or while the controls are partly transparent, consumed stays true
				// and the touch is swallowed.
				if (!fragment.getPlayerSeekViewModel().isSeeking && !(binding.getRoot().getAlpha() < 1.0F)) {
					PlayerProgressView progressView = binding.progressView;
					if (progressView.dragging) {
						// A drag already in progress on the progress bar gets each later event,
						// and the touch counts as handled.
						progressView.dispatchTouchEvent(event);
					} else {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							binding.recommendationsScrollView.post(new LayoutRunnable(binding, fragment));
						}
						// Otherwise the touch passes through. On ACTION_UP a LayoutRunnable is
						// posted to recommendationsScrollView first.
						consumed = false;
					}
				}
				return consumed;
			}
		}
	}
}
