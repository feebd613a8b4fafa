package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.viewmodel.coroutines.ProgramPlayClickCoroutine;
import d.BundleBuilder;
import d.CoroutineScopes;
import ld.Pair2;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener type serves two buttons. Action 0 opens the channel's program list, and any other
 * value plays the current program or opens the channel.
 */
public final class ProgramDetailsClickListener implements View.OnClickListener {

	public final int action;
	public final ProgramDetailsFragment fragment;



	// Interface method implemented by lambda
	@Override
	public final void onClick(View view) {
		Pair2[] pairs;
		switch (action) {
		case 0:
			ProgramDetailsFragment fragment = this.fragment;
			int i = ProgramDetailsFragment.NO_ID;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
			NavController findNavController = NavHostFragment.findNavController(fragment);
			kotlin.jvm.internal.Intrinsics.checkNotNull(findNavController, "NavHostFragment.findNavController(this)");
			pairs = new Pair2[1];
			// channelId may be null. The bundle carries whatever value getChannelId returns.
			Integer channelId = fragment.getPromotionReferrer().getChannelId();
			pairs[0] = new Pair2<Object, Integer>("channelId", channelId);
			int actionId = R.id.action_programDetailsFragment_to_programsFragment;
			Bundle bundle = BundleBuilder.bundleOf(pairs);
			findNavController.navigate(actionId, bundle, null);
			return;
		default:
			ProgramDetailsFragment fragment2 = this.fragment;
			int i2 = ProgramDetailsFragment.NO_ID;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
			ProgramDetailsViewModel promotionReferrer = fragment2.getPromotionReferrer();
			int position = fragment2.getArgs().position;
			EpgItemUiModel program = promotionReferrer.currentProgram.d();
			// If there is no current program, the click does nothing.
			if (program != null) {
				EpgItemUiModel current = promotionReferrer.currentProgram.d();
				// Playback is launched only for live programs, or for programs whose archive flag
				// is TRUE. A null flag counts as not archived, and then the channel opens at the
				// argument position.
				if (current == null || !current.isLive()) {
					EpgItemUiModel archived = promotionReferrer.currentProgram.d();
					if (archived == null || !Intrinsics.areEqual(archived.isAvailableInArchive(), Boolean.TRUE)) {
						promotionReferrer.openChannel(position);
						return;
					}
				}
				// Launched in the view model's scope on its IO dispatcher combined with its
				// coroutine context.
				BuildersKt.launch$default(CoroutineScopes.viewModelScope(promotionReferrer), promotionReferrer.ioDispatcher.plus(promotionReferrer
					.coroutineContext), null, new ProgramPlayClickCoroutine(promotionReferrer, program, null), 2, null);
			}
			return;
		}
	}

	public ProgramDetailsClickListener(ProgramDetailsFragment fragment, int action) {
		this.action = action;
		this.fragment = fragment;
	}
}
