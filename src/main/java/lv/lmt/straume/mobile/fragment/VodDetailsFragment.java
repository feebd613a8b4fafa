/*
 * Shows the details page of one content item. The binding is inflated through Inflater, and the
 * navigation arguments come from the fragment's Bundle via ArgumentsProducer. The
 * VodDetailsViewModel is created lazily in this fragment's own store through FragmentProvider and
 * ViewModelStoreProducer. onStart loads the item and its recommendations, or refreshes what is
 * already held. onViewCreated wires clicks, installs the action child fragment and observes the
 * details, sections and promotion streams, showing each view only once its data arrives; onPause
 * saves the motion layout progress on the view model.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.VideoDetailsBinding2;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.mobile.uimodel.VideoDetailsUiModel;
import lv.lmt.straume.mobile.uimodel.section.PromotionItemUiModel;
import lv.lmt.straume.mobile.view.ExpandableTextView;
import lv.lmt.straume.mobile.view.PromotionView;
import lv.lmt.straume.mobile.viewmodel.VodDetailsViewModel;

import runnables.ContentPostRunnable;

import app.ui.BaseContentDetailsFragment;
import app.ui.VodDetailsClickListener;
import app.ui.VodDetailsFragmentArgs;

import app.livedata.DimensionUtils;

import app.viewmodel.coroutines.LoadContentContinuationKt;
import app.viewmodel.coroutines.VideoDetailsViewModel;

public final class VodDetailsFragment extends BaseContentDetailsFragment<VideoDetailsBinding2> {
   public static final int DEFAULT_VALUE = 0;

   /**
    * The arguments are parsed on the first getValue; ArgumentsProducer throws if the fragment has
    * no arguments Bundle.
    */
   public final NavArgsLazy<VodDetailsFragmentArgs> args = new NavArgsLazy<>(
         Reflection.getOrCreateKotlinClass(VodDetailsFragmentArgs.class), new ArgumentsProducer(this));
   public final Lazy viewModel;

   public VodDetailsFragment() {
      super(VodDetailsFragment.Inflater.INSTANCE);
      FragmentProvider fragmentProvider = new VodDetailsFragment.FragmentProvider(this);
      // The view model store comes from this fragment itself, so the view model is scoped to this
      // fragment rather than to its activity.
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(VodDetailsViewModel.class),
            new ViewModelStoreProducer(fragmentProvider), null);
   }

   @Override
   public RecyclerView getRecyclerView() {
      RecyclerView pageContentList = this.getBinding().pageContentRv;
      return pageContentList;
   }

   @Override
   public LinearLayout getRecommendationsLabelView() {
      LinearLayout recommendationsLabelContainer = this.getBinding().recommendationsLabelLl;
      return recommendationsLabelContainer;
   }

   @Override
   public RecyclerView getRecommendationsRecyclerView() {
      RecyclerView recommendationsList = this.getBinding().recommendationsRv;
      return recommendationsList;
   }

   @Override
   public VideoDetailsViewModel getViewModel() {
      // Returns the same instance as getPromotionReferrer, so base-class code and this fragment
      // share one view model.
      return this.getPromotionReferrer();
   }

   @Override
   public VodDetailsViewModel getPromotionReferrer() {
      return (VodDetailsViewModel) this.viewModel.getValue();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Progress is read from the live MotionLayout and kept on the view model, which outlives the
      // view, so the value stays available after the view is torn down.
      this.getPromotionReferrer().motionProgress = this.getBinding().playerMotionLayout.getProgress();
   }

   @Override
   public void onStart() {
      super.onStart();
      VodDetailsViewModel model = this.getPromotionReferrer();
      // Reading args here forces the lazy parse, so a missing arguments Bundle fails at this
      // point.
      int contentId = this.args.getValue().getContentId();
      // Load the content only when nothing is cached yet, otherwise refresh it
      if (model.getVideoDetailsData().getValue() == null) {
         // -1 means no content id was passed, so nothing is loaded. For example, id 42 with no
         // cached details requests recommendations, sets loading to true and launches the content
         // load.
         if (contentId != -1) {
            model.loadRecommendations(contentId);
            model.loading.setValue(Boolean.TRUE);
            // The load runs in the view model's scope on its default context, so it is tied to the
            // view model's lifetime rather than to this view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.getDefaultContext(), CoroutineStart.DEFAULT,
                  (scope, continuation) -> LoadContentContinuationKt.loadContent(model, contentId, continuation));
         }
      } else {
         model.refreshContentData();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      VideoDetailsBinding2 binding = this.getBinding();
      // One listener class serves three views, told apart by the index passed with the fragment: 0
      // for the back icon, 1 for the play button, 2 for the trailer text.
      binding.toolbarBinding.backIcon.setOnClickListener(new VodDetailsClickListener(this, 0));
      binding.playButton.setOnClickListener(new VodDetailsClickListener(this, 1));
      binding.trailerText.setOnClickListener(new VodDetailsClickListener(this, 2));
      ExpandableTextView descriptionText = binding.descriptionText;
      MotionLayout motionLayout = binding.playerMotionLayout;
      // The callback is created by createExpandCallback from this binding's motion layout.
      descriptionText.setContentDescriptionCallback(this.createExpandCallback(motionLayout));
      // Posting defers ContentPostRunnable until the view's message queue reaches it, after the
      // current creation pass has finished.
      view.post(new ContentPostRunnable(binding, this));
      FragmentManager fragmentManager = this.getChildFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // replace removes whatever fragment the container already holds before adding
      // contentActionFragment, so recreating the view does not stack copies.
      transaction.replace(R.id.content_action_fragment_container, this.contentActionFragment);
      transaction.commit();
      // All three observers use the view lifecycle owner, so they stop when the view is destroyed;
      // each ignores null values and leaves its view as it was.
      this.getPromotionReferrer().getVideoDetails().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object o) {
            if (o != null) {
               VideoDetailsUiModel details = (VideoDetailsUiModel) o;
               VideoDetailsBinding2 binding = VodDetailsFragment.this.getBinding();
               MotionLayout motionLayout = binding.playerMotionLayout;
               // The motion layout is shown only once details exist; setting them on the binding
               // fills the bound views.
               DimensionUtils.show(motionLayout);
               binding.setVideoDetails(details);
               // Only items in the future get the light grey subtitle colour.
               if (details.isInFuture()) {
                  TextView dateText = binding.subtitleText;
                  Context context = VodDetailsFragment.this.requireContext();
                  dateText.setTextColor(ContextCompat.getColor(context, R.color.textLightGrey));
               }

               Context context = VodDetailsFragment.this.requireContext();
               ConstraintSet constraintSet = VodDetailsFragment.this.getBinding().playerMotionLayout
                     .getConstraintSet(R.layout.fragment_vod_details);
               // A HORIZONTAL orientation selects the landscape ratio and padding; any other
               // value, null included, selects the portrait ones.
               Content.ImageOrientation orientation = details.getOrientation();
               // Match the poster's aspect ratio and bottom padding to the image orientation
               if (constraintSet != null) {
                  String ratio = context.getString(orientation == Content.ImageOrientation.HORIZONTAL
                        ? R.string.content_landscape_image_aspect_ratio
                        : R.string.content_portrait_image_aspect_ratio);
                  constraintSet.getConstraint(R.id.poster_iv).layout.dimensionRatio = ratio;
                  int padding = (int) context.getResources()
                        .getDimension(orientation == Content.ImageOrientation.HORIZONTAL
                        ? R.dimen.fragment_details_poster_padding_bottom_landscape
                        : R.dimen.fragment_details_poster_padding_bottom_portrait);
                  // The padding is the dimension in pixels truncated to int, so 24.6 becomes 24,
                  // and it is written as the orientation_padding view's height in the constraint
                  // set.
                  constraintSet.getConstraint(R.id.orientation_padding).layout.mHeight = padding;
               }

               // Applies the binding changes right away instead of waiting for the next frame, so
               // the view reflects the new details within this callback.
               binding.executePendingBindings();
            }
         }
      });
      this.getPromotionReferrer().getSections().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object o) {
            if (o != null) {
               List sections = (List) o;
               RecyclerView pageContentList = VodDetailsFragment.this.getBinding().pageContentRv;
               // The content list is shown on the first non-null section list, and submitList
               // hands the list to the adapter from the base class.
               DimensionUtils.show(pageContentList);
               VodDetailsFragment.this.getAdapter().submitList(sections);
            }
         }
      });
      this.getPromotionReferrer().getPromotion().observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object o) {
            if (o != null) {
               PromotionItemUiModel promotion = (PromotionItemUiModel) o;
               PromotionView promotionBanner = VodDetailsFragment.this.getBinding().promotion;
               DimensionUtils.show(promotionBanner);
               // The banner is shown and wired to ctaClickListener, and each new promotion
               // replaces its model.
               promotionBanner.setClickListener(VodDetailsFragment.this.ctaClickListener);
               promotionBanner.setUiModel(promotion);
               promotionBanner.setHero(false);
            }
         }
      });
   }

   /**
    * Kotlin function reference passed to the base constructor. Given an inflater, a parent and an
    * attach flag, it inflates fragment_vod_details through DataBindingUtil and returns the
    * binding.
    */
   public static final class Inflater extends FunctionReferenceImpl implements Function3 {
      public static final VodDetailsFragment.Inflater INSTANCE = new VodDetailsFragment.Inflater();

      public Inflater() {
         super(3, VideoDetailsBinding2.class, "inflate",
               "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentVodDetailsBinding;",
               0);
      }

      @Override
      public Object invoke(Object o, Object o1, Object o2) {
         LayoutInflater inflater = (LayoutInflater) o;
         ViewGroup group = (ViewGroup) o1;
         boolean attachToParent = (Boolean) o2;
         return (VideoDetailsBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_vod_details, group,
               attachToParent, null);
      }
   }

   /**
    * Supplies the fragment's arguments Bundle to NavArgsLazy; a fragment opened without arguments
    * gets an IllegalStateException naming it.
    */
   public static final class ArgumentsProducer extends Lambda implements Function0 {
      public final Fragment fragment;

      public ArgumentsProducer(Fragment fragment) {
         super(0);
         this.fragment = fragment;
      }

      @Override
      public Object invoke() {
         Bundle arguments = this.fragment.getArguments();
         if (arguments == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
         }
         return arguments;
      }
   }

   /**
    * Returns the fragment itself, so it acts as the ViewModelStoreOwner for the lazy view model.
    */
   public static final class FragmentProvider extends Lambda implements Function0 {
      public final Fragment fragment;

      public FragmentProvider(Fragment fragment) {
         super(0);
         this.fragment = fragment;
      }

      @Override
      public Object invoke() {
         return this.fragment;
      }
   }

   /**
    * Called by the lazy view model on first access; it invokes the owner producer, casts the
    * result to ViewModelStoreOwner and returns that owner's store.
    */
   public static final class ViewModelStoreProducer extends Lambda implements Function0 {
      public final Function0 ownerProducer;

      public ViewModelStoreProducer(Function0 ownerProducer) {
         super(0);
         this.ownerProducer = ownerProducer;
      }

      @Override
      public Object invoke() {
         ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
         return store;
      }
   }
}
