/*
 * Holds the state of a password change and runs it through UpdatePasswordCoroutine. updatePassword
 * builds the coroutine object with this instance and the three password fields, then invokes it
 * with the caller's continuation. Outcomes are kept in two event holders, one carrying a String
 * and one a list of PasswordValidationError, each with a read-only view. getBaseContext supplies
 * the injected dispatcher, withHandler adds a callback for uncaught failures, and isLoading
 * returns the inherited loadingState.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.ProfileRepository;
import event.Event;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import app.viewmodel.coroutines.UpdatePasswordCoroutine;
import viewmodel.ReferrerScreen;

import java.util.List;

import lv.lmt.straume.common.api.model.PasswordValidationError;

public final class PasswordUpdateViewModel extends ReferrerScreen {

    public final ProfileRepository profileRepository;
    public final MutableLiveData<Event<String>> mutablePasswordResult;
    public final LiveData<Event<String>> passwordResult;
    public final MutableLiveData<Event<List<PasswordValidationError>>> mutablePasswordErrors;
    public final LiveData<Event<List<PasswordValidationError>>> passwordErrors;
    /** The injected dispatcher the password requests run on. */
    public final CoroutineDispatcher dispatcher;

    public PasswordUpdateViewModel(CoroutineDispatcher dispatcher, ProfileRepository profileRepository) {
        super();
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.profileRepository = profileRepository;
        // Stored unchecked and returned as is by getBaseContext.
        this.dispatcher = dispatcher;
        this.mutablePasswordResult = new MutableLiveData<>();
        this.passwordResult = this.mutablePasswordResult;
        this.mutablePasswordErrors = new MutableLiveData<>();
        this.passwordErrors = this.mutablePasswordErrors;
    }

    public MutableLiveData<Boolean> isLoading() {
        return this.loadingState;
    }

    public CoroutineContext getBaseContext() {
        return this.dispatcher;
    }

    /** The context with a handler that passes a failure to onError. */
    public CoroutineContext withHandler(CoroutineContext context, Function1<? super Throwable, ?> onError) {
        // The elements of context are kept; plus replaces any handler already present, because a
        // context holds one element per key.
        return context.plus(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((coroutineContext, throwable) -> {
            onError.invoke(throwable);
            return kotlin.Unit.INSTANCE;
        }));
    }

    public Object updatePassword(String currentPassword, String newPassword, String newPasswordConfirmation, Continuation<? super kotlin.Unit> continuation) {
        // A new coroutine object is made for each call, so two calls run independently, each with
        // its own arguments.
        return new UpdatePasswordCoroutine(this, currentPassword, newPassword, newPasswordConfirmation).invoke(continuation);
    }
}
