/*
 * Handles two buttons of the merge accounts screen, chosen by the type passed in: 0 launches the
 * scanner through the fragment's result launcher, and any other value asks the app status view
 * model to refresh.
 */
package app.ui;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.internal.Intrinsics;
import ld.Unit;

import lv.lmt.straume.mobile.fragment.MergeAccountsFragment;

public final class MergeAccountsClickListener implements View.OnClickListener {
    public final int type;
    public final MergeAccountsFragment fragment;

    public MergeAccountsClickListener(MergeAccountsFragment mergeAccountsFragment, int i) {
        this.type = i;
        this.fragment = mergeAccountsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MergeAccountsFragment mergeAccountsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(mergeAccountsFragment, "this$0");
                // If the launcher is still null, the click throws
                // UninitializedPropertyAccessException instead of doing nothing.
                ActivityResultLauncher<Unit> activityResultLauncher = mergeAccountsFragment.requestScannerLauncher;
                if (activityResultLauncher != null) {
                    // The input is just Unit, and no launch options are passed.
                    activityResultLauncher.launch(Unit.INSTANCE, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("requestScannerLauncher");
                    throw null;
                }
            default:
                BaseFragment baseFragment = this.fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                baseFragment.getAppStatusViewModel().refresh();
                return;
        }
    }
}
