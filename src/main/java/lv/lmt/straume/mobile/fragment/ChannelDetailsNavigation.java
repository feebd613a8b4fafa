package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.navigation.Navigation;

import ld.g_2;
import ld.m_2;

import lv.lmt.lmtapplication.R;

import coroutines.d_2;

import qd.h_2;

import app.function.l_2;

/**
 * The annotation's strings tie this class to the channel-list adapter's click handler; keep them
 * as they are.
 */
@qd.e_2(c = "lv.lmt.straume.mobile.fragment.TvChannelListFragment$channelAdapter$1$1", f = "TvChannelListFragment.kt", l = {}, m = "invokeSuspend")
public final class ChannelDetailsNavigation extends h_2 implements l_2 {

    public final int $channelId;
    public final TvChannelListFragment getView;

    public ChannelDetailsNavigation(int i, TvChannelListFragment tvChannelListFragment, d_2<? super ChannelDetailsNavigation> continuation) {
        super(1, (d_2) continuation);
        this.$channelId = i;
        this.getView = tvChannelListFragment;
    }

    @Override
    public final d_2<m_2> create(d_2<?> continuation) {
        // Builds a fresh instance with the same channel id and fragment, so each run starts from
        // its own state.
        return (d_2<m_2>) (d_2) new ChannelDetailsNavigation(this.$channelId, this.getView, (d_2) continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        ChannelDetailsNavigation navigation = new ChannelDetailsNavigation(this.$channelId, this.getView, (d_2) continuation);
        m_2 unit = m_2.a;
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.e_2.z(obj);

        // The key "channelId" must match the argument name that programDetailsFragment reads.
        Bundle extras = d.c_2.a(
                new g_2[]{new g_2<>("channelId", Integer.valueOf(($channelId)))}
        );

        // The controller is looked up through the activity's host view, so the fragment must be
        // attached; requireActivity throws otherwise.
        Navigation.findNavController(
                getView.requireActivity(),
                R.id.bottom_nav_fragment
        ).navigate(
                /*resId=*/ R.id.programDetailsFragment,
                /*args=*/ extras,
                /*navOptions=*/ null
        );

        return m_2.a;
    }
}
