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
import kotlin.Pair;
import ld.Unit;
import kotlinx.coroutines.BuildersKt;
import app.function.Function1;
import kotlin.jvm.internal.Intrinsics;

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
        // Each case handles one target type. Any kind outside 0 to 14, including the 17 set for
        // ProfileItemView, falls through to the default branch and casts target to
        // ProfileItemView.
        switch (this.kind) {
            case 0:
                EpgAdapter target1 = (EpgAdapter) this.target;
                Intrinsics.checkNotNullParameter(target1, "this$0");
                // This is the click on the "pack required" row that EpgAdapter binds, and it
                // reaches the adapter's listener as a retry.
                target1.listener.onRetry();
                return;
            case 1:
                FavoriteChannelsAdapter target2 = (FavoriteChannelsAdapter) this.target;
                Intrinsics.checkNotNullParameter(target2, "this$0");
                target2.onDone.invoke();
                return;
            case 2:
                TvSubscriptionAdapter target3 = (TvSubscriptionAdapter) this.target;
                Intrinsics.checkNotNullParameter(target3, "this$0");
                target3.onAddClick.invoke();
                return;
            case 3:
                AccountFragment target4 = (AccountFragment) this.target;
                int initialState = AccountFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(target4, "this$0");
                androidx.navigation.u_2.a(target4.l0(), R.id.main_nav_fragment).h(R.id.profilesGraph, null, null);
                return;
            case 4:
                CalendarSectionFragment target5 = (CalendarSectionFragment) this.target;
                int placeholderZero = CalendarSectionFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(target5, "this$0");
                CalendarSectionViewModel promotionReferrer = target5.getPromotionReferrer();
                LiveStreamUiModel liveStream = promotionReferrer.liveStream.d();
                // A missing or non-live stream posts a one-shot unavailable event with TRUE and
                // starts nothing. Otherwise the play continuation is launched with the view
                // model's dispatcher plus its exception handler.
                if (!(liveStream != null && liveStream.isLive())) {
                    promotionReferrer.liveStreamUnavailableEvent.j(new Event<>(Boolean.TRUE));
                    return;
                } else {
                    BuildersKt.launch$default(ViewModelKt.e(promotionReferrer), promotionReferrer.dispatcher.plus(promotionReferrer.exceptionHandler), null, new OnPlayClickContinuation(promotionReferrer, null), 2, null);
                    return;
                }
            case 5:
                DeviceInfoFragment target6 = (DeviceInfoFragment) this.target;
                int defaultFlags = DeviceInfoFragment.defaultFlags;
                Intrinsics.checkNotNullParameter(target6, "this$0");
                // Only the title and message resources are given here; the remaining fields are
                // left to the model's defaults.
                ConfirmationDialogUiModel confirmationDialogUiModel = new ConfirmationDialogUiModel(R.string.action_confirmation, R.string.confirm_deletion, null, null, null, null, 60, null);
                // The loader gets the fragment so the confirmation can act on it once the user
                // accepts.
                DeviceInfoLoader deviceInfoLoader = new DeviceInfoLoader(target6);
                ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment(deviceInfoLoader);
                // The model travels in the dialog's arguments under
                // "confirmation_dialog_ui_model", not through the constructor.
                confirmationDialogFragment.s0(BundleKt.a(new Pair<>("confirmation_dialog_ui_model", confirmationDialogUiModel)));
                confirmationDialogFragment.D0(target6.m(), null);
                return;
            case 6:
                ErrorDialogFragment target7 = (ErrorDialogFragment) this.target;
                ErrorDialogFragment.Companion companion = ErrorDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(target7, "this$0");
                target7.B0(false, false);
                return;
            case 7:
                InformativeDialogFragment target8 = (InformativeDialogFragment) this.target;
                int placeholderZero2 = InformativeDialogFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(target8, "this$0");
                target8.B0(false, false);
                return;
            case 8:
                LiveStreamDetailsFragment target9 = (LiveStreamDetailsFragment) this.target;
                int defaultIndex = LiveStreamDetailsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target9, "this$0");
                LiveStreamViewModel promotionReferrer2 = target9.getPromotionReferrer();
                LiveStreamUiModel currentStream = promotionReferrer2.liveStream.d();
                // Same guard as the calendar case: no stream or a non-live stream only raises the
                // unavailable event. The access check coroutine runs only for a live stream.
                if (!(currentStream != null && currentStream.isLive())) {
                    promotionReferrer2.liveStreamUnavailableEvent.j(new Event<>(Boolean.TRUE));
                    return;
                } else {
                    BuildersKt.launch$default(ViewModelKt.e(promotionReferrer2), promotionReferrer2.dispatcher.plus(promotionReferrer2.exceptionHandler), null, new PlayStreamAccessCheck(promotionReferrer2, null), 2, null);
                    return;
                }
            case 9:
                ProfileEditFragment target10 = (ProfileEditFragment) this.target;
                int softInputMode = ProfileEditFragment.DEFAULT_SOFT_INPUT_MODE;
                Intrinsics.checkNotNullParameter(target10, "this$0");
                // A default profile is never offered for deletion. An informative dialog, with
                // title and description resource ids under their own keys, is shown instead, and
                // the method returns before any confirmation is built.
                if (target10.profileItem.isDefault()) {
                    InformativeDialogFragment informativeDialogFragment = new InformativeDialogFragment();
                    Pair[] pairArr = new Pair[2];
                    pairArr[0] = new Pair<>("description_resource_id", Integer.valueOf(R.string.can_not_delete_default_profile));
                    pairArr[1] = new Pair<>("title_resource_id", Integer.valueOf(R.string.action_not_allowed));
                    informativeDialogFragment.s0(BundleKt.a(pairArr));
                    informativeDialogFragment.D0(target10.m(), null);
                    return;
                }
                // The profile title is passed for both of the last two fields, so the dialog text
                // can name the profile being deleted.
                ConfirmationDialogUiModel confirmationDialogUiModel2 = new ConfirmationDialogUiModel(R.string.delete_profile_title, R.string.delete_profile_description, Integer.valueOf(R.string.action_confirmation_cancel), Integer.valueOf(R.string.delete), target10.profileItem.getTitle(), target10.profileItem.getTitle());
                ProfileSaveAction profileSaveAction = new ProfileSaveAction(target10);
                ConfirmationDialogFragment confirmationDialogFragment2 = new ConfirmationDialogFragment(profileSaveAction);
                confirmationDialogFragment2.s0(BundleKt.a(new Pair<>("confirmation_dialog_ui_model", confirmationDialogUiModel2)));
                confirmationDialogFragment2.D0(target10.m(), null);
                return;
            case 10:
                TvSubscriptionStatusFragment target11 = (TvSubscriptionStatusFragment) this.target;
                int unsetId = TvSubscriptionStatusFragment.UNSET_ID;
                Intrinsics.checkNotNullParameter(target11, "this$0");
                // A new unlink dialog is created on each click; nothing here stops a second one
                // being shown on a quick double tap.
                new UnlinkTvDialogFragment().D0(target11.m(), null);
                return;
            case 11:
                UnlinkTvDialogFragment target12 = (UnlinkTvDialogFragment) this.target;
                int placeholderZero3 = UnlinkTvDialogFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(target12, "this$0");
                target12.B0(false, false);
                return;
            case 12:
                EmailChangeVerificationRequiredFragment target13 = (EmailChangeVerificationRequiredFragment) this.target;
                int requestCode = EmailChangeVerificationRequiredFragment.requestCode;
                Intrinsics.checkNotNullParameter(target13, "this$0");
                NavController navController = NavHostFragment.B0(target13);
                Intrinsics.checkNotNull(navController, "NavHostFragment.findNavController(this)");
                // Pops back to the social profile status screen and leaves that destination itself
                // on the stack, because the flag is false.
                navController.k(R.id.socialProfileStatusFragment, false);
                return;
            case 13:
                LimitReachedFragment target14 = (LimitReachedFragment) this.target;
                int requestCode2 = LimitReachedFragment.requestCode;
                Intrinsics.checkNotNullParameter(target14, "this$0");
                Activity activity = target14.j();
                // With no activity returned the click does nothing.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 14:
                LoginPasswordFragment target15 = (LoginPasswordFragment) this.target;
                int requestCode3 = LoginPasswordFragment.requestCode;
                Intrinsics.checkNotNullParameter(target15, "this$0");
                NavController navController2 = NavHostFragment.B0(target15);
                Intrinsics.checkNotNull(navController2, "NavHostFragment.findNavController(this)");
                // The email from this screen's arguments is handed on under the "email" key, so
                // the forgot-password screen starts with the same address.
                String email = target15.getArgs().email;
                Intrinsics.checkNotNullParameter(email, "email");
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                navController2.h(R.id.toForgotPasswordFragment, bundle, null);
                return;
            default:
                ProfileItemView target18 = (ProfileItemView) this.target;
                int defaultIndex2 = ProfileItemView.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target18, "this$0");
                Function1<ProfileItemUiModel, Unit> onEditAction = target18.getOnEditAction();
                // With no edit action set, the click is ignored.
                if (onEditAction != null) {
                    onEditAction.invoke(target18.getUiModel());
                    return;
                }
                return;
        }
    }

    /**
     * Uses kind 17, which no case names, so these clicks are handled by the default branch.
     */
    public ClickDispatcher2(ProfileItemView target) {
        this.kind = 17;
        this.target = target;
    }

    public ClickDispatcher2(FavoriteChannelsAdapter target) {
        this.kind = 1;
        this.target = target;
    }

    public ClickDispatcher2(TvSubscriptionAdapter target) {
        this.kind = 2;
        this.target = target;
    }

    public ClickDispatcher2(EpgAdapter target) {
        this.kind = 0;
        this.target = target;
    }

    public ClickDispatcher2(DeviceInfoFragment target) {
        this.kind = 5;
        this.target = target;
    }

    public ClickDispatcher2(LiveStreamDetailsFragment target) {
        this.kind = 8;
        this.target = target;
    }

    public ClickDispatcher2(ProfileEditFragment target) {
        this.kind = 9;
        this.target = target;
    }

    public ClickDispatcher2(TvSubscriptionStatusFragment target) {
        this.kind = 10;
        this.target = target;
    }

    public ClickDispatcher2(EmailChangeVerificationRequiredFragment target) {
        this.kind = 12;
        this.target = target;
    }

    public ClickDispatcher2(LimitReachedFragment target) {
        this.kind = 13;
        this.target = target;
    }

    public ClickDispatcher2(LoginPasswordFragment target) {
        this.kind = 14;
        this.target = target;
    }

    public ClickDispatcher2(ErrorDialogFragment target) {
        this.kind = 6;
        this.target = target;
    }

    public ClickDispatcher2(AccountFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public ClickDispatcher2(CalendarSectionFragment target) {
        this.kind = 4;
        this.target = target;
    }

    public ClickDispatcher2(UnlinkTvDialogFragment target) {
        this.kind = 11;
        this.target = target;
    }

    public ClickDispatcher2(InformativeDialogFragment target) {
        this.kind = 7;
        this.target = target;
    }
}
