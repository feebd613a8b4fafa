package app.ui.lists;

import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding.ButtonBarBinding;
import app.databinding.CalendarBinding;
import app.ui.CalendarSectionFragment;
import app.ui.calendar.CalendarCellView;
import app.ui.views.PlayerSettingsItemView;
import app.ui.views.ProfileItemView;
import app.viewmodel.coroutines.CheckEmailContinuation;
import app.viewmodel.coroutines.LoginErrorHandler2;
import ld.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.mobile.fragment.login.LoginEmailFragment;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;
import lv.lmt.straume.mobile.uimodel.player.PlayerSettingsItemUiModel;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

import java.util.Objects;

import app.function.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import d.i_2;

// One listener class for several click handlers; kind picks the handler to run.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * kind selects the branch in onClick, and each constructor fixes it: 0 player settings, 1
     * profile, 2 calendar cell, 3 email form. onClick casts owner, holder and data by
     * kind, so they must match the types of the constructor that set it.
     */
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object data;

    public DispatchingClickListener(ProfileAdapter _owner, ProfileAdapter.ProfileViewHolder _holder, ProfileItemUiModel _data) {
        kind = 1;
        owner = _owner;
        holder = _holder;
        data = _data;
    }

    public DispatchingClickListener(CalendarSectionFragment _owner, CalendarCellView _holder, ContentUiModel _data) {
        kind = 2;
        owner = _owner;
        holder = _holder;
        data = _data;
    }

    public DispatchingClickListener(PlayerSettingsAdapter _owner, PlayerSettingsAdapter.PlayerSettingsViewHolder _holder, PlayerSettingsItemUiModel _data) {
        kind = 0;
        owner = _owner;
        holder = _holder;
        data = _data;
    }

    public DispatchingClickListener(TextInputLayout _owner, ButtonBarBinding _holder, LoginEmailFragment _data) {
        kind = 3;
        owner = _owner;
        holder = _holder;
        data = _data;
    }

    @Override
    public final void onClick(View _view) {
        switch (kind) {
            case 0:
                PlayerSettingsAdapter owner0 = (PlayerSettingsAdapter) owner;
                PlayerSettingsAdapter.PlayerSettingsViewHolder holder0 = (PlayerSettingsAdapter.PlayerSettingsViewHolder) holder;
                PlayerSettingsItemUiModel data0 = (PlayerSettingsItemUiModel) data;
                Intrinsics.checkNotNullParameter(owner0, "this$0");
                Intrinsics.checkNotNullParameter(holder0, "this$1");
                Intrinsics.checkNotNullParameter(data0, "$uiModel");
                // A tap on the view that is already selected does nothing, and onItemClick is not
                // called again.
                if (!Intrinsics.areEqual(owner0.selectedView, holder0.view)) {
                    PlayerSettingsItemView playerSettingsItemView2 = owner0.selectedView;
                    if (playerSettingsItemView2 != null) {
                        // The previous view's model is unflagged and then set back on the view, so
                        // the view redraws as unselected.
                        PlayerSettingsItemUiModel viewModel = playerSettingsItemView2.playerSettingsItemUiModel;
                        if (viewModel == null) {
                            viewModel = null;
                        } else {
                            viewModel.setSelected(false);
                        }
                        playerSettingsItemView2.setPlayerSettingsItemUiModel(viewModel);
                    }
                    PlayerSettingsItemView playerSettingsItemView = holder0.view;
                    PlayerSettingsItemUiModel viewModel = playerSettingsItemView.playerSettingsItemUiModel;
                    if (viewModel != null) {
                        viewModel.setSelected(true);
                    }
                    playerSettingsItemView.setPlayerSettingsItemUiModel(viewModel);
                    // selectedView is updated before onItemClick runs.
                    owner0.selectedView = holder0.view;
                    owner0.onItemClick.invoke(data0);
                    return;
                }
                return;

            case 1:
                ProfileAdapter owner1 = (ProfileAdapter) owner;
                ProfileAdapter.ProfileViewHolder holder1 = (ProfileAdapter.ProfileViewHolder) holder;
                ProfileItemUiModel data1 = (ProfileItemUiModel) data;
                // Reading the static field makes sure the class is initialised.
                int profileViewType = ProfileAdapter.ProfileViewHolder.VIEW_TYPE_PROFILE;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                Intrinsics.checkNotNullParameter(holder1, "this$1");
                Intrinsics.checkNotNullParameter(data1, "$uiModel");
                // Unlike kind 0, tapping the already selected profile still reselects it and calls
                // onProfileSelected again.
                ProfileItemView previousView = owner1.selectedView;
                if (previousView != null) {
                    previousView.markSelected(false);
                }
                owner1.selectedView = holder1.view;
                holder1.view.markSelected(true);
                Function1<Profile, Unit> function1 = owner1.onProfileSelected;
                if (function1 != null) {
                    // The Profile is rebuilt from the UI model. An item without an image gives
                    // image id 0.
                    Profile profile = new Profile(data1.getId(), data1.getTitle(), new ApiImage(data1.getImage() != null ? Integer.valueOf(data1.getImage().getId()) : 0, null, 0, null, null, null, null, 126, null), data1.isChild(), data1.isSelected(), data1.isDefault(), null, null, 128, null);
                    function1.invoke(profile);
                    return;
                }
                return;

            case 2:
                CalendarSectionFragment owner2 = (CalendarSectionFragment) owner;
                CalendarCellView holder2 = (CalendarCellView) holder;
                ContentUiModel data2 = (ContentUiModel) data;
                int placeholderZero = CalendarSectionFragment.PLACEHOLDER_ZERO;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                Intrinsics.checkNotNullParameter(holder2, "$calendarContentView");
                Intrinsics.checkNotNullParameter(data2, "$contentUiModel");
                // Expand the app bar and scroll the enclosing NestedScrollView back to the top.
                ViewParent parent = ((CalendarBinding) owner2.getBinding()).j.getParent().getParent().getParent();
                // The scroll view must be exactly three parents above the binding root. If the
                // hierarchy differs, no scrolling happens, but the selection below still runs.
                if (parent != null && (parent instanceof NestedScrollView)) {
                    NestedScrollView nestedScrollView = (NestedScrollView) parent;
                    ViewParent parent2 = nestedScrollView.getParent();
                    CoordinatorLayout coordinatorLayout = parent2 instanceof CoordinatorLayout ? (CoordinatorLayout) parent2 : null;
                    if (coordinatorLayout != null) {
                        View firstChild = coordinatorLayout.getChildAt(0);
                        // getChildAt returns null for an index past the end, so an empty
                        // CoordinatorLayout throws here instead of being skipped.
                        if (firstChild == null) {
                            throw new IndexOutOfBoundsException("Index: 0, Size: " + coordinatorLayout.getChildCount());
                        }
                        if (firstChild instanceof AppBarLayout) {
                            ViewGroup.LayoutParams layoutParams = ((AppBarLayout) firstChild).getLayoutParams();
                            AppBarLayout.Behavior appBarBehavior = null;
                            CoordinatorLayout.LayoutParams coordinatorParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
                            CoordinatorLayout.Behavior behavior = coordinatorParams == null ? null : coordinatorParams.a;
                            if (behavior instanceof AppBarLayout.Behavior) {
                                appBarBehavior = (AppBarLayout.Behavior) behavior;
                            }
                            if (appBarBehavior != null) {
                                appBarBehavior.u(0);
                            }
                        }
                    }
                    // Runs whether or not an AppBarLayout with its behavior was found.
                    nestedScrollView.r(33);
                }
                // In this branch viewModelFactory holds the selected calendar cell. Only a tap on
                // a different cell changes the selection and posts a stream.
                if (!Intrinsics.areEqual(owner2.viewModelFactory, holder2)) {
                    CalendarCellView calendarCellView = owner2.viewModelFactory;
                    if (calendarCellView != null) {
                        calendarCellView.markSelected(false);
                    }
                    owner2.viewModelFactory = holder2;
                    holder2.markSelected(true);
                    // Only MultiplexLiveStream content passes its model along. Any other type
                    // posts the id with null.
                    boolean isMultiplex = Intrinsics.areEqual(data2.getContentType(), "MultiplexLiveStream");
                    CalendarSectionViewModel promotionReferrer = owner2.getPromotionReferrer();
                    if (isMultiplex) {
                        Objects.requireNonNull(promotionReferrer);
                        promotionReferrer.postLiveStreamId(data2.getId(), data2);
                        return;
                    } else {
                        promotionReferrer.postLiveStreamId(data2.getId(), null);
                        return;
                    }
                }
                return;

            case 3:
                TextInputLayout emailInputLayout = (TextInputLayout) owner;
                ButtonBarBinding _holder = (ButtonBarBinding) holder;
                LoginEmailFragment _data = (LoginEmailFragment) data;
                int clinitMarker = LoginEmailFragment.CLINIT_MARKER;
                Intrinsics.checkNotNullParameter(emailInputLayout, "$this_with");
                Intrinsics.checkNotNullParameter(_holder, "$this_with$1");
                Intrinsics.checkNotNullParameter(_data, "this$0");
                EditText editText = emailInputLayout.getEditText();
                String valueOf = String.valueOf(editText == null ? null : editText.getText());
                // An empty field shows the required error and starts nothing.
                if ((valueOf.length() == 0 ? 1 : 0) != 0) {
                    _holder.inputLayout.setError(emailInputLayout.getResources().getString(R.string.email_required));
                    return;
                } else if (Patterns.EMAIL_ADDRESS.matcher(valueOf).matches()) {
                    LoginViewModel _viewModelFactory = _data.getViewModel();
                    Objects.requireNonNull(_viewModelFactory);
                    // The email is stored, the error cleared and loading set before the check is
                    // launched. Failures go through the handler built over errorState.
                    _viewModelFactory.email.j(valueOf);
                    _holder.inputLayout.setError(null);
                    LoginViewModel loginViewModel = _data.getViewModel();
                    Objects.requireNonNull(loginViewModel);
                    loginViewModel.loading.j(Boolean.TRUE);
                    BuildersKt.launch$default(i_2.e(loginViewModel), loginViewModel.createExceptionHandler(loginViewModel.errorState, new LoginErrorHandler2(loginViewModel)), null, new CheckEmailContinuation(loginViewModel, valueOf, null), 2, null);
                    return;
                } else {
                    // Non-empty text that Patterns.EMAIL_ADDRESS rejects.
                    _holder.inputLayout.setError(emailInputLayout.getResources().getString(R.string.email_make_accuracy_sure));
                    return;
                }
        }
    }
}
