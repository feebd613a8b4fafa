/*
 * Shows a full-screen dialog that explains why content cannot be accessed, based on a Status name
 * passed in the arguments under "type". onCreateDialog builds a window with a transparent
 * background, and onCreateView inflates the four-text binding and stores it. onViewCreated then
 * fills in the title, description and buttons for that status. Most buttons go through
 * AccessRightsClickListener with a per-status action code. The subscription button instead
 * dismisses the dialog and opens the "url" argument with an ACTION_VIEW intent. The arguments read
 * are "type", "specialIntent" and "url".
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

import app.databinding.TextQuadBinding;
import android.content.Intent;
import android.net.Uri;
import timber.log.Timber;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.model.AccessRightsCheckResult;
import kotlin.jvm.internal.Intrinsics;

public class AccessRightsErrorDialogFragment extends DialogFragment {
    /**
     * Set to 0 in the static initializer; AccessRightsClickListener reads it on each click.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Set in onCreateView and read in onViewCreated. It stays null until the view has been
     * inflated, which is why onViewCreated checks it.
     */
    public TextQuadBinding binding;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToParent is false because the fragment machinery attaches the returned root view
        // itself.
        TextQuadBinding inflate = (TextQuadBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_fragment_acces_rights_error, viewGroup, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        TextQuadBinding textQuadBinding = this.binding;
        String str = null;
        // Guards the callback order: if onViewCreated runs before onCreateView has stored a
        // binding, this throws at once rather than failing later on a field access.
        if (textQuadBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            str = arguments.getString("type");
        }
        // With no arguments or no "type" key, the views keep their layout defaults and no click
        // listeners are set.
        if (str != null) {
            // valueOf throws IllegalArgumentException for a name that is not a Status constant, so
            // only known names reach the switch.
            AccessRightsCheckResult.Status valueOf = AccessRightsCheckResult.Status.valueOf(str);
            switch (valueOf) {
                case OPERATOR:
                    textQuadBinding.fourthText.setText(getString(R.string.access_rights_dialog_operator_title));
                    textQuadBinding.thirdText.setText(getString(R.string.access_rights_dialog_operator_description));
                    // Here firstText is the only button wired up; secondText is made visible only
                    // in the SUBSCRIPTION/ARCHIVE and AUTHORIZATION branches.
                    textQuadBinding.firstText.setOnClickListener(new AccessRightsClickListener(this, 0));
                    return;
                case SUBSCRIPTION:
                // ARCHIVE shares the subscription texts and buttons.
                case ARCHIVE:
                    textQuadBinding.fourthText.setText(getString(R.string.access_rights_dialog_subscription_title));
                    TextView textView = textQuadBinding.thirdText;
                    Bundle arguments2 = getArguments();
                    // The record-specific description is used only when "specialIntent" holds the
                    // Integer 1. A missing key, any other value, or a different type such as a
                    // Long 1 gives the general description.
                    textView.setText(getString((arguments2 != null ? Intrinsics.areEqual(arguments2.get("specialIntent"), Integer.valueOf(1)) : false) ? R.string.access_rights_dialog_subscription_record_description : R.string.access_rights_dialog_subscription_description));
                    TextView textView2 = textQuadBinding.secondText;
                    textView2.setVisibility(View.VISIBLE);
                    // secondText dismisses the dialog through code 3.
                    textQuadBinding.secondText.setOnClickListener(new AccessRightsClickListener(this, 3));
                    TextView textView3 = textQuadBinding.firstText;
                    Bundle arguments3 = getArguments();
                    // Without a "url" argument, firstText keeps its layout text and gets no
                    // listener in this method.
                    if (arguments3 != null) {
                        String string = arguments3.getString("url");
                        if (string != null) {
                            textView3.setText(getString(R.string.access_rights_dialog_subscription_button));
                            // The dialog is dismissed first, then the URL is opened with ACTION_VIEW.
                            textView3.setOnClickListener(v -> {
                                dismiss();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(string)));
                            });
                            return;
                        }
                        return;
                    }
                    return;
                case COUNTRY:
                    textQuadBinding.fourthText.setText(getString(R.string.access_rights_dialog_country_title));
                    textQuadBinding.thirdText.setText(getString(R.string.access_rights_dialog_country_description));
                    textQuadBinding.firstText.setOnClickListener(new AccessRightsClickListener(this, 4));
                    return;
                case AUTHORIZATION:
                    textQuadBinding.fourthText.setText(getString(R.string.access_rights_dialog_auth_title));
                    textQuadBinding.thirdText.setText(getString(R.string.access_rights_dialog_auth_description));
                    TextView textView4 = textQuadBinding.secondText;
                    textView4.setVisibility(View.VISIBLE);
                    // secondText is the cancel option (code 1, which only dismisses). firstText
                    // becomes the log-in button (code 2), which also opens the login screen.
                    textQuadBinding.secondText.setOnClickListener(new AccessRightsClickListener(this, 1));
                    textQuadBinding.firstText.setText(getString(R.string.access_rights_dialog_log_in_button));
                    textQuadBinding.firstText.setOnClickListener(new AccessRightsClickListener(this, 2));
                    return;
                case SCOPE:
                    textQuadBinding.fourthText.setText(getString(R.string.access_rights_dialog_scope_title));
                    textQuadBinding.thirdText.setText(getString(R.string.access_rights_dialog_scope_description));
                    textQuadBinding.firstText.setOnClickListener(new AccessRightsClickListener(this, 5));
                    return;
                default:
                    // Reached for Status constants without a case here. It logs the name and then
                    // dismisses the dialog.
                    Timber.e(Intrinsics.stringPlus("Unknown access rights type received ", str));
                    dismiss();
                    return;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent (ARGB 0), so only the inflated layout's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
