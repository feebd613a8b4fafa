/*
 * Action run with no arguments. For a profile that has an id, it sets the edit view model's
 * loading flag and launches a DeleteProfileJob in that view model's scope.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.viewmodel.coroutines.DeleteProfileJob;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import lv.lmt.straume.mobile.fragment.ProfileEditFragment;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;
import kotlinx.coroutines.BuildersKt;

public final class ProfileSaveAction extends Lambda implements Function0 {
    public final ProfileEditFragment fragment;

    @Override
    public Object invoke() {
        ProfileEditViewModel viewModel = this.fragment.getPromotionReferrer();
        int profileId = this.fragment.profileItem.getId();
        // -1 marks a profile that has no id yet
        if (profileId == -1) {
            return Unit.INSTANCE;
        }
        // Loading is raised before the job starts, so the indicator shows while the job runs.
        viewModel.getLoading().setValue(Boolean.TRUE);
        // Launched with DEFAULT start in viewModelScope, with the view model's exceptionHandler as
        // context. Failures go to that handler, and the job is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.exceptionHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new DeleteProfileJob(viewModel, profileId).run(continuation));
        return Unit.INSTANCE;
    }

    public ProfileSaveAction(ProfileEditFragment profileEditFragment) {
        super(0);
        this.fragment = profileEditFragment;
    }
}
