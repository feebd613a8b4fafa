package app.transport;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.RemoveDeviceBaseBinding;
import app.databinding.LinearTextBinding;
import app.databinding.ProgramDetailsBinding;
import app.databinding.ProgramsFragmentBinding;
import app.databinding.RecyclerToolbarBinding;
import app.livedata.DimensionUtils;

import ld.m_2;

import lv.lmt.straume.mobile.fragment.DeviceInfoFragment;
import lv.lmt.straume.mobile.fragment.ProgramDetailsFragment;
import lv.lmt.straume.mobile.fragment.ProgramListFragment;
import lv.lmt.straume.mobile.fragment.TvChannelListFragment;
import lv.lmt.straume.mobile.view.CountdownView;
import lv.lmt.straume.mobile.view.LimitReachedCountdownView;
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel;
import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel;

import org.joda.time.DateTime;

/**
 * One class serves four callback interfaces. Each constructor fixes `kind`, and that value picks
 * the branch that runs. Kind 0 is used only through g(), kind 1 only through c(), kinds 5 and 6
 * through a(), and kinds 2 to 4 through onRefresh().
 */
public final class ActionCallback implements r4.b_2.a_2, q7.c_2, SwipeRefreshLayout.OnRefreshListener, yc.b_2 {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    /**
     * Both fields are cast back to the types that the constructor for this `kind` stored. A
     * callback reached with an instance of another kind fails with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public ActionCallback(RemoveDeviceBaseBinding this_with, DeviceInfoFragment this$0) {
        this.kind = 1;
        this.first = this_with;
        this.second = this$0;
    }

    public ActionCallback(ProgramDetailsBinding this_with, ProgramDetailsFragment this$0) {
        this.kind = 2;
        this.first = this_with;
        this.second = this$0;
    }

    public ActionCallback(ProgramsFragmentBinding this_with, ProgramListFragment this$0) {
        this.kind = 3;
        this.first = this_with;
        this.second = this$0;
    }

    public ActionCallback(RecyclerToolbarBinding this_with, TvChannelListFragment this$0) {
        this.kind = 4;
        this.first = this_with;
        this.second = this$0;
    }

    public ActionCallback(DateTime dateTime, CountdownView countdownTextView) {
        this.kind = 5;
        this.first = dateTime;
        this.second = countdownTextView;
    }

    public ActionCallback(DateTime countdownDateTime, LimitReachedCountdownView this$0) {
        this.kind = 6;
        this.first = countdownDateTime;
        this.second = this$0;
    }

    public ActionCallback(EventUploader eventUploader, l4.i_2 event) {
        this.kind = 0;
        this.first = eventUploader;
        this.second = event;
    }

    @Override // r4.b_2.a_2
    public Object g() {
        EventUploader eventUploader = (EventUploader) this.first;
        l4.i_2 event = (l4.i_2) this.second;
        // EventUploader.upload casts this result to an Iterable of stored entries and checks it
        // for emptiness, so the value must stay iterable.
        return eventUploader.eventStore.e(event);
    }

    @Override // q7.c_2
    public final void c(q7.h_2 item) {
        RemoveDeviceBaseBinding this_with = (RemoveDeviceBaseBinding) this.first;
        DeviceInfoFragment this$0 = (DeviceInfoFragment) this.second;
        int i = DeviceInfoFragment.defaultFlags;
        x.e_2.g(this_with, "$this_with");
        x.e_2.g(this$0, "this$0");
        x.e_2.g(item, "it");
        // The layout's visibility changes only when item.n() is true. Otherwise it is left as it
        // was. Visibility is the negation of comparing the argument deviceId with item.k().
        if (item.n()) {
            LinearLayout linearLayout = this_with.removeDeviceLayout;
            x.e_2.f(linearLayout, "removeDeviceLl");
            DimensionUtils.setVisible(linearLayout, !x.e_2.b(this$0.getArgs().deviceId, item.k()));
        }
    }

    @Override // yc.b_2
    public final void a(Object listFiles) {
        // Kind 5 goes to CountdownView. Every other kind, which in practice is kind 6, takes the
        // limit-reached path below.
        switch (this.kind) {
            case 5:
                DateTime dateTime = (DateTime) this.first;
                CountdownView countdownTextView = (CountdownView) this.second;
                Long l = (Long) listFiles;
                CountdownView.updateCountdown(dateTime, countdownTextView, l);
                return;
            default:
                DateTime countdownDateTime = (DateTime) this.first;
                LimitReachedCountdownView this$0 = (LimitReachedCountdownView) this.second;
                Long l2 = (Long) listFiles;
                int i2 = LimitReachedCountdownView.INITIAL_VALUE;
                x.e_2.g(countdownDateTime, "$countdownDateTime");
                x.e_2.g(this$0, "this$0");
                // The remaining time is measured against the current clock on every tick. The
                // emitted Long is cast but never read here.
                long currentTimeInMilis = countdownDateTime.getMillis() - new DateTime().getMillis();
                // Only a negative value ends the countdown, so exactly 0 ms still shows as 0 and
                // 0. On the end, the callback fires, the subscription is disposed so no more ticks
                // arrive, and the view is hidden with GONE (8).
                if (currentTimeInMilis < 0) {
                    vd.a_2<m_2> onCountdownFinished = this$0.getOnCountdownFinished();
                    if (onCountdownFinished != null) {
                        onCountdownFinished.invoke();
                    }
                    wc.b_2 disposable = this$0.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    this$0.setVisibility(8);
                    return;
                }
                // 0 is VISIBLE. The view is shown again on each tick, in case it was hidden
                // before.
                this$0.setVisibility(0);
                View view = this$0.getBinding().headerLayout;
                x.e_2.f(view, "itemContainerLl");
                view.setVisibility(0);
                long j = 60;
                // Whole seconds modulo 60 go to the subtitle and whole minutes to the title.
                // Minutes are not capped. For example, 3,725,400 ms gives 3725 s, shown as 62 and
                // 5.
                long currentTime = (currentTimeInMilis / 1000) % j;
                long currentTime2 = (currentTimeInMilis / 1000) / j;
                LinearTextBinding binding = this$0.getBinding();
                binding.subtitleText.setText(String.valueOf(currentTime));
                binding.titleText.setText(String.valueOf(currentTime2));
                return;
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 2 and kind 3 have their own cases. Kind 4, and any other kind, falls to the default
        // branch. Each branch stops the refresh indicator before asking for a reload, so the
        // spinner does not wait for the load to finish.
        switch (this.kind) {
            case 2:
                ProgramDetailsBinding this_with = (ProgramDetailsBinding) this.first;
                ProgramDetailsFragment this$0 = (ProgramDetailsFragment) this.second;
                int i = ProgramDetailsFragment.NO_ID;
                x.e_2.g(this_with, "$this_with");
                x.e_2.g(this$0, "this$0");
                this_with.refreshLayout.setRefreshing(false);
                this$0.getPromotionReferrer().loadDetails(true);
                return;
            case 3:
                ProgramsFragmentBinding this_with2 = (ProgramsFragmentBinding) this.first;
                ProgramListFragment this$02 = (ProgramListFragment) this.second;
                int i2 = ProgramListFragment.DEFAULT_POSITION;
                x.e_2.g(this_with2, "$this_with");
                x.e_2.g(this$02, "this$0");
                this_with2.refreshLayout.setRefreshing(false);
                ProgramListViewModel.loadEpg(this$02.getPromotionReferrer(), true, false, 2);
                return;
            default:
                RecyclerToolbarBinding this_with3 = (RecyclerToolbarBinding) this.first;
                TvChannelListFragment this$03 = (TvChannelListFragment) this.second;
                int i3 = TvChannelListFragment.UNSET_ID;
                x.e_2.g(this_with3, "$this_with");
                x.e_2.g(this$03, "this$0");
                this_with3.swipeRefreshLayout.setRefreshing(false);
                TvChannelsViewModel.loadChannels(this$03.getPromotionReferrer(), true, false, 2);
                return;
        }
    }
}
