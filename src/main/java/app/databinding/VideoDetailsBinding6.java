/*
 * Binds a video details screen to a single VideoDetailsUiModel: titles, description, poster,
 * credit rows, audio, subtitle, age and duration rows, the restriction and the play button, plus
 * an included toolbar binding. setVideoDetails stores the model, sets dirty bit 0x2 and requests a
 * rebind. executeBindings reads and clears the bits under the lock, reads every model value once,
 * and decides each row's visibility from whether its value is null or empty. It then applies text
 * and visibility together and always passes execution on to the toolbar.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class VideoDetailsBinding6 extends VideoDetailsBinding2 {

	/**
	 * There are 46 slots: the motion layout root at 0, bound views at 1 to 30, the included
	 * toolbar at 31, and views found by id only at 32 to 45.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(46);
	public static final SparseIntArray sViewsWithIds;
	static {
		INCLUDES.setIncludes(0, new String[]{"layout_video_details_toolbar"}, new int[]{31}, new int[]{R.layout.layout_video_details_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.poster_top_gradient, 32);
		sViewsWithIds.put(R.id.orientation_padding, 33);
		sViewsWithIds.put(R.id.poster_bottom_mask, 34);
		sViewsWithIds.put(R.id.container_nsv, 35);
		sViewsWithIds.put(R.id.info_icons_ll, 36);
		sViewsWithIds.put(R.id.content_action_fragment_container, 37);
		sViewsWithIds.put(R.id.divider_v, 38);
		sViewsWithIds.put(R.id.recommendations_label_ll, 39);
		sViewsWithIds.put(R.id.recommendations_tv, 40);
		sViewsWithIds.put(R.id.recommendations_ll, 41);
		sViewsWithIds.put(R.id.recommendations_rv, 42);
		sViewsWithIds.put(R.id.page_content_rv, 43);
		sViewsWithIds.put(R.id.promotion, 44);
		sViewsWithIds.put(R.id.toolbar_bg_view, 45);
	}
	/**
	 * All bits stay set until invalidateAll in the constructor replaces them with the full-rebind
	 * bit 0x4.
	 */
	public long mDirtyFlags = 0xffffffffffffffffL;
	/**
	 * The duration, audio, subtitle and age views are held in this class rather than the parent.
	 * Each container and text pair is shown or hidden as one row.
	 */
	public final android.widget.TextView durationText;
	public final android.widget.LinearLayout audiosContainer;
	public final android.widget.TextView audiosText;
	public final android.widget.LinearLayout subtitlesContainer;
	public final android.widget.TextView subtitlesText;
	public final android.widget.LinearLayout ageContainer;
	public final android.widget.TextView ageText;
	public final android.widget.LinearLayout durationContainer;

	public VideoDetailsBinding6(DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 46, INCLUDES, sViewsWithIds));
	}

	/**
	 * Bound views go to the parent constructor in its parameter order, so each slot index here
	 * must sit in the matching position.
	 */
	private VideoDetailsBinding6(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 1
				, (android.widget.TextView) bindings[22]
				, (android.widget.TextView) bindings[23]
				, (android.widget.TextView) bindings[26]
				, (android.widget.TextView) bindings[27]
				, (android.widget.TextView) bindings[28]
				, (android.widget.TextView) bindings[29]
				, (androidx.core.widget.NestedScrollView) bindings[35]
				, (android.widget.FrameLayout) bindings[37]
				, (lv.lmt.straume.mobile.view.ExpandableTextView) bindings[15]
				, (android.widget.TextView) bindings[20]
				, (android.widget.TextView) bindings[21]
				, (android.view.View) bindings[38]
				, (android.widget.TextView) bindings[16]
				, (android.widget.TextView) bindings[17]
				, (android.widget.LinearLayout) bindings[36]
				, (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
				, (android.view.View) bindings[33]
				, (android.widget.TextView) bindings[18]
				, (android.widget.TextView) bindings[19]
				, (androidx.recyclerview.widget.RecyclerView) bindings[43]
				, (android.view.View) bindings[34]
				, (android.widget.ImageView) bindings[1]
				, (android.view.View) bindings[32]
				, (lv.lmt.straume.mobile.view.PromotionView) bindings[44]
				, (android.widget.LinearLayout) bindings[39]
				, (android.widget.LinearLayout) bindings[41]
				, (androidx.recyclerview.widget.RecyclerView) bindings[42]
				, (android.widget.TextView) bindings[40]
				, (android.widget.TextView) bindings[6]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[24]
				, (android.widget.TextView) bindings[25]
				, (android.widget.TextView) bindings[2]
				, (android.view.View) bindings[45]
				, (BaseToolbarBinding) bindings[31]
				, (android.widget.TextView) bindings[30]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[4]
				);
		this.actorsLabel.setTag(null);
		this.actorNamesText.setTag(null);
		this.awardsLabel.setTag(null);
		this.awardsText.setTag(null);
		this.categoriesLabel.setTag(null);
		this.categoriesText.setTag(null);
		this.descriptionText.setTag(null);
		this.directorLabel.setTag(null);
		this.directorNameText.setTag(null);
		this.imdbLabel.setTag(null);
		this.imdbRatingText.setTag(null);
		this.playerMotionLayout.setTag(null);
		this.durationText = (android.widget.TextView) bindings[10];
		this.durationText.setTag(null);
		this.audiosContainer = (android.widget.LinearLayout) bindings[11];
		this.audiosContainer.setTag(null);
		this.audiosText = (android.widget.TextView) bindings[12];
		this.audiosText.setTag(null);
		this.subtitlesContainer = (android.widget.LinearLayout) bindings[13];
		this.subtitlesContainer.setTag(null);
		this.subtitlesText = (android.widget.TextView) bindings[14];
		this.subtitlesText.setTag(null);
		this.ageContainer = (android.widget.LinearLayout) bindings[7];
		this.ageContainer.setTag(null);
		this.ageText = (android.widget.TextView) bindings[8];
		this.ageText.setTag(null);
		this.durationContainer = (android.widget.LinearLayout) bindings[9];
		this.durationContainer.setTag(null);
		this.originalTitleLabel.setTag(null);
		this.originalTitleText.setTag(null);
		this.posterImage.setTag(null);
		this.restrictionText.setTag(null);
		this.subtitleText.setTag(null);
		this.supplierLabel.setTag(null);
		this.supplierText.setTag(null);
		this.titleText.setTag(null);
		// Registers the included toolbar as a child binding of this one.
		ViewDataBinding binding = this.toolbarBinding;
		if (binding != null) {
			setContainedBinding(binding);
		}
		this.toolbarTitleText.setTag(null);
		this.trailerText.setTag(null);
		this.playButton.setTag(null);
		// Stores this binding on the root view under R.id.dataBinding so that it can be looked up
		// from the view.
		_root.setTag(R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		// Bits are read and cleared in one locked step. A setter running during this pass
		// therefore sets bits for the next pass instead of losing them.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		VideoDetailsUiModel videoDetails = this.videoDetails;
		Integer videoDetailsDuration;
		String videoDetailsAge;
		boolean videoDetailsDurationNotNull;
		String durationString;
		boolean videoDetailsAgeNotNull;
		String videoDetailsOriginalTitle;
		String videoDetailsImageFullPath;
		String videoDetailsSupplier;
		int subtitlesVisibility;
		int audiosVisibility;
		String videoDetailsAudios;
		int imdbRatingVisibility;
		int awardsVisibility;
		String videoDetailsPlayButtonText;
		int actorNamesVisibility;
		Integer videoDetailsRestriction;
		String videoDetailsDescription;
		int playButtonTextColor;
		String videoDetailsActorNames;
		Drawable playButtonBackground;
		int categoriesVisibility;
		String videoDetailsSubtitle;
		int directorVisibility;
		float playButtonEndMargin;
		String videoDetailsImdbRating;
		int trailerVisibility;
		String videoDetailsDirectorName;
		String videoDetailsSubtitles;
		int restrictionVisibility;
		String videoDetailsContentCategories;
		boolean playButtonClickable;
		String videoDetailsAwards;
		int originalTitleVisibility;
		int supplierVisibility;
		String videoDetailsTitle;

		// Mask 0x6 is the model bit 0x2 plus the full-rebind bit 0x4. A pass caused only by the
		// toolbar bit 0x1 takes the else branch and applies nothing to this layout.
		if ((dirtyFlags & 0x6L) != 0) {
			Boolean videoDetailsHasTrailer;
			boolean videoDetailsInFuture;
			ApiImage videoDetailsImage;
			if (videoDetails != null) {
				videoDetailsRestriction = videoDetails.getRestriction();
				videoDetailsImdbRating = videoDetails.getImdbRating();
				videoDetailsActorNames = videoDetails.getActorNames();
				videoDetailsTitle = videoDetails.getTitle();
				videoDetailsAwards = videoDetails.getAwards();
				videoDetailsHasTrailer = videoDetails.getHasTrailer();
				videoDetailsDuration = videoDetails.getDuration();
				videoDetailsSubtitles = videoDetails.getSubtitles();
				videoDetailsAudios = videoDetails.getAudios();
				// The play button text is the only value that needs a Context, which is taken from
				// the root view.
				videoDetailsPlayButtonText = videoDetails.getPlayButtonText(getRoot().getContext());
				videoDetailsInFuture = videoDetails.isInFuture();
				videoDetailsAge = videoDetails.getAge();
				videoDetailsDescription = videoDetails.getDescription();
				videoDetailsContentCategories = videoDetails.getContentCategories();
				videoDetailsDirectorName = videoDetails.getDirectorName();
				videoDetailsOriginalTitle = videoDetails.getOriginalTitle();
				videoDetailsImage = videoDetails.getImage();
				videoDetailsSupplier = videoDetails.getSupplier();
				videoDetailsSubtitle = videoDetails.getSubtitle();
			}
			else {
				// A null model yields a not-in-future, all-null state. Every optional row below is
				// then hidden, while the play button stays clickable with the white text and
				// ripple background.
				videoDetailsInFuture = false;
				videoDetailsRestriction = null;
				videoDetailsSubtitle = null;
				videoDetailsPlayButtonText = null;
				videoDetailsImdbRating = null;
				videoDetailsActorNames = null;
				videoDetailsTitle = null;
				videoDetailsAwards = null;
				videoDetailsHasTrailer = null;
				videoDetailsDuration = null;
				videoDetailsSubtitles = null;
				videoDetailsAudios = null;
				videoDetailsAge = null;
				videoDetailsDescription = null;
				videoDetailsContentCategories = null;
				videoDetailsDirectorName = null;
				videoDetailsOriginalTitle = null;
				videoDetailsImage = null;
				videoDetailsSupplier = null;
			}
			// The bits set here and in the checks below go only into the local copy and record
			// which branch each condition took. Only 0x10 (duration present) and 0x1000 (age
			// present) are read again, when the duration and age rows are decided.
			if (videoDetailsInFuture) {
				dirtyFlags |= 0x4000000L;
				dirtyFlags |= 0x100000000L;
			}
			else {
				dirtyFlags |= 0x2000000L;
				dirtyFlags |= 0x80000000L;
			}
			boolean videoDetailsRestrictionNotNull = videoDetailsRestriction != null;
			boolean videoDetailsImdbRatingNull = videoDetailsImdbRating == null;
			boolean actorNamesEmpty = TextUtils.isEmpty(videoDetailsActorNames);
			boolean awardsEmpty = TextUtils.isEmpty(videoDetailsAwards);
			// safeUnbox turns a null trailer flag into false, so a model with no trailer
			// information hides the trailer and keeps the wide end margin on the button.
			boolean hasTrailer = safeUnbox(videoDetailsHasTrailer);
			videoDetailsDurationNotNull = videoDetailsDuration != null;
			// The minutes string is formatted on every model or full-rebind pass, even when the
			// duration is null.
			durationString = durationText.getResources().getString(R.string.n_minutes, videoDetailsDuration);
			boolean subtitlesEmpty = TextUtils.isEmpty(videoDetailsSubtitles);
			boolean audiosEmpty = TextUtils.isEmpty(videoDetailsAudios);
			// A future item gets a non-clickable button with grey text and the disabled
			// background. Any other item gets a clickable button with white text and the ripple
			// background.
			playButtonClickable = !videoDetailsInFuture;
			playButtonTextColor = videoDetailsInFuture ? getColorFromResource(playButton, R.color.textLightGrey)
					: getColorFromResource(playButton, R.color.cl_white);
			playButtonBackground = AppCompatResources.getDrawable(playButton.getContext(),
					videoDetailsInFuture ? R.drawable.button_disabled_background : R.drawable.background_ripple_button);
			videoDetailsAgeNotNull = videoDetailsAge != null;
			boolean categoriesEmpty = TextUtils.isEmpty(videoDetailsContentCategories);
			boolean directorNameNull = videoDetailsDirectorName == null;
			boolean originalTitleNull = videoDetailsOriginalTitle == null;
			boolean supplierNull = videoDetailsSupplier == null;
			// These inner mask checks always pass: the enclosing block already requires 0x6, and
			// the lines above only add bits.
			if ((dirtyFlags & 0x6L) != 0) {
				if(videoDetailsRestrictionNotNull) {
					dirtyFlags |= 0x10000000L;
				}
				else {
					dirtyFlags |= 0x8000000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(videoDetailsImdbRatingNull) {
					dirtyFlags |= 0x40000000L;
				}
				else {
					dirtyFlags |= 0x20000000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(actorNamesEmpty) {
					dirtyFlags |= 0x40000L;
				}
				else {
					dirtyFlags |= 0x20000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(awardsEmpty) {
					dirtyFlags |= 0x400000L;
				}
				else {
					dirtyFlags |= 0x200000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(hasTrailer) {
					dirtyFlags |= 0x100L;
					dirtyFlags |= 0x100000L;
				}
				else {
					dirtyFlags |= 0x80L;
					dirtyFlags |= 0x80000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(videoDetailsDurationNotNull) {
					dirtyFlags |= 0x10L;
				}
				else {
					dirtyFlags |= 0x8L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(subtitlesEmpty) {
					dirtyFlags |= 0x4000L;
				}
				else {
					dirtyFlags |= 0x2000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(audiosEmpty) {
					dirtyFlags |= 0x400000000L;
				}
				else {
					dirtyFlags |= 0x200000000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(videoDetailsAgeNotNull) {
					dirtyFlags |= 0x1000L;
				}
				else {
					dirtyFlags |= 0x800L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(categoriesEmpty) {
					dirtyFlags |= 0x400L;
				}
				else {
					dirtyFlags |= 0x200L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(directorNameNull) {
					dirtyFlags |= 0x1000000L;
				}
				else {
					dirtyFlags |= 0x800000L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(originalTitleNull) {
					dirtyFlags |= 0x40L;
				}
				else {
					dirtyFlags |= 0x20L;
				}
			}
			if ((dirtyFlags & 0x6L) != 0) {
				if(supplierNull) {
					dirtyFlags |= 0x10000L;
				}
				else {
					dirtyFlags |= 0x8000L;
				}
			}
			// A null image, like a null model, gives a null poster path.
			videoDetailsImageFullPath = videoDetailsImage != null ? videoDetailsImage.getFullPath() : null;
			// The restriction, imdb rating, director, original title and supplier rows are hidden
			// only for null, so an empty string keeps them visible. The actor, award, category,
			// subtitle and audio rows use TextUtils.isEmpty and are hidden for both null and an
			// empty string.
			restrictionVisibility = videoDetailsRestrictionNotNull ? View.VISIBLE : View.GONE;
			imdbRatingVisibility = videoDetailsImdbRatingNull ? View.GONE : View.VISIBLE;
			actorNamesVisibility = actorNamesEmpty ? View.GONE : View.VISIBLE;
			awardsVisibility = awardsEmpty ? View.GONE : View.VISIBLE;
			// With a trailer, the button's end margin is the margin_null dimension and the trailer
			// view is visible. Without one, the button takes the large side padding and the
			// trailer view is gone.
			playButtonEndMargin = playButton.getResources()
					.getDimension(hasTrailer ? R.dimen.margin_null : R.dimen.fragment_details_large_side_padding);
			trailerVisibility = hasTrailer ? View.VISIBLE : View.GONE;
			categoriesVisibility = categoriesEmpty ? View.GONE : View.VISIBLE;
			directorVisibility = directorNameNull ? View.GONE : View.VISIBLE;
			originalTitleVisibility = originalTitleNull ? View.GONE : View.VISIBLE;
			supplierVisibility = supplierNull ? View.GONE : View.VISIBLE;
			subtitlesVisibility = subtitlesEmpty ? View.GONE : View.VISIBLE;
			audiosVisibility = audiosEmpty ? View.GONE : View.VISIBLE;
		}
		else {
			// These are the defaults for a toolbar-only pass. They are never applied, because the
			// apply block below tests the same 0x6 mask.
			playButtonEndMargin = 0f;
			categoriesVisibility = 0;
			directorVisibility = 0;
			imdbRatingVisibility = 0;
			awardsVisibility = 0;
			videoDetailsAgeNotNull = false;
			actorNamesVisibility = 0;
			playButtonTextColor = 0;
			playButtonClickable = false;
			trailerVisibility = 0;
			restrictionVisibility = 0;
			subtitlesVisibility = 0;
			audiosVisibility = 0;
			videoDetailsDurationNotNull = false;
			originalTitleVisibility = 0;
			supplierVisibility = 0;
			videoDetailsDescription = null;
			videoDetailsActorNames = null;
			videoDetailsImdbRating = null;
			videoDetailsDirectorName = null;
			videoDetailsContentCategories = null;
			durationString = null;
			videoDetailsAwards = null;
			videoDetailsPlayButtonText = null;
			playButtonBackground = null;
			videoDetailsDuration = null;
			videoDetailsTitle = null;
			videoDetailsSubtitle = null;
			videoDetailsAge = null;
			videoDetailsRestriction = null;
			videoDetailsSubtitles = null;
			videoDetailsAudios = null;
			videoDetailsOriginalTitle = null;
			videoDetailsImageFullPath = null;
			videoDetailsSupplier = null;
		}
		// the duration and age rows are shown only for a non-zero duration and a non-empty age
		boolean durationPositive = (dirtyFlags & 0x10L) != 0 && safeUnbox(videoDetailsDuration) != 0;
		// An empty age string sets the non-null bit 0x1000 but fails the isEmpty test, so the age
		// row is hidden, the same as for a null age.
		boolean ageNotEmpty = (dirtyFlags & 0x1000L) != 0 ? !TextUtils.isEmpty(videoDetailsAge) : false;
		boolean ageContainerVisible;
		boolean durationContainerVisible;
		// Outside a model or full-rebind pass, both rows fall back to hidden, though neither value
		// is applied on such a pass.
		if ((dirtyFlags & 0x6L) != 0) {
			ageContainerVisible = videoDetailsAgeNotNull ? ageNotEmpty : false;
			durationContainerVisible = videoDetailsDurationNotNull ? durationPositive : false;
		}
		else {
			ageContainerVisible = false;
			durationContainerVisible = false;
		}
		// batch finished
		if ((dirtyFlags & 0x6L) != 0) {
			this.actorsLabel.setVisibility(actorNamesVisibility);
			TextViewBindingAdapter.setText(this.actorNamesText, videoDetailsActorNames);
			this.actorNamesText.setVisibility(actorNamesVisibility);
			this.awardsLabel.setVisibility(awardsVisibility);
			TextViewBindingAdapter.setText(this.awardsText, videoDetailsAwards);
			this.awardsText.setVisibility(awardsVisibility);
			this.categoriesLabel.setVisibility(categoriesVisibility);
			TextViewBindingAdapter.setText(this.categoriesText, videoDetailsContentCategories);
			this.categoriesText.setVisibility(categoriesVisibility);
			ViewBindings.setExpandableText(this.descriptionText, videoDetailsDescription);
			this.directorLabel.setVisibility(directorVisibility);
			TextViewBindingAdapter.setText(this.directorNameText, videoDetailsDirectorName);
			this.directorNameText.setVisibility(directorVisibility);
			this.imdbLabel.setVisibility(imdbRatingVisibility);
			TextViewBindingAdapter.setText(this.imdbRatingText, videoDetailsImdbRating);
			this.imdbRatingText.setVisibility(imdbRatingVisibility);
			TextViewBindingAdapter.setText(this.durationText, durationString);
			this.audiosContainer.setVisibility(audiosVisibility);
			TextViewBindingAdapter.setText(this.audiosText, videoDetailsAudios);
			this.subtitlesContainer.setVisibility(subtitlesVisibility);
			TextViewBindingAdapter.setText(this.subtitlesText, videoDetailsSubtitles);
			// The age and duration containers use the boolean setVisible adapter, while the other
			// rows set a View visibility constant directly.
			ViewBindingAdapter.setVisible(this.ageContainer, ageContainerVisible);
			TextViewBindingAdapter.setText(this.ageText, videoDetailsAge);
			ViewBindingAdapter.setVisible(this.durationContainer, durationContainerVisible);
			this.originalTitleLabel.setVisibility(originalTitleVisibility);
			TextViewBindingAdapter.setText(this.originalTitleText, videoDetailsOriginalTitle);
			this.originalTitleText.setVisibility(originalTitleVisibility);
			ViewBindings.bindSectionImage(this.posterImage, videoDetailsImageFullPath, null, null, null);
			this.restrictionText.setVisibility(restrictionVisibility);
			ViewBindingAdapter.setRestriction(this.restrictionText, videoDetailsRestriction);
			TextViewBindingAdapter.setText(this.subtitleText, videoDetailsSubtitle);
			this.supplierLabel.setVisibility(supplierVisibility);
			TextViewBindingAdapter.setText(this.supplierText, videoDetailsSupplier);
			this.supplierText.setVisibility(supplierVisibility);
			TextViewBindingAdapter.setText(this.titleText, videoDetailsTitle);
			// The title goes to both the page title and the toolbar title text, so the two always
			// match.
			TextViewBindingAdapter.setText(this.toolbarTitleText, videoDetailsTitle);
			this.trailerText.setVisibility(trailerVisibility);
			this.playButton.setBackground(playButtonBackground);
			this.playButton.setClickable(playButtonClickable);
			TextViewBindingAdapter.setText(this.playButton, videoDetailsPlayButtonText);
			this.playButton.setTextColor(playButtonTextColor);
			ViewBindings.setViewEndMargin(this.playButton, playButtonEndMargin);
		}
		// Runs on every pass, even when no bit in 0x6 was set, so toolbar-only changes still reach
		// the included binding.
		executeBindingsOn(this.toolbarBinding);
	}

	/**
	 * Only local field 0, cast as the included toolbar, is observed. Change id 0 sets bit 0x1,
	 * which in executeBindings leads only to the forwarded toolbar execution.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean changed = false;
		if (localFieldId != 0) {
			return false;
		}
		BaseToolbarBinding toolbarBinding = (BaseToolbarBinding) object;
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
	 * Property id 31 matches the id setVariable routes here. The bit is set under the lock, so a
	 * running executeBindings either sees it or leaves it for the next pass.
	 */
	@Override
	public void setVideoDetails(VideoDetailsUiModel videoDetails) {
		this.videoDetails = videoDetails;
		synchronized(this) {
			this.mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(31);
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
		if (this.toolbarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Assigning 0x4 replaces any pending bits. That is enough, because 0x4 falls within the 0x6
	 * mask that gates all model-driven work, and the toolbar is invalidated separately.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 0x4L;
		}
		this.toolbarBinding.invalidateAll();
		requestRebind();
	}
	// dirty flags: 0x1 included toolbar, 0x2 videoDetails, 0x4 full rebind; higher bits record computed branches

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only id 31, the video details model, is accepted. Any other id returns false and leaves
		// the binding unchanged.
		boolean variableSet = true;
		if (31 == variableId) {
			setVideoDetails((VideoDetailsUiModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}
}
