/*
 * Shows a movie's details screen. A MovieDetailsInflater binding is combined with a
 * MovieDetailsViewModel and navigation args, both resolved lazily. The view model comes from this
 * fragment's own ViewModelStore, and the args come from its arguments Bundle. onViewCreated wires
 * the click handlers and reapplies a saved expanded description. It posts a ScrollRestoreRunnable
 * and attaches the content action child fragment. It then observes the details, sections,
 * promotion and app timestamp LiveData to fill the views. Because the view model outlives the
 * view, onStop and onDestroyView write UI state into it, and onResume asks it to play the content
 * id from the args.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import app.databinding.VideoDetailsBinding6;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.coroutines.VideoDetailsViewModel;

import event.Event;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Content;
import app.ui.MovieDetailsFragmentArgs;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;
import lv.lmt.straume.mobile.viewmodel.MovieDetailsViewModel;

import transport.ScrollRestoreRunnable;

import app.ui.BaseContentDetailsFragment;
import app.ui.MovieDetailsClickListener;

public final class MovieDetailsFragment extends BaseContentDetailsFragment<VideoDetailsBinding6> {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created on the first getValue through createViewModelLazy. The store comes from this
     * fragment via the provider and store-owner pair, so the view model is scoped to this
     * fragment.
     */
    public final Lazy viewModelDelegate;

    /**
     * Parsed from the arguments Bundle on first access. MovieDetailsArgumentsGetter throws
     * IllegalStateException when the arguments are null, so every contentId read needs arguments
     * set before it.
     */
    public final NavArgsLazy navArgs;

    public MovieDetailsFragment() {
        super(MovieDetailsInflater.INSTANCE);
        // The null factory argument leaves createViewModelLazy to use its default factory.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MovieDetailsViewModel.class), new MovieDetailsViewModelStoreOwner(new MovieDetailsFragmentProvider(this)), null);
        this.navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(MovieDetailsFragmentArgs.class), new MovieDetailsArgumentsGetter(this));
    }

    @Override
    public RecyclerView getRecyclerView() {
        RecyclerView recyclerView = getBinding().pageContentRv;
        return recyclerView;
    }

    @Override
    public LinearLayout getRecommendationsLabelView() {
        LinearLayout linearLayout = getBinding().recommendationsLabelLl;
        return linearLayout;
    }

    @Override
    public RecyclerView getRecommendationsRecyclerView() {
        RecyclerView recyclerView = getBinding().recommendationsRv;
        return recyclerView;
    }

    /**
     * The base class asks for the VideoDetailsViewModel type and gets the same lazily created
     * MovieDetailsViewModel instance, so both getters share one state.
     */
    @Override
    public VideoDetailsViewModel getViewModel() {
        return getPromotionReferrer();
    }

    @Override
    public MovieDetailsViewModel getPromotionReferrer() {
        return (MovieDetailsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onDestroyView() {
        // Saved before super tears the view down, while the binding is still reachable.
        // onViewCreated reads this value back to re-expand the description.
        getPromotionReferrer().expandableText = getBinding().descriptionText.getState();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the player motion layout's progress in the view model, which survives the
        // destroyed view.
        getPromotionReferrer().scrollPosition = getBinding().playerMotionLayout.getProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so returning to the screen asks the view model
        // to play the args' contentId again.
        getPromotionReferrer().playContent(((MovieDetailsFragmentArgs) this.navArgs.getValue()).contentId);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        VideoDetailsBinding6 binding = getBinding();
        // The second argument selects the action of the shared MovieDetailsClickListener: 0 for
        // the back icon, 1 for the play button and 2 for the trailer text.
        binding.toolbarBinding.backIcon.setOnClickListener(new MovieDetailsClickListener(this, 0));
        binding.playButton.setOnClickListener(new MovieDetailsClickListener(this, 1));
        binding.trailerText.setOnClickListener(new MovieDetailsClickListener(this, 2));

        ExpandableTextView expandableTextView = binding.descriptionText;
        MotionLayout motionLayout = binding.playerMotionLayout;
        expandableTextView.setContentDescriptionCallback(createExpandCallback(motionLayout));
        ExpandableTextView.State expandState = getPromotionReferrer().expandableText;
        // Only an expanded saved state is reapplied. A null or collapsed state leaves the
        // description view as inflated.
        if (expandState != null && expandState.expanded) {
            binding.descriptionText.setState(expandState);
        }


        // Posted to the view's message queue, so it runs after onViewCreated returns rather than
        // during it.
        view.post(new ScrollRestoreRunnable(binding, this));

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        // replace removes whatever already sits in the container, so recreating the view does not
        // stack a second content action fragment.
        beginTransaction.replace(R.id.content_action_fragment_container, contentActionFragment);
        beginTransaction.commit();
        // Every observer is bound to the view lifecycle owner, so it stops with the view and is
        // registered again on each onViewCreated.
        getPromotionReferrer().videoDetails.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                // Null emissions are skipped, so the motion layout is shown only once details
                // exist.
                if (obj != null) {
                    VideoDetailsUiModel videoDetailsUiModel = (VideoDetailsUiModel) obj;
                    VideoDetailsBinding6 detailsBinding = MovieDetailsFragment.this.getBinding();
                    MotionLayout motionLayout2 = detailsBinding.playerMotionLayout;
                    DimensionUtils.show(motionLayout2);
                    detailsBinding.setVideoDetails(videoDetailsUiModel);
                    if (videoDetailsUiModel.isInFuture()) {
                        detailsBinding.subtitleText.setTextColor(MovieDetailsFragment.this.requireContext().getColor(R.color.textLightGrey));
                    }
                    Context context = MovieDetailsFragment.this.requireContext();
                    // The constraint set keyed by the fragment layout id is edited in place. If
                    // the motion layout has no such set, the poster geometry is left as it was.
                    ConstraintSet constraintSet = MovieDetailsFragment.this.getBinding().playerMotionLayout.getConstraintSet(R.layout.fragment_movie_details);
                    Content.ImageOrientation orientation = videoDetailsUiModel.getOrientation();
                    if (constraintSet != null) {
                        // HORIZONTAL gets the landscape aspect-ratio string. Any other
                        // orientation, null included, gets the portrait one.
                        String string = context.getString(orientation == Content.ImageOrientation.HORIZONTAL ? R.string.content_landscape_image_aspect_ratio : R.string.content_portrait_image_aspect_ratio);
                        constraintSet.getConstraint(R.id.poster_iv).layout.dimensionRatio = string;
                        // The dimension is truncated to whole pixels (12.7 becomes 12) and becomes
                        // the height of the orientation padding view.
                        int dimension = (int) context.getResources().getDimension(orientation == Content.ImageOrientation.HORIZONTAL ? R.dimen.fragment_details_poster_padding_bottom_landscape : R.dimen.fragment_details_poster_padding_bottom_portrait);
                        constraintSet.getConstraint(R.id.orientation_padding).layout.mHeight = dimension;
                    }
                    // Applies the setVideoDetails binding now rather than waiting for the next
                    // frame.
                    detailsBinding.executePendingBindings();
                }
            }
        });
        getPromotionReferrer().getSections().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                if (obj != null) {
                    List list = (List) obj;
                    RecyclerView recyclerView = MovieDetailsFragment.this.getBinding().pageContentRv;
                    DimensionUtils.show(recyclerView);
                    // Shows the list first, then hands the section list to the base class's
                    // adapter.
                    MovieDetailsFragment.this.adapter.submitList(list);
                }
            }
        });

        getPromotionReferrer().getPromotion().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                if (obj != null) {
                    PromotionItemUiModel promotionItemUiModel = (PromotionItemUiModel) obj;
                    PromotionView promotionView = MovieDetailsFragment.this.getBinding().promotion;
                    DimensionUtils.show(promotionView);
                    // The shared call-to-action listener is set before the ui model, and the view
                    // is then marked as non-hero.
                    promotionView.setClickListener(MovieDetailsFragment.this.ctaClickListener);
                    promotionView.setUiModel(promotionItemUiModel);
                    promotionView.setHero(false);
                }
            }
        });

        // Each timestamp event whose getContentIfNotHandled returns a non-null value triggers
        // playContent again with the same contentId. A null event or a null content does nothing.
        getAppStatusViewModel().timestamp.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object obj) {
                Event event = (Event) obj;
                if ((event != null ? (Number) event.getContentIfNotHandled() : null) != null) {
                    MovieDetailsFragment.this.getPromotionReferrer().playContent(((MovieDetailsFragmentArgs) MovieDetailsFragment.this.navArgs.getValue()).contentId);
                }
            }
        });
    }
}
