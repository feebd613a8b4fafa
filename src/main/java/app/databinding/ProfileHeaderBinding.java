/*
 * Binds a profile header: a coordinator root holding a picture holder, a text view showing the
 * profile name, a view loaded from the profile image's full path, and an included toolbar binding.
 * Each setter stores its model, sets a dirty bit, notifies its property id and requests a rebind.
 * executeBindings reads and clears the bits under the lock, updates only the views whose bits are
 * set, and always passes execution on to the toolbar. invalidateAll sets the full-rebind bit here
 * and also invalidates the toolbar.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class ProfileHeaderBinding extends ProfileBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
	public static final SparseIntArray sViewsWithIds;
	static {
		INCLUDES.setIncludes(0, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar});
		sViewsWithIds = new SparseIntArray();
		// The views at slots 5 to 8 are found by id only and get no bound values in this class.
		sViewsWithIds.put(R.id.profile_dropdown_cl, 5);
		sViewsWithIds.put(R.id.picture_holder_fl, 6);
		sViewsWithIds.put(R.id.dropdown_icon_iv, 7);
		sViewsWithIds.put(R.id.page_content_container, 8);
	}
	public final FrameLayout pictureHolder;

	public ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, INCLUDES, sViewsWithIds));
	}

	private ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 1
				, (android.widget.ImageView) bindings[7]
				, (android.widget.TextView) bindings[3]
				, (android.widget.FrameLayout) bindings[8]
				, (android.widget.FrameLayout) bindings[6]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
				, (android.widget.ImageView) bindings[2]
				, (AppBarToolbarBinding) bindings[4]
				);
		((CoordinatorLayout) bindings[0]).setTag(null);
		// Slot 1 is the picture holder, which is clipped to its outline on each full rebind.
		this.pictureHolder = (FrameLayout) bindings[1];
		this.pictureHolder.setTag(null);
		this.avatarView.setTag(null);
		this.editView.setTag(null);
		ViewDataBinding binding = this.toolbarInclude;
		if (binding != null) {
			setContainedBinding(binding);
		}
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
		ToolbarUiModel toolbarModel = this.toolbarModel;
		Profile profile = this.profile;
		String profileProfileName = null;
		String profileImageFullPath = null;
		ApiImage profileImage = null;

		// Mask 0xc is the profile bit 0x4 plus the full-rebind bit 0x8. A null profile or a null
		// image gives a null name and path, and these nulls are still pushed to the views. For
		// example, setProfile alone leaves 0x4, so the name and image update while the clip and
		// toolbar-model steps are skipped.
		if ((dirtyFlags & 0xcL) != 0) {
					// read profile.image
					profileImage = (profile != null) ? profile.getImage() : null;
					// read profile.profileName
					profileProfileName = (profile != null) ? profile.getProfileName() : null;
					// read profile.image.fullPath
					profileImageFullPath = (profileImage) != null ? profileImage.getFullPath() : null;
		}
		// batch finished
		if ((dirtyFlags & 0x8L) != 0) {
			ViewBindingAdapter.setClipToOutline(this.pictureHolder, true);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			TextViewBindingAdapter.setText(this.avatarView, profileProfileName);
			ViewBindings.bindSectionImage(this.editView, profileImageFullPath, null, null, null);
		}
		// Mask 0xa is the toolbar-model bit 0x2 plus full rebind. The toolbar-changed bit 0x1
		// matches none of the masks here and leads only to the forwarded execution below.
		if ((dirtyFlags & 0xaL) != 0) {
			this.toolbarInclude.setToolbar(toolbarModel);
		}
		executeBindingsOn(this.toolbarInclude);
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		if (localFieldId != 0) {
			return false;
		}
		// The cast treats local field 0 as the included toolbar binding. Change id 0 sets bit 0x1.
		AppBarToolbarBinding toolbarBinding = (AppBarToolbarBinding) object;
		// field id 0 stands for any change of the included binding
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 0x1L;
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * Property id 21 is the same id that setVariable routes to this setter. The bit is set under
	 * the lock, so a running executeBindings either sees it or leaves it for the next pass.
	 */
	@Override
	public void setProfile(Profile profile) {
		this.profile = profile;
		synchronized(this) {
			this.mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(21);
		requestRebind();
	}

	/**
	 * Property id 30 matches the toolbar-model branch in setVariable. Bit 0x2 only re-pushes the
	 * model to the included toolbar.
	 */
	@Override
	public void setToolbarModel(ToolbarUiModel toolbarModel) {
		this.toolbarModel = toolbarModel;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(30);
		requestRebind();
	}

	/**
	 * Reports pending work if this binding has any dirty bit or the included toolbar still has its
	 * own.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.toolbarInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Assigning 0x8 replaces any pending bits. That is enough, because 0x8 falls within every mask
	 * executeBindings tests.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 0x8L;
		}
		this.toolbarInclude.invalidateAll();
		requestRebind();
	}

	/**
	 * Passed on so the included toolbar uses the same lifecycle owner as this binding.
	 */
	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
	}

	// dirty flags: 0x1 included toolbar, 0x2 toolbarModel, 0x4 profile, 0x8 full rebind
	public long mDirtyFlags = 0xffffffffffffffffL;

	/**
	 * Ids 21 and 30 map to the profile and the toolbar model, and any other id returns false. A
	 * value of the wrong type fails with a ClassCastException at the cast.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (21 == variableId) {
			setProfile((Profile) variable);
		} else if (30 == variableId) {
			setToolbarModel((ToolbarUiModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
