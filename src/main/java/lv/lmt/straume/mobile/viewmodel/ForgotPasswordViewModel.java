/*
 * Starts a password reset request and holds its outcome in two event holders. sendReset hands this
 * instance and the address to emailPasswordCoroutine, which suspends the caller. resetResult and
 * resetError are read-only views of their mutable pairs, and the error event carries a Boolean
 * with an Integer.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.data.SessionRepository;
import app.viewmodel.coroutines.EmailPasswordCoroutineKt;
import event.Event;
import kotlin.Pair;
import viewmodel.ReferrerScreen;

public final class ForgotPasswordViewModel extends ReferrerScreen {

    public final SessionRepository sessionRepository;
    public final MutableLiveData<Event<Boolean>> mutableResetResult;
    public final LiveData<Event<Boolean>> resetResult;
    public final MutableLiveData<Event<Pair<Boolean, Integer>>> mutableResetError;
    public final LiveData<Event<Pair<Boolean, Integer>>> resetError;

    /** Asks the backend to send the address a password reset link. */
    public final Object sendReset(String email, Continuation<? super Unit> continuation) {
        // The returned Object is either the result or the suspension marker, following Kotlin's
        // convention for suspend functions, so this must be called from a coroutine.
        return EmailPasswordCoroutineKt.emailPasswordCoroutine(this, email, continuation);
    }

    public ForgotPasswordViewModel(SessionRepository sessionRepository) {
        super();
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        this.sessionRepository = sessionRepository;
        this.mutableResetResult = new MutableLiveData<>();
        this.resetResult = this.mutableResetResult;
        this.mutableResetError = new MutableLiveData<>();
        this.resetError = this.mutableResetError;
    }
}
