/*
 * Binds a layout whose root is a ConstraintLayout holding one DecoratedBarcodeView, which it hands
 * to the superclass. It declares no variables, so a binding pass only clears the dirty flags and
 * no view is changed by a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import lv.lmt.lmtapplication.R;

public class BarcodeScannerBinding2 extends BarcodeScannerBinding {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The scanner view is found by its id and placed in slot 1 of the two-slot array built
		// below, while slot 0 holds the root.
		sViewsWithIds.put(R.id.zxing_barcode_scanner, 1);
	}

	public BarcodeScannerBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private BarcodeScannerBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (DecoratedBarcodeView) bindings[1]
		);
		((ConstraintLayout) bindings[0]).setTag(null);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
	// dirty flag
	public long dirtyFlags = 0xffffffffffffffffL;

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets the flag rather than ORing it, so earlier bits are dropped. Any nonzero value
			// makes hasPendingBindings report true until executeBindings clears it.
			this.dirtyFlags = 0x1L;
		}
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
