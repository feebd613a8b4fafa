/*
 * Click handling for the playlist details screen. Code 0 sends a back press to the host activity
 * when the fragment is attached. Any other code launches, in the playlist view model's scope with
 * its default context, a coroutine that runs PlaylistWatchAccessCheck for that view model.
 */
package app.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.viewmodel.coroutines.PlaylistWatchAccessCheck;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;
import lv.lmt.straume.mobile.viewmodel.PlaylistDetailsViewModel;

public final class PlaylistDetailsClickListener implements View.OnClickListener {
    public final PlaylistDetailsFragment fragment;
    /**
     * 0 means back navigation; every other value runs the access check.
     */
    public final int clickAction;

    public PlaylistDetailsClickListener(PlaylistDetailsFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        switch (clickAction) {
            default:
                this.fragment = fragment;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        int defaultState;
        switch (this.clickAction) {
            case 0:
                defaultState = PlaylistDetailsFragment.DEFAULT_STATE;
                Fragment fragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ComponentActivity activity = fragment2.getActivity();
                // getActivity returns null once the fragment is detached, and the click is then
                // ignored.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;

            default:
                defaultState = PlaylistDetailsFragment.DEFAULT_STATE;
                PlaylistDetailsFragment playlistDetailsFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playlistDetailsFragment, "this$0");
                PlaylistDetailsViewModel model = playlistDetailsFragment.getPromotionReferrer();
                // A null view model fails here, before any coroutine is launched.
                Objects.requireNonNull(model);
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                        (scope, continuation) -> new PlaylistWatchAccessCheck(model).invoke(continuation));
                return;
        }
    }
}
