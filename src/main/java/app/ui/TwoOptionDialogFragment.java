/*
 * Dialog that shows a title, an optional description, a close button and two option buttons.
 * newInstance puts every text and both button backgrounds into the arguments Bundle, while the two
 * option callbacks are kept only in fields given to the constructor. The view is inflated in
 * onCreateView and filled in onViewCreated from the Bundle, with each button handed its own
 * ClickDelegate.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.StatusTextBinding;
import app.function.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;
import ld.Unit;
import androidx.core.os.BundleKt;
import app.livedata.DimensionUtils;
import lv.lmt.lmtapplication.R;

public class TwoOptionDialogFragment extends DialogFragment {
    public static final Companion INSTANCE = new Companion(null);
    /**
     * Assigned in onCreateView and read in onViewCreated; it is null until the view has been
     * inflated.
     */
    public StatusTextBinding binding;
    /**
     * Held only in memory, unlike the texts and backgrounds, which the fragment keeps in its
     * arguments.
     */
    public final Function0<Unit> onOptionOne;
    public final Function0<Unit> onOptionTwo;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Bit 64 of mask replaces firstBackgroundRes, and bit 128 replaces secondBackgroundRes,
         * with the default outline background; other bits have no effect. For example, mask 64
         * with ids 0 and 5 gives the default for the first button and 5 for the second, while mask
         * 192 ignores both ids.
         */
        public static TwoOptionDialogFragment newInstance(Companion companion, String title, String description,
                String firstText, String secondText, Function0 onFirst, Function0 onSecond, int firstBackgroundRes,
                int secondBackgroundRes, int mask) {
            int defaultBackground = R.drawable.background_ripple_button_outline;
            int firstBackground = (mask & 64) != 0 ? R.drawable.background_ripple_button_outline : firstBackgroundRes;
            if ((mask & 128) != 0) {
                secondBackgroundRes = defaultBackground;
            }
            // Every value read back in onViewCreated goes through setArguments, and each key is
            // always stored, even when its value is an empty string.
            TwoOptionDialogFragment twoOptionDialogFragment = new TwoOptionDialogFragment(onFirst, onSecond);
            twoOptionDialogFragment.setArguments(BundleKt.bundleOf(new Pair<>("title", title), new Pair<>("description", description),
                    new Pair<>("firstText", firstText), new Pair<>("secondText", secondText),
                    new Pair<>("firstBtnBackgroundRes", Integer.valueOf(firstBackground)),
                    new Pair<>("secondBtnBackgroundRes", Integer.valueOf(secondBackgroundRes))));
            return twoOptionDialogFragment;
        }
    }

    public TwoOptionDialogFragment(Function0<Unit> onOptionOne, Function0<Unit> onOptionTwo) {
        this.onOptionOne = onOptionOne;
        this.onOptionTwo = onOptionTwo;
    }

    /** The system's constructor when it restores the dialog, whose callbacks it cannot restore. */
    public TwoOptionDialogFragment() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored dialog has no options to run, so it closes.
        if (this.onOptionOne == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The theme gives a dialog with no title bar, and the ColorDrawable of color 0 is fully
        // transparent, so only the inflated layout is visible.
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout is inflated unattached and used through StatusTextBinding: itemPriceTv shows
        // the title, itemStatusTv is the first option button and itemStatusPrimaryTv is the
        // second.
        StatusTextBinding inflated = (StatusTextBinding) DataBindingUtil.inflate(layoutInflater,
                R.layout.dialog_fragment_two_option_choice, viewGroup, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Drawable firstBackground;
        Drawable secondBackground;
        StatusTextBinding statusTextBinding = this.binding;
        String secondText = null;
        TextView titleView = statusTextBinding.itemPriceTv;
        Bundle titleArgs = getArguments();
        // Each value re-reads getArguments and falls back to null text or a null background when
        // there is no Bundle.
        titleView.setText(titleArgs == null ? null : titleArgs.getString("title"));
        Bundle descriptionArgs = getArguments();
        String description = descriptionArgs == null ? null : descriptionArgs.getString("description");
        // A null or empty description hides its view; any other text is shown.
        boolean hasDescription = !(description == null || description.length() == 0);
        if (hasDescription) {
            statusTextBinding.descriptionTv.setText(description);
        } else {
            TextView descriptionView = statusTextBinding.descriptionTv;
            DimensionUtils.hide(descriptionView);
        }
        // Each button gets its own ClickDelegate, created with 0 for the close button, 1 for the
        // first option and 2 for the second.
        statusTextBinding.closeButton.setOnClickListener(new ClickDelegate(this, 0));
        TextView firstButton = statusTextBinding.itemStatusTv;
        Bundle firstBackgroundArgs = getArguments();
        if (firstBackgroundArgs == null) {
            firstBackground = null;
        } else {
            // getInt gives 0 when the key is absent; a Bundle from newInstance always carries both
            // background keys.
            int resId = firstBackgroundArgs.getInt("firstBtnBackgroundRes");
            Context context = requireContext();
            firstBackground = context.getDrawable(resId);
        }
        firstButton.setBackground(firstBackground);
        Bundle firstTextArgs = getArguments();
        statusTextBinding.itemStatusTv.setText(firstTextArgs == null ? null : firstTextArgs.getString("firstText"));
        statusTextBinding.itemStatusTv.setOnClickListener(new ClickDelegate(this, 1));
        TextView secondButton = statusTextBinding.itemStatusPrimaryTv;
        Bundle secondBackgroundArgs = getArguments();
        if (secondBackgroundArgs == null) {
            secondBackground = null;
        } else {
            int resId = secondBackgroundArgs.getInt("secondBtnBackgroundRes");
            Context context = requireContext();
            secondBackground = context.getDrawable(resId);
        }
        secondButton.setBackground(secondBackground);
        TextView secondTextView = statusTextBinding.itemStatusPrimaryTv;
        Bundle secondTextArgs = getArguments();
        if (secondTextArgs != null) {
            secondText = secondTextArgs.getString("secondText");
        }
        secondTextView.setText(secondText);
        statusTextBinding.itemStatusPrimaryTv.setOnClickListener(new ClickDelegate(this, 2));
    }
}
