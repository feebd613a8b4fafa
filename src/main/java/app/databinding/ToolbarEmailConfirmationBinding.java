/*
 * Binds an email confirmation screen whose root CoordinatorLayout includes the toolbar layout as a
 * nested AppBarToolbarBinding, next to an input layout and an update text view. Its one variable,
 * a ToolbarUiModel, is passed into the included binding during executeBindings, and the child is
 * then run from here. Invalidation, pending checks and the lifecycle owner are all passed on to
 * the child as well. Bit 0x1 marks a change reported by the child, 0x2 a new toolbar model and 0x4
 * a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class ToolbarEmailConfirmationBinding extends ToolbarBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		// The toolbar layout is included under the root in slot 0, and its binding goes in slot 1;
		// the input layout and update view are found by id in slots 2 and 3.
		sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.new_email_confirmation_input_layout, 2);
		sViewsWithIds.put(R.id.update_email, 3);
	}

	public ToolbarEmailConfirmationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private ToolbarEmailConfirmationBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (TextInputLayout) bindings[2]
				, (AppBarToolbarBinding) bindings[1]
				, (AppCompatTextView) bindings[3]
		);
		((CoordinatorLayout) bindings[0]).setTag(null);
		// Makes the included binding part of this one, so its rebind requests go through this
		// binding.
		setContainedBinding(this.includedToolbar);
		root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ToolbarUiModel toolbarModel = this.toolbarModel;

		// Mask 0x6 means a new toolbar model or a full invalidation. A change coming only from the
		// child (bit 0x1) does not set the model again.
		if ((dirtyFlags & 0x6L) != 0) {
			this.includedToolbar.setToolbar(toolbarModel);
		}
		// The child is run on every pass, after it has been given its model.
		executeBindingsOn(includedToolbar);
	}
	// dirty flag
	public long dirtyFlags = 0xffffffffffffffffL;
	@Override
	public void setToolbarModel(@Nullable ToolbarUiModel ToolbarModel) {
		this.toolbarModel = ToolbarModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(30);
		super.requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeIncludedToolbar((AppBarToolbarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeIncludedToolbar(AppBarToolbarBinding IncludedToolbar, int fieldId) {
		// field id 0 stands for a change of every property
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Work still pending in the included toolbar keeps this binding reported as pending.
		if (this.includedToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 0x4L;
		}
		// Resets the child together with this binding, so the next pass rebinds both in full.
		this.includedToolbar.invalidateAll();
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The child gets the same lifecycle owner as this binding, so both follow one lifecycle.
		this.includedToolbar.setLifecycleOwner(lifecycleOwner);

	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Id 30 is the one setToolbarModel announces; any other id is refused with false.
		if (30 == variableId) {
			setToolbarModel((ToolbarUiModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
