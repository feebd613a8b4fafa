/*
 * Gives the barcode capture screen the activity_scan data-binding layout and hands the scanner
 * view from that binding back to CaptureActivity.
 */
package lv.lmt.straume.mobile.activity;

import androidx.databinding.DataBindingUtil;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import lv.lmt.lmtapplication.R;

import app.databinding.BarcodeScannerBinding;

public final class ScannerActivity extends CaptureActivity {

    @Override
    public DecoratedBarcodeView initializeContent() {
        // setContentView both inflates the layout and installs it as the activity's content,
        // returning the binding.
        BarcodeScannerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        DecoratedBarcodeView barcodeScannerView = binding.zxingBarcodeScanner;
        // hide default scan status view
        barcodeScannerView.setStatusText("");
        return barcodeScannerView;
    }
}
