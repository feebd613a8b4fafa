/*
 * Binds a VideoDetailsUiModel to a details screen of 46 mapped views, including an included
 * toolbar layout. executeBindings turns the model into texts, show-or-hide states, a poster image
 * and the play button's look. mDirtyFlags is the shared state. setVideoDetails sets 0x2,
 * invalidateAll sets 0x4 and invalidates the toolbar binding, and onFieldChange sets 0x1 when the
 * toolbar binding reports a full change. Each executeBindings pass takes and clears the bits under
 * the lock. It rewrites this layout's views only when 0x2 or 0x4 was set, and then always runs the
 * toolbar binding's pending work.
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
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import app.binding.adapters.ViewBindingAdapter;

public class VideoDetailsBinding3 extends VideoDetailsBinding2 {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized 46 to match the bindings array. The one include places the toolbar layout inside
        // the view at slot 0, and its binding fills slot 31, which the constructor casts to
        // BaseToolbarBinding.
        sIncludes = new IncludedLayouts(46);
        sIncludes.setIncludes(0, 
            new String[] {"layout_video_details_toolbar"},
            new int[] {31},
            new int[] {lv.lmt.lmtapplication.R.layout.layout_video_details_toolbar});
        // Slots 32 to 45 are resolved through these resource ids. The constructor clears no tags
        // on them, and executeBindings never writes them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.poster_top_gradient, 32);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.orientation_padding, 33);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.poster_bottom_mask, 34);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.container_nsv, 35);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.info_icons_ll, 36);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.content_action_fragment_container, 37);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.divider_v, 38);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.recommendations_label_ll, 39);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.recommendations_tv, 40);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.recommendations_ll, 41);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.recommendations_rv, 42);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.page_content_rv, 43);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.promotion, 44);
        sViewsWithIds.put(lv.lmt.lmtapplication.R.id.toolbar_bg_view, 45);
    }

    // Dirty bits: 0x1 toolbar binding, 0x2 videoDetails, 0x4 full rebind.
    public long mDirtyFlags = -1L;
    /**
     * These views are declared here rather than in the superclass, and the constructor fills them
     * from slots 7 to 14 after the super call.
     */
    public final android.widget.TextView durationText;
    public final android.widget.LinearLayout audiosLayout;
    public final android.widget.TextView audiosText;
    public final android.widget.LinearLayout subtitlesLayout;
    public final android.widget.TextView subtitlesText;
    public final android.widget.LinearLayout ageLayout;
    public final android.widget.TextView ageText;
    public final android.widget.LinearLayout durationLayout;

    public VideoDetailsBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings builds the 46-slot array from both tables: the include for slot 31 and the
        // id map for slots 32 to 45.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private VideoDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the single observed field, local id 0, is the included toolbar
        // binding, which is why onFieldChange casts to BaseToolbarBinding. The casts follow the
        // superclass constructor's parameter order, not the slot order.
        super(bindingComponent, root, 1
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
        // Clears each view's tag once mapping is done: first the superclass views, then each
        // subclass view right after it is assigned.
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
        this.audiosLayout = (android.widget.LinearLayout) bindings[11];
        this.audiosLayout.setTag(null);
        this.audiosText = (android.widget.TextView) bindings[12];
        this.audiosText.setTag(null);
        this.subtitlesLayout = (android.widget.LinearLayout) bindings[13];
        this.subtitlesLayout.setTag(null);
        this.subtitlesText = (android.widget.TextView) bindings[14];
        this.subtitlesText.setTag(null);
        this.ageLayout = (android.widget.LinearLayout) bindings[7];
        this.ageLayout.setTag(null);
        this.ageText = (android.widget.TextView) bindings[8];
        this.ageText.setTag(null);
        this.durationLayout = (android.widget.LinearLayout) bindings[9];
        this.durationLayout.setTag(null);
        this.originalTitleLabel.setTag(null);
        this.originalTitleText.setTag(null);
        this.posterImage.setTag(null);
        this.restrictionText.setTag(null);
        this.subtitleText.setTag(null);
        this.supplierLabel.setTag(null);
        this.supplierText.setTag(null);
        this.titleText.setTag(null);
        // the included toolbar binding points back to this binding
        ViewDataBinding binding = this.toolbarBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.toolbarTitleText.setTag(null);
        this.trailerText.setTag(null);
        this.playButton.setTag(null);
        // Registering the binding on the root comes last. invalidateAll then queues a full bind of
        // this layout and of the toolbar.
        root.setTag(lv.lmt.lmtapplication.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, replacing any pending 0x1 or 0x2. Both are still covered, since 0x4
                // alone recomputes everything under the 0x6 mask and the toolbar is invalidated
                // right after.
                mDirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are read under the lock and the toolbar's pending state outside it. Either one
        // makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setVideoDetails(lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel VideoDetails) {
        // Stores the model before setting bit 0x2 under the lock, so the next pass reads it. 31 is
        // the same id that setVariable accepts.
        this.videoDetails = VideoDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0, the toolbar binding, is watched, and any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        BaseToolbarBinding toolbar = (BaseToolbarBinding) object;
        // field id 0 means that every property of the toolbar binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        // True only for field id 0. Bit 0x1 sits outside the 0x6 mask that guards this layout's
        // view writes, so the pass it leads to only runs the toolbar binding.
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so bits set during this pass wait for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoDetailsUiModel videoDetails = this.videoDetails;
        // Mask 0x6 groups a model change (0x2) and a full rebind (0x4). The toolbar bit 0x1 is
        // left out.
        long videoDetailsDirtyFlags = dirtyFlags & 0x6L;
        // noAgeValue is never changed, so ageVisible is false whenever the age is null.
        boolean noAgeValue = false;
        java.lang.Integer videoDetailsDuration;
        java.lang.String videoDetailsAge;
        boolean hasDuration;
        java.lang.String durationString;
        boolean hasAge;
        java.lang.String videoDetailsOriginalTitle;
        java.lang.String videoDetailsImagePath;
        java.lang.String videoDetailsSupplier;
        int subtitlesVisibility;
        int audiosVisibility;
        java.lang.String videoDetailsAudios;
        int imdbVisibility;
        int awardsVisibility;
        java.lang.String videoDetailsPlayButtonText;
        int actorsVisibility;
        java.lang.Integer videoDetailsRestriction;
        java.lang.String videoDetailsContentCategories;
        int playButtonTextColor;
        java.lang.String videoDetailsActorNames;
        Drawable playButtonBackground;
        int categoriesVisibility;
        java.lang.String dynamicSubtitleText;
        int directorVisibility;
        float playButtonSidePadding;
        java.lang.String videoDetailsImdbRating;
        int trailerVisibility;
        java.lang.String videoDetailsDirectorName;
        java.lang.String videoDetailsSubtitles;
        int restrictionVisibility;
        java.lang.String videoDetailsDescription;
        boolean playButtonClickable;
        java.lang.String videoDetailsAwards;
        int originalTitleVisibility;
        int supplierVisibility;
        java.lang.String videoDetailsTitle;

        if (videoDetailsDirtyFlags != 0) {
                java.lang.Boolean videoDetailsHasTrailer;
                boolean videoDetailsIsInFuture;
                ApiImage videoDetailsImage;
                // A null model turns every value into null or false. The rows then hide, while the
                // play button gets its clickable style, as for an item that is not in the future.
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
                    // The play button text is the only model getter here that needs a Context,
                    // which is taken from the root view.
                    videoDetailsPlayButtonText = videoDetails.getPlayButtonText(getRoot().getContext());
                    videoDetailsIsInFuture = videoDetails.isInFuture();
                    videoDetailsAge = videoDetails.getAge();
                    videoDetailsDescription = videoDetails.getDescription();
                    videoDetailsContentCategories = videoDetails.getContentCategories();
                    videoDetailsDirectorName = videoDetails.getDirectorName();
                    videoDetailsOriginalTitle = videoDetails.getOriginalTitle();
                    videoDetailsImage = videoDetails.getImage();
                    videoDetailsSupplier = videoDetails.getSupplier();
                    dynamicSubtitleText = videoDetails.getSubtitle();
                } else {
                    videoDetailsIsInFuture = false;
                    videoDetailsRestriction = null;
                    dynamicSubtitleText = null;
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
            if(videoDetailsDirtyFlags != 0) {
                if(videoDetailsIsInFuture) {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 4294967296L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 2147483648L;
                }
            }

                // Emptiness is tested two ways. Restriction, IMDb rating, director, original title
                // and supplier check only for null, so an empty string still shows its row.
                // Actors, awards, subtitles, audios and categories use TextUtils.isEmpty and hide
                // on null or empty.
                boolean hasRestriction = videoDetailsRestriction != null;
                boolean noImdbRating = videoDetailsImdbRating == null;
                boolean noActors = TextUtils.isEmpty(videoDetailsActorNames);
                boolean noAwards = TextUtils.isEmpty(videoDetailsAwards);
                // safeUnbox turns a null Boolean into false, so a missing trailer flag counts as
                // no trailer.
                boolean hasTrailer = safeUnbox(videoDetailsHasTrailer);
                hasDuration = videoDetailsDuration != null;
                // The minutes string is formatted even when the duration is null. Whether it is
                // seen is decided separately by durationLayout's visibility.
                durationString = durationText.getResources().getString(lv.lmt.lmtapplication.R.string.n_minutes, videoDetailsDuration);
                boolean noSubtitles = TextUtils.isEmpty(videoDetailsSubtitles);
                boolean noAudios = TextUtils.isEmpty(videoDetailsAudios);
                // A future item gets a non-clickable button with textLightGrey text and the
                // disabled background. Otherwise the button is clickable, white and uses the
                // ripple background.
                playButtonClickable = !videoDetailsIsInFuture;
                playButtonTextColor = videoDetailsIsInFuture ? getColorFromResource(playButton, lv.lmt.lmtapplication.R.color.textLightGrey)
                        : getColorFromResource(playButton, lv.lmt.lmtapplication.R.color.cl_white);
                playButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(playButton.getContext(),
                        videoDetailsIsInFuture ? lv.lmt.lmtapplication.R.drawable.button_disabled_background
                        : lv.lmt.lmtapplication.R.drawable.background_ripple_button);
                hasAge = videoDetailsAge != null;
                boolean noCategories = TextUtils.isEmpty(videoDetailsContentCategories);
                boolean noDirector = videoDetailsDirectorName == null;
                boolean noOriginalTitle = videoDetailsOriginalTitle == null;
                boolean noSupplier = videoDetailsSupplier == null;
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= hasRestriction ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noImdbRating ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noActors ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noAwards ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (hasTrailer) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 1048576L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 524288L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // Bit 0x10 records that a duration exists, and the durationNotZero check after
                    // this block reads it.
                    if (hasDuration) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noSubtitles ? 16384L : 8192L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noAudios ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    // Bit 0x1000 records that an age exists, and the ageNotEmpty check after this
                    // block reads it.
                    if (hasAge) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noCategories ? 1024L : 512L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noDirector ? 16777216L : 8388608L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noOriginalTitle ? 64L : 32L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= noSupplier ? 65536L : 32768L;
                }
                // The poster path is the image's full path, or null when the model has no image.
                videoDetailsImagePath = videoDetailsImage != null ? videoDetailsImage.getFullPath() : null;
                // Visibility ints use 0 for View.VISIBLE and 8 for View.GONE. A non-null
                // restriction shows restrictionText, and a null one hides it.
                restrictionVisibility = hasRestriction ? 0 : 8;
                imdbVisibility = noImdbRating ? 8 : 0;
                actorsVisibility = noActors ? 8 : 0;
                awardsVisibility = noAwards ? 8 : 0;
                // With a trailer, the play button gets the margin_null side padding and the
                // trailer text shows. Without one, it gets fragment_details_large_side_padding and
                // the trailer text is gone.
                playButtonSidePadding = playButton.getResources()
                        .getDimension(hasTrailer ? lv.lmt.lmtapplication.R.dimen.margin_null
                        : lv.lmt.lmtapplication.R.dimen.fragment_details_large_side_padding);
                trailerVisibility = hasTrailer ? 0 : 8;
                categoriesVisibility = noCategories ? 8 : 0;
                directorVisibility = noDirector ? 8 : 0;
                originalTitleVisibility = noOriginalTitle ? 8 : 0;
                // Supplier visibility drives both supplierLabel and supplierText.
                supplierVisibility = !noSupplier ? 0 : 8;
                subtitlesVisibility = noSubtitles ? 8 : 0;
                audiosVisibility = noAudios ? 8 : 0;
        } else {
            // These defaults cover a pass carrying only bit 0x1 or no bit. The view writes below
            // sit behind the same 0x6 mask, so they are not applied.
            playButtonSidePadding = 0.0f;
            categoriesVisibility = 0;
            directorVisibility = 0;
            imdbVisibility = 0;
            awardsVisibility = 0;
            hasAge = false;
            actorsVisibility = 0;
            playButtonTextColor = 0;
            playButtonClickable = false;
            trailerVisibility = 0;
            restrictionVisibility = 0;
            subtitlesVisibility = 0;
            audiosVisibility = 0;
            hasDuration = false;
            originalTitleVisibility = 0;
            supplierVisibility = 0;
            videoDetailsContentCategories = null;
            videoDetailsActorNames = null;
            videoDetailsImdbRating = null;
            videoDetailsDirectorName = null;
            videoDetailsDescription = null;
            durationString = null;
            videoDetailsAwards = null;
            videoDetailsPlayButtonText = null;
            playButtonBackground = null;
            videoDetailsDuration = null;
            videoDetailsTitle = null;
            dynamicSubtitleText = null;
            videoDetailsAge = null;
            videoDetailsRestriction = null;
            videoDetailsSubtitles = null;
            videoDetailsAudios = null;
            videoDetailsOriginalTitle = null;
            videoDetailsImagePath = null;
            videoDetailsSupplier = null;
        }

        // Duration 95 sets bit 0x10 and is non-zero, so durationLayout shows. Duration 0 sets the
        // bit but fails the non-zero test and hides. A null duration never gets the bit and hides.
        boolean durationNotZero = (dirtyFlags & 0x10L) != 0 && safeUnbox(videoDetailsDuration) != 0;
        // An age of "16" shows ageLayout. An empty age hides it despite being non-null, and a null
        // age falls to noAgeValue, which is false.
        boolean ageNotEmpty = (dirtyFlags & 0x1000L) != 0 ? !TextUtils.isEmpty(videoDetailsAge) : false;
        long bindFlags = dirtyFlags & 0x6L;
        boolean ageVisible;
        boolean durationVisible;
        if (bindFlags != 0) {
            ageVisible = hasAge ? ageNotEmpty : noAgeValue;
            durationVisible = !hasDuration ? false : durationNotZero;
        } else {
            ageVisible = false;
            durationVisible = false;
        }

        // All of this layout's views are written together on a model change or full rebind, and a
        // pass with only the toolbar bit skips this block.
        if (bindFlags != 0) {
                this.actorsLabel.setVisibility(actorsVisibility);
                this.actorNamesText.setVisibility(actorsVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actorNamesText, videoDetailsActorNames);
                this.awardsLabel.setVisibility(awardsVisibility);
                this.awardsText.setVisibility(awardsVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.awardsText, videoDetailsAwards);
                this.categoriesLabel.setVisibility(categoriesVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoriesText, videoDetailsContentCategories);
                this.categoriesText.setVisibility(categoriesVisibility);
                // The description goes to the ExpandableTextView through
                // ViewBindings.setExpandableText rather than a plain setText.
                ViewBindings.setExpandableText(this.descriptionText, videoDetailsDescription);
                this.directorLabel.setVisibility(directorVisibility);
                this.directorNameText.setVisibility(directorVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorNameText, videoDetailsDirectorName);
                this.imdbLabel.setVisibility(imdbVisibility);
                this.imdbRatingText.setVisibility(imdbVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imdbRatingText, videoDetailsImdbRating);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationString);
                // Audios and subtitles show or hide their whole LinearLayout row, while other
                // fields toggle a label and a text view separately.
                this.audiosLayout.setVisibility(audiosVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audiosText, videoDetailsAudios);
                this.subtitlesLayout.setVisibility(subtitlesVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitlesText, videoDetailsSubtitles);
                // The age and duration rows take the booleans computed above through
                // ViewBindingAdapter.setVisible instead of a visibility int.
                ViewBindingAdapter.setVisible(this.ageLayout, ageVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, videoDetailsAge);
                ViewBindingAdapter.setVisible(this.durationLayout, durationVisible);
                this.originalTitleLabel.setVisibility(originalTitleVisibility);
                this.originalTitleText.setVisibility(originalTitleVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalTitleText, videoDetailsOriginalTitle);
                // bindSectionImage receives the poster path, null included, with every other
                // argument null.
                ViewBindings.bindSectionImage(this.posterImage, videoDetailsImagePath, null, null, null);
                // setRestriction gets the raw Integer, null included. The visibility set next
                // hides restrictionText in the null case.
                ViewBindingAdapter.setRestriction(this.restrictionText, videoDetailsRestriction);
                this.restrictionText.setVisibility(restrictionVisibility);
                // subtitleText shows the model's subtitle. The title goes to both titleText and
                // toolbarTitleText.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dynamicSubtitleText);
                this.supplierLabel.setVisibility(supplierVisibility);
                this.supplierText.setVisibility(supplierVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supplierText, videoDetailsSupplier);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoDetailsTitle);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarTitleText, videoDetailsTitle);
                // trailerText's visibility follows hasTrailer.
                this.trailerText.setVisibility(trailerVisibility);
                // playButton carries the play button's background, clickability, text, color
                // and padding.
                this.playButton.setBackground(playButtonBackground);
                this.playButton.setClickable(playButtonClickable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButton, videoDetailsPlayButtonText);
                this.playButton.setTextColor(playButtonTextColor);
                ViewBindingAdapter.setSidePadding(this.playButton, playButtonSidePadding);
        }
        // This runs outside the 0x6 check, so the included toolbar binding executes its own
        // pending bindings on every pass of this one.
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 31 is accepted, as the video details model, and any other id returns false.
        if (31 == variableId) {
            setVideoDetails((lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
