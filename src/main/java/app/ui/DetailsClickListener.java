/*
 * One click listener class serves several buttons of the series details screen, and the kind fixed
 * at construction picks the action: going back, playing the trailer, opening season selection, or
 * flipping a toggle held by the object getPromotionReferrer returns. Each branch reads the
 * fragment's state and hands off to the activity, the fragment or the navigation controller, so
 * the listener keeps no state of its own.
 */
package app.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Series;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;

public final class DetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final SeriesDetailsFragment fragment;

    public DetailsClickListener(SeriesDetailsFragment seriesDetailsFragment, int i) {
        this.kind = i;
        this.fragment = seriesDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0, 1 and 2 have their own branches; every other value, negative ones included,
        // falls to the toggle branch.
        switch (this.kind) {
            case 0: {
                Fragment fragment = this.fragment;
                int initialPosition = SeriesDetailsFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ComponentActivity activity = fragment.getActivity();
                // If no activity is attached, the click is dropped silently.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
            case 1: {
                SeriesDetailsFragment seriesDetailsFragment = this.fragment;
                int initialPosition2 = SeriesDetailsFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(seriesDetailsFragment, "this$0");
                // If no series has loaded yet, the trailer is still launched, with a null id,
                // rather than skipped.
                Series series = (Series) seriesDetailsFragment.getPromotionReferrer().seriesLiveData.getValue();
                seriesDetailsFragment.launchPlayer("Trailer", series == null ? null : Integer.valueOf(series.getId()));
                return;
            }
            case 2: {
                SeriesDetailsFragment seriesDetailsFragment2 = this.fragment;
                int initialPosition3 = SeriesDetailsFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(seriesDetailsFragment2, "this$0");
                // Navigation uses ClearBackStackOptions and an empty argument bundle, so this path
                // passes the season screen no arguments.
                NavOptions directions = androidx.navigation.NavOptionsBuilderKt.navOptions(ClearBackStackOptions.INSTANCE);
                NavController controller = NavHostFragment.findNavController(seriesDetailsFragment2);
                Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
                controller.navigate(R.id.seasonSelectFragment, BundleKt.bundleOf(), directions);
                return;
            }
            default: {
                SeriesDetailsFragment seriesDetailsFragment3 = this.fragment;
                int initialPosition4 = SeriesDetailsFragment.INITIAL_POSITION;
                Intrinsics.checkNotNullParameter(seriesDetailsFragment3, "this$0");
                MutableLiveData<Boolean> toggleState = seriesDetailsFragment3.getPromotionReferrer().toggleState;
                Boolean current = toggleState.getValue();
                // A null value counts as off, so the first tap sets true and later taps alternate:
                // null, then true, then false, then true again.
                toggleState.setValue(current == null ? true : !current.booleanValue());
                return;
            }
        }
    }
}
