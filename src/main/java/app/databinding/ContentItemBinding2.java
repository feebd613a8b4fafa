/*
 * Binds a content item card from two inputs, a ContentUiModel and a Section.Layout, and turns them
 * into texts, visibilities, a progress value, a badge tint and two images. Each setter stores its
 * input, sets its own dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock and updates only the views tied to the bits that were set. Bit 0x1 marks the
 * content model, 0x2 the layout and 0x4 a full invalidation, while bits from 0x8 upwards record
 * which branch each derived value took.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.section.Section;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.view.ProgressView;

public class ContentItemBinding2 extends ContentSectionBinding {

	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// The badge container row is found by id and goes in slot 13, the last of the 14 slots;
		// the other slots are filled from the binding tags in the layout.
		sViewsWithIds.put(R.id.badge_container_ll, 13);
	}

	@NonNull
	public final FrameLayout badgeContainer;
	@NonNull
	public final FrameLayout countContainer;

	public ContentItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
	}

	private ContentItemBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[13]
				, (TextView) bindings[6]
				, (FrameLayout) bindings[0]
				, (ConstraintLayout) bindings[1]
				, (TextView) bindings[8]
				, (ImageView) bindings[2]
				, (ImageView) bindings[3]
				, (ProgressView) bindings[10]
				, (TextView) bindings[12]
				, (TextView) bindings[11]
				, (ImageView) bindings[4]
				, (ImageView) bindings[9]
		);
		// Clears the binding tags the layout left on the mapped views, now that the views are
		// reached through fields.
		this.titleView.setTag(null);
		this.containerFrame.setTag(null);
		this.rootLayout.setTag(null);
		this.subtitleView.setTag(null);
		this.primaryImage.setTag(null);
		this.secondaryImage.setTag(null);
		// The two frame layouts in slots 5 and 7 are kept only in this subclass and get the same
		// tag clearing.
		this.badgeContainer = (FrameLayout) bindings[5];
		this.badgeContainer.setTag(null);
		this.countContainer = (FrameLayout) bindings[7];
		this.countContainer.setTag(null);
		this.progressView.setTag(null);
		this.durationView.setTag(null);
		this.countView.setTag(null);
		this.iconImage.setTag(null);
		this.actionImage.setTag(null);
		// Stores this binding on the root under the dataBinding id, so it can later be looked up
		// from the view.
		root.setTag(R.id.dataBinding, this);
		// Starts from a full invalidation, so the first pass sets every view, including the
		// constant setup guarded by bit 0x4.
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copies and clears the bits in one locked step. A setter that runs during this pass
			// then sets fresh bits and schedules its own rebind instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ContentUiModel contentModel = this.contentModel;
		Section.Layout layoutModel = this.layoutModel;
		float modelProgress = 0f;
		int modelBadgeColor;
		String modelContentCountText;
		boolean modelWatermarkUrlIsNull;
		String primaryImagePath;
		int progressViewVisibility;
		int countContainerVisibility;
		int secondaryImageVisibility;
		String modelTitle;
		boolean hasYoutubeStream;
		String modelBadge;
		String modelSubtitle;
		int badgeContainerVisibility;
		String modelWatermarkUrl;

		// Mask 0x7 covers content, layout or full invalidation. Inside it, mask 0x5 leaves out a
		// layout-only change, because every value in the inner block comes from the content model
		// alone.
		if ((dirtyFlags & 0x7L) != 0) {
			if ((dirtyFlags & 0x5L) != 0) {
				Integer modelContentCount;
				boolean modelIsAvailable;
				String modelYoutubeStreamId;
				if (contentModel != null) {
					modelContentCount = contentModel.getContentCount();
					modelIsAvailable = contentModel.isAvailable();
					modelTitle = contentModel.getTitle();
					modelYoutubeStreamId = contentModel.getYoutubeStreamId();
					modelProgress = contentModel.getProgress();
					modelBadgeColor = contentModel.getParsedBadgeColor();
					modelBadge = contentModel.getBadge();
					modelSubtitle = contentModel.getSubtitle();
				} else {
					modelProgress = 0f;
					modelIsAvailable = false;
					modelBadgeColor = 0;
					modelContentCount = null;
					modelTitle = null;
					modelYoutubeStreamId = null;
					modelBadge = null;
					modelSubtitle = null;
				}
				if ((dirtyFlags & 0x5L) != 0) {
					dirtyFlags |= modelIsAvailable ? 0x100L : 0x80L;
				}
				// For example, a content count of 12 gives the text "12" and a visible count
				// container, while null gives no text and hides the container.
				modelContentCountText = modelContentCount != null ? modelContentCount.toString() : null;
				boolean modelContentCountIsNull = modelContentCount == null;
				// the lock icon is shown only for content that is not available
				secondaryImageVisibility = modelIsAvailable ? View.GONE : View.VISIBLE;
				hasYoutubeStream = modelYoutubeStreamId != null;
				// Only a progress of exactly zero hides the progress view; any other value,
				// however small, keeps it visible.
				boolean modelProgressIsZero = modelProgress == 0f;
				boolean modelBadgeIsNull = modelBadge == null;
				if ((dirtyFlags & 0x5L) != 0) {
					dirtyFlags |= modelContentCountIsNull ? 0x40L : 0x20L;
				}
				if ((dirtyFlags & 0x5L) != 0) {
					dirtyFlags |= modelProgressIsZero ? 0x1000L : 0x800L;
				}
				if ((dirtyFlags & 0x5L) != 0) {
					dirtyFlags |= modelBadgeIsNull ? 0x4000L : 0x2000L;
				}
				badgeContainerVisibility = modelBadgeIsNull ? View.GONE : View.VISIBLE;
				progressViewVisibility = modelProgressIsZero ? View.GONE : View.VISIBLE;
				countContainerVisibility = modelContentCountIsNull ? View.GONE : View.VISIBLE;
			} else {
				progressViewVisibility = 0;
				countContainerVisibility = 0;
				secondaryImageVisibility = 0;
				hasYoutubeStream = false;
				modelBadgeColor = 0;
				badgeContainerVisibility = 0;
				modelContentCountText = null;
				modelTitle = null;
				modelBadge = null;
				modelSubtitle = null;
			}
			ApiImage image;
			if (contentModel != null) {
				modelWatermarkUrl = contentModel.getWatermarkUrl();
				// The model picks the main image according to the current layout, so it is read
				// again on a layout-only change too.
				image = contentModel.getContentTypeDependentImage(layoutModel);
			} else {
				image = null;
				modelWatermarkUrl = null;
			}
			modelWatermarkUrlIsNull = modelWatermarkUrl == null;
			if ((dirtyFlags & 0x7L) != 0) {
				if (modelWatermarkUrlIsNull) {
					dirtyFlags |= 0x400L;
				} else {
					dirtyFlags |= 0x200L;
				}
			}
			primaryImagePath = image != null ? image.getFullPath() : null;
		} else {
			progressViewVisibility = 0;
			modelBadgeColor = 0;
			modelWatermarkUrlIsNull = false;
			countContainerVisibility = 0;
			secondaryImageVisibility = 0;
			hasYoutubeStream = false;
			badgeContainerVisibility = 0;
			primaryImagePath = null;
			modelContentCountText = null;
			modelTitle = null;
			modelBadge = null;
			modelSubtitle = null;
			modelWatermarkUrl = null;
		}
		// the watermark is hidden when there is none or the layout is not horizontal
		boolean iconImageHidden = (dirtyFlags & 0x200L) != 0 && layoutModel != Section.Layout.HORIZONTAL;
		int iconImageVisibility;
		// Example: a non-null watermark URL with any layout other than HORIZONTAL, including null,
		// sets bit 0x200, so the icon is GONE. The same URL with HORIZONTAL gives VISIBLE, and a
		// null URL gives GONE.
		if ((dirtyFlags & 0x7L) != 0) {
			if (modelWatermarkUrlIsNull) {
				iconImageHidden = true;
			}
			if ((dirtyFlags & 0x7L) != 0) {
				dirtyFlags |= iconImageHidden ? 0x10L : 0x8L;
			}
			iconImageVisibility = iconImageHidden ? View.GONE : View.VISIBLE;
		} else {
			iconImageVisibility = 0;
		}

		// These views are driven by content: the badge text goes to titleView, the count text to
		// subtitleView, the subtitle to durationView and the title to countView.
		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, modelBadge);
			TextViewBindingAdapter.setText(this.subtitleView, modelContentCountText);
			this.secondaryImage.setVisibility(secondaryImageVisibility);
			this.badgeContainer.setVisibility(badgeContainerVisibility);
			this.countContainer.setVisibility(countContainerVisibility);
			this.progressView.setVisibility(progressViewVisibility);
			this.progressView.setProgress(modelProgress);
			TextViewBindingAdapter.setText(this.durationView, modelSubtitle);
			TextViewBindingAdapter.setText(this.countView, modelTitle);
			// The watermark URL is bound to iconImage here, but its visibility is set further down
			// under the wider 0x7 mask, because it also depends on the layout.
			ViewBindings.bindSectionImage(this.iconImage, modelWatermarkUrl, null, null, null);
			ViewBindingAdapter.setVisible(this.actionImage, hasYoutubeStream);
			// setBackgroundTintList exists only from API 21, so the badge colour is not applied on
			// older platforms.
			if (getBuildSdkInt() >= 21) {
				this.badgeContainer.setBackgroundTintList(ColorStateList.valueOf(modelBadgeColor));
			}
		}
		// Bit 0x4 comes from invalidateAll, so outline clipping and the lock drawable are set on
		// the first pass and after each full invalidation, not on every model change.
		if ((dirtyFlags & 0x4L) != 0) {
			ViewBindingAdapter.setClipToOutline(this.rootLayout, true);
			this.secondaryImage.setImageDrawable(AppCompatResources.getDrawable(this.secondaryImage.getContext(), R.drawable.ic_lock));
			ViewBindingAdapter.setClipToOutline(this.badgeContainer, true);
			ViewBindingAdapter.setClipToOutline(this.countContainer, true);
		}
		if ((dirtyFlags & 0x7L) != 0) {
			// The main image receives the layout-dependent image path along with the layout itself
			// and Boolean.TRUE, and it is rebound on any content or layout change.
			ViewBindings.bindSectionImage(this.primaryImage, primaryImagePath, Boolean.TRUE, layoutModel, null);
			this.iconImage.setVisibility(iconImageVisibility);
		}
	}
	// dirty flag
	public long dirtyFlags = 0xffffffffffffffffL;
	@Override
	public void setContentModel(@Nullable ContentUiModel ContentModel) {
		// The model is stored before the bit is set under the lock, so a pass that sees bit 0x1
		// also sees the new model.
		this.contentModel = ContentModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		// 31 is the same id that setVariable routes to this setter, so the change is announced to
		// observers under that id.
		notifyPropertyChanged(31);
		super.requestRebind();
	}
	@Override
	public void setLayoutModel(@Nullable Section.Layout LayoutModel) {
		this.layoutModel = LayoutModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return dirtyFlags != 0;
		}
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces all pending bits with 0x4 alone. executeBindings treats this as covering
			// content and layout, because both masks 0x5 and 0x7 include it.
			this.dirtyFlags = 0x4L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Routes a variable id to its typed setter and returns false for any other id; a value of
		// the wrong type fails at the cast.
		if (31 == variableId) {
			setContentModel((ContentUiModel) variable);
		} else if (16 == variableId) {
			setLayoutModel((Section.Layout) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
