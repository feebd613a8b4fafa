/*
 * One listener class serves two buttons, chosen by the action code given to the constructor.
 * Action 0 opens the programs list for the current channel; any other value tries to play the
 * program currently held by the view model, or falls back to a TvChannel click event.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.viewmodel.coroutines.ProgramPlayClickCoroutine;
import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramDetailsClickListener implements View.OnClickListener {

	public final int action;
	public final ProgramDetailsFragment fragment;



	// Interface method implemented by lambda
	@Override
	public final void onClick(View view) {
		Pair[] pairs;
		// Only 0 is handled separately; every other value takes the play branch.
		switch (action) {
		case 0:
			ProgramDetailsFragment fragment = this.fragment;
			int i = ProgramDetailsFragment.NO_ID;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
			NavController findNavController = NavHostFragment.findNavController(fragment);
			kotlin.jvm.internal.Intrinsics.checkNotNull(findNavController, "NavHostFragment.findNavController(this)");
			pairs = new Pair[1];
			Integer channelId = fragment.getPromotionReferrer().currentChannelId();
			// The channel id may be null and is stored as such under channelId.
			pairs[0] = new Pair<Object, Integer>("channelId", channelId);
			int actionId = R.id.action_programDetailsFragment_to_programsFragment;
			Bundle bundle = BundleKt.bundleOf(pairs);
			findNavController.navigate(actionId, bundle, null);
			return;
		default:
			ProgramDetailsFragment fragment2 = this.fragment;
			int i2 = ProgramDetailsFragment.NO_ID;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
			ProgramDetailsViewModel promotionReferrer = fragment2.getPromotionReferrer();
			EpgItemUiModel program = promotionReferrer.getProgram().getValue();
			// With no program loaded the click does nothing.
			if (program != null) {
				EpgItemUiModel current = promotionReferrer.getProgram().getValue();
				// Playback is launched only for live programs, or for programs whose archive flag
				// is TRUE. A null flag counts as not archived, and then the channel opens at the
				// live stream of the channel.
				if (current == null || !current.isLive()) {
					EpgItemUiModel archived = promotionReferrer.getProgram().getValue();
					if (archived == null || !Intrinsics.areEqual(archived.isAvailableInArchive(), Boolean.TRUE)) {
						promotionReferrer.getItemClickEvents().setValue(new event.Event<>("TvChannel"));
						return;
					}
				}
				// The dispatcher is combined with the view model's exception handler, so failures
				// in the play coroutine reach that handler. Example: a live program plays; a
				// non-live program with archive TRUE plays; a non-live program with archive FALSE
				// or null emits TvChannel instead.
				BuildersKt.launch(ViewModelKt.getViewModelScope(promotionReferrer), promotionReferrer.getDispatcher().plus(promotionReferrer
					.exceptionHandler), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ProgramPlayClickCoroutine(promotionReferrer, program).invoke(continuation));
			}
			return;
		}
	}

	public ProgramDetailsClickListener(ProgramDetailsFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}
}
