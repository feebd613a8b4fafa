/*
 * Lets the user pick an image for a favorite TV channel list from a three-column grid. The view
 * model is scoped to the favorite_channel_list_form_graph back-stack entry, so any fragment that
 * uses the same entry gets the same list being edited. The adapter is created first, with the
 * stored image marked, and is then filled from the view model's images LiveData. Tapping an image
 * writes it into mutableFavorite and goes back.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.BaseFragment;
import app.ui.lists.ImageSelectionAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import app.databinding.ImagesBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.FavoritesViewModel;

public final class FavoriteChannelListImageSelectionFragment extends BaseFragment<ImagesBinding> {
    public ImageSelectionAdapter imageSelectionAdapter;
    public final Lazy viewModel$delegate;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Applies the chosen image to the edited list and closes the screen
        final class ImageSelectedAction extends Lambda implements app.function.Function1 {
            @Override
            public Object invoke(Object value) {
                // Gets the selected id as a Number; for example, with images of ids 4 and 7
                // loaded, selecting 7 sets the list's image to the ApiImage with id 7 and its
                // imageId to 7.
                int imageId = ((Number) value).intValue();
                FavoritesViewModel viewModel = FavoriteChannelListImageSelectionFragment.this.getPromotionReferrer();
                // When no list is being edited nothing changes, but the screen still closes.
                FavoriteTvChannelList list = viewModel.mutableFavorite.getValue();
                if (list != null) {
                    List images = (List) viewModel.images.getValue();
                    ApiImage image = null;
                    if (images != null) {
                        // A linear search keeps the first image with a matching id; if none
                        // matches, or images are not loaded, the image becomes null while imageId
                        // is still set.
                        for (Object candidate : images) {
                            if (((ApiImage) candidate).getId() == imageId) {
                                image = (ApiImage) candidate;
                                break;
                            }
                        }
                    }
                    list.setImage(image);
                    list.setImageId(imageId);
                    // Setting the same mutated object again notifies the LiveData's observers of
                    // the change.
                    viewModel.mutableFavorite.setValue(list);
                }
                // Going back through the activity closes this screen after every selection,
                // whether or not a list was updated.
                ComponentActivity activity = FavoriteChannelListImageSelectionFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public ImageSelectedAction() {
                super(1);
            }
        }
        ImageSelectedAction imageSelectedAction = new ImageSelectedAction();
        // The first highlight comes from favorite, not mutableFavorite; with no list or no image,
        // the adapter gets null as the selected id.
        FavoriteTvChannelList favorite = this.getPromotionReferrer().favorite.getValue();
        ApiImage image;
        Integer selectedImageId;
        if (favorite != null && (image = favorite.getImage()) != null) {
            selectedImageId = image.getId();
        } else {
            selectedImageId = null;
        }
        // The adapter must exist before the images observer and the RecyclerView setup below, both
        // of which read it and throw if it is unset.
        this.imageSelectionAdapter = new ImageSelectionAdapter(imageSelectedAction, selectedImageId);
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Each non-null images list is submitted to the adapter; updates stop when the view is
        // destroyed.
        this.getPromotionReferrer().images.observe(lifecycleOwner, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List images = (List) value;
                    ImageSelectionAdapter adapter = FavoriteChannelListImageSelectionFragment.this.imageSelectionAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageSelectionAdapter");
                        throw null;
                    }
                    adapter.submitList(images);
                }
            }
        });
        ImagesBinding binding = this.getBinding();
        String title = this.getResources().getString(R.string.choose_avatar);
        Intrinsics.checkNotNullExpressionValue(title, "resources.getString(R.string.choose_avatar)");
        Integer navigationIcon = R.drawable.ic_short_arrow_left;

        // Toolbar navigation icon action: go back
        final class NavigateBackAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ComponentActivity activity = FavoriteChannelListImageSelectionFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public NavigateBackAction() {
                super(0);
            }
        }
        NavigateBackAction navigateBackAction = new NavigateBackAction();
        binding.setToolbar(new ToolbarUiModel(title, null, navigationIcon, navigateBackAction, null, null, null, 0, null, 498, null));
        // With the view lifecycle owner set, LiveData used in the layout can update the bound
        // views.
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding.executePendingBindings();
        RecyclerView recyclerView = binding.recyclerView;
        ImageSelectionAdapter adapter = this.imageSelectionAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageSelectionAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        Context context = recyclerView.getContext();
        // A span count of 3 lays the images out in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    public FavoriteChannelListImageSelectionFragment() {
        super(FavoriteChannelBindingInflater.INSTANCE);
        // One lazy back-stack entry feeds both the store provider and the factory provider, so
        // both use the same entry, and it is looked up only when the view model is first used.
        Lazy backStackEntry = LazyKt.lazy(new FavoriteChannelNavGraphProvider(this, R.id.favorite_channel_list_form_graph));
        FavoriteChannelBackStackEntryProvider storeProducer = new FavoriteChannelBackStackEntryProvider(backStackEntry, null);
        // The view model is created on first access, which must happen while the graph is on the
        // navigation back stack, or the entry lookup throws.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(FavoritesViewModel.class), storeProducer,
                new FavoriteChannelViewModelFactoryProvider(this, backStackEntry, null));
    }

    /**
     * Returns the graph-scoped FavoritesViewModel, creating it on the first call.
     */
    @Override
    public FavoritesViewModel getPromotionReferrer() {
        return (FavoritesViewModel) this.viewModel$delegate.getValue();
    }
}
