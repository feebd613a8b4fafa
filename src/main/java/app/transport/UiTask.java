package app.transport;

import android.view.View;
import android.widget.ScrollView;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.journeyapps.barcodescanner.a_2$c;

import app.ui.lists.ContentAdapter;

import lv.lmt.straume.mobile.fragment.PlayerControlFragment;
import lv.lmt.straume.mobile.view.NewPackAddedView;
import lv.lmt.straume.mobile.view.NoConnectionView;
import lv.lmt.straume.mobile.view.PromotionView;
import lv.lmt.straume.mobile.view.player.PlayerProgressView;

import app.databinding.PlayerControlsBinding;
import app.databinding.PlayerProgressBinding;

import zb.a_2$b;

/**
 * One Runnable covers many posted tasks. Each constructor fixes `kind`, and run() switches on it.
 * No constructor sets kind 1, and kind 14 is handled by the default branch.
 */
public final class UiTask implements Runnable {
    // Selects which of the merged tasks this instance runs.
    public final int kind;
    /**
     * `target` is cast back to the type its constructor stored. A mismatch with `kind` fails with
     * ClassCastException.
     */
    public final Object target;

    public UiTask(ScrollView this_with) {
        this.kind = 8;
        this.target = this_with;
    }

    public UiTask(com.google.android.exoplayer2.source.hls.f_2.a_2 callback) {
        this.kind = 2;
        this.target = callback;
    }

    public UiTask(SsMediaSource this$0) {
        this.kind = 3;
        this.target = this$0;
    }

    public UiTask(UploadDependencies uploadDependencies) {
        this.kind = 0;
        this.target = uploadDependencies;
    }

    public UiTask(a_2$c this_apply) {
        this.kind = 5;
        this.target = this_apply;
    }

    public UiTask(da.c_2 this_with) {
        this.kind = 4;
        this.target = this_with;
    }

    public UiTask(ContentAdapter this$0) {
        this.kind = 7;
        this.target = this$0;
    }

    public UiTask(PlayerControlFragment this$0) {
        this.kind = 10;
        this.target = this$0;
    }

    public UiTask(NewPackAddedView this$0) {
        this.kind = 11;
        this.target = this$0;
    }

    public UiTask(NoConnectionView this$0) {
        this.kind = 12;
        this.target = this$0;
    }

    public UiTask(PromotionView this$0) {
        this.kind = 13;
        this.target = this$0;
    }

    public UiTask(PlayerProgressView this$0) {
        this.kind = 14;
        this.target = this$0;
    }

    public UiTask(PlayerControlsBinding this_with) {
        this.kind = 9;
        this.target = this_with;
    }

    public UiTask(a_2$b this_apply) {
        this.kind = 6;
        this.target = this_apply;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                UploadDependencies uploadDependencies = (UploadDependencies) this.target;
                // The whole holder, not single fields, is passed into the transaction runner.
                uploadDependencies.transactionRunner.a(new j4.c_2(uploadDependencies));
                return;
            case 2:
                ((com.google.android.exoplayer2.source.hls.e_2) (com.google.android.exoplayer2.source.hls.f_2.a_2) this.target).n();
                return;
            case 3:
                SsMediaSource this$0 = (SsMediaSource) this.target;
                int i = SsMediaSource.G;
                this$0.v();
                return;
            case 4:
                da.c_2 this_with = (da.c_2) this.target;
                Object obj = da.c_2.m;
                this_with.b(false);
                return;
            case 5:
                com.journeyapps.barcodescanner.a_2.a(((a_2$c) this.target).this$0);
                return;
            case 6:
                zb.a_2 owner = ((a_2$b) this.target).this$0;
                owner.b = false;
                owner.a();
                return;
            case 7:
                ContentAdapter this$02 = (ContentAdapter) this.target;
                x.e_2.g(this$02, "this$0");
                // The spinner is shown before more items are requested, so it is already visible
                // while onNearEnd runs.
                this$02.setSpinnerVisible(true);
                this$02.onNearEnd.invoke();
                return;
            case 8:
                ScrollView this_with2 = (ScrollView) this.target;
                int i3 = PlayerControlFragment.SEEK_NONE;
                x.e_2.g(this_with2, "$this_with");
                // The scroll happens only when the view is not already at the top.
                if (this_with2.getScrollY() != 0) {
                    this_with2.scrollTo(0, 0);
                }
                return;
            case 9:
                PlayerControlsBinding this_with3 = (PlayerControlsBinding) this.target;
                int i4 = PlayerControlFragment.SEEK_NONE;
                x.e_2.g(this_with3, "$this_with");
                View view = this_with3.timeBar;
                x.e_2.f(view, "settingsLayoutRl");
                // 8 is GONE, so the time bar also gives up its layout space.
                view.setVisibility(8);
                return;
            case 10:
                PlayerControlFragment this$03 = (PlayerControlFragment) this.target;
                int i5 = PlayerControlFragment.SEEK_NONE;
                x.e_2.g(this$03, "this$0");
                this$03.setControlsVisible(true, true);
                return;
            case 11:
                NewPackAddedView this$04 = (NewPackAddedView) this.target;
                int i6 = NewPackAddedView.INITIAL_VALUE;
                x.e_2.g(this$04, "this$0");
                this$04.setVisibility(8);
                return;
            case 12:
                NoConnectionView this$05 = (NoConnectionView) this.target;
                int i7 = NoConnectionView.INITIAL_VALUE;
                x.e_2.g(this$05, "this$0");
                this$05.setVisibility(8);
                return;
            case 13:
                PromotionView this$06 = (PromotionView) this.target;
                int i8 = PromotionView.INITIAL_VALUE;
                x.e_2.g(this$06, "this$0");
                // Running this as a separate task keeps the removal outside a draw dispatch, where
                // ViewTreeObserver does not allow OnDrawListener removal.
                this$06.getViewTreeObserver().removeOnDrawListener(this$06.onDrawListener);
                return;
            default:
                PlayerProgressView this$07 = (PlayerProgressView) this.target;
                int i9 = PlayerProgressView.DEFAULT_INDEX;
                x.e_2.g(this$07, "this$0");
                PlayerProgressBinding playerProgressBinding = this$07.binding;
                // The right edge is in parent coordinates. The thumb is moved by translation,
                // while the marker gets an absolute x.
                float right = playerProgressBinding.progressView.getRight();
                playerProgressBinding.thumbView.setTranslationX(right);
                playerProgressBinding.markerView.setX(right);
                return;
        }
    }
}
