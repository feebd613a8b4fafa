package app.ui.lists;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.viewmodel.coroutines.OnPlayClickContinuation;
import app.viewmodel.coroutines.PlayStreamAccessCheck;

import d.BundleKt;
import d.ViewModelKt;
import event.Event;
import ld.Pair;
import ld.Unit;
import v8.BuildersKt;
import app.function.Function1;
import x.Intrinsics;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.fragment.DeviceInfoFragment;
import lv.lmt.straume.mobile.fragment.LiveStreamDetailsFragment;
import lv.lmt.straume.mobile.fragment.ProfileEditFragment;
import lv.lmt.straume.mobile.fragment.TvSubscriptionStatusFragment;
import lv.lmt.straume.mobile.fragment.login.EmailChangeVerificationRequiredFragment;
import lv.lmt.straume.mobile.fragment.login.LimitReachedFragment;
import lv.lmt.straume.mobile.fragment.login.LoginPasswordFragment;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;
import lv.lmt.straume.mobile.view.NewPackAddedView;
import lv.lmt.straume.mobile.view.NoConnectionView;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import lv.lmt.straume.mobile.viewmodel.LiveStreamViewModel;

import app.ui.AccountFragment;
import app.ui.CalendarSectionFragment;
import app.ui.ConfirmationDialogFragment;
import app.ui.DeviceInfoLoader;
import app.ui.ErrorDialogFragment;
import app.ui.InformativeDialogFragment;
import app.ui.ProfileSaveAction;
import app.ui.UnlinkTvDialogFragment;
import app.ui.views.ProfileItemView;

/* Shared click listener; the constructor used decides which target handles the click. */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Set only by the constructors, one value per target type. onClick casts target according to
     * it, so kind and the type of target must always agree.
     */
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case handles one target type. Any kind outside 0 to 16, including the 17 set for
        // ProfileItemView, falls through to the default branch and casts target to
        // ProfileItemView.
        switch (this.kind) {
            case 14:
                LoginPasswordFragment target15 = (LoginPasswordFragment) this.target;
                int requestCode3 = LoginPasswordFragment.requestCode;
                Intrinsics.g(target15, "this$0");
                NavController navController2 = NavHostFragment.B0(target15);
                Intrinsics.c(navController2, "NavHostFragment.findNavController(this)");
                // The email from this screen's arguments is handed on under the "email" key, so
                // the forgot-password screen starts with the same address.
                String email = target15.getArgs().email;
                Intrinsics.g(email, "email");
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                navController2.h(R.id.toForgotPasswordFragment, bundle, null);
                return;
        }
    }

    public ClickDispatcher2(LoginPasswordFragment target) {
        this.kind = 14;
        this.target = target;
    }
}
