package app.ui;

import android.widget.TextView;

import app.databinding.PlayerControlsBinding;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/**
 * An {@link androidx.lifecycle.Observer} about listening to change upcoming content title view.
 */
public final class NextContentTitleObserver implements androidx.lifecycle.Observer {

	public final PlayerControlFragment fragment;

	public NextContentTitleObserver(PlayerControlFragment fragment) {
		this.fragment = fragment;
	}



	// Interface method implemented by lambda
	@Override
	public final void onChanged(Object obj) {
		NextContent it;
		// Null values are ignored. The label is cleared when the next content has no content.
		if (obj != null) {
			it = (NextContent)obj;
			// The upcoming title is written into nextVideoTitleTv.
			TextView nextContentTitleBgTv = ((PlayerControlsBinding)fragment.getBinding()).nextVideoTitleTv;
			Content content = it.getContent();
			nextContentTitleBgTv.setText(content == null ? null : content.getTitle());
			// make controls visible to user after upcoming content title was updated
			if (!fragment.getPlayerSeekViewModel().isSeeking) {
				fragment.setControlsVisible(true, true);
			}
		}
	}
}
