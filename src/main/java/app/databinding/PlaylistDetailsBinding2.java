/*
 * Binds a playlist details screen by mapping the inflated view tree into fields and copying values
 * from a PlaylistDetailsFragmentUiModel onto those views. setPlaylistDetails or setVariable stores
 * the model and marks it dirty, and onFieldChange marks bits when an observed LiveData changes.
 * executeBindings takes and clears those bits under the lock, reads the model's playlist and
 * recommendedPlaylists LiveData values, and sets text, visibility, images and button state. The
 * dirtyFlags field is the state these methods share, and the included toolbar binding is
 * invalidated, checked and executed alongside this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewBindingAdapter;
import details.DetailsBindingAdapter;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.mobile.uimodel.ContentUiModel;
import lv.lmt.straume.mobile.uimodel.PlaylistDetailsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlaylistDetailsBinding2 extends PlaylistDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are 33 binding slots, indices 0 to 32. The toolbar layout included inside the root
        // (index 0) takes slot 21, and sViewsWithIds below maps view ids to slots 22 to 32.
        INCLUDES = new ViewDataBinding.IncludedLayouts(33);
        INCLUDES.setIncludes(0, new String []{"layout_video_details_toolbar"},
                new int[]{21}, new int[]{R.layout.layout_video_details_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster_top_gradient, 22);
        sViewsWithIds.put(R.id.orientation_padding, 23);
        sViewsWithIds.put(R.id.poster_bottom_mask, 24);
        sViewsWithIds.put(R.id.container_nsv, 25);
        sViewsWithIds.put(R.id.info_icons_ll, 26);
        sViewsWithIds.put(R.id.content_action_fragment_container, 27);
        sViewsWithIds.put(R.id.item_rv_wrapper_ll, 28);
        sViewsWithIds.put(R.id.items_rv, 29);
        sViewsWithIds.put(R.id.recommendations_tv, 30);
        sViewsWithIds.put(R.id.promotion, 31);
        sViewsWithIds.put(R.id.toolbar_bg_view, 32);
    }
    // views
    @NonNull
    public final TextView audiosView;
    @NonNull
    public final TextView minutesView;
    @NonNull
    public final LinearLayout subtitlesContainer;
    @NonNull
    public final LinearLayout durationContainer;
    @NonNull
    public final TextView ageView;
    @NonNull
    public final TextView subtitlesView;
    @NonNull
    public final LinearLayout audiosContainer;
    @NonNull
    public final LinearLayout ageContainer;
    /**
     * Bit set of pending work, read and written only inside synchronized(this). 0x1 means the
     * playlist LiveData changed, 0x2 means local field 1 changed, 0x4 means the recommended
     * LiveData changed, 0x8 means the model variable was set, and 0x10 means full invalidation.
     * Higher bits are set only in the local copy inside executeBindings. Starting at -1, with
     * every bit set, keeps hasPendingBindings true before the first pass.
     */
    public long dirtyFlags = -1L;

    public PlaylistDetailsBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks root and returns a 33-element array indexed by the slots above; the
        // private constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, INCLUDES, sViewsWithIds));
    }
    private PlaylistDetailsBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 3 is the count of local field ids (0, 1, 2) that onFieldChange can receive. The other
        // arguments hand the shared views to the superclass, which exposes them as the fields used
        // below.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.widget.FrameLayout) bindings[27]
            , (lv.lmt.straume.mobile.view.ExpandableTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[22]
            , (lv.lmt.straume.mobile.view.PromotionView) bindings[31]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[32]
            , (BaseToolbarBinding) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[4]
            );
        // The duration, age, audios and subtitles containers and texts are held here rather than
        // in the superclass. Each setTag(null) clears the binding tag the view carried for layout
        // mapping.
        this.audiosContainer = (android.widget.LinearLayout) bindings[10];
        this.audiosContainer.setTag(null);
        this.audiosView = (android.widget.TextView) bindings[11];
        this.audiosView.setTag(null);
        this.durationContainer = (android.widget.LinearLayout) bindings[8];
        this.durationContainer.setTag(null);
        this.minutesView = (android.widget.TextView) bindings[9];
        this.minutesView.setTag(null);
        this.subtitlesContainer = (android.widget.LinearLayout) bindings[12];
        this.subtitlesContainer.setTag(null);
        this.subtitlesView = (android.widget.TextView) bindings[13];
        this.subtitlesView.setTag(null);
        this.ageContainer = (android.widget.LinearLayout) bindings[6];
        this.ageContainer.setTag(null);
        this.ageView = (android.widget.TextView) bindings[7];
        this.ageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.durationView.setTag(null);
        this.motionLayout.setTag(null);
        this.coverImage.setTag(null);
        this.actionsContainer.setTag(null);
        this.relatedList.setTag(null);
        this.ratingView.setTag(null);
        this.yearView.setTag(null);
        this.genreView.setTag(null);
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.includedHeader);
        this.countView.setTag(null);
        this.updatedView.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first full bind and replaces the -1 initial flags with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside both masks 0x19 and 0x1c in executeBindings, so the next pass
                // rebinds every view. The toolbar is invalidated too, because its bindings run
                // from executeBindingsOn.
                dirtyFlags = 0x10L;
        }
        includedHeader.invalidateAll();
        // Schedules a bind pass rather than binding at once, so several invalidations can share
        // one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit remains here or the included toolbar binding still has work.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPlaylistDetails(PlaylistDetailsFragmentUiModel playlistModel) {
        this.playlistModel = playlistModel;
        synchronized(this) {
            // 0x8 is in both masks 0x19 and 0x1c, so a new model reruns both the playlist block
            // and the recommendations block.
            dirtyFlags |= 0x8L;
        }
        // 31 is the same variable id that setVariable accepts; notifying it tells observers of
        // this binding that the model property changed.
        notifyPropertyChanged(31);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included toolbar binding observe with the same
        // lifecycle. LiveData registrations such as those made in executeBindings only deliver
        // changes while an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field id 0 means that any property of the observed object changed
        switch (localFieldId) {
            // Local field 0 is the playlist LiveData registered in executeBindings. A fieldId of 0
            // sets 0x1 and returns true so a rebind is requested; any other field id is ignored.
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            // Local field 2 is the recommendedPlaylists LiveData. Its change sets 0x4, which lies
            // only inside mask 0x1c, so only the recommendations views rebind.
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A change arriving while views are being
        // set then adds fresh bits for the next pass instead of being erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Every value below starts as null, false or 0, so a null model, LiveData or value leaves
        // those defaults. The playlist containers are then GONE and the rating is hidden, while
        // the play button is white, clickable and has the ripple background.
        PlaylistDetailsFragmentUiModel playlistModel = this.playlistModel;
        LiveData<VideoDetailsUiModel> playlistModelPlaylist = null;
        VideoDetailsUiModel playlistModelPlaylistGetValue = null;
        Integer playlistModelPlaylistDuration = null;
        String playlistModelPlaylistAge = null;
        String playlistModelPlaylistPlayButtonText = null;
        String playlistModelPlaylistSubtitle = null;
        Integer playlistModelPlaylistContentCount = null;
        boolean playlistModelPlaylistInFuture = false;
        String playlistModelPlaylistDescription = null;
        ApiImage playlistModelPlaylistImage = null;
        String playlistModelPlaylistContentCategories = null;
        String playlistModelPlaylistAudios = null;
        boolean playlistModelPlaylistHasPlayableContent = false;
        String playlistModelPlaylistSubtitles = null;
        Integer playlistModelPlaylistRestriction = null;
        String playlistModelPlaylistTitle = null;
        String minutesViewAndroidStringNMinutesPlaylistModelPlaylistDuration = null;
        boolean playlistModelPlaylistDurationNull = false;
        boolean playlistModelPlaylistAgeNull = false;
        boolean playlistModelPlaylistContentCountNull = false;
        int updatedViewAndroidColorTextLightGreyAndroidColorCl_white = 0;
        Drawable updatedViewAndroidDrawableButtonDisabledBackgroundUpdatedViewContextGetDrawableAndroidDrawableBackgroundRipple = null;
        boolean playlistModelPlaylistInFutureNot = false;
        boolean playlistModelPlaylistContentCategoriesIsEmpty = false;
        boolean playlistModelPlaylistAudiosIsEmpty = false;
        boolean playlistModelPlaylistSubtitlesIsEmpty = false;
        boolean playlistModelPlaylistRestrictionNotNull = false;
        String playlistModelPlaylistContentCountToString = null;
        String playlistModelPlaylistImageFullPath = null;
        int playlistModelPlaylistAgeNullViewGONEViewVISIBLE = 0;
        int playlistModelPlaylistContentCountNullViewGONEViewVISIBLE = 0;
        int playlistModelPlaylistContentCategoriesIsEmptyViewGONEViewVISIBLE = 0;
        int playlistModelPlaylistAudiosIsEmptyViewGONEViewVISIBLE = 0;
        int playlistModelPlaylistSubtitlesIsEmptyViewGONEViewVISIBLE = 0;
        int playlistModelPlaylistRestrictionNotNullViewVISIBLEViewGONE = 0;
        LiveData<List<ContentUiModel>> playlistModelRecommendedPlaylists = null;
        List<ContentUiModel> playlistModelRecommendedPlaylistsGetValue = null;
        boolean playlistModelRecommendedPlaylistsIsEmpty = false;
        int playlistModelRecommendedPlaylistsIsEmptyViewGONEViewVISIBLE = 0;
        boolean playlistModelPlaylistDurationInt0 = false;
        boolean playlistModelPlaylistDurationNullOrInt0 = false;
        int durationContainerPlaylistModelPlaylistDurationNullViewGONEViewVISIBLE = 0;

        // 0x1d is 0x1|0x4|0x8|0x10. It is the union of the playlist mask 0x19 (playlist LiveData,
        // model, full invalidation) and the recommendations mask 0x1c (recommended LiveData,
        // model, full invalidation).
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (playlistModel != null) {
                    // read playlistModel.playlist
                    playlistModelPlaylist = playlistModel.getPlaylist();
                }
                // Registers the current playlist LiveData under local field 0, replacing any
                // earlier one, so its later changes reach onFieldChange case 0. Passing null drops
                // the registration.
                updateLiveDataRegistration(0, playlistModelPlaylist);

                if (playlistModelPlaylist != null) {
                    // read playlistModel.playlist.value
                    playlistModelPlaylistGetValue = playlistModelPlaylist.getValue();
                }

                // All fields are read from one snapshot of the LiveData value, and the play button
                // text takes its Context from the root view. If the value is null, every field
                // keeps the default above.
                if (playlistModelPlaylistGetValue != null) {
                    // read playlistModel.playlist.value.duration
                    playlistModelPlaylistDuration = playlistModelPlaylistGetValue.getDuration();
                    // read playlistModel.playlist.value.age
                    playlistModelPlaylistAge = playlistModelPlaylistGetValue.getAge();
                    // read playlistModel.playlist.value.playButtonText
                    playlistModelPlaylistPlayButtonText = playlistModelPlaylistGetValue.getPlayButtonText(getRoot().getContext());
                    // read playlistModel.playlist.value.subtitle
                    playlistModelPlaylistSubtitle = playlistModelPlaylistGetValue.getSubtitle();
                    // read playlistModel.playlist.value.contentCount
                    playlistModelPlaylistContentCount = playlistModelPlaylistGetValue.getContentCount();
                    // read playlistModel.playlist.value.inFuture
                    playlistModelPlaylistInFuture = playlistModelPlaylistGetValue.isInFuture();
                    // read playlistModel.playlist.value.description
                    playlistModelPlaylistDescription = playlistModelPlaylistGetValue.getDescription();
                    // read playlistModel.playlist.value.image
                    playlistModelPlaylistImage = playlistModelPlaylistGetValue.getImage();
                    // read playlistModel.playlist.value.contentCategories
                    playlistModelPlaylistContentCategories = playlistModelPlaylistGetValue.getContentCategories();
                    // read playlistModel.playlist.value.audios
                    playlistModelPlaylistAudios = playlistModelPlaylistGetValue.getAudios();
                    // read playlistModel.playlist.value.hasPlayableContent
                    playlistModelPlaylistHasPlayableContent = playlistModelPlaylistGetValue.getHasPlayableContent();
                    // read playlistModel.playlist.value.subtitles
                    playlistModelPlaylistSubtitles = playlistModelPlaylistGetValue.getSubtitles();
                    // read playlistModel.playlist.value.restriction
                    playlistModelPlaylistRestriction = playlistModelPlaylistGetValue.getRestriction();
                    // read playlistModel.playlist.value.title
                    playlistModelPlaylistTitle = playlistModelPlaylistGetValue.getTitle();
                }
                // The branch bits OR-ed into the local copy record which side of each condition
                // was taken; of them only 0x80000 (duration present) is read later.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistInFuture) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // The minutes text is formatted whenever this block runs, with a null duration
                // passed as is. Its container is hidden when duration is null or 0, as computed
                // below.
                minutesViewAndroidStringNMinutesPlaylistModelPlaylistDuration = minutesView.getResources().getString(R.string.n_minutes, playlistModelPlaylistDuration);
                playlistModelPlaylistDurationNull = (playlistModelPlaylistDuration) == (null);
                // Age is only null-checked, so an empty age string still shows ageContainer.
                playlistModelPlaylistAgeNull = (playlistModelPlaylistAge) == (null);
                playlistModelPlaylistContentCountNull = (playlistModelPlaylistContentCount) == (null);
                // A playlist in the future gets light grey text, the disabled background and,
                // below, clickable false. Otherwise it gets white text, the ripple background and
                // clickable true.
                updatedViewAndroidColorTextLightGreyAndroidColorCl_white = ((playlistModelPlaylistInFuture) ? (ViewDataBinding.getColorFromResource(updatedView, R.color.textLightGrey)) : (ViewDataBinding.getColorFromResource(updatedView, R.color.cl_white)));
                updatedViewAndroidDrawableButtonDisabledBackgroundUpdatedViewContextGetDrawableAndroidDrawableBackgroundRipple = AppCompatResources.getDrawable(updatedView.getContext(),
                        (playlistModelPlaylistInFuture) ? (R.drawable.button_disabled_background) : (R.drawable.background_ripple_button));
                playlistModelPlaylistInFutureNot = !(playlistModelPlaylistInFuture);
                // TextUtils.isEmpty is true for null and for zero-length strings, so an empty
                // categories, audios or subtitles value hides its views just as a missing one
                // does.
                playlistModelPlaylistContentCategoriesIsEmpty = TextUtils.isEmpty(playlistModelPlaylistContentCategories);
                playlistModelPlaylistAudiosIsEmpty = TextUtils.isEmpty(playlistModelPlaylistAudios);
                playlistModelPlaylistSubtitlesIsEmpty = TextUtils.isEmpty(playlistModelPlaylistSubtitles);
                playlistModelPlaylistRestrictionNotNull = (playlistModelPlaylistRestriction) != (null);

                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistDurationNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistAgeNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistContentCountNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistContentCategoriesIsEmpty) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistAudiosIsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistSubtitlesIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (playlistModelPlaylistRestrictionNotNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // contentCount becomes the durationView text, e.g. 12 gives "12". A null count
                // leaves the text null and durationView GONE.
                if (playlistModelPlaylistContentCount != null) {
                    // read playlistModel.playlist.value.contentCount.toString()
                    playlistModelPlaylistContentCountToString = playlistModelPlaylistContentCount.toString();
                }
                // The image's full path feeds coverImage; without an image the path stays null.
                if (playlistModelPlaylistImage != null) {
                    // read playlistModel.playlist.value.image.fullPath
                    playlistModelPlaylistImageFullPath = playlistModelPlaylistImage.getFullPath();
                }

                playlistModelPlaylistAgeNullViewGONEViewVISIBLE = ((playlistModelPlaylistAgeNull) ? (View.GONE) : (View.VISIBLE));
                playlistModelPlaylistContentCountNullViewGONEViewVISIBLE = ((playlistModelPlaylistContentCountNull) ? (View.GONE) : (View.VISIBLE));
                playlistModelPlaylistContentCategoriesIsEmptyViewGONEViewVISIBLE = ((playlistModelPlaylistContentCategoriesIsEmpty) ? (View.GONE) : (View.VISIBLE));
                playlistModelPlaylistAudiosIsEmptyViewGONEViewVISIBLE = ((playlistModelPlaylistAudiosIsEmpty) ? (View.GONE) : (View.VISIBLE));
                playlistModelPlaylistSubtitlesIsEmptyViewGONEViewVISIBLE = ((playlistModelPlaylistSubtitlesIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // ratingView is VISIBLE only when a restriction is present. Each other flag here
                // hides its view when its value is missing.
                playlistModelPlaylistRestrictionNotNullViewVISIBLEViewGONE = ((playlistModelPlaylistRestrictionNotNull) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (playlistModel != null) {
                    // read playlistModel.recommendedPlaylists
                    playlistModelRecommendedPlaylists = playlistModel.getRecommendedPlaylists();
                }
                // Registers the recommendations LiveData as local field 2, matching onFieldChange
                // case 2.
                updateLiveDataRegistration(2, playlistModelRecommendedPlaylists);

                if (playlistModelRecommendedPlaylists != null) {
                    // read playlistModel.recommendedPlaylists.value
                    playlistModelRecommendedPlaylistsGetValue = playlistModelRecommendedPlaylists.getValue();
                }

                // A null list leaves isEmpty false, so only a non-null empty list hides
                // actionsContainer. Example: value [] gives GONE, while value null or a list of 3
                // gives VISIBLE.
                if (playlistModelRecommendedPlaylistsGetValue != null) {
                    // read playlistModel.recommendedPlaylists.value.isEmpty()
                    playlistModelRecommendedPlaylistsIsEmpty = playlistModelRecommendedPlaylistsGetValue.isEmpty();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (playlistModelRecommendedPlaylistsIsEmpty) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                // read playlistModel.recommendedPlaylists.value.isEmpty() ? View.GONE : View.VISIBLE
                playlistModelRecommendedPlaylistsIsEmptyViewGONEViewVISIBLE = ((playlistModelRecommendedPlaylistsIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // the duration is only unboxed when it is not null
        if ((dirtyFlags & 0x80000L) != 0) {
            playlistModelPlaylistDurationInt0 = (ViewDataBinding.safeUnbox(playlistModelPlaylistDuration) == 0);
        }

        // Duration null sets 0x100000, skips the unbox and gives NullOrInt0 true, so
        // durationContainer is GONE. Duration 0 sets 0x80000, unboxes 0 and also hides it.
        // Duration 45 unboxes 45, so the container is VISIBLE and minutesView shows the n_minutes
        // text for 45.
        if ((dirtyFlags & 0x19L) != 0) {

            // read playlistModel.playlist.value.duration == null ? true : safeUnbox(playlistModel.playlist.value.duration) == 0
            playlistModelPlaylistDurationNullOrInt0 = ((playlistModelPlaylistDurationNull) ? (true) : (playlistModelPlaylistDurationInt0));
            if ((dirtyFlags & 0x19L) != 0) {
                if (playlistModelPlaylistDurationNullOrInt0) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            durationContainerPlaylistModelPlaylistDurationNullViewGONEViewVISIBLE = ((playlistModelPlaylistDurationNullOrInt0) ? (View.GONE) : (View.VISIBLE));
        }

        // Playlist views are written only when a playlist-related bit is set; a
        // recommendations-only change (0x4) leaves them untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.titleView.setVisibility(playlistModelPlaylistContentCategoriesIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(subtitleView, playlistModelPlaylistContentCategories);
            this.subtitleView.setVisibility(playlistModelPlaylistContentCategoriesIsEmptyViewGONEViewVISIBLE);
            ViewBindings.setExpandableText(descriptionView, playlistModelPlaylistDescription);
            TextViewBindingAdapter.setText(durationView, playlistModelPlaylistContentCountToString);
            this.durationView.setVisibility(playlistModelPlaylistContentCountNullViewGONEViewVISIBLE);
            this.audiosContainer.setVisibility(playlistModelPlaylistAudiosIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(audiosView, playlistModelPlaylistAudios);
            this.subtitlesContainer.setVisibility(playlistModelPlaylistSubtitlesIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(subtitlesView, playlistModelPlaylistSubtitles);
            this.ageContainer.setVisibility(playlistModelPlaylistAgeNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(ageView, playlistModelPlaylistAge);
            this.durationContainer.setVisibility(durationContainerPlaylistModelPlaylistDurationNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(minutesView, minutesViewAndroidStringNMinutesPlaylistModelPlaylistDuration);
            ViewBindings.bindSectionImage(coverImage, playlistModelPlaylistImageFullPath, null, null, null);
            // The adapter receives the raw restriction, possibly null; the visibility set right
            // after hides ratingView in that case.
            ViewBindingAdapter.setRestriction(ratingView, playlistModelPlaylistRestriction);
            this.ratingView.setVisibility(playlistModelPlaylistRestrictionNotNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(yearView, playlistModelPlaylistSubtitle);
            TextViewBindingAdapter.setText(genreView, playlistModelPlaylistTitle);
            TextViewBindingAdapter.setText(countView, playlistModelPlaylistTitle);
            TextViewBindingAdapter.setText(updatedView, playlistModelPlaylistPlayButtonText);
            this.updatedView.setTextColor(updatedViewAndroidColorTextLightGreyAndroidColorCl_white);
            this.updatedView.setClickable(playlistModelPlaylistInFutureNot);
            this.updatedView.setBackground(updatedViewAndroidDrawableButtonDisabledBackgroundUpdatedViewContextGetDrawableAndroidDrawableBackgroundRipple);
            // setPlayable runs after the colour, clickable and background setters on the same
            // view, so if it sets any of those properties, its value is the one that stays.
            DetailsBindingAdapter.setPlayable(updatedView, playlistModelPlaylistHasPlayableContent);
        }
        // Recommendations are bound when 0x4, 0x8 or 0x10 is set; relatedList receives the list
        // itself, which may be null.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.actionsContainer.setVisibility(playlistModelRecommendedPlaylistsIsEmptyViewGONEViewVISIBLE);
            ViewBindings.setAdapterItems(relatedList, playlistModelRecommendedPlaylistsGetValue);
        }
        // Runs any pending bindings of the included toolbar in this same pass.
        executeBindingsOn(this.includedHeader);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 31 is accepted and routed to setPlaylistDetails. Any other id returns
        // false so the caller knows this binding does not hold it, and a value of the wrong type
        // throws ClassCastException.
        if (31 == variableId) {
            setPlaylistDetails((PlaylistDetailsFragmentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
