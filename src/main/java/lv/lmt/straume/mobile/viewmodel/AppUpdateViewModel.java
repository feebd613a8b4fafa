/*
 * Checks the app's version status as soon as the view model is built. The constructor sets up the
 * status holder first, then launches a coroutine in the view model's scope that runs
 * checkForUpdateCoroutine with this instance. The coroutine runs on the injected dispatcher
 * combined with the inherited default context, and is cancelled together with the view model
 * scope.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.data.AppVersionRepository;
import app.viewmodel.coroutines.AppUpdateStatusCoroutineKt;
import kotlinx.coroutines.CoroutineDispatcher;
import viewmodel.ReferrerScreen;

import lv.lmt.straume.common.api.model.ApplicationVersionStatus;

public final class AppUpdateViewModel extends ReferrerScreen {

    public final CoroutineDispatcher context;
    public final AppVersionRepository appVersionRepository;
    public final MutableLiveData<ApplicationVersionStatus.Status> mutableVersionStatus;
    public final LiveData<ApplicationVersionStatus.Status> versionStatus;

    public AppUpdateViewModel(AppVersionRepository appVersionRepository, CoroutineDispatcher context) {
        super();
        Intrinsics.checkNotNullParameter(appVersionRepository, "appVersionRepository");
        this.appVersionRepository = appVersionRepository;
        this.context = context;
        // Created before the launch below, so the holder already exists by the time the coroutine
        // runs with this instance.
        this.mutableVersionStatus = new MutableLiveData<>();
        this.versionStatus = this.mutableVersionStatus;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), context.plus(getDefaultContext()), CoroutineStart.DEFAULT, (scope, continuation) -> AppUpdateStatusCoroutineKt.checkForUpdateCoroutine(this, continuation));
    }
}
