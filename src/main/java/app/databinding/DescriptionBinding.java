/*
 * Binds a section layout that shows a section title above a description text. The title is written
 * to its TextView, and the view is hidden when the title is null or empty. setSectionTitle or
 * setVariable(29, ...) stores the title, marks bit 1 and schedules a rebind. executeBindings
 * snapshots the bits, works out the visibility and applies the text and visibility together. The
 * description view is found by id and is not written here.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DescriptionBinding extends SectionBaseBinding {

    public static final SparseIntArray viewIds;

    static {
        // description_tv has no expression, so it is found by id and put into slot 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.description_tv, 2);
    }

    // 1: section title changed, 2: full rebind requested
    public long dirtyFlags = -1L;

    public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root layout, 1 title text, 2 description text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private DescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.sectionTitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
        synchronized (this) {
            // Bit 1 marks a title change; locked because executeBindings clears the flags under
            // the same monitor.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        final String sectionTitle;
        int sectionTitleEMPTYVISIBILITYVISIBLE = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        sectionTitle = this.sectionTitle;
        // Mask 3 covers title changed (1) and full rebind (2).
        if ((dirtyFlags & 3L) != 0) {

            // TextUtils.isEmpty is true for null as well as "", so both cases hide the title.
            boolean sectionTitleEMPTY = TextUtils.isEmpty(sectionTitle);
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= sectionTitleEMPTY
                        ? 8L
                        : 4L;
            }

                // Example: "" or null gives GONE, while "News" gives VISIBLE.
                sectionTitleEMPTYVISIBILITYVISIBLE = sectionTitleEMPTY ? View.GONE : View.VISIBLE;

        }
        if ((dirtyFlags & 3L) != 0) {

            // The text is written even when the view is hidden, so the view always holds the
            // current title.
            TextViewBindingAdapter.setText(this.sectionTitleText, sectionTitle );
            this.sectionTitleText.setVisibility( sectionTitleEMPTYVISIBILITYVISIBLE);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; assigning it replaces any partial bits.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 29 is accepted; any other id returns false.
        if (29 == variableId) {
            setSectionTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
