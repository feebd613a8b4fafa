/*
 * Binds a list page layout made of a coordinator root, a recycler view and an included toolbar
 * binding. The constructor finds the three views, registers the toolbar as a contained binding and
 * calls invalidateAll, which marks a full rebind. executeBindings then sets the recycler view's
 * adapter items and the toolbar model to null and passes execution on to the toolbar. When the
 * observed local field reports a change, a dirty bit is set, so the next pass repeats the same
 * null assignments.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;

public class ListPageBinding extends ListBinding {

	/**
	 * There are three mapped slots: the root at index 0, the recycler view at 1, and the toolbar
	 * layout included into the root at 2.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
	static {
		INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
	}
	/**
	 * All bits stay set until invalidateAll in the constructor replaces them with 0x8, the
	 * full-rebind bit.
	 */
	public long mDirtyFlags = 0xffffffffffffffffL;
	public final AppBarToolbarBinding toolbar;

	public ListPageBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, INCLUDES, null));
	}

	private ListPageBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 1
				, (androidx.recyclerview.widget.RecyclerView) bindings[1]
				);
		this.recyclerView.setTag(null);
		this.toolbar = (AppBarToolbarBinding) bindings[2];
		if (this.toolbar != null) {
			setContainedBinding(this.toolbar);
		}
		((CoordinatorLayout) bindings[0]).setTag(null);
		_root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// no items source is bound, so the observed LiveData stays null
		LiveData items = null;

		// Mask 0xd covers the observed-value bit 0x1, bit 0x4 and the full-rebind bit 0x8. Mask
		// 0xa below covers 0x2 and 0x8, so a fresh invalidateAll passes both checks.
		if ((dirtyFlags & 0xdL) != 0) {
			updateLiveDataRegistration(0, items);
		}
		if ((dirtyFlags & 0xdL) != 0) {
			ViewBindings.setAdapterItems(this.recyclerView, null);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			this.toolbar.setToolbar(null);
		}
		executeBindingsOn(this.toolbar);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		if (localFieldId != 0) {
			return false;
		}
		LiveData data = (LiveData) object;
		// field id 0 stands for any change of the observed value
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x1L;
				changed = true;
			}
		}
		return changed;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 0x8L;
		}
		this.toolbar.invalidateAll();
		requestRebind();
	}

	/**
	 * Returns true for every variable id and stores nothing.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		return variableSet;
	}
}
