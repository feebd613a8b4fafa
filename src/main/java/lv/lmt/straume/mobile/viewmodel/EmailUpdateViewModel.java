/*
 * Holds the fields of an email change screen and forwards the change request to
 * EditEmailContinuation. The one-argument updateEmail only writes the typed address into
 * mutableNewEmail. The suspending overload passes the current, new and confirmation addresses,
 * together with this instance, to the continuation. The loading flag is the inherited
 * loadingState.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.ProfileRepository;
import event.Event;
import kotlin.Pair;
import viewmodel.ReferrerScreen;
import app.viewmodel.coroutines.EditEmailContinuationKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class EmailUpdateViewModel extends ReferrerScreen {

    public final ProfileRepository profileRepository;
    public final MutableLiveData<String> mutableCurrentEmail;
    public final LiveData<String> currentEmail;
    public final MutableLiveData<String> mutableNewEmail;
    public final LiveData<String> newEmail;
    public final MutableLiveData<Event<Pair<Boolean, String>>> mutableEmailResult;
    /**
     * Typed as MutableLiveData, unlike the other exposed fields, and refers to the same holder as
     * mutableEmailResult, so callers can write to it too.
     */
    public final MutableLiveData<Event<Pair<Boolean, String>>> emailResult;

    public final void updateEmail(String email) {
        // Uses setValue, so it must be called on the main thread; it sends nothing to the server.
        this.mutableNewEmail.setValue(email);
    }

    public EmailUpdateViewModel(ProfileRepository profileRepository) {
        super();
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.profileRepository = profileRepository;
        this.mutableCurrentEmail = new MutableLiveData<>();
        this.currentEmail = this.mutableCurrentEmail;
        this.mutableNewEmail = new MutableLiveData<>();
        this.newEmail = this.mutableNewEmail;
        this.mutableEmailResult = new MutableLiveData<>();
        this.emailResult = this.mutableEmailResult;
    }
    /** The address typed on the confirmation screen. */
    public final MutableLiveData<String> confirmationEmail = new MutableLiveData<>();

    public LiveData<String> getNewEmail() {
        return this.newEmail;
    }

    public MutableLiveData<Event<Pair<Boolean, String>>> getEmailResult() {
        return this.emailResult;
    }

    public MutableLiveData<String> getMutableCurrentEmail() {
        return this.mutableCurrentEmail;
    }

    public MutableLiveData<String> getConfirmationEmail() {
        return this.confirmationEmail;
    }

    /**
     * Returns the inherited loadingState holder.
     */
    public MutableLiveData<Boolean> isLoading() {
        return this.loadingState;
    }

    public CoroutineContext getBaseContext() {
        // Returns only the inherited default context with no dispatcher chosen here, unlike
        // PasswordUpdateViewModel, which returns its injected dispatcher.
        return getDefaultContext();
    }

    /** Sends the change; EditEmailContinuation posts the result and ends the loading state. */
    public Object updateEmail(String currentEmail, String newEmail, String confirmationEmail, Continuation<? super kotlin.Unit> continuation) {
        return EditEmailContinuationKt.EditEmailContinuation(this, currentEmail, newEmail, confirmationEmail, continuation);
    }
}
