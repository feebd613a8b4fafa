/*
 * A no-argument action for the tech support screen that starts the ClearApplicationDataSuspend
 * coroutine and returns Unit at once, without waiting for the coroutine to finish.
 */
package app.ui;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.mobile.fragment.TechSupportFragment;

public final class TechSupportRefreshAction extends Lambda implements Function0 {
    public final TechSupportFragment fragment;

    public TechSupportRefreshAction(TechSupportFragment techSupportFragment) {
        super(0);
        this.fragment = techSupportFragment;
    }

    @Override
    public final Object invoke() {
        TechSupportFragment techSupportFragment = this.fragment;
        int refreshFlag = TechSupportFragment.REFRESH_FLAG;
        // A null fragment fails here with NullPointerException before anything is launched.
        // CoroutineStart.DEFAULT schedules the coroutine right away, and lifecycleScope cancels it
        // if the fragment's lifecycle is destroyed.
        Objects.requireNonNull(techSupportFragment);
        // Runs in the fragment's lifecycle scope with the referrer's context.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(techSupportFragment), techSupportFragment.getPromotionReferrer().getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearApplicationDataSuspend(techSupportFragment, null));
        return Unit.INSTANCE;
    }
}
