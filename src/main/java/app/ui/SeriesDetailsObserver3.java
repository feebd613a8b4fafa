/*
 * Binds each non-null VideoDetailsUiModel to the series details screen. It reveals the main
 * MotionLayout, sets the binding's model, greys the title for future items and flushes pending
 * bindings. It then fits the poster's aspect ratio and bottom padding in the
 * fragment_series_details constraint set to the image orientation. Finally it wires the share text
 * to a click listener that holds the same model.
 */
package app.ui;

import android.content.Context;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;

import app.databinding.VideoDetailsBinding;
import kotlin.jvm.internal.Intrinsics;
import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.mobile.fragment.SeriesDetailsFragment;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;

/**
 * Observes the arrival of the tv show VideoDetails object and binds it to the fragment's binding
 */
public final class SeriesDetailsObserver3<T> implements Observer<T> {
    public final SeriesDetailsFragment fragment;

    public SeriesDetailsObserver3(SeriesDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            VideoDetailsUiModel it = (VideoDetailsUiModel) t;
            VideoDetailsBinding binding = fragment.getBinding();
            MotionLayout mainMotionLayout = binding.mainMotionLayout;
            Intrinsics.checkNotNullExpressionValue(mainMotionLayout, "mainMotionLayout");
            DimensionUtils.show(mainMotionLayout);
            binding.setVideoDetails(it);
            // Only future items turn the title grey; there is no reset, so a grey color set by an
            // earlier update stays.
            if (it.isInFuture()) {
                binding.titleText.setTextColor(fragment.requireContext().getColor(R.color.textLightGrey));
            }
            // Applies the binding changes now rather than on the next frame.
            binding.executePendingBindings();

            /*
             * Poster image orientation
             */
            Context context = fragment.requireContext();
            // Null when the MotionLayout has no constraint set with this id; ratio and padding are
            // then left as they are.
            ConstraintSet layout = fragment.getBinding().mainMotionLayout.getConstraintSet(R.layout.fragment_series_details);
            Content.ImageOrientation orientation = it.getOrientation();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(orientation, "orientation");
            if (layout != null) {
                // HORIZONTAL picks the landscape ratio string; every other orientation uses the
                // portrait one.
                String string = context.getString(orientation == Content.ImageOrientation.HORIZONTAL ? R.string.content_landscape_image_aspect_ratio : R.string.content_portrait_image_aspect_ratio);
                Intrinsics.checkNotNullExpressionValue(string, "if (orientation == Conte…pect_ratio)\n            }");
                layout.getConstraint(R.id.poster_iv).layout.dimensionRatio = string;
                // getDimension returns pixels as a float, and the cast truncates, so 12.6 becomes
                // 12.
                int padding = (int) context.getResources().getDimension(orientation == Content.ImageOrientation.HORIZONTAL ? R.dimen.fragment_details_poster_padding_bottom_landscape : R.dimen.fragment_details_poster_padding_bottom_portrait);

                // Sets the height of the orientation_padding view in this constraint set.
                layout.getConstraint(R.id.orientation_padding).layout.mHeight = padding;
            }
            // A new listener is set on every update, so the share action always holds the latest
            // model.
            binding.shareButtonText.setOnClickListener(new VideoDetailsClickListener(fragment, it));
        }
    }
}
