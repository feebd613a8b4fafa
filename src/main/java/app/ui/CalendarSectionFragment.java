/*
 * Shows a live-streams screen: a toolbar with back navigation, a ContentActionFragment child in a
 * container, tap-to-play on the content layout, pull-to-refresh, and observers on the view model's
 * LiveData. The CalendarSectionViewModel is created lazily through viewModel$delegate and is
 * reached only through getPromotionReferrer. Every observer is bound to the view lifecycle owner,
 * so all of them stop when the view is destroyed and are added again when it is recreated.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentCalendarSectionBinding;
import kotlin.jvm.functions.Function0;
import app.viewmodel.coroutines.OnPlayClickContinuation;
import androidx.lifecycle.ViewModelKt;
import event.Event;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import widget.CalendarCellView;
import kotlin.Lazy;
import kotlin.Unit;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.LiveStreamUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.CalendarSectionViewModel;
import refresh.SectionRefreshListener;

public final class CalendarSectionFragment extends CalendarFragment {
	public static final int PLACEHOLDER_ZERO;
	public CalendarCellView calendarCellView;
	/**
	 * The null factory producer makes the lazy use the fragment's default view-model factory; the
	 * instance is created on the first getValue.
	 */
	public final Lazy viewModel$delegate;
	/**
	 * One child instance, created with this fragment, is placed in the container on every
	 * onViewCreated.
	 */
	public final ContentActionFragment adapter2;

	static {
		PLACEHOLDER_ZERO = 0;
	}

	public CalendarSectionFragment() {
		super(CalendarSectionInflater.INSTANCE);

		FragmentProvider fragmentProvider = new FragmentProvider(this);
		this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalendarSectionViewModel.class), new ViewModelStoreProvider(fragmentProvider), null);
		this.adapter2 = new ContentActionFragment();
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		String string;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		// Missing arguments or a missing page_id both give an empty string, and that same value is
		// later handed to the refresh listener.
		if (bundle == null || (string = bundle.getString("page_id")) == null) {
			string = "";
		}
		getPromotionReferrer().postPageId(string);
		FragmentManager supportFragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		// Uses replace rather than add, so recreating the view does not stack a second child in
		// the container.
		transaction.replace(R.id.content_action_fragment_container, this.adapter2);
		transaction.commit();
		FragmentCalendarSectionBinding binding = getBinding();

		String text = getString(R.string.title_live_streams);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.title_live_streams)");
		Integer backIcon = R.drawable.ic_short_arrow_left;

		final class BackPressedAction extends Lambda implements Function0 {

			public BackPressedAction() {
				super(0);
			}



			// Interface method implemented by lambda
			@Override
			public final Object invoke() {
				ComponentActivity componentActivity = CalendarSectionFragment.this.getActivity();
				if (componentActivity != null) {
					componentActivity.onBackPressed();
				}
				return Unit.INSTANCE;
			}
		}
		BackPressedAction onNavIconClick = new BackPressedAction();
		// The toolbar gets the live-streams title, the back arrow as navigation icon with the
		// back-press action, and snapping behaviour.
		binding.setToolbar(new ToolbarUiModel(text, null, backIcon, onNavIconClick, null, null, null, 0, ToolbarUiModel.Behavior.SNAPPING));
		binding.contentLayout.setOnClickListener(v -> {
			CalendarSectionViewModel promotionReferrer = getPromotionReferrer();
			LiveStreamUiModel liveStream = promotionReferrer.getLiveStream().getValue();
			// Playback starts only when the current live stream value is non-null and live. A null
			// value or a stream that is not live posts a TRUE error event instead, which
			// LoadingStateObserver receives through the error-state observer registered below.
			if (!(liveStream != null && liveStream.isLive())) {
				promotionReferrer.getMutableErrorState().setValue(new Event<>(Boolean.TRUE));
				return;
			} else {
				// Started in the view model's scope, so the play request is not tied to the click
				// or the view and ends only with that scope.
				BuildersKt.launch(ViewModelKt.getViewModelScope(promotionReferrer), promotionReferrer.getDefaultContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new OnPlayClickContinuation(promotionReferrer));
				return;
			}
		});
		// The listener gets the binding, this fragment and the page id resolved above.
		binding.refreshLayout.setOnRefreshListener(new SectionRefreshListener(binding, this, string));
		getPromotionReferrer().getLiveStream().observe(getViewLifecycleOwner(), new LiveStreamObserver<>(this));
		getPromotionReferrer().getCalendarSection().observe(getViewLifecycleOwner(), new CalendarObserver<>(this));
		getPromotionReferrer().getSections().observe(getViewLifecycleOwner(), new PageContentObserver<>(this));
		getPromotionReferrer().getContent().observe(getViewLifecycleOwner(), new ContentObserver2<>(this));
		getPromotionReferrer().getContents().observe(getViewLifecycleOwner(), new ContentListObserver<>(this));
		// Timestamp events from the app status view model go to CalendarSectionObserver, which
		// starts a content refresh.
		getAppStatusViewModel().timestamp.observe(getViewLifecycleOwner(), new CalendarSectionObserver<>(this));
		getPromotionReferrer().getMutableLoadingState().observe(getViewLifecycleOwner(), new LiveStreamLaunchObserver<>(this));
		getPromotionReferrer().getMutableErrorState().observe(getViewLifecycleOwner(), new LoadingStateObserver<>(this));
	}


	@Override
	public RecyclerView getRecyclerView() {
		RecyclerView recyclerView = ((FragmentCalendarSectionBinding)getBinding()).pageContentRv;
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.pageContentRv");
		return recyclerView;
	}


	@Override
	public CalendarSectionViewModel getPromotionReferrer() {
		// The first call creates the view model, so it needs the fragment to be attached.
		return (CalendarSectionViewModel)this.viewModel$delegate.getValue();
	}


}
