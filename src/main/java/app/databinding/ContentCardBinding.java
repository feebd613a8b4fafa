/*
 * Binds a content card to a ContentUiModel and a Section.Layout. It turns the model's title,
 * subtitle, badge, count, availability, progress, stream id and images into text, tints and
 * visibilities. Each setter stores its value, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and uses them to pick which groups of
 * views to update. Model-driven views update on a model change or a full invalidation; the content
 * image and watermark visibility also react to a layout change; one-time view setup runs only
 * after invalidateAll.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;
import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentCardBinding extends RvItemContentBinding  {

    /**
     * Maps the badge container's view id to slot 13 of the array built by mapBindings, so that
     * view is looked up by id rather than by tag. The other bound views fill slots 0 to 12.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.badge_container_ll, 13);
    }

    // Bit 0x1: content model, bit 0x2: section layout, bit 0x4: initial binding.
    public long dirtyFlags = -1L;

    public ContentCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns a 14-element array indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewsWithIds));
    }
    private ContentCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The casts hand each
        // slot to the base class in its parameter order, so these slot indices must match the
        // layout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[13]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ProgressView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free again.
        this.badgeText.setTag(null);
        this.cardRoot.setTag(null);
        this.badgeBackground.setTag(null);
        this.countBadge.setTag(null);
        this.countText.setTag(null);
        this.lockBadge.setTag(null);
        this.contentImage.setTag(null);
        this.lockIcon.setTag(null);
        this.progressView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.watermarkImage.setTag(null);
        this.youtubeIcon.setTag(null);
        // Registering the binding on the root view lets it be retrieved from that view later.
        root.setTag(R.id.dataBinding, this);
        // Sets the initial-binding bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter running during this pass
        // marks a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContentUiModel contentModel = this.contentModel;
        Section.Layout sectionLayout = this.sectionLayout;
        float progressPercent = 0f;
        int badgeColor;
        String contentCountString;
        boolean watermarkMissing;
        String imageUrl;
        int progressVisibility;
        int countVisibility;
        int lockVisibility;
        String contentTitle;
        boolean hasYoutubeStream;
        String contentBadge;
        String contentSubtitle;
        boolean hasBadge;
        String watermarkUrl;
        // Skips all derivation unless the model, the layout or a full invalidation is pending.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 covers a model change or a full invalidation. A layout-only change (0x2) leaves
            // the model-derived locals at defaults, which are never applied because the 0x5 apply
            // block below is skipped too.
            long modelDirty = dirtyFlags & 0x5L;
            if (modelDirty != 0) {
                Integer contentCount;
                boolean isContentAvailable;
                String youtubeStreamId;
                if (contentModel != null) {
                    contentCount = contentModel.getContentCount();
                    isContentAvailable = contentModel.isAvailable();
                    contentTitle = contentModel.getTitle();
                    youtubeStreamId = contentModel.getYoutubeStreamId();
                    progressPercent = contentModel.getProgress();
                    badgeColor = contentModel.getParsedBadgeColor();
                    contentBadge = contentModel.getBadge();
                    contentSubtitle = contentModel.getSubtitle();
                } else {
                    progressPercent = 0f;
                    isContentAvailable = false;
                    badgeColor = 0;
                    contentCount = null;
                    contentTitle = null;
                    youtubeStreamId = null;
                    contentBadge = null;
                    contentSubtitle = null;
                }
                if (modelDirty != 0) {
                    // The extra bits ORed into the local flags here and below (0x80/0x100,
                    // 0x20/0x40, 0x800/0x1000, 0x8/0x10) only record which side of each condition
                    // was taken. Of these branch bits, only 0x200 is read again.
                    dirtyFlags |= isContentAvailable ? 0x100L : 0x80L;
                }
                contentCountString = contentCount != null ? contentCount.toString() : null;
                boolean countMissing = contentCount == null;
                // Example: an unavailable item makes the lock icon VISIBLE; an available one makes
                // it GONE.
                lockVisibility = isContentAvailable ? View.GONE : View.VISIBLE;
                hasYoutubeStream = youtubeStreamId != null;
                // This is an exact float comparison, so only a progress of exactly 0 hides the
                // bar; a progress of 0.01 still shows it.
                boolean noProgress = progressPercent == 0f;
                hasBadge = contentBadge != null;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= countMissing ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= noProgress ? 0x1000L : 0x800L;
                }
                progressVisibility = noProgress ? View.GONE : View.VISIBLE;
                countVisibility = countMissing ? View.GONE : View.VISIBLE;
            } else {
                progressVisibility = 0;
                countVisibility = 0;
                lockVisibility = 0;
                hasYoutubeStream = false;
                badgeColor = 0;
                hasBadge = false;
                contentCountString = null;
                contentTitle = null;
                contentBadge = null;
                contentSubtitle = null;
            }
            // The content image and watermark URL are read whenever anything is pending, because
            // the image choice depends on the section layout as well as the model.
            ApiImage contentTypeDependentImage;
            if (contentModel != null) {
                watermarkUrl = contentModel.getWatermarkUrl();
                // The model picks the image for the given layout, so changing only the layout can
                // change the URL.
                contentTypeDependentImage = contentModel.getContentTypeDependentImage(sectionLayout);
            } else {
                contentTypeDependentImage = null;
                watermarkUrl = null;
            }
            watermarkMissing = watermarkUrl == null;
            if ((dirtyFlags & 0x7L) != 0) {
                // Bit 0x200 means a watermark URL is present; the visibility step below relies on
                // it.
                dirtyFlags |= watermarkMissing ? 0x400L : 0x200L;
            }
            // A missing image yields a null URL, which is still passed to bindSectionImage below.
            imageUrl = contentTypeDependentImage != null ? contentTypeDependentImage.getFullPath() : null;
        } else {
            progressVisibility = 0;
            badgeColor = 0;
            watermarkMissing = false;
            countVisibility = 0;
            lockVisibility = 0;
            hasYoutubeStream = false;
            hasBadge = false;
            imageUrl = null;
            contentCountString = null;
            contentTitle = null;
            contentBadge = null;
            contentSubtitle = null;
            watermarkUrl = null;
        }
        // The watermark is hidden when it is missing or the section is not horizontal.
        boolean hideWatermark = (dirtyFlags & 0x200L) != 0 && sectionLayout != Section.Layout.HORIZONTAL;
        long anyDirty = dirtyFlags & 0x7L;
        int watermarkVisibility;
        // Worked cases: a URL with HORIZONTAL gives VISIBLE, and a URL with any other or null
        // layout gives GONE. A null URL gives GONE through the override below, whatever the
        // layout.
        if (anyDirty != 0) {
            if (watermarkMissing) {
                hideWatermark = true;
            }
            if (anyDirty != 0) {
                dirtyFlags |= hideWatermark ? 0x10L : 0x8L;
            }
            watermarkVisibility = hideWatermark ? View.GONE : View.VISIBLE;
        } else {
            watermarkVisibility = 0;
        }
        // Applied only on a model change or a full invalidation. With a null model every text
        // setter here receives null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, contentBadge);
            ViewBindingAdapter.setVisible(this.badgeBackground, hasBadge);
            this.countBadge.setVisibility(countVisibility);
            TextViewBindingAdapter.setText(this.countText, contentCountString);
            this.lockIcon.setVisibility(lockVisibility);
            this.progressView.setVisibility(progressVisibility);
            this.progressView.setProgress(progressPercent);
            TextViewBindingAdapter.setText(this.subtitleText, contentSubtitle);
            TextViewBindingAdapter.setText(this.titleText, contentTitle);
            // The watermark image follows the model here, while its visibility is set in the 0x7
            // block below.
            ViewBindings.bindSectionImage(this.watermarkImage, watermarkUrl, null, null, null);
            ViewBindingAdapter.setVisible(this.youtubeIcon, hasYoutubeStream);
            // setBackgroundTintList exists only from API 21, so older devices keep the badge
            // background untinted. ColorStateList.valueOf applies one color to every state, and a
            // null model gives 0, a fully transparent color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.badgeBackground.setBackgroundTintList(ColorStateList.valueOf(badgeColor));
            }
        }
        // One-time setup triggered only by a full invalidation, so it also runs in the first pass
        // after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setClipToOutline(this.badgeBackground, true);
            ViewBindingAdapter.setClipToOutline(this.countBadge, true);
            ViewBindingAdapter.setClipToOutline(this.lockBadge, true);
            ImageView lockView = this.lockIcon;
            // AppCompatResources loads the lock drawable so that vector drawables also work on
            // older platform versions.
            lockView.setImageDrawable(AppCompatResources.getDrawable(lockView.getContext(), R.drawable.ic_lock));
        }
        // Runs for any pending bit, so a layout change alone rebinds the content image with the
        // new layout.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.bindSectionImage(this.contentImage, imageUrl, Boolean.TRUE, sectionLayout, null);
            this.watermarkImage.setVisibility(watermarkVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setSectionLayout(Section.Layout SectionLayout) {
        this.sectionLayout = SectionLayout;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }
    @Override
    public void setContentModel(ContentUiModel ContentModel) {
        this.contentModel = ContentModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setSectionLayout((Section.Layout) variable);
        } else if (31 == variableId) {
            setContentModel((ContentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
