/*
 * Declares an abstract data-binding base for a barcode scanner layout. Its constructor passes the
 * binding object, the root view and the integer on to ViewDataBinding, and keeps one
 * DecoratedBarcodeView reference for callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BarcodeScannerBinding extends ViewDataBinding {
    @NonNull
    public final DecoratedBarcodeView barcodeView;
    // The same view under its layout id's name (zxing_barcode_scanner).
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    /**
     * Both fields receive this same instance, so any call made through either name reaches one
     * view.
     */
    public BarcodeScannerBinding(Object obj, @NonNull View view, int i, DecoratedBarcodeView decoratedBarcodeView) {
        super(obj, view, i);
        this.barcodeView = decoratedBarcodeView;
        this.zxingBarcodeScanner = decoratedBarcodeView;
    }
}
