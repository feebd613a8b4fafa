/*
 * Turns new-pack notifications from the session repository into one-shot LiveData events. The
 * constructor registers an inner listener, and each TvPack that listener receives sets an Event
 * holding true on mutableNewPackEvent. Because the listener is an inner class, it reaches the
 * holder through the enclosing instance.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.SessionRepository;
import event.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import viewmodel.ReferrerScreen;

import lv.lmt.straume.common.api.model.TvPack;

public final class BaseActivityViewModel extends ReferrerScreen {

    public final MutableLiveData<Event<Boolean>> mutableNewPackEvent;
    public final LiveData<Event<Boolean>> newPackEvent;

    public BaseActivityViewModel(SessionRepository sessionRepository) {
        super();
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        sessionRepository.setTvPackListener(new BaseActivityViewModel.NewPackListener());
        this.mutableNewPackEvent = new MutableLiveData<>();
        this.newPackEvent = this.mutableNewPackEvent;
    }

    final class NewPackListener extends Lambda implements Function1 {

        NewPackListener() {
            super(1);
        }

        @Override
        public Object invoke(Object packObject) {
            // Untyped Function1 entry point: it casts the argument to TvPack, delegates, and
            // returns Unit.
            this.invoke((TvPack) packObject);
            return Unit.INSTANCE;
        }

        public void invoke(TvPack pack) {
            Intrinsics.checkNotNullParameter(pack, "it");
            Timber.d("Got new pack! Displaying Notification...");
            // Uses setValue rather than postValue, so the repository has to call the listener on
            // the main thread.
            BaseActivityViewModel.this.mutableNewPackEvent.setValue(new Event<>(true));
        }
    }
}
