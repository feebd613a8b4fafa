package app.ui.lists;

import android.content.res.Resources;
import android.util.DisplayMetrics;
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
import app.ui.calendar.DateView;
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
import lv.lmt.straume.mobile.view.calendar.SlidingCalendarView;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import lv.lmt.straume.mobile.viewmodel.LoginViewModel;

import org.joda.time.DateTime;

import java.util.Objects;

import app.function.Function1;
import x.Intrinsics;
import v8.e_2;
import d.i_2;

// One listener class for several click handlers; kind picks the handler to run.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * kind selects the branch in onClick, and each constructor fixes it: 0 player settings, 1
     * profile, 2 calendar cell, 3 email form, 4 date. onClick casts owner, holder and data by
     * kind, so they must match the types of the constructor that set it.
     */
    public final int kind;
    public final Object owner;
    public final Object holder;
    public final Object data;

    public DispatchingClickListener(TextInputLayout _owner, ButtonBarBinding _holder, LoginEmailFragment _data) {
        kind = 3;
        owner = _owner;
        holder = _holder;
        data = _data;
    }

    @Override
    public final void onClick(View _view) {
        switch (kind) {
            case 3:
                TextInputLayout emailInputLayout = (TextInputLayout) owner;
                ButtonBarBinding _holder = (ButtonBarBinding) holder;
                LoginEmailFragment _data = (LoginEmailFragment) data;
                int clinitMarker = LoginEmailFragment.CLINIT_MARKER;
                Intrinsics.g(emailInputLayout, "$this_with");
                Intrinsics.g(_holder, "$this_with$1");
                Intrinsics.g(_data, "this$0");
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
                    e_2.m(i_2.e(loginViewModel), loginViewModel.createExceptionHandler(loginViewModel.errorState, new LoginErrorHandler2(loginViewModel)), 0, new CheckEmailContinuation(loginViewModel, valueOf, null), 2, null);
                    return;
                } else {
                    // Non-empty text that Patterns.EMAIL_ADDRESS rejects.
                    _holder.inputLayout.setError(emailInputLayout.getResources().getString(R.string.email_make_accuracy_sure));
                    return;
                }

        }
    }
}
