/*
 * Observes the playlist details UI model. Each non-null value is bound to the fragment's layout at
 * once. The poster constraints in the motion layout's constraint set are then adjusted to the
 * playlist image orientation. The adjustment stops early when the playlist value, its orientation
 * or the constraint set is missing, which leaves the constraints already in the set unchanged.
 */
package app.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import app.databinding.PlaylistDetailsBinding;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.mobile.fragment.PlaylistDetailsFragment;
import lv.lmt.straume.mobile.uimodel.PlaylistDetailsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;

public final class PlaylistDetailsObserver<T> implements Observer {
    public final PlaylistDetailsFragment fragment;

    public PlaylistDetailsObserver(PlaylistDetailsFragment playlistDetailsFragment) {
        super();
        this.fragment = playlistDetailsFragment;
    }

    @Override
    public final void onChanged(Object value) {
        if(value == null) {
            return;
        }
        // Any value of another type throws ClassCastException; the binding is updated before any
        // of the early returns below.
        PlaylistDetailsFragmentUiModel model = (PlaylistDetailsFragmentUiModel)value;
        ((PlaylistDetailsBinding)this.fragment.getBinding()).setPlaylistDetails(model);
        ((PlaylistDetailsBinding)this.fragment.getBinding()).executePendingBindings();
        VideoDetailsUiModel videoDetails = (VideoDetailsUiModel)model.getPlaylist().getValue();
        if(videoDetails == null) {
            return;
        }
        Content.ImageOrientation orientation = videoDetails.getOrientation();
        if(orientation == null) {
            return;
        }
        Context context = this.fragment.requireContext();
        // The constraint set is looked up with the layout id as its key; a null result skips the
        // poster adjustment.
        ConstraintSet constraintSet = ((PlaylistDetailsBinding)this.fragment.getBinding()).motionLayout.getConstraintSet(R.layout.fragment_playlist_details);
        if(constraintSet == null) {
            return;
        }
        // Poster aspect ratio and bottom padding follow the image orientation
        String ratio = context.getString((orientation == Content.ImageOrientation.HORIZONTAL ? R.string.content_landscape_image_aspect_ratio : R.string.content_portrait_image_aspect_ratio));
        // HORIZONTAL picks the landscape ratio string and every other orientation picks the
        // portrait one; the string is stored as the poster's dimension ratio.
        constraintSet.getConstraint(R.id.poster_iv).layout.dimensionRatio = ratio;
        // Here HORIZONTAL selects the _landscape padding dimension, and any other orientation,
        // including VERTICAL, selects the _portrait one.
        int padding = (int)context.getResources().getDimension((orientation == Content.ImageOrientation.HORIZONTAL ? R.dimen.fragment_details_poster_padding_bottom_landscape : R.dimen.fragment_details_poster_padding_bottom_portrait));
        // getDimension returns pixels as a float and the cast truncates, so 12.7 becomes a height
        // of 12 pixels.
        constraintSet.getConstraint(R.id.orientation_padding).layout.mHeight = padding;
    }
}
