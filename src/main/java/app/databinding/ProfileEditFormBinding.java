/*
 * Binds the profile edit form: a profile item fills the child checkbox, the profile image and the
 * name field, and a toolbar model goes to the included toolbar. Setters record a dirty bit and ask
 * for a rebind. executeBindings takes and clears the bits under the lock, then runs only the
 * groups whose bits are set. One-time view setup (clipping the image frame and capping the name
 * length) is tied to the full-rebind bit. Changes inside the included toolbar are observed as
 * local field 0, and the lifecycle owner, invalidation and pending checks are forwarded to it.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.text.InputFilter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileEditViewModel;

import app.binding.adapters.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class ProfileEditFormBinding extends AbstractProfileEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, checkbox 1, name field 2, image frame 3, profile image 4, the
        // included toolbar 5, and the id-only views edit_image_fl, pencil_iv and delete_profile_ll
        // at 6 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{5}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_image_fl, 6);
        sViewsWithIds.put(R.id.pencil_iv, 7);
        sViewsWithIds.put(R.id.delete_profile_ll, 8);
    }
    /**
     * Bits: 0x1 include changed, 0x2 toolbar model, 0x4 profile item, 0x10 full rebind.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout imageFrame;
    public final ImageView profileImage;

    public ProfileEditFormBinding(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileEditFormBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's field names differ from the views they receive: container gets the
        // delete_profile_ll row, frameLayout gets edit_image_fl and imageView gets pencil_iv.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (FrameLayout) bindings[6]
            , (CheckBox) bindings[1]
            , (ImageView) bindings[7]
            , (EditText) bindings[2]
            , (AppBarToolbarBinding) bindings[5]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.checkBox.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.imageFrame = (FrameLayout) bindings[3];
        this.imageFrame.setTag(null);
        this.profileImage = (ImageView) bindings[4];
        this.profileImage.setTag(null);
        this.nameEditText.setTag(null);
        // the included toolbar reports its changes to this binding
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setToolbar(ToolbarUiModel Toolbar) {
        this.mToolbar = Toolbar;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 30 and 4 are the ids that setVariable maps to setToolbar and setProfileItem.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setProfileItem(ProfileItemUiModel profileItem) {
        this.mProfileItem = profileItem;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ProfileEditViewModel viewModel) {
        // the view model is not bound by this layout
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AppBarToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(AppBarToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 stands for every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean profileItemChild = false;
        ApiImage profileItemImage = null;
        String profileItemImageFullPath = null;
        String profileItemTitle = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarUiModel toolbarModel = this.mToolbar;
        ProfileItemUiModel profileItemModel = this.mProfileItem;
        // With a null profile item the defaults stand: the box is unchecked, and the image path
        // and title are null.
        if ((dirtyFlags & 0x14L) != 0) {

                        if (profileItemModel != null) {
                            profileItemChild = profileItemModel.isChild();
                            profileItemImage = profileItemModel.getImage();
                            profileItemTitle = profileItemModel.getTitle();
                        }

                profileItemImageFullPath = profileItemImage != null ? profileItemImage.getFullPath() : null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CompoundButton button = this.checkBox;
            // Comparing first leaves the box untouched when its state already matches.
            if (button.isChecked() != profileItemChild) {
                button.setChecked(profileItemChild);
            }
            ViewBindings.bindSectionImage(this.profileImage, profileItemImageFullPath, null, null, null);
            // The adapter skips setText when the content is unchanged, so rebinding the same title
            // keeps the user's cursor.
            TextViewBindingAdapter.setText(this.nameEditText, profileItemTitle);
        }
        // Only a full rebind (0x10) runs this setup, because neither the clip nor the filter
        // depends on a variable; setProfileItem alone (0x4) skips it.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.imageFrame, true);
            // limit the name to 15 characters: reuse an existing length filter or append one
            TextView view = this.nameEditText;
            InputFilter[] filters = view.getFilters();
            if (filters != null) {
                boolean found = false;
                for (int i = 0; i < filters.length; i++) {
                    InputFilter filter = filters[i];
                    // Example: filters [AllCaps, LengthFilter(20)] become [AllCaps,
                    // LengthFilter(15)], and a filter already at 15 is kept as it is.
                    if (filter instanceof InputFilter.LengthFilter) {
                        if (((InputFilter.LengthFilter) filter).getMax() != 15) {
                            filters[i] = new InputFilter.LengthFilter(15);
                        }
                        found = true;
                        break;
                    }
                }
                // Example: [AllCaps] grows to [AllCaps, LengthFilter(15)], and any earlier filters
                // keep their order.
                if (!found) {
                    InputFilter[] extended = new InputFilter[filters.length + 1];
                    System.arraycopy(filters, 0, extended, 0, filters.length);
                    extended[filters.length] = new InputFilter.LengthFilter(15);
                    filters = extended;
                }
            } else {
                filters = new InputFilter[]{new InputFilter.LengthFilter(15)};
            }
            // setFilters is called even when the array was changed in place, so the view
            // re-applies the filters to its text.
            view.setFilters(filters);
        }
        // Example: a toolbar change sets 0x2, and 0x2 & 0x12 is non-zero. A change reported by the
        // include (0x1) does not push the model again.
        if ((dirtyFlags & 0x12L) != 0) {
            toolbar.setToolbar(toolbarModel);
        }
        // run the pending bindings of the included toolbar
        executeBindingsOn(toolbar);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included toolbar observe lifecycle-aware data with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setToolbar((ToolbarUiModel) variable);
        } else if (4 == variableId) {
            setProfileItem((ProfileItemUiModel) variable);
        } else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }
}
