/*
 * A click listener that sets showPastRecordings on the recording list fragment's view model: true
 * for code 0 and false for any other code. Building two instances with different codes lets one
 * class drive both choices.
 */
package app.ui;

import android.view.View;

import lv.lmt.straume.mobile.fragment.RecordingListFragment;

public final class RecordingListClickListener implements View.OnClickListener {
    public final RecordingListFragment fragment;
    /**
     * 0 turns past recordings on, and any other value turns them off.
     */
    public final int clickAction;

    public RecordingListClickListener(RecordingListFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        switch (clickAction) {
            default:
                this.fragment = fragment;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickAction) {
            case 0:
                RecordingListFragment recordingListFragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordingListFragment, "this$0");
                // The same view-model setter is called in both branches; only the boolean differs.
                recordingListFragment.getPromotionReferrer().setShowPastRecordings(true);
                return;

            default:
                RecordingListFragment recordingListFragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recordingListFragment2, "this$0");
                recordingListFragment2.getPromotionReferrer().setShowPastRecordings(false);
                return;
        }
    }
}
