/*
 * Screen for merging accounts with a code that the user types, receives as a navigation argument,
 * or scans as a QR code. onViewCreated wires the toolbar, the buttons and the scanner launcher,
 * prefills the code from navArgs, and observes the view model's mutableState. That state switches
 * the screen between the input form and the success panel. Confirm starts postTveCode in the view
 * model scope, and back either leaves the activity or navigates up depending on the same state.
 * onResume and onPause bracket a temporary soft-input mode on the activity window.
 */
package lv.lmt.straume.mobile.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.navigation.NavArgsLazy;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import callbacks.ScanResultCallback;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.journeyapps.barcodescanner.CaptureActivity;

import app.databinding.PinEntryBinding;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import lv.lmt.straume.mobile.activity.ScannerActivity;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.MergeAccountsViewModel;

import app.ui.BaseFragment;
import app.ui.MergeAccountsClickListener;
import app.ui.MergeAccountsFragmentArgs;

import app.livedata.DimensionUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class MergeAccountsFragment extends BaseFragment<PinEntryBinding> {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set in onViewCreated from registerForActivityResult. Launching it builds the scan intent
     * through the contract and hands the parsed string to ScanResultCallback.
     */
    public ActivityResultLauncher<ld.Unit> requestScannerLauncher;
    /**
     * The window's soft-input mode, captured in onResume and restored in onPause. It stays null
     * when the window had no attributes, and then onPause leaves the mode alone.
     */
    public Integer savedSoftInputMode;
    /**
     * Decoded from the fragment arguments through ArgumentsProvider on the first getValue. Missing
     * arguments therefore throw IllegalStateException at that read, not at construction.
     */
    public final NavArgsLazy navArgs;
    public final kotlin.Lazy viewModelLazy;

    public MergeAccountsFragment() {
        super(MergeAccountsFragmentInflater.INSTANCE);
        MergeAccountsOwnerProvider ownerProvider = new MergeAccountsOwnerProvider(this);
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MergeAccountsViewModel.class), new MergeAccountsStoreProvider(ownerProvider), null);
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(MergeAccountsFragmentArgs.class), new ArgumentsProvider(this));
    }

    @Override
    public MergeAccountsViewModel getPromotionReferrer() {
        return (MergeAccountsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = requireActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            this.savedSoftInputMode = attributes != null ? Integer.valueOf(attributes.softInputMode) : null;
            // The previous mode is read before it is replaced, so onPause can put it back; the
            // replacement lasts only while the fragment is resumed.
            window.setSoftInputMode(32);
        }
    }

    @Override
    public void onPause() {
        // The mode is restored before super.onPause. If onResume saved nothing, the window is left
        // as it is.
        Integer num = this.savedSoftInputMode;
        if (num != null) {
            int intValue = num.intValue();
            Window window = requireActivity().getWindow();
            if (window != null) {
                window.setSoftInputMode(intValue);
            }
        }
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        PinEntryBinding binding = getBinding();
        String title = getString(lv.lmt.lmtapplication.R.string.title_merge_accounts);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.title_merge_accounts)");
        Integer leftActionIconResource = lv.lmt.lmtapplication.R.drawable.ic_short_arrow_left;
        final class MergeAccountsBackAction extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                // In the Initial state the activity handles back and the screen is left. In any
                // other state the nav controller goes up one destination instead.
                if (kotlin.jvm.internal.Intrinsics.areEqual(MergeAccountsFragment.this.getPromotionReferrer().mutableState.getValue(),
                        MergeAccountsViewModel.MergeState.Initial.INSTANCE)) {
                    MergeAccountsFragment.this.requireActivity().onBackPressed();
                } else {
                    MergeAccountsFragment.this.getNavController().navigateUp();
                }
                return Unit.INSTANCE;
            }

            public MergeAccountsBackAction() {
                super(0);
            }
        }
        kotlin.jvm.functions.Function0 backAction = new MergeAccountsBackAction();
        binding.setToolbar(new ToolbarUiModel(title, null, leftActionIconResource, backAction, null, null, null, 0, null, 498, null));
        binding.executePendingBindings();
        // The scan and done buttons share MergeAccountsClickListener and are told apart by the
        // second argument, 0 or 1.
        binding.scanButton.setOnClickListener(new MergeAccountsClickListener(this, 0));
        binding.confirmButton.setOnClickListener(v -> {
            // An empty or null code is ignored: no request is sent and the loading flag is not
            // set.
            if (binding.input.getText() == null || binding.input.getText().length() == 0) return;
            MergeAccountsViewModel viewModel = getPromotionReferrer();
            String mergeToken = binding.input.getText().toString();
            // Loading is flagged before the coroutine starts. The code is sent exactly as typed,
            // with no trimming or case change.
            viewModel.loadingState.postValue(true);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.getDefaultContext(), CoroutineStart.DEFAULT, (scope, continuation) -> app.viewmodel.coroutines.PostTveCodeContinuationKt.postTveCode(viewModel, mergeToken, continuation));
        });
        binding.doneButton.setOnClickListener(new MergeAccountsClickListener(this, 1));
        ActivityResultContract scanContract = new ActivityResultContract() {
            @Override
            public Intent createIntent(Context context, Object input) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                Fragment fragment = MergeAccountsFragment.this;
                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(fragment);
                integrator.setCaptureActivity(ScannerActivity.class);
                // Only QR codes are requested from the scanner.
                Collection<String> desiredBarcodeFormats = Arrays.asList(new String[]{"QR_CODE"});
                integrator.setDesiredBarcodeFormats(desiredBarcodeFormats);
                integrator.addExtra("SCAN_TYPE", 1);
                integrator.addExtra("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
                integrator.addExtra("BEEP_ENABLED", Boolean.FALSE);
                Activity activity = fragment.getActivity();
                if (integrator.getCaptureActivity() == null) {
                    integrator.setCaptureActivity(CaptureActivity.class);
                }
                Class captureActivity = integrator.getCaptureActivity();
                Intent intent = new Intent(activity, captureActivity);
                intent.setAction("com.google.zxing.client.android.SCAN");
                if (desiredBarcodeFormats != null) {
                    // Formats are joined with commas: ["QR_CODE"] gives "QR_CODE", and two formats
                    // would give "QR_CODE,EAN_13".
                    StringBuilder builder = new StringBuilder();
                    for (String format : desiredBarcodeFormats) {
                        if (builder.length() > 0) {
                            builder.append(',');
                        }
                        builder.append(format);
                    }
                    intent.putExtra("SCAN_FORMATS", builder.toString());
                }
                intent.addFlags(67108864);
                intent.addFlags(524288);
                // Each extra is copied with the putExtra overload for its type. Integer, Long,
                // Boolean, Double and Float go in as Serializable; Bundle and the listed arrays
                // use their own overloads; anything else goes in as its toString. So SCAN_TYPE 1
                // arrives as an Integer and the two flags as Booleans.
                for (Map.Entry<String, ?> entry : integrator.getMoreExtras().entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    Serializable serializable;
                    if (value instanceof Integer) {
                        serializable = (Integer) value;
                    } else if (value instanceof Long) {
                        serializable = (Long) value;
                    } else if (value instanceof Boolean) {
                        serializable = (Boolean) value;
                    } else if (value instanceof Double) {
                        serializable = (Double) value;
                    } else if (value instanceof Float) {
                        serializable = (Float) value;
                    } else {
                        if (value instanceof Bundle) {
                            intent.putExtra(key, (Bundle) value);
                        } else if (value instanceof int[]) {
                            intent.putExtra(key, (int[]) value);
                        } else if (value instanceof long[]) {
                            intent.putExtra(key, (long[]) value);
                        } else if (value instanceof boolean[]) {
                            intent.putExtra(key, (boolean[]) value);
                        } else if (value instanceof double[]) {
                            intent.putExtra(key, (double[]) value);
                        } else if (value instanceof float[]) {
                            intent.putExtra(key, (float[]) value);
                        } else if (value instanceof String[]) {
                            intent.putExtra(key, (String[]) value);
                        } else {
                            intent.putExtra(key, value.toString());
                        }
                        // continue skips the Serializable put below, which serves only the
                        // boxed-primitive branches.
                        continue;
                    }
                    intent.putExtra(key, serializable);
                }
                return intent;
            }

            @Override
            public Object parseResult(int resultCode, Intent intent) {
                // Both branches end in IntentIntegrator.parseActivityResult with the same code and
                // intent.
                Collection<String> allCodeTypes = IntentIntegrator.ALL_CODE_TYPES;
                IntentResult result;
                if (resultCode == -1) {
                    String contents = intent.getStringExtra("SCAN_RESULT");
                    String formatName = intent.getStringExtra("SCAN_RESULT_FORMAT");
                    byte[] rawBytes = intent.getByteArrayExtra("SCAN_RESULT_BYTES");
                    int orientationExtra = intent.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                    Integer orientation = orientationExtra == Integer.MIN_VALUE ? null : Integer.valueOf(orientationExtra);
                    String errorCorrectionLevel = intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                    String imagePath = intent.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                    result = IntentIntegrator.parseActivityResult(resultCode,
                            intent);
                } else {
                    result = IntentIntegrator.parseActivityResult(resultCode, intent);
                }
                // A scan with contents "AB12" yields "AB12", and a result without contents yields
                // "", so the callback never receives null.
                String str = result.getContents();
                return str != null ? str : "";
            }
        };
        ScanResultCallback callback = new ScanResultCallback(this);
            this.requestScannerLauncher = registerForActivityResult(scanContract, callback);
            // A tveCode from the navigation arguments prefills the code field, so "ab12cd" becomes
            // "AB12CD". Locale.ROOT keeps the uppercasing independent of the device locale.
            String str = ((MergeAccountsFragmentArgs) this.navArgs.getValue()).tveCode;
            if (str != null) {
                EditText editText = getBinding().codeInput;
                String upperCase = str.toUpperCase(Locale.ROOT);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.Strin\u2026.toUpperCase(Locale.ROOT)");
                editText.setText(upperCase);
            }
            // Null states are ignored. Initial hides the progress bar and shows the code input,
            // while Completed hides the input and progress bar and shows the success panel. Any
            // other state returns before show is reached, leaving the views as they are.
            getPromotionReferrer().mutableState.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object o) {
                    if (o != null) {
                        MergeAccountsViewModel.MergeState mergeState = (MergeAccountsViewModel.MergeState) o;
                        MergeAccountsFragment mergeAccountsFragment = MergeAccountsFragment.this;
                        int defaultFlags = MergeAccountsFragment.DEFAULT_FLAGS;
                        ConstraintLayout constraintLayout;
                        if (kotlin.jvm.internal.Intrinsics.areEqual(mergeState, MergeAccountsViewModel.MergeState.Initial.INSTANCE)) {
                            ProgressBar progressBar = mergeAccountsFragment.getBinding().loadingProgressBar;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingProgressBar");
                            DimensionUtils.hide(progressBar);
                            constraintLayout = mergeAccountsFragment.getBinding().codeInputCl;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.codeInputCl");
                        } else if (kotlin.jvm.internal.Intrinsics.areEqual(mergeState, MergeAccountsViewModel.MergeState.Completed.INSTANCE)) {
                            ConstraintLayout codeInputLayout = mergeAccountsFragment.getBinding().codeInputCl;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(codeInputLayout, "binding.codeInputCl");
                            DimensionUtils.hide(codeInputLayout);
                            ProgressBar progressBar = mergeAccountsFragment.getBinding().loadingProgressBar;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loadingProgressBar");
                            DimensionUtils.hide(progressBar);
                            constraintLayout = mergeAccountsFragment.getBinding().successCl;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.successCl");
                        } else {
                            return;
                        }
                        DimensionUtils.show(constraintLayout);
                    }
                }
            });
            return;
    }
}
