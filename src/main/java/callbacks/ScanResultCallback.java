package callbacks;

import androidx.activity.result.ActivityResultCallback;

import lv.lmt.straume.mobile.fragment.MergeAccountsFragment;

/**
 * Receives the scanner's result (the QR code's contents, "" when nothing was scanned) and puts a
 * scanned code into the merge screen's code field.
 */
public final class ScanResultCallback implements ActivityResultCallback<String> {
    public final MergeAccountsFragment fragment;

    public ScanResultCallback(MergeAccountsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(String result) {
        if (result.length() > 0) {
            fragment.getBinding().codeInput.setText(result);
        }
    }
}
