/*
 * Shows a lockout screen after too many login or password-reset attempts, with a countdown to when
 * a retry is allowed. The navigation arguments give reasonId, which picks the texts, and
 * retryAfter, which sets the countdown. onViewCreated sets the toolbar model, starts the countdown
 * and then fills the texts. When the countdown ends, this screen is popped off the back stack,
 * while the action button finishes the whole activity.
 */
package lv.lmt.straume.mobile.fragment.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import app.databinding.LimitReachedBinding;

import android.app.Activity;

import ui.login.LimitReachedFragmentArgs;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.view.LimitReachedCountdownView;

import org.joda.time.DateTime;

import app.ui.BaseFragment;

import viewmodel.ReferrerScreen;

public final class LimitReachedFragment extends BaseFragment<LimitReachedBinding> {
    public static final int DEFAULT_VALUE;
    /**
     * Typed arguments are read lazily from the bundle; the first access throws
     * IllegalStateException if there are no arguments.
     */
    public final NavArgsLazy navArgs$delegate = new NavArgsLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LimitReachedFragmentArgs.class), new ArgumentsProvider(this));

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public ReferrerScreen getPromotionReferrer() {
        // Null here, so this screen supplies no referrer.
        return null;
    }

    public LimitReachedFragment() {
        super(LimitReachedFragmentInflater.INSTANCE);
    }

    public static final class ArgumentsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        public final Fragment fragment;
        @Override
        public Object invoke() {
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                return arguments;
            }
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        public ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // These empty defaults stay when reasonId matches neither known value, which leaves the
        // toolbar title and both texts blank.
        String toolbarTitle = "";
        String subtitle = "";
        String titleText = "";

        String reasonId = ((LimitReachedFragmentArgs) navArgs$delegate.getValue()).reasonId;
        // areEqual is null-safe, so a null reasonId falls through to the empty defaults.
        if (kotlin.jvm.internal.Intrinsics.areEqual(reasonId, "loginLimitReached")) {
            toolbarTitle = getString(R.string.log_on);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbarTitle, "getString(R.string.log_on)");
            subtitle = getString(R.string.error);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitle, "getString(R.string.error)");
            titleText = getString(R.string.login_limit_reached_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleText, "getString(R.string.login_limit_reached_message)");
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(reasonId, "passwordResetLimitReached")) {
            toolbarTitle = getString(R.string.password_reset_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(toolbarTitle, "getString(R.string.password_reset_title)");
            subtitle = getString(R.string.forgot_password_limit_reached_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitle, "getString(R.string.forgo\u2026word_limit_reached_title)");
            titleText = getString(R.string.forgot_password_limit_reached_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleText, "getString(R.string.forgo\u2026rd_limit_reached_message)");
        }
        LimitReachedBinding binding = getBinding();
        // Only the toolbar title is set; every other object field of the model is null.
        binding.setToolbarModel(new ToolbarUiModel(
            toolbarTitle,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            null,
            510,
            null
        ));
        LimitReachedCountdownView view2 = binding.countdownView;
        // The end time starts at the current moment and stays there when retryAfter is 0.
        DateTime now = new DateTime();
        int retryAfter = ((LimitReachedFragmentArgs) navArgs$delegate.getValue()).retryAfter;
        if (retryAfter != 0) {
            // Adds retryAfter seconds through the chronology's seconds field. For example, 90
            // moves the end time 90 000 ms ahead, and a negative value moves it into the past.
            now = now.withMillis(now.getChronology().seconds().add(now.getMillis(), retryAfter));
        }
        view2.setEndTime(now);
        view2.setOnCountdownFinished(new CountdownFinishedListener());
        // Applies the toolbar model binding now rather than on the next frame.
        binding.executePendingBindings();

        binding.subtitleText.setText(subtitle);
        binding.titleText.setText(titleText);

        // Closes the host activity rather than popping this screen. getActivity returns null once
        // the fragment is detached, and then the tap does nothing.
        binding.actionButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }

    /** Leaves the screen once the countdown has run out. */
    final class CountdownFinishedListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        CountdownFinishedListener() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Pops one entry off the back stack of the controller that hosts this fragment.
            androidx.navigation.fragment.NavHostFragment.findNavController(LimitReachedFragment.this).popBackStack();
            return kotlin.Unit.INSTANCE;
        }
    }
}
