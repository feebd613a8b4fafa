/*
 * Binds a video details model and a season model to the views of an inflated details layout, plus
 * an included toolbar layout. Setters and invalidateAll record which part changed in a bit mask,
 * mDirtyFlags, and ask for a rebind. executeBindings later takes that mask under a lock, computes
 * texts, colours, drawables and visibilities only for the dirty parts, and writes them to the
 * views. The season part and the video details part are independent, so changing one does not redo
 * the other. A full invalidation (bit 0x8) redoes both, and the included toolbar binding is always
 * executed at the end.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.adapters.ViewBindings;
import androidx.appcompat.content.res.AppCompatResources;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.SeasonUiModel;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ViewBindingAdapter;

public class VideoDetailsBindingImpl extends VideoDetailsBinding {

  /**
   * The binding array has 52 slots. mapBindings fills it with the views and the included binding,
   * and the constructor reads them back by index.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(52);
  public static final SparseIntArray sViewsWithIds;
  static {
    // The included toolbar layout sits under the root (slot 0). Its binding object is stored in
    // slot 32, which the constructor passes as the toolbar binding.
    sIncludes.setIncludes(0, 
        new String[] {"layout_video_details_toolbar"},
        new int[] {32},
        new int[] {R.layout.layout_video_details_toolbar});
    // Maps view ids of views that have no binding expressions to slots 33 to 51, so mapBindings
    // can still place them in the array by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.poster_top_gradient, 33);
    sViewsWithIds.put(R.id.orientation_padding, 34);
    sViewsWithIds.put(R.id.poster_bottom_mask, 35);
    sViewsWithIds.put(R.id.container_nsv, 36);
    sViewsWithIds.put(R.id.info_icons_ll, 37);
    sViewsWithIds.put(R.id.content_action_fragment_container, 38);
    sViewsWithIds.put(R.id.divider_v, 39);
    sViewsWithIds.put(R.id.season_container_cl, 40);
    sViewsWithIds.put(R.id.select_season_button_ll, 41);
    sViewsWithIds.put(R.id.toggle_list_type_button_iv, 42);
    sViewsWithIds.put(R.id.season_details_container_cl, 43);
    sViewsWithIds.put(R.id.season_details_episodes_rv, 44);
    sViewsWithIds.put(R.id.recommendations_label_ll, 45);
    sViewsWithIds.put(R.id.recommendations_tv, 46);
    sViewsWithIds.put(R.id.recommendations_ll, 47);
    sViewsWithIds.put(R.id.recommendations_rv, 48);
    sViewsWithIds.put(R.id.page_content_rv, 49);
    sViewsWithIds.put(R.id.promotion, 50);
    sViewsWithIds.put(R.id.toolbar_bg_view, 51);
  }
  // dirty flag bits: 0x1 toolbar binding, 0x2 video details, 0x4 season, 0x8 full rebind
  public long mDirtyFlags = -1L;
  // views
  public final TextView audiosText;
  /**
   * These six views are kept only in this class. They are read from slots 7 to 12 in the private
   * constructor.
   */
  public final LinearLayout subtitlesLayout;
  public final TextView subtitlesText;
  public final LinearLayout ageLayout;
  public final TextView ageText;
  public final LinearLayout audiosLayout;

  /**
   * Entry point used when inflating. It first collects all views into a 52-slot array, then
   * delegates to the private constructor.
   */
  public VideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
  }
  /**
   * The slot indices here must match the layout's binding tags and the two tables above. For
   * example, slot 0 is the MotionLayout root and slot 32 is the toolbar binding; a mismatch causes
   * a ClassCastException or binds the wrong view.
   */
  private VideoDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 1, declares one observed local field: the included toolbar binding,
    // which appears as local field 0 in onFieldChange.
    super(bindingComponent, root, 1,
        (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[24], (TextView) bindings[25],
        (TextView) bindings[26], (TextView) bindings[27], (NestedScrollView) bindings[36], (FrameLayout) bindings[38],
        (ExpandableTextView) bindings[13], (TextView) bindings[18], (TextView) bindings[19], (View) bindings[39], (TextView) bindings[14],
        (TextView) bindings[15], (LinearLayout) bindings[37], (MotionLayout) bindings[0], (View) bindings[34], (TextView) bindings[16],
        (TextView) bindings[17], (RecyclerView) bindings[49], (View) bindings[35], (ImageView) bindings[1], (View) bindings[33],
        (PromotionView) bindings[50], (LinearLayout) bindings[45], (LinearLayout) bindings[47], (RecyclerView) bindings[48],
        (TextView) bindings[46], (TextView) bindings[6], (ConstraintLayout) bindings[40], (TextView) bindings[30],
        (ConstraintLayout) bindings[43], (RecyclerView) bindings[44], (RecyclerView) bindings[29], (LinearLayout) bindings[41],
        (TextView) bindings[28], (TextView) bindings[3], (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[2],
        (ImageView) bindings[42], (View) bindings[51], (BaseToolbarBinding) bindings[32], (TextView) bindings[31],
        (TextView) bindings[5], (TextView) bindings[4]);
    // Clears the tags that mapBindings used to locate bound views, so the layout's own tags do not
    // stay on the views after binding.
    this.actorsLabelText.setTag(null);
    this.actorsText.setTag(null);
    this.awardsLabelText.setTag(null);
    this.awardsText.setTag(null);
    this.categoriesLabelText.setTag(null);
    this.categoriesText.setTag(null);
    this.expandableDescription.setTag(null);
    this.directorLabelText.setTag(null);
    this.directorText.setTag(null);
    this.imdbLabelText.setTag(null);
    this.imdbText.setTag(null);
    this.motionLayout.setTag(null);
    this.audiosText = (TextView) bindings[10];
    this.audiosText.setTag(null);
    this.subtitlesLayout = (LinearLayout) bindings[11];
    this.subtitlesLayout.setTag(null);
    this.subtitlesText = (TextView) bindings[12];
    this.subtitlesText.setTag(null);
    this.ageLayout = (LinearLayout) bindings[7];
    this.ageLayout.setTag(null);
    this.ageText = (TextView) bindings[8];
    this.ageText.setTag(null);
    this.audiosLayout = (LinearLayout) bindings[9];
    this.audiosLayout.setTag(null);
    this.originalTitleLabelText.setTag(null);
    this.originalTitleText.setTag(null);
    this.posterImage.setTag(null);
    this.restrictionText.setTag(null);
    this.seasonDescriptionText.setTag(null);
    this.seasonEpisodeCardsRecycler.setTag(null);
    this.seasonNameText.setTag(null);
    this.subtitleText.setTag(null);
    this.supplierLabelText.setTag(null);
    this.supplierText.setTag(null);
    this.titleText.setTag(null);
    // Registers the toolbar binding as contained, so its lifecycle and rebinds follow this
    // binding.
    setContainedBinding(this.toolbarBinding);
    this.toolbarTitleText.setTag(null);
    this.trailerText.setTag(null);
    this.shareButtonText.setTag(null);
    // Stores this binding on the root view under the dataBinding id, so data-binding lookups on
    // the root return this instance.
    root.setTag(R.id.dataBinding, this);
    // Marks everything dirty so that the first executeBindings fills every view, even before any
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x8 instead of OR-ing it, which replaces any pending bits. That is harmless
      // because 0x8 falls inside both the 0xa and 0xc masks that executeBindings tests.
      mDirtyFlags = 0x8L;
    }
    // The included binding keeps its own dirty state, so it must be invalidated separately to be
    // fully redrawn.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one used when flags are set and when executeBindings reads and clears
    // them, so a concurrent setter is never missed.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar also counts, because executeBindings runs that binding
    // too.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setVideoDetails(VideoDetailsUiModel VideoDetails) {
    // The field is written before the flag is set, so a rebind triggered by this call sees the new
    // model.
    this.videoDetails = VideoDetails;
    synchronized(this) {
      // Bit 0x2 selects only the video details part of executeBindings (mask 0xa); season views
      // are left alone.
      mDirtyFlags |= 0x2L;
    }
    // Id 31 is the same id that setVariable maps to this setter, so observers of that property are
    // told the value changed.
    notifyPropertyChanged(31);
    requestRebind();
  }
  @Override
  public void setSeason(SeasonUiModel Season) {
    this.season = Season;
    synchronized(this) {
      // Bit 0x4 falls in the season mask 0xc but not in 0xa, so only the season name, description
      // and episode list are rebound.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // local field 0 is the included toolbar binding
        if (fieldId == 0) {
          synchronized(this) {
            // Bit 0x1 is in neither the 0xa nor the 0xc mask, so it rebinds no views of this
            // layout directly. The toolbar is updated by executeBindingsOn at the end of
            // executeBindings.
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes a snapshot of the flags and clears them in one locked step. A setter that runs during
    // binding sets its bit again and asks for another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    VideoDetailsUiModel videoDetails = this.videoDetails;
    SeasonUiModel season = this.season;
    // Non-zero when the model was set (0x2) or everything was invalidated (0x8). For example,
    // after setSeason alone the flags are 0x4, 0x4 & 0xa is 0, and this whole block is skipped.
    long videoDetailsDirtyFlags = dirtyFlags & 0xaL;
    Integer videoDetailsRestriction;
    String videoDetailsPlayButtonText;
    String videoDetailsSubtitle;
    int playButtonTextColor;
    Drawable playButtonBackground;
    boolean videoDetailsAgeNonNull;
    int restrictionVisibility;
    float playButtonSidePadding;
    int trailerVisibility;
    int categoriesVisibility;
    String videoDetailsImdbRating;
    String videoDetailsActorNames;
    String videoDetailsAwards;
    int subtitlesVisibility;
    String videoDetailsSubtitles;
    String videoDetailsAudios;
    String videoDetailsAge;
    String videoDetailsDescription;
    String videoDetailsContentCategories;
    String videoDetailsDirectorName;
    String videoDetailsOriginalTitle;
    String videoDetailsImageFullPath;
    String videoDetailsSupplier;
    int audiosVisibility;
    boolean playButtonClickable;
    int actorsVisibility;
    int awardsVisibility;
    int directorVisibility;
    int imdbVisibility;
    int originalTitleVisibility;
    int supplierVisibility;
    String videoDetailsTitle;

    if (videoDetailsDirtyFlags != 0L) {
      Boolean videoDetailsHasTrailer;
      boolean videoDetailsIsInFuture;
      ApiImage videoDetailsImage;
      // With a null model, every getter result becomes null or false. This drives each optional
      // row below to GONE and the play button to its enabled style.
      if (videoDetails != null) {
        videoDetailsRestriction = videoDetails.getRestriction();
        videoDetailsImdbRating = videoDetails.getImdbRating();
        videoDetailsActorNames = videoDetails.getActorNames();
        videoDetailsTitle = videoDetails.getTitle();
        videoDetailsAwards = videoDetails.getAwards();
        videoDetailsHasTrailer = videoDetails.getHasTrailer();
        videoDetailsSubtitles = videoDetails.getSubtitles();
        videoDetailsAudios = videoDetails.getAudios();
        videoDetailsPlayButtonText = videoDetails.getPlayButtonText(getRoot().getContext());
        videoDetailsIsInFuture = videoDetails.isInFuture();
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
        videoDetailsRestriction = null;
        videoDetailsSubtitle = null;
        videoDetailsPlayButtonText = null;
        videoDetailsImdbRating = null;
        videoDetailsActorNames = null;
        videoDetailsTitle = null;
        videoDetailsAwards = null;
        videoDetailsHasTrailer = null;
        videoDetailsSubtitles = null;
        videoDetailsAudios = null;
        videoDetailsIsInFuture = false;
        videoDetailsAge = null;
        videoDetailsDescription = null;
        videoDetailsContentCategories = null;
        videoDetailsDirectorName = null;
        videoDetailsOriginalTitle = null;
        videoDetailsImage = null;
        videoDetailsSupplier = null;
      }
      if (videoDetailsDirtyFlags != 0L) {
        // Records which branch was taken in bits above the four change bits. These bits exist only
        // in the local copy and are cleared with it.
        if(videoDetailsIsInFuture) {
            dirtyFlags |= 0x2000000L;
            dirtyFlags |= 0x80000000L;
        }
        else {
            dirtyFlags |= 0x1000000L;
            dirtyFlags |= 0x40000000L;
        }
      }

      boolean videoDetailsRestrictionNonNull = videoDetailsRestriction != null;
      boolean videoDetailsImdbRatingNull = videoDetailsImdbRating == null;
      boolean videoDetailsActorNamesEmpty = TextUtils.isEmpty(videoDetailsActorNames);
      boolean videoDetailsAwardsEmpty = TextUtils.isEmpty(videoDetailsAwards);
      // safeUnbox turns a null Boolean into false, so a missing trailer flag hides the trailer
      // text and uses the large side padding.
      boolean videoDetailsHasTrailerValue = ViewDataBinding.safeUnbox(videoDetailsHasTrailer);
      boolean videoDetailsSubtitlesEmpty = TextUtils.isEmpty(videoDetailsSubtitles);
      boolean videoDetailsAudiosEmpty = TextUtils.isEmpty(videoDetailsAudios);
      // A future item gets a non-clickable play button with grey text and the disabled background.
      // Otherwise the button is clickable, with white text and the ripple background.
      playButtonClickable = !videoDetailsIsInFuture;
      playButtonTextColor = videoDetailsIsInFuture
          ? ViewDataBinding.getColorFromResource(this.shareButtonText, R.color.textLightGrey)
          : ViewDataBinding.getColorFromResource(this.shareButtonText, R.color.cl_white);
      playButtonBackground = videoDetailsIsInFuture
          ? AppCompatResources.getDrawable(this.shareButtonText.getContext(), R.drawable.button_disabled_background)
          : AppCompatResources.getDrawable(this.shareButtonText.getContext(), R.drawable.background_ripple_button);
      videoDetailsAgeNonNull = videoDetailsAge != null;
      boolean videoDetailsContentCategoriesEmpty = TextUtils.isEmpty(videoDetailsContentCategories);
      boolean videoDetailsDirectorNameNull = videoDetailsDirectorName == null;
      boolean videoDetailsOriginalTitleNull = videoDetailsOriginalTitle == null;
      boolean videoDetailsSupplierNull = videoDetailsSupplier == null;

      // Each check sets one of two bits per attribute to record its outcome. Only the age bit
      // 0x800 is read back later, to decide showAge.
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsRestrictionNonNull ? 0x8000000L : 0x4000000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsImdbRatingNull ? 0x20000000L : 0x10000000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsActorNamesEmpty ? 0x20000L : 0x10000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsAwardsEmpty ? 0x200000L : 0x100000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        if(videoDetailsHasTrailerValue) {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x80000L;
        }
        else {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x40000L;
        }
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsSubtitlesEmpty ? 0x2000L : 0x1000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsAudiosEmpty ? 0x200000000L : 0x100000000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        // Bit 0x800 means the age string is non-null. Further down it gates the emptiness check,
        // so isEmpty runs only on a present age.
        if(videoDetailsAgeNonNull) {
            dirtyFlags |= 0x800L;
        }
        else {
            dirtyFlags |= 0x400L;
        }
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsContentCategoriesEmpty ? 0x200L : 0x100L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsDirectorNameNull ? 0x800000L : 0x400000L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsOriginalTitleNull ? 0x20L : 0x10L;
      }
      if((dirtyFlags & 0xaL) != 0) {
        dirtyFlags |= videoDetailsSupplierNull ? 0x8000L : 0x4000L;
      }

      // A null image or null full path both give a null path. The poster is still bound with that
      // null rather than being skipped.
      videoDetailsImageFullPath = videoDetailsImage != null ? videoDetailsImage.getFullPath() : null;
      restrictionVisibility = videoDetailsRestrictionNonNull ? View.VISIBLE : View.GONE;
      imdbVisibility = videoDetailsImdbRatingNull ? View.GONE : View.VISIBLE;
      actorsVisibility = videoDetailsActorNamesEmpty ? View.GONE : View.VISIBLE;
      awardsVisibility = videoDetailsAwardsEmpty ? View.GONE : View.VISIBLE;
      // Padding is read from resources for each bind. With a trailer, the margin_null dimension is
      // used; without one, the larger fragment_details_large_side_padding is used.
      playButtonSidePadding = this.shareButtonText.getResources()
          .getDimension(videoDetailsHasTrailerValue ? R.dimen.margin_null
          : R.dimen.fragment_details_large_side_padding);
      trailerVisibility = videoDetailsHasTrailerValue ? View.VISIBLE : View.GONE;
      subtitlesVisibility = videoDetailsSubtitlesEmpty ? View.GONE : View.VISIBLE;
      audiosVisibility = videoDetailsAudiosEmpty ? View.GONE : View.VISIBLE;
      // Categories are hidden for both null and empty text, because TextUtils.isEmpty treats them
      // the same.
      if (videoDetailsContentCategoriesEmpty) {
        categoriesVisibility = View.GONE;
      }
      else {
        categoriesVisibility = View.VISIBLE;
      }
      originalTitleVisibility = videoDetailsOriginalTitleNull ? View.GONE : View.VISIBLE;
      supplierVisibility = videoDetailsSupplierNull ? View.GONE : View.VISIBLE;
      directorVisibility = videoDetailsDirectorNameNull ? View.GONE : View.VISIBLE;
    }
    else {
      // These defaults are never written to views, because the write block below runs under the
      // same 0xa condition as the block that computes real values.
      playButtonSidePadding = 0.0F;
      videoDetailsRestriction = null;
      videoDetailsSubtitle = null;
      trailerVisibility = 0;
      restrictionVisibility = 0;
      playButtonBackground = null;
      videoDetailsAgeNonNull = false;
      playButtonTextColor = 0;
      videoDetailsPlayButtonText = null;
      categoriesVisibility = 0;
      videoDetailsAge = null;
      videoDetailsImdbRating = null;
      videoDetailsActorNames = null;
      videoDetailsTitle = null;
      videoDetailsAwards = null;
      subtitlesVisibility = 0;
      videoDetailsSubtitles = null;
      videoDetailsAudios = null;
      directorVisibility = 0;
      videoDetailsDescription = null;
      videoDetailsContentCategories = null;
      videoDetailsDirectorName = null;
      videoDetailsOriginalTitle = null;
      videoDetailsImageFullPath = null;
      videoDetailsSupplier = null;
      imdbVisibility = 0;
      actorsVisibility = 0;
      awardsVisibility = 0;
      audiosVisibility = 0;
      originalTitleVisibility = 0;
      playButtonClickable = false;
      supplierVisibility = 0;
    }

    // Non-zero for setSeason (0x4) or full invalidation (0x8); video details changes alone (0x2)
    // skip this part.
    long seasonDirtyFlags = dirtyFlags & 0xcL;
    List<ContentUiModel> seasonEpisodeUiModelList;
    String seasonDescription;
    String seasonName;
    if (seasonDirtyFlags != 0L) {
      Integer seasonNumber;
      if(season != null) {
        seasonEpisodeUiModelList = season.getEpisodeUiModelList();
        seasonNumber = season.getNumber();
        seasonDescription = season.getDescription();
      }
      else {
        seasonDescription = null;
        seasonEpisodeUiModelList = null;
        seasonNumber = null;
      }
      // The name is formatted even when season is null, with a null number passed as the format
      // argument to the nth_season string.
      seasonName = this.seasonNameText.getResources().getString(R.string.nth_season, seasonNumber);
    }
    else {
      seasonName = null;
      seasonEpisodeUiModelList = null;
      seasonDescription = null;
    }

    // Example: age "" sets 0x800, but isEmpty is true, so this is false. Age null leaves 0x800
    // unset and gives false without calling isEmpty.
    boolean videoDetailsAgeNotEmpty = (dirtyFlags & 0x800L) != 0L ? !TextUtils.isEmpty(videoDetailsAge) : false;
    long videoDetailsRebindFlags = dirtyFlags & 0xaL;
    // showAge enables or disables ageLayout and also shows or hides it.
    boolean showAge = videoDetailsRebindFlags != 0L ? (videoDetailsAgeNonNull ? videoDetailsAgeNotEmpty : false) : false;

    if (videoDetailsRebindFlags != 0L) {
      this.actorsLabelText.setVisibility(actorsVisibility);
      TextViewBindingAdapter.setText(this.actorsText, videoDetailsActorNames);
      this.actorsText.setVisibility(actorsVisibility);
      this.awardsLabelText.setVisibility(awardsVisibility);
      TextViewBindingAdapter.setText(this.awardsText, videoDetailsAwards);
      this.awardsText.setVisibility(awardsVisibility);
      this.categoriesLabelText.setVisibility(categoriesVisibility);
      TextViewBindingAdapter.setText(this.categoriesText, videoDetailsContentCategories);
      this.categoriesText.setVisibility(categoriesVisibility);
      ViewBindings.setExpandableText(this.expandableDescription, videoDetailsDescription);
      this.directorLabelText.setVisibility(directorVisibility);
      this.directorText.setVisibility(directorVisibility);
      TextViewBindingAdapter.setText(this.directorText, videoDetailsDirectorName);
      this.imdbLabelText.setVisibility(imdbVisibility);
      this.imdbText.setVisibility(imdbVisibility);
      TextViewBindingAdapter.setText(this.imdbText, videoDetailsImdbRating);
      TextViewBindingAdapter.setText(this.audiosText, videoDetailsAudios);
      this.subtitlesLayout.setVisibility(subtitlesVisibility);
      TextViewBindingAdapter.setText(this.subtitlesText, videoDetailsSubtitles);
      // The age row is enabled and visible only for a non-empty age. Otherwise it is disabled and
      // GONE, while its text is still set to the raw value.
      ViewBindingAdapter.setEnabled(this.ageLayout, showAge);
      this.ageLayout.setVisibility(showAge ? View.VISIBLE : View.GONE);
      TextViewBindingAdapter.setText(this.ageText, videoDetailsAge);
      this.audiosLayout.setVisibility(audiosVisibility);
      this.originalTitleLabelText.setVisibility(originalTitleVisibility);
      this.originalTitleText.setVisibility(originalTitleVisibility);
      TextViewBindingAdapter.setText(this.originalTitleText, videoDetailsOriginalTitle);
      // The three trailing nulls are extra arguments passed to the image adapter alongside the
      // poster path.
      ViewBindings.bindSectionImage(this.posterImage, videoDetailsImageFullPath, null, null, null);
      this.restrictionText.setVisibility(restrictionVisibility);
      // Visibility is set from whether the restriction is null. The value itself is then handed to
      // the custom adapter, which may receive null.
      ViewBindingAdapter.setRestriction(this.restrictionText, videoDetailsRestriction);
      TextViewBindingAdapter.setText(this.subtitleText, videoDetailsSubtitle);
      this.supplierLabelText.setVisibility(supplierVisibility);
      TextViewBindingAdapter.setText(this.supplierText, videoDetailsSupplier);
      this.supplierText.setVisibility(supplierVisibility);
      TextViewBindingAdapter.setText(this.titleText, videoDetailsTitle);
      // The same title is written to both the content title and the toolbar title, so they always
      // match.
      TextViewBindingAdapter.setText(this.toolbarTitleText, videoDetailsTitle);
      this.trailerText.setVisibility(trailerVisibility);
      // The background, clickability, text colour and padding written here all come from
      // isInFuture and the trailer flag computed above.
      this.shareButtonText.setBackground(playButtonBackground);
      this.shareButtonText.setClickable(playButtonClickable);
      TextViewBindingAdapter.setText(this.shareButtonText, videoDetailsPlayButtonText);
      this.shareButtonText.setTextColor(playButtonTextColor);
      ViewBindingAdapter.setSidePadding(this.shareButtonText, playButtonSidePadding);
    }
    // Season views are written only when a season change or full invalidation is pending, which
    // keeps the episode adapter from being reset on video details updates.
    if (seasonDirtyFlags != 0L) {
      TextViewBindingAdapter.setText(this.seasonDescriptionText, seasonDescription);
      ViewBindings.setAdapterItems(this.seasonEpisodeCardsRecycler, seasonEpisodeUiModelList);
      TextViewBindingAdapter.setText(this.seasonNameText, seasonName);
    }
    // Runs the toolbar's own pending bindings last, whatever bits were set, so toolbar changes
    // flagged with 0x1 are applied here.
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (31 == variableId) {
      setVideoDetails((VideoDetailsUiModel) variable);
    } else if (23 == variableId) {
      setSeason((SeasonUiModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
