package app.ui;

import app.function.Function0;
import kotlin.jvm.internal.Lambda;
import app.viewmodel.coroutines.DeleteProfileJob;
import ktx.CoroutineScopes;
import ld.Unit;
import lv.lmt.straume.mobile.fragment.ProfileEditFragment;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;
import kotlinx.coroutines.BuildersKt;

public final class ProfileSaveAction extends Lambda implements Function0 {
    public final ProfileEditFragment fragment;

    /**
     * The delete job only runs for a profile with an id. Loading is set to true before launching,
     * so it shows at once. For -1, loading is left untouched.
     */
    @Override
    public Object invoke() {
        ProfileEditViewModel viewModel = this.fragment.getPromotionReferrer();
        int profileId = this.fragment.profileItem.getId();
        // -1 marks a profile that has no id yet
        if (profileId == -1) {
            return Unit.INSTANCE;
        }
        viewModel.mutableLoading.setValue(Boolean.TRUE);
        BuildersKt.launch(CoroutineScopes.getViewModelScope(viewModel), viewModel.dispatcher.plus(viewModel.exceptionHandler), 0, new DeleteProfileJob(viewModel, profileId, null), 2, null);
        return Unit.INSTANCE;
    }

    public ProfileSaveAction(ProfileEditFragment profileEditFragment) {
        super(0);
        this.fragment = profileEditFragment;
    }
}
