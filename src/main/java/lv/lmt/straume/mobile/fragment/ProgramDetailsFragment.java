/*
 * Shows one programme's details and its channel's following programmes, driven by a
 * ProgramDetailsViewModel held in this fragment's own store. onViewCreated binds the layout, puts
 * the content-action child fragment and the next-programme list in place, hooks refresh and header
 * and footer taps, and attaches observers to the view model's LiveData before asking it to load.
 * The load runs only while the view model has no content, and a programme id wins over a channel.
 * openPlayer and NextProgramListener read from or forward to the same view model, so both act only
 * once content is loaded.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ProgramDetailsBinding;
import app.ui.BaseFragment;
import app.ui.ContentActionFragment;
import app.ui.DeleteRecordingObserver;
import app.ui.EpgItemObserver2;
import app.ui.GoToProgramDetailsCoroutine;
import app.ui.ProgramContentObserver;
import app.ui.ProgramDetailsClickListener;
import app.ui.ProgramDetailsFragmentArgs;
import app.ui.ProgramListObserver;
import app.ui.ProgramTitleObserver;
import app.ui.lists.EpgAdapter;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.uimodel.ProgramDetailsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProgramDetailsViewModel;

/**
 * Programme details (programDetailsFragment): the programme given by contentId, or the one on air
 * now on channelId, with its content actions and the channel's next programmes of the day. The
 * channel header opens the channel's programme list; the footer plays the programme.
 */
public final class ProgramDetailsFragment extends BaseFragment<ProgramDetailsBinding> {

    /** The value of an id argument that was not given. */
    public static final int NO_ID = -1;

    /**
     * Made from this fragment's own ViewModelStore with no factory producer, so the fragment's
     * default factory builds it and it lives as long as the fragment, not the activity.
     */
    public final Lazy viewModelLazy;

    /** The content actions of the shown programme, in content_action_fragment_container. */
    public final ContentActionFragment innerFragment = new ContentActionFragment();

    /** The channel's next programmes; set in onViewCreated. */
    public EpgAdapter programAdapter;

    /**
     * The binding is inflated from fragment_program_details; the view model lazy is only set up
     * here and resolved on the first getPromotionReferrer call.
     */
    public ProgramDetailsFragment() {
        super((inflater, parent, attach) -> (ProgramDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_program_details, parent, attach));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProgramDetailsViewModel.class),
                () -> getViewModelStore(), null);
    }

    /**
     * Returns this screen's view model, creating it through viewModelLazy on first use.
     */
    @Override
    public ProgramDetailsViewModel getPromotionReferrer() {
        return (ProgramDetailsViewModel) viewModelLazy.getValue();
    }

    /**
     * Parsed anew from the arguments bundle on each call; requireArguments throws if the fragment
     * has none.
     */
    public ProgramDetailsFragmentArgs getArgs() {
        return ProgramDetailsFragmentArgs.fromBundle(requireArguments());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgramDetailsBinding binding = getBinding();
        ProgramDetailsViewModel viewModel = getPromotionReferrer();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The UI model wraps the program LiveData itself, so the binding follows later updates.
        binding.setProgramDetails(new ProgramDetailsFragmentUiModel(viewModel.getProgram()));
        // Starts with an empty title until a programme with a titled channel is passed.
        updateToolbar(null);

        // Replace keeps one action fragment in the container even when the view is created again.
        getChildFragmentManager().beginTransaction().replace(R.id.content_action_fragment_container, innerFragment).commit();

        // A new adapter for each view; NextProgramListener sends its taps to the view model.
        programAdapter = new EpgAdapter(new NextProgramListener());
        binding.recommendationsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recommendationsList.setAdapter(programAdapter);

        // Header and footer share ProgramDetailsClickListener, told apart only by the 0 or 1
        // passed.
        binding.headerLayout.setOnClickListener(new ProgramDetailsClickListener(this, 0));
        binding.footerLayout.setOnClickListener(new ProgramDetailsClickListener(this, 1));
        binding.refreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped straight away, before refreshData(true) runs, so it never
            // waits for the reload.
            binding.refreshLayout.setRefreshing(false);
            getPromotionReferrer().refreshData(true);
        });

        // Every observer is bound to the view lifecycle, so it detaches when the view is destroyed
        // and is added again with the next view.
        viewModel.getProgram().observe(getViewLifecycleOwner(), new EpgItemObserver2<>(this));
        viewModel.getEpgItems().observe(getViewLifecycleOwner(), new ProgramListObserver<>(this));
        viewModel.getContentEvent().observe(getViewLifecycleOwner(), new ProgramContentObserver<>(this));
        viewModel.getItemClickEvents().observe(getViewLifecycleOwner(), new ProgramTitleObserver<>(this));
        // Error events go to the same observer type as item clicks.
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new ProgramTitleObserver<>(this));
        viewModel.getActionEvents().observe(getViewLifecycleOwner(), new DeleteRecordingObserver<>(this));

        // A programme id wins; without one the channel's programme on air now is shown.
        ProgramDetailsFragmentArgs args = getArgs();
        // Loads only while the view model holds no content, so a view recreated while the view
        // model lives on reuses it instead of loading again.
        if (viewModel.getContent().getValue() == null) {
            // Example: contentId 42 loads that programme; contentId NO_ID (-1) with channelId 5
            // loads channel 5's programme on air.
            if (args.contentId != NO_ID) {
                viewModel.loadEpgItem(args.contentId);
            } else {
                viewModel.loadOnAir(args.channelId);
            }
        }
    }

    /** The toolbar: back, and the title of the programme's channel once it is known. */
    public void updateToolbar(EpgItem epgItem) {
        // A null item or channel, or a channel without a title, gives an empty title.
        TvChannel channel = epgItem != null ? epgItem.getChannel() : null;
        String title = channel != null && channel.getTitle() != null ? channel.getTitle() : "";
        // The back arrow calls the activity's onBackPressed and does nothing once getActivity
        // returns null.
        getBinding().setToolbar(new ToolbarUiModel(title, null, R.drawable.ic_short_arrow_left, () -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return Unit.INSTANCE;
        }, null, null, null, View.VISIBLE, ToolbarUiModel.Behavior.SNAPPING));
    }

    /**
     * Starts the player for the shown programme: a "TvChannel" plays its channel live, any other
     * type plays the programme itself.
     */
    public static void openPlayer(ProgramDetailsFragment fragment, String contentType) {
        // Nothing happens if the content is not loaded yet or is not an EpgItem.
        Content content = fragment.getPromotionReferrer().getContent().getValue();
        if (!(content instanceof EpgItem)) {
            return;
        }
        EpgItem epgItem = (EpgItem) content;
        // Example: for contentType TvChannel on a programme whose channel content id is 7, the
        // player gets 7; any other type gets the programme's own id.
        int contentId = "TvChannel".equals(contentType) ? epgItem.getChannelContentId() : epgItem.getId();
        // The player activity is named by a string, so the compiler does not check that the class
        // exists.
        Intent intent = new Intent().setClassName(fragment.requireContext(), "lv.lmt.straume.mobile.activity.PlayerActivity")
                .putExtra("content_type", contentType)
                .putExtra("content_id", contentId);
        fragment.startActivity(intent);
    }

    /** A tap on a next programme replaces these details with that programme's. */
    private final class NextProgramListener implements EpgAdapter.EpgItemListener {
        @Override
        public void onProgramClick(EpgItemUiModel item) {
            // Puts the tapped id under contentId, the argument onViewCreated checks first.
            Bundle arguments = androidx.core.os.BundleKt.bundleOf(new Pair<>("contentId", item.getId()));
            // Runs in the fragment's lifecycle scope, so the navigation coroutine is cancelled if
            // the fragment is destroyed first.
            app.promotion.ClickDebouncer.withDebounce(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(ProgramDetailsFragment.this),
                    (kotlin.jvm.functions.Function1) new GoToProgramDetailsCoroutine(ProgramDetailsFragment.this, arguments, null));
        }

        @Override
        public void onRecordToggle(EpgItemUiModel item) {
            getPromotionReferrer().processProgramRecordClick(item);
        }

        @Override
        public void onRemindToggle(EpgItemUiModel item) {
            getPromotionReferrer().processRemindClick(item);
        }

        @Override
        public void onRetry() {
            // Retries the next programmes for the channel the view model currently shows.
            getPromotionReferrer().loadNextEpgItems(getPromotionReferrer().currentChannelId());
        }

        @Override
        public void onSwipeOpened(int position) {
        }
    }
}
