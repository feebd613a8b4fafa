/*
 * Navigates from the channel list to the program details screen for one channel. It is packaged as
 * a one-argument suspend lambda that holds the channel id and the list fragment. create and invoke
 * each build a fresh copy with the same captured values. invoke then calls invokeSuspend directly
 * and returns Unit, so the navigation runs on the calling thread with no suspension point.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.navigation.Navigation;

import kotlin.Pair;
import kotlin.Unit;

import lv.lmt.lmtapplication.R;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.mobile.fragment.TvChannelListFragment$channelAdapter$1$1", f = "TvChannelListFragment.kt", l = {}, m = "invokeSuspend")
public final class ChannelDetailsNavigation extends SuspendLambda implements Function1<Object, Object> {

    // Sent on as the "channelId" argument and boxed to an Integer when the bundle is built.
    public final int $channelId;
    // Fragment whose activity is used to find the navigation controller.
    public final TvChannelListFragment getView;

    public ChannelDetailsNavigation(int i, TvChannelListFragment tvChannelListFragment, Continuation<? super ChannelDetailsNavigation> continuation) {
        super(1, (Continuation) continuation);
        this.$channelId = i;
        this.getView = tvChannelListFragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ChannelDetailsNavigation(this.$channelId, this.getView, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        // Works on a new instance rather than this one, so the captured values of this lambda are
        // never changed by a run.
        ChannelDetailsNavigation navigation = new ChannelDetailsNavigation(this.$channelId, this.getView, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, which cannot happen on the path through
        // invoke because invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(obj);

        Bundle extras = androidx.core.os.BundleKt.bundleOf(
                new Pair[]{new Pair<>("channelId", Integer.valueOf(($channelId)))}
        );

        // Finds the controller of the bottom_nav_fragment host in the activity. requireActivity
        // throws if the list fragment is not attached, so this must run while it is attached.
        Navigation.findNavController(
                getView.requireActivity(),
                R.id.bottom_nav_fragment
        ).navigate(
                /*resId=*/ R.id.programDetailsFragment,
                /*args=*/ extras,
                /*navOptions=*/ null
        );

        return Unit.INSTANCE;
    }
}
