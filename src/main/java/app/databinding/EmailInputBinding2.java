/*
 * Binds an email entry screen whose root LinearLayout includes the toolbar layout as a nested
 * AppBarToolbarBinding, next to an input layout and a continue button. Its one variable, a
 * ToolbarUiModel, is passed into the included binding during executeBindings, and that child
 * binding is then run from here. Invalidation and pending checks also reach into the child. Bit
 * 0x1 marks a change reported by the child, 0x2 a new toolbar model and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;

public class EmailInputBinding2 extends ButtonBarBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		// The toolbar layout is included under the root view in slot 0, and its binding goes in
		// slot 1 of the four slots; slots 2 and 3 are found by id.
		sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.email_input_layout, 2);
		sViewsWithIds.put(R.id.continue_to_password_btn, 3);
	}

	public EmailInputBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private EmailInputBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (Button) bindings[3]
				, (TextInputLayout) bindings[2]
				, (AppBarToolbarBinding) bindings[1]
		);
		((LinearLayout) bindings[0]).setTag(null);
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

		// Only a new toolbar model or a full invalidation pushes the model into the child. A
		// change reported by the child alone (bit 0x1) skips this step, but the child is still run
		// below.
		if ((dirtyFlags & 0x6L) != 0) {
			this.includedToolbar.setToolbar(toolbarModel);
		}
		// Runs the child's pending bindings on every pass, after the child has been given its
		// model.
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
		// Pending work in the included toolbar counts as pending here, so a caller waiting for no
		// pending bindings also waits for the child.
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
		// A full invalidation also resets the child, so both are fully rebound on the next pass.
		this.includedToolbar.invalidateAll();
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (30 == variableId) {
			setToolbarModel((ToolbarUiModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
