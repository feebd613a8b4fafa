/*
 * A callback for the device info screen that marks the devices view model as loading. It then
 * launches, in that view model's scope, a RemoveDeviceContinuation built with the device id taken
 * from the fragment's navigation arguments. Errors from the coroutine go to an ApiExceptionHandler
 * that wraps a DevicesErrorHandler for the same view model.
 */
package app.ui;

import app.support.ApiExceptionHandler;
import app.viewmodel.coroutines.DevicesErrorHandler;
import app.viewmodel.coroutines.RemoveDeviceContinuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.mobile.fragment.DeviceInfoFragment;
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel;

public final class DeviceInfoLoader extends Lambda<Unit> implements Function0<Unit> {
    public final DeviceInfoFragment fragment;

    public DeviceInfoLoader(DeviceInfoFragment deviceInfoFragment) {
        super(0);
        this.fragment = deviceInfoFragment;
    }

    @Override
    public Unit invoke() {
        DevicesViewModel viewModel = fragment.getPromotionReferrer();
        int deviceId = fragment.getArgs().getDeviceId();
        // Loading is set before the launch, so observers see the loading state before the
        // coroutine starts work.
        viewModel.getLoading().setValue(Boolean.TRUE);

        kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                new ApiExceptionHandler(new DevicesErrorHandler(viewModel)),
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new RemoveDeviceContinuation(viewModel, deviceId, null));
        return Unit.INSTANCE;
    }
}
