/*
 * Holds the registration form and its outcomes: the typed email and password go into their
 * holders. checkEmail runs CheckEmailContinuation2 and register runs emailRegistrationCoroutine,
 * each with this instance and each suspending the caller. Results arrive as one-shot Boolean
 * events in emailResult and registrationResult. errorMessage carries String events, is created at
 * declaration and has no read-only view.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.data.SessionRepository;
import app.viewmodel.coroutines.CheckEmailContinuation2;
import app.viewmodel.coroutines.RegistrationEmailCoroutineKt;
import event.Event;
import viewmodel.ReferrerScreen;

public final class RegistrationViewModel extends ReferrerScreen {

    public final SessionRepository sessionRepository;
    public final MutableLiveData<String> mutableEmail;
    public final LiveData<String> email;
    public final MutableLiveData<Event<Boolean>> mutableEmailResult;
    public final LiveData<Event<Boolean>> emailResult;
    public final MutableLiveData<String> mutablePassword;
    public final LiveData<String> password;
    public final MutableLiveData<Event<Boolean>> mutableRegistrationResult;
    public final LiveData<Event<Boolean>> registrationResult;
    public final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public final void updateEmail(String email) {
        // Uses setValue, so this must run on the main thread; it only stores the text and starts
        // no check.
        this.mutableEmail.setValue(email);
    }

    public final Object checkEmail(String email, Continuation<? super Unit> continuation) {
        // Builds a new continuation object for each call and invokes it with the caller's
        // continuation.
        return new CheckEmailContinuation2(this, email).invoke(continuation);
    }

    public final Object register(String email, String password, Continuation<? super Unit> continuation) {
        // Uses the email and password arguments, not the values held in mutableEmail and
        // mutablePassword.
        return RegistrationEmailCoroutineKt.emailRegistrationCoroutine(this, email, password, continuation);
    }

    public RegistrationViewModel(SessionRepository sessionRepository) {
        super();
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        this.sessionRepository = sessionRepository;
        this.mutableEmail = new MutableLiveData<String>();
        this.email = this.mutableEmail;
        this.mutableEmailResult = new MutableLiveData<Event<Boolean>>();
        this.emailResult = this.mutableEmailResult;
        this.mutablePassword = new MutableLiveData<String>();
        this.password = this.mutablePassword;
        this.mutableRegistrationResult = new MutableLiveData<Event<Boolean>>();
        this.registrationResult = this.mutableRegistrationResult;
    }
}
