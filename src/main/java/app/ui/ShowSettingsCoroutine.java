/*
 * Runs as a suspend block that resets the player overlay. It starts
 * PlayerControlVisibilityCoroutine with false in the fragment's lifecycle scope, scrolls the
 * recommendations ScrollView back to the top on a later UI pass, and hides the settings list and
 * settings layout through DimensionUtils.hide. It has no suspension points, so invoke runs the
 * whole body at once and returns Unit.
 */
package app.ui;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PlayerControlsBinding;
import app.livedata.DimensionUtils;
import kotlin.ResultKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.mobile.fragment.PlayerControlFragment;

@DebugMetadata(c = "lv.lmt.straume.mobile.fragment.PlayerControlFragment$showControls$1$1$1", f = "PlayerControlFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ PlayerControlFragment fragment;
    public final /* synthetic */ PlayerControlsBinding settingsBinding;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // A fresh instance is created per call with the given continuation, and the first argument
        // is not used.
        ShowSettingsCoroutine showSettingsCoroutine = new ShowSettingsCoroutine(this.fragment, this.settingsBinding, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showSettingsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in carries a failure; invoke passes Unit.
        ResultKt.throwOnFailure(obj);
        PlayerControlFragment playerControlFragment = this.fragment;
        int i = PlayerControlFragment.SEEK_NONE;
        playerControlFragment.getClass();
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED and pauses
        // it otherwise. This method does not wait for it, so the steps below run without depending
        // on its progress.
        LifecycleOwnerKt.getLifecycleScope(playerControlFragment).launchWhenStarted(PlayerControlVisibilityCoroutineKt.PlayerControlVisibilityCoroutine(false, playerControlFragment, null));
        ScrollView scrollView = this.fragment.getBinding().recommendationsScrollView;
        // Posting defers the reset to a later pass on the UI thread. The scroll is skipped when
        // the view is already at the top.
        scrollView.post(() -> {
            if (scrollView.getScrollY() != 0) {
                scrollView.scrollTo(0, 0);
            }
        });
        RecyclerView recyclerView = this.settingsBinding.settingRv;
        // Fails fast if the binding has no settingRv view.
        Intrinsics.checkNotNullExpressionValue(recyclerView, "settingRv");
        DimensionUtils.hide(recyclerView);
        RelativeLayout relativeLayout = this.settingsBinding.settingsLayoutRl;
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "settingsLayoutRl");
        DimensionUtils.hide(relativeLayout);
        return Unit.INSTANCE;
    }

    public ShowSettingsCoroutine(PlayerControlFragment playerControlFragment, PlayerControlsBinding playerControlsBinding, Continuation<? super ShowSettingsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = playerControlFragment;
        this.settingsBinding = playerControlsBinding;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowSettingsCoroutine(this.fragment, this.settingsBinding, (Continuation) continuation);
    }
}
