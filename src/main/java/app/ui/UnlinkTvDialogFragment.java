/*
 * Dialog that reads a subscription id and asks the view model to unlink the TV.
 * TvSubscriptionStatusViewModel is resolved lazily from the store given by
 * RequireActivityStoreProvider, using the activity's default factory from ParentStoreProvider. The
 * unlink button posts loading, starts unlinkTv in the view model's scope and closes the dialog at
 * once; an unhandled loading event also closes it.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import databinding.UnlinkTvDialogBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Reflection;
import event.Event;
import kotlin.Lazy;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.viewmodel.TvSubscriptionStatusViewModel;

public final class UnlinkTvDialogFragment extends DialogFragment {
	public static final int PLACEHOLDER_ZERO;
	public UnlinkTvDialogBinding binding;
	public final Lazy viewModelLazy;

	static {
		PLACEHOLDER_ZERO = 0;
	}

	public UnlinkTvDialogFragment() {
		// Store and factory producers are passed as lambdas, so the activity is only reached when
		// the view model is first read.
		this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TvSubscriptionStatusViewModel.class), new RequireActivityStoreProvider(this), new ParentStoreProvider(this));
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
		UnlinkTvDialogBinding formBinding = (UnlinkTvDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_unlink_tv, container, false);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formBinding, "it");
		this.binding = formBinding;
		View view = formBinding.getRoot();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate<DialogFragmentUn\u2026 = it }\n            .root");
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				// Replaces the default dialog background with the transparent colour resource.
				window.setBackgroundDrawableResource(R.color.backgroundTransparent);
			}
		}

		UnlinkTvDialogBinding formBinding = this.binding;
		if (formBinding == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		EditText editText = formBinding.inputLayout.getEditText();
		if (editText != null) {
			editText.setOnFocusChangeListener(new FocusChangeListener(this));
			// The input gets focus as soon as the view is created.
			editText.requestFocus();
		}
		formBinding.cancelButton.setOnClickListener(v -> dismiss());
		formBinding.unlinkButton.setOnClickListener(v -> {
			TvSubscriptionStatusViewModel viewModel = (TvSubscriptionStatusViewModel) this.viewModelLazy.getValue();
			// When the input layout has no EditText, String.valueOf of null yields the text "null"
			// as the id.
			String subId = String.valueOf(formBinding.inputLayout.getEditText() == null ? null : formBinding.inputLayout.getEditText().getText());
			// postValue sets the loading flag asynchronously on the main thread.
			viewModel.loading.postValue(true);
			BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultContext(), CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.unlinkTv(subId, continuation));
			// Closing right after the launch does not cancel unlinking, since the coroutine
			// belongs to the view model's scope.
			dismiss();
		});
		((TvSubscriptionStatusViewModel)this.viewModelLazy.getValue()).loadingEvents.observe(getViewLifecycleOwner(), new Observer() {

			// Interface method implemented by lambda
			@Override
			public final void onChanged(Object event) {
				Event valueEvent;
				if ((valueEvent = (Event)event) != null) {
					// Any event that still yields content closes the dialog, whether its Boolean
					// is true or false.
					Object value = valueEvent.getContentIfNotHandled();
					if (value != null) {
						((Boolean)value).booleanValue();
						UnlinkTvDialogFragment.this.dismiss();
					}
				}
			}
		});
	}
}
