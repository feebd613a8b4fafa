/*
 * Shows the previous-content button only when the observed NextContent carries content and hides
 * it when the content is null; a null NextContent is ignored and the button keeps its state.
 */
package app.ui;

import android.widget.ImageView;

import app.databinding.PlayerControlsBinding;
import app.livedata.DimensionUtils;
import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

/**
 * An {@link androidx.lifecycle.Observer} about listening to change
 * availability of previous content button.
 */
public final class PrevContentObserver implements androidx.lifecycle.Observer {

	public final PlayerControlFragment fragment;

	public PrevContentObserver(PlayerControlFragment fragment) {
		this.fragment = fragment;
	}



	// Interface method implemented by lambda
	@Override
	public final void onChanged(Object obj) {
		NextContent it;
		if (obj != null) {
			it = (NextContent)obj;
			ImageView prevContentBtn = ((PlayerControlsBinding)fragment.getBinding()).prevContentBtn;
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prevContentBtn, "prevContentBtn");
			boolean visible = false;
			if (it.getContent() != null) {

				visible = true;
			}
			// Example: a NextContent with content gives visible true; one whose getContent returns
			// null gives false.
			DimensionUtils.setVisible(prevContentBtn, visible);
		}
	}
}
