/*
 * Inflates its layout through data binding and keeps the binding for onViewCreated, which fills
 * the title and description texts and makes the button dismiss the dialog. onCreateDialog supplies
 * a no-title dialog with a transparent window background, so only the inflated layout is seen.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.TitleDescriptionButtonBinding;
import lv.lmt.lmtapplication.R;

/**
 * Dialog showing a title and a description given as string resource ids in its arguments.
 */
public class InformativeDialogFragment extends DialogFragment {
	public static final int PLACEHOLDER_ZERO;
	public TitleDescriptionButtonBinding binding;

	static {
		PLACEHOLDER_ZERO = 0;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
		// The binding is kept in a field because onViewCreated reads it; it is not attached to the
		// container.
		TitleDescriptionButtonBinding binding2 = (TitleDescriptionButtonBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_informative, container, false);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding2, "this");
		this.binding = binding2;
		View view = binding2.getRoot();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "inflate<DialogFragmentIn\u2026s }\n                .root");
		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		TitleDescriptionButtonBinding binding2 = this.binding;
		// Reached only if onCreateView did not store a binding; the Kotlin helper throws.
		if (binding2 == null) {
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		Bundle bundle = getArguments();

		// Bundle.getInt yields 0 for a missing key, so the id is null only when there are no
		// arguments at all.
		Integer valueOf = bundle == null ? null : bundle.getInt("title_resource_id");
		Bundle dataBundle = getArguments();
		Integer valueOf2 = dataBundle == null ? null : dataBundle.getInt("description_resource_id");
		TextView textView = binding2.titleText;
		String str = "";
		String str2;
		// With no arguments the title is an empty string.
		if (valueOf == null || (str2 = getString(valueOf.intValue())) == null) {
			str2 = "";
		}
		textView.setText(str2);
		TextView textView2 = binding2.descriptionText;
		if (valueOf2 != null) {
			String s = getString(valueOf2.intValue());
			if (s != null) {
				str = s;
			}
		}
		textView2.setText(str);
		// The button closes the dialog.
		binding2.buttonText.setOnClickListener(v -> dismiss());
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Uses a theme without a title bar.
		Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar);
		Window window = dialog.getWindow();
		if (window != null) {
			// A colour of 0 is fully transparent, so the window background shows nothing.
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
		return dialog;
	}
}
