package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.ProfileRepository;
import event.Event;
import kotlinx.coroutines.CoroutineDispatcher;
import viewmodel.ReferrerScreen;

import java.util.List;

import lv.lmt.straume.common.api.model.PasswordValidationError;

public final class PasswordUpdateViewModel extends ReferrerScreen {

    public final ProfileRepository profileRepository;
    /**
     * The result carries a string payload rather than a flag.
     */
    public final MutableLiveData<Event<String>> mutablePasswordResult;
    public final LiveData<Event<String>> passwordResult;
    /**
     * Validation failures arrive as a list in one Event, so several errors can be shown at once.
     */
    public final MutableLiveData<Event<List<PasswordValidationError>>> mutablePasswordErrors;
    public final LiveData<Event<List<PasswordValidationError>>> passwordErrors;

    public PasswordUpdateViewModel(CoroutineDispatcher dispatcher, ProfileRepository profileRepository) {
        super();
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.profileRepository = profileRepository;
        this.mutablePasswordResult = new MutableLiveData<>();
        this.passwordResult = this.mutablePasswordResult;
        this.mutablePasswordErrors = new MutableLiveData<>();
        this.passwordErrors = this.mutablePasswordErrors;
    }
}
