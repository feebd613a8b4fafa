/*
 * Shows the TV channels screen: a vertical channel list and a horizontal strip of favourite-list
 * headers, both fed from LiveData in a fragment-scoped TvChannelsViewModel and updated through
 * DiffUtil. onViewCreated wires the toolbar, both adapters, swipe-to-refresh and the two
 * observers, then starts the first load, and onResume launches a resume coroutine on every resume.
 * Header clicks update both the TV view model and an activity-scoped ProfileViewModel, and
 * websocket favourite-list events and the login result trigger reloads. The nested function
 * objects supply the view model stores and factory, inflate the binding, and handle the click and
 * navigation callbacks.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import coroutines.TvChannelsResumeCoroutine;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.ui.lists.ChannelAdapter;
import app.ui.lists.HeaderItemsAdapter;

import app.livedata.DimensionUtils;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.common.api.model.FavouriteListCreated;
import lv.lmt.straume.common.api.model.FavouriteListModified;
import lv.lmt.straume.common.api.model.FavouriteListRemoved;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.mobile.activity.LoginActivity;
import app.databinding.SwipeContentBinding;
import lv.lmt.straume.mobile.uimodel.HeaderItemUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel;
import lv.lmt.straume.mobile.viewmodel.TvChannelsViewModel;

import app.promotion.ClickDebouncer;


import app.ui.BaseFragment;
import app.ui.ViewModelStoreUtils;

/**
 * TV channel list fragment
 *
 */
public final class TvChannelListFragment extends BaseFragment<SwipeContentBinding> {

	/**
	 * {@link ChannelAdapter} instance
	 */
	public final ChannelAdapter channelAdapter;

	/**
	 * {@link HeaderItemsAdapter} instance
	 */
	public final HeaderItemsAdapter headerAdapter;

	/**
	 * {@link TvChannelsViewModel} instance
	 */
	public final kotlin.Lazy tvChannelsViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
			kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TvChannelsViewModel.class), new OwnerStoreSupplier(new FragmentSupplier(this)), null);

	/**
	 * Profile view model instance
	 */
	public final kotlin.Lazy profileViewModelLazy;

	@Override
	public TvChannelsViewModel getPromotionReferrer() {
		// The TV view model is created on first access from the fragment's own ViewModelStore,
		// because the supplier chain resolves the fragment itself as the owner, with the default
		// factory.
		return (TvChannelsViewModel) tvChannelsViewModelLazy.getValue();
	}

	/**
	 * Creates instance of {@link TvChannelListFragment} instance
	 */
	public TvChannelListFragment() {
		// The shared Inflater singleton lets BaseFragment create the binding without a
		// per-instance object.
		super(Inflater.INSTANCE);
		// ProfileViewModel uses the hosting activity's store and factory, so other fragments of
		// the same activity share its state, including the selection pushed by
		// FavouriteSelectListener. Both suppliers run lazily, so the activity is needed only on
		// first access.
		profileViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
				new ActivityStoreSupplier(this), new ActivityStoreOwnerSupplier(this));

		kotlin.jvm.functions.Function1 onChannelSelect = new ChannelSelectListener();
		// Channel rows report clicks through this callback, which gets the clicked channel id.
		channelAdapter = new ChannelAdapter(onChannelSelect);

		kotlin.jvm.functions.Function1 onFavouriteSelect = new FavouriteSelectListener();
		kotlin.jvm.functions.Function0 onEdit = new OpenFavoriteFormAction();
		// The header adapter gets one callback for picking a favourite list and one for its edit
		// entry, which opens either login or the new-list form.
		headerAdapter = new HeaderItemsAdapter(onFavouriteSelect, onEdit);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final SwipeContentBinding binding = getBinding();

		String title = getString(R.string.title_tv);
		String editText = getString(R.string.edit);

		NavigateToProgramListAction onTitleClick = new NavigateToProgramListAction();
		NavigateToFavoriteFormAction navigateToFavoriteForm = new NavigateToFavoriteFormAction();
		// The title click opens the program list, and the right-side "edit" text opens the form
		// for the currently stored favourite list.
		ToolbarUiModel toolbarUiModel = new ToolbarUiModel(title, null, Integer.valueOf(R.drawable.ic_programme), onTitleClick, editText, null, navigateToFavoriteForm, 0, null, 418, null);
		binding.setToolbarUiModel(toolbarUiModel);
		binding.setLifecycleOwner(getViewLifecycleOwner());
		// Runs the pending bindings now, so the toolbar views are bound before the right-side text
		// is hidden below. The headers observer later decides whether to show it.
		binding.executePendingBindings();

		TextView rightSideTextView = binding.toolbarBinding.rightSideText;
		DimensionUtils.hide(rightSideTextView);

		RecyclerView itemsList = binding.headerRecyclerView;
		final Context context = itemsList.getContext();
		// Orientation 1 is LinearLayoutManager.VERTICAL, so channels scroll vertically.
		itemsList.setLayoutManager(new LinearLayoutManager(context, 1, false /*reverseLayout*/));
		itemsList.setAdapter(channelAdapter);

		RecyclerView headerList = binding.contentRecyclerView;
		Context ctx2 = headerList.getContext();
		// Orientation 0 is HORIZONTAL, so the favourite-list headers form a sideways strip.
		headerList.setLayoutManager(new LinearLayoutManager(ctx2, 0, false /*reverseLayout*/));
		headerList.setAdapter(headerAdapter);

		binding.swipeRefreshLayout.setOnRefreshListener(() -> {
			// The refresh indicator is stopped before asking for a reload, so the spinner does not
			// wait for the load to finish.
			binding.swipeRefreshLayout.setRefreshing(false);
			getPromotionReferrer().loadChannels(true, false);
		});

		getPromotionReferrer().headers.observe(getViewLifecycleOwner(), new Observer() {
			@Override
			public final void onChanged(Object o) {
				if (o != null) {
					List list = (List) o;
					HeaderItemsAdapter headerItemsAdapter = TvChannelListFragment.this.headerAdapter;
					Objects.requireNonNull(headerItemsAdapter);
					// The diff compares the adapter's current items with the new list, with move
					// detection on. The notifications are dispatched before the list field is
					// replaced, because the callback was built with the old list.
					DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(headerItemsAdapter.new HeaderDiffCallback(headerItemsAdapter.items, list), true);
					diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(headerItemsAdapter));
					headerItemsAdapter.items = list;
					// first selected header item, if any
					Iterator iterator = list.iterator();
					Object selectedItem;
					while (true) {
						if (!iterator.hasNext()) {
							selectedItem = null;
							break;
						}
						selectedItem = iterator.next();
						// Stops at the first header whose selected flag is set. If none is
						// selected, selectedItem ends as null.
						if (((HeaderItemUiModel) selectedItem).getSelected()) {
							break;
						}
					}
					HeaderItemUiModel headerItemUiModel = (HeaderItemUiModel) selectedItem;
					// 0 is View.VISIBLE and 8 is View.GONE. The edit text is hidden only when the
					// selected header's id is -1. When no header is selected, or the id is any
					// other value such as 5, it is shown.
					Integer idValueOrNull = headerItemUiModel != null ? headerItemUiModel.getId() : null;
					((SwipeContentBinding) TvChannelListFragment.this.getBinding()).toolbarBinding.rightSideText.setVisibility((idValueOrNull == null || idValueOrNull.intValue() != -1) ? 0 : 8);
				}
			}
		});

		getPromotionReferrer().items.observe(getViewLifecycleOwner(), new Observer() {
			@Override
			public final void onChanged(Object o) {
				if (o != null) {
					List list = (List) o;
					ChannelAdapter channelAdapter = TvChannelListFragment.this.channelAdapter;
					Objects.requireNonNull(channelAdapter);
					// Same pattern as the headers: diff old channels against the new list,
					// dispatch the changes, then swap the list in.
					DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChannelAdapter.ChannelDiffCallback(channelAdapter.channels, list), true);
					diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(channelAdapter));
					channelAdapter.channels = list;
				}
			}
		});
		TvChannelsViewModel tvChannelsViewModel = getPromotionReferrer();
		String epgNotAvailable = getString(R.string.epg_not_available);
		Objects.requireNonNull(tvChannelsViewModel);
		// The view model's filter gets the localized "EPG not available" text before the first
		// load is requested.
		tvChannelsViewModel.filter = epgNotAvailable;
		tvChannelsViewModel.setLoading(true);
		// The first load is flagged as loading beforehand. The swipe refresh calls
		// loadChannels(true, false) instead.
		tvChannelsViewModel.loadChannels(false /*excludeHidden*/, false /*quiet*/);
	}

	@Override
	public void onPusherEvent(WebSocketUiEvent uiEvent) {
		// When a favourite list is removed, the selection falls back to the first header, but only
		// if the removed list was the selected one.
		if (uiEvent instanceof FavouriteListRemoved) {
			FavoriteTvChannelList favoriteTvChannelList = ((FavouriteListRemoved) uiEvent).getFavouriteList();
			if (favoriteTvChannelList != null) {
				TvChannelsViewModel tvChannelsViewModel = getPromotionReferrer();
				// Read before the comparison, so it runs on every removal event. Kotlin's first()
				// throws NoSuchElementException when the header list is empty.
				int idFirst = ((HeaderItemUiModel) kotlin.collections.CollectionsKt.first(headerAdapter.items)).getId();
				Objects.requireNonNull(tvChannelsViewModel);
				if (tvChannelsViewModel.getSelectedChannelId() == favoriteTvChannelList.getId()) {
					tvChannelsViewModel.selectChannel(idFirst);
					// Persists the fallback id as well, so the stored favourite list matches the
					// new selection.
					tvChannelsViewModel.selectedChannelProvider.saveFavChannelListId(idFirst);
				}
				tvChannelsViewModel.setLoading(true);
			}
		} else if ((uiEvent instanceof FavouriteListModified) || (uiEvent instanceof FavouriteListCreated)) {
			// A created or modified list reloads both favourites and channels, because membership
			// may have changed.
			getPromotionReferrer().loadFavorites(true);
			getPromotionReferrer().loadChannels(false /*excludeHidden*/, false /*quiet*/);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 58008 is the request code OpenFavoriteFormAction uses to start LoginActivity. On return,
		// whatever the resultCode, favourites are reloaded.
		if (requestCode == 58008) {
			getPromotionReferrer().loadFavorites(true);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		TvChannelsViewModel tvChannelsViewModel = getPromotionReferrer();
		Objects.requireNonNull(tvChannelsViewModel);
		// Launched in the view model's scope on its IO context, so the work is not cancelled when
		// the fragment pauses.
		kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(tvChannelsViewModel), tvChannelsViewModel.getIoContext(), kotlinx.coroutines.CoroutineStart.DEFAULT,
				new TvChannelsResumeCoroutine(tvChannelsViewModel, null));
	}

	/**
	 * Supplies the fragment itself as the view model store owner
	 */
	public static final class FragmentSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public final Fragment fragment;

		public FragmentSupplier(Fragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public Object invoke() {
			// Returns the fragment so OwnerStoreSupplier can read its ViewModelStore.
			return fragment;
		}
	}

	/**
	 * Inflates the fragment layout binding
	 */
	public static final class Inflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {

		public static final Inflater INSTANCE = new Inflater();

		public Inflater() {
			super(3, SwipeContentBinding.class, "inflate",
					"inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentTvChannelListBinding;",
					0);
		}

		@Override
		public Object invoke(Object p1, Object p2, Object p3) {
			LayoutInflater inflater = (LayoutInflater) p1;
			ViewGroup parent = (ViewGroup) p2;
			boolean attachToParent = (Boolean) p3;
			// Casts the three raw arguments and inflates fragment_tv_channel_list through
			// DataBindingUtil.
			return (SwipeContentBinding) androidx.databinding.DataBindingUtil.inflate(inflater,
					R.layout.fragment_tv_channel_list, parent, attachToParent, null);
		}
	}

	/**
	 * Supplies the view model store of the produced owner
	 */
	public static final class OwnerStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public final kotlin.jvm.functions.Function0 ownerProducer;

		public OwnerStoreSupplier(kotlin.jvm.functions.Function0 ownerProducer) {
			super(0);
			this.ownerProducer = ownerProducer;
		}

		@Override
		public Object invoke() {
			// The owner is resolved again on each call, and it must be a ViewModelStoreOwner or
			// the cast fails.
			ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
			return viewModelStore;
		}
	}

	/**
	 * Supplies the view model store of the hosting activity
	 */
	public static final class ActivityStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public final Fragment fragment;

		public ActivityStoreSupplier(Fragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public Object invoke() {
			return ViewModelStoreUtils.viewModelStoreOf(fragment, "requireActivity().viewModelStore");
		}
	}

	/**
	 * Supplies the view model factory of the hosting activity
	 */
	public static final class ActivityStoreOwnerSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		public final Fragment fragment;

		public ActivityStoreOwnerSupplier(Fragment fragment) {
			super(0);
			this.fragment = fragment;
		}

		@Override
		public Object invoke() {
			// requireActivity() throws IllegalStateException if the fragment is not attached when
			// the factory is first needed.
			return fragment.requireActivity().getDefaultViewModelProviderFactory();
		}

	}

	/**
	 * Handles a click on a channel
	 */
	private final class ChannelSelectListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
		ChannelSelectListener() {
			super(1);
		}

		@Override
		public Object invoke(final Object channelIdObj) {
			// The id arrives boxed as a Number and is unboxed to int.
			int channelIdInt = ((Number) channelIdObj).intValue();
			ClickDebouncer clickDebouncer = ClickDebouncer.INSTANCE;
			// Navigation runs through ClickDebouncer in the fragment's lifecycle scope, so it is
			// cancelled when that lifecycle is destroyed.
			ClickDebouncer.withDebounce(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(TvChannelListFragment.this), new ChannelDetailsNavigation(channelIdInt, TvChannelListFragment.this, null));
			return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * Performs favourite channel list selection
	 */
	private final class FavouriteSelectListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
		FavouriteSelectListener() {
			super(1);
		}

		@Override
		public Object invoke(final Object selectedIdObj) {
			int selectedIdInt = ((Number) selectedIdObj).intValue();
			TvChannelsViewModel tvChannelsViewModel = getPromotionReferrer();
			// Updates the TV view model's selection and stored id, then informs the
			// activity-scoped profile model with the same id.
			tvChannelsViewModel.selectChannel(selectedIdInt);
			tvChannelsViewModel.setSelectedChannelId(selectedIdInt);
			((ProfileViewModel) TvChannelListFragment.this.profileViewModelLazy.getValue()).changeSelection(selectedIdInt);
			return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * Opens the login screen or the favorite list form
	 */
	private final class OpenFavoriteFormAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		OpenFavoriteFormAction() {
			super(0);
		}

		@Override
		public Object invoke() {
			TvChannelListFragment tvChannelListFragment = TvChannelListFragment.this;
			// When networkMonitor reports a TV client, login is started for result 58008.
			// Otherwise the favourite form opens with no arguments, unlike
			// NavigateToFavoriteFormAction, which passes an id.
			if (tvChannelListFragment.getPromotionReferrer().networkMonitor.isTvClient()) {
				tvChannelListFragment.startActivityForResult(new Intent(tvChannelListFragment.requireContext(), (Class<?>) LoginActivity.class), 58008);
			} else {
				NavController navController = Navigation.findNavController(tvChannelListFragment.requireActivity(), R.id.bottom_nav_fragment);
				navController.navigate(R.id.favorite_channel_list_form_graph, null, null);
			}
			return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * Opens program list fragment
	 */
	private final class NavigateToProgramListAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		NavigateToProgramListAction() {
			super(0);
		}

		@Override
		public Object invoke() {
			NavController navController = Navigation.findNavController(TvChannelListFragment.this.requireActivity(), R.id.bottom_nav_fragment);
			navController.navigate(R.id.program_list_graph, null, null);
			return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * Opens favorites edit screen
	 */
	private final class NavigateToFavoriteFormAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
		NavigateToFavoriteFormAction() {
			super(0);
		}

		@Override
		public Object invoke() {
			NavController navController = Navigation.findNavController(TvChannelListFragment.this.requireActivity(), R.id.bottom_nav_fragment);
			// The list to edit is the id held by the profile view model's promotionHelper. It is
			// passed to the form as "favListToEditId".
			int workingFavId = ((ProfileViewModel) TvChannelListFragment.this.profileViewModelLazy.getValue()).promotionHelper.getFavChannelListId();
			Bundle bundle = new Bundle();
			bundle.putInt("favListToEditId", workingFavId);
			navController.navigate(R.id.favorite_channel_list_form_graph, bundle, null);
			return kotlin.Unit.INSTANCE;
		}
	}
}
