/*
 * Binds a bar layout whose root ConstraintLayout holds a text and an icon, passing all three views
 * to the superclass. No variables are declared, so a binding pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;

public class GreenBarBinding extends ConstraintImageBinding {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.green_bar_text, 1);
		// The text and icon are found by id in slots 1 and 2 of the three-slot array, with the
		// root in slot 0.
		sViewsWithIds.put(R.id.green_bar_icon, 2);
	}

	public GreenBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private GreenBarBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[0]
				, (ImageView) bindings[2]
				, (TextView) bindings[1]
		);
		// The root is reached through rootLayout, so its binding tag is cleared there.
		this.rootLayout.setTag(null);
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
			// Replaces any pending bits with one flag, which keeps hasPendingBindings true until
			// the next pass clears it.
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
		// Accepts any id and value without storing anything and reports true.
		boolean variableSet = true;
		return variableSet;
	}
}
