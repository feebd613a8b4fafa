/*
 * Binds one acceptance list item to a row with a checkbox, a title text, a status icon and a
 * clickable icon. setItem stores the model and sets bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings then reads the model once and pushes its values into the
 * views. mDirtyFlags is read and cleared under the object's lock. A click on the icon goes through
 * mCallback1 to onClick, which calls onOpenPageClick on the current item.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import callback.ClickDispatcher;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.AcceptancesListItemUiModel;

public class AcceptanceItemBinding2 extends AcceptanceItemBinding implements ClickDispatcher.Listener {

    /**
     * Puts the container with this id into slot 5 of the bindings array, so mapBindings finds it
     * by its id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 5);
    }
    public final TextView mboundView2;
    public final View.OnClickListener mCallback1;

    public AcceptanceItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 6-slot array from the view tree: slot 0 is the root
        // ConstraintLayout, slots 1 to 4 the checkbox, the title text and the two images, and slot
        // 5 the container found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private AcceptanceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing is observed and onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (CheckBox) bindings[1]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            );
        this.iconImageView.setTag(null);
        this.checkBox.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.statusImageView.setTag(null);
        // Stores this binding on the root under the dataBinding key, so a lookup starting from the
        // view returns it.
        root.setTag(R.id.dataBinding, this);
        // Callback id 1 comes back as sourceId. With a single callback, onClick
        // ignores it.
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full pass with 0x2 already covers every view that bit
                // 0x1 would.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(AcceptancesListItemUiModel Item) {
        // The model is stored before the flag is set, so the pass that this rebind triggers reads
        // the new item.
        this.acceptanceItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for the item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step. A setItem call
            // during the pass sets fresh bits and gets its own rebind, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        AcceptancesListItemUiModel item = this.acceptanceItem;
        boolean itemChecked = false;
        int itemObligatoryImageViewStatusImageViewVISIBLEGONE = 0;
        boolean itemGuestUserTitleTextViewBooleanTrueFalseCheckBox0 = false;
        boolean itemGuestUser = false;
        boolean itemObligatory = false;

        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on a full rebind. The callback reads acceptanceItem at click
            // time, so a new item needs no new listener.
            this.iconImageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item every value keeps its default: no title, unchecked, the status
                // icon GONE, the checkbox enabled and the title text disabled.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.obligatory
                    itemObligatory = item.isObligatory();
                    // read item.guestUser
                    itemGuestUser = item.isGuestUser();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemObligatory) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !item.guestUser
                itemGuestUserTitleTextViewBooleanTrueFalseCheckBox0 = !(itemGuestUser);
                // read item.obligatory ? View.VISIBLE : View.GONE
                itemObligatoryImageViewStatusImageViewVISIBLEGONE = (itemObligatory) ? (View.VISIBLE) : (View.GONE);
        }
        // The checkbox and the text view show the same title but get opposite enabled states. A
        // guest user (guestUser true) gets a disabled checkbox and an enabled text view; any other
        // user gets the reverse.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setEnabled(this.checkBox, itemGuestUserTitleTextViewBooleanTrueFalseCheckBox0);
            // Compares first, so the checkbox is set only when the model's value differs from the
            // state on screen.
            if (this.checkBox.isChecked() != itemChecked) {
                this.checkBox.setChecked(itemChecked);
            }
            TextViewBindingAdapter.setText(this.checkBox, itemTitle);
            ViewBindingAdapter.setEnabled(this.mboundView2, itemGuestUser);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            this.statusImageView.setVisibility(itemObligatoryImageViewStatusImageViewVISIBLEGONE);
        }
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // item
        AcceptancesListItemUiModel item = this.acceptanceItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The item is read at click time, so a click after setItem acts on the newest item. A
        // click while no item is set does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.onOpenPageClick();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted. Any other id returns false and leaves the item unchanged.
        if (1 == variableId) {
            setItem((AcceptancesListItemUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
