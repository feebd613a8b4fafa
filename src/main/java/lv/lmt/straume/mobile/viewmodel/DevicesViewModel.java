/*
 * Exposes the device list, a device result event and the coroutine context that device work should
 * use. The getters return the fields set in the constructor, and both loading getters return the
 * same inherited loadingState holder. getContext combines the IO dispatcher with the inherited
 * default context, so work launched with it runs off the main thread.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.ProfileRepository;
import event.Event;
import viewmodel.ReferrerScreen;

import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

import lv.lmt.straume.mobile.uimodel.ListItemUiModel;

public final class DevicesViewModel extends ReferrerScreen {

    public ProfileRepository profileRepository;
    public final MutableLiveData<List<ListItemUiModel>> mutableDevices;
    public final LiveData<List<ListItemUiModel>> devices;
    public final MutableLiveData<Event<Boolean>> mutableDeviceResult;
    public final LiveData<Event<Boolean>> deviceResult;

    public DevicesViewModel(ProfileRepository profileRepository) {
        super();
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        this.profileRepository = profileRepository;
        this.mutableDevices = new MutableLiveData<>();
        this.devices = this.mutableDevices;
        this.mutableDeviceResult = new MutableLiveData<>();
        this.deviceResult = this.mutableDeviceResult;
    }

    public LiveData<List<ListItemUiModel>> getDevices() {
        return this.devices;
    }

    public LiveData<Event<Boolean>> getDeviceResult() {
        return this.deviceResult;
    }

    /**
     * Returns the same object as getMutableLoading; the two names give no separation between read
     * and write access.
     */
    public MutableLiveData<Boolean> getLoading() {
        return this.loadingState;
    }

    public MutableLiveData<Boolean> getMutableLoading() {
        return this.loadingState;
    }

    /** Device requests run on the IO dispatcher and report failures to the screen. */
    public CoroutineContext getContext() {
        // A new context is built on each call; since IO threads are not the main thread, LiveData
        // updates from work run here need postValue.
        return Dispatchers.getIO().plus(getDefaultContext());
    }
}
