/*
 * Binds a ContentUiModel to a card that shows an image, a title, a subtitle and a description
 * line. setContent stores the model and sets bit 0x1, invalidateAll sets bit 0x2, and each
 * requests a rebind. executeBindings snapshots and clears mDirtyFlags under the lock, reads the
 * model once and writes the values into the views. The description holds the reminder channel
 * subtitle and is enabled only when that text is non-empty.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import app.binding.adapters.ViewBindings;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;

public class ContentCardBinding4 extends ContentCardBinding3 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with the card_root id goes into slot 6 by its id; slots 0 to 5 come from the
        // tree walk.
        sViewsWithIds.put(R.id.card_root, 6);
    }

    public ContentCardBinding4(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the card view at the root, 1 and 2 are the image container and the
        // image, 3 to 5 are the three text views, and 6 is the inner ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ContentCardBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (CardView) bindings[0]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.cardView.setTag(null);
        this.imageContainer.setTag(null);
        this.imageView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.titleTextView.setTag(null);
        this.descriptionTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, since a full pass rewrites every view, including those that bit
                // 0x1 covers.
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
    public void setContent(ContentUiModel Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 31 is the id that setVariable accepts for the content.
        notifyPropertyChanged(31);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentUiModel content = this.content;
        java.lang.String contentReminderChannelSubtitle = null;
        java.lang.String contentTitle = null;
        java.lang.String contentSubtitle = null;
        java.lang.String contentImagesThemeImageUrl = null;
        boolean contentReminderChannelSubtitleNotEmpty = false;

        // Either bit recomputes every value. With a null content every string stays null, the
        // image URL is null and the description ends up disabled.
        if ((dirtyFlags & 0x3L) != 0) {
                ApiImage contentImagesThemeImage = null;
                if (content != null) {
                    // read content.reminderChannelSubtitle
                    contentReminderChannelSubtitle = content.getReminderChannelSubtitle();
                    // read content.getContentTypeDependentImage(Section.Layout.HORIZONTAL)
                    contentImagesThemeImage = content.getContentTypeDependentImage(Section.Layout.HORIZONTAL);
                    // read content.title
                    contentTitle = content.getTitle();
                    // read content.subtitle
                    contentSubtitle = content.getSubtitle();
                }
                // TextUtils.isEmpty is true for both null and "", so either value leaves the
                // description disabled, while "Channel 1" would enable it.
                boolean contentReminderChannelSubtitleEmpty = TextUtils.isEmpty(contentReminderChannelSubtitle);
                // A missing horizontal image gives a null URL instead of a call on null.
                contentImagesThemeImageUrl = contentImagesThemeImage != null ? contentImagesThemeImage.getFullPath() : null;
                contentReminderChannelSubtitleNotEmpty = !contentReminderChannelSubtitleEmpty;
        }
        // Clipping to the outline never depends on the content, so it is set only on a full
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.imageContainer, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same HORIZONTAL layout used to pick the image is passed on to bindSectionImage.
            ViewBindings.bindSectionImage(this.imageView, contentImagesThemeImageUrl, Boolean.TRUE, Section.Layout.HORIZONTAL, null);
            TextViewBindingAdapter.setText(this.subtitleTextView, contentSubtitle);
            TextViewBindingAdapter.setText(this.titleTextView, contentTitle);
            TextViewBindingAdapter.setText(this.descriptionTextView, contentReminderChannelSubtitle);
            ViewBindingAdapter.setEnabled(this.descriptionTextView, contentReminderChannelSubtitleNotEmpty);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted; other ids return false and leave the content unchanged.
        if (31 == variableId) {
            setContent((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
