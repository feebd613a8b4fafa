/*
 * Shows TV channels in a horizontal list and the selected channel's programmes in a vertical list,
 * both fed by ProgramListViewModel. The view model is held in this fragment's own ViewModelStore,
 * so it outlives each view. onViewCreated wires the adapters, observes the programme items and
 * action events, and starts loading only when the view model has no header items yet. Channel taps
 * go to selectChannel and programme taps open the details screen. The record, remind and retry
 * actions of the list call back into the view model.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ProgramsBinding;
import app.ui.BaseFragment;
import app.ui.DeleteRecordingObserver;
import app.ui.ProgramListFragmentArgs;
import app.ui.lists.EpgAdapter;
import app.ui.lists.HeaderAdapter;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.uimodel.EpgItemUiModel;
import lv.lmt.straume.mobile.uimodel.ProgramsFragmentUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProgramListViewModel;

/**
 * Programme list (programListFragment): the channels in a header row and the selected channel's
 * programmes of the day. The channel comes from the channelId argument, else the one with the
 * lowest number is selected. A programme opens its details.
 */
public final class ProgramListFragment extends BaseFragment<ProgramsBinding> {

    /** The value of channelId when no channel was given. */
    public static final int DEFAULT_POSITION = -1;

    /**
     * Created on the first getValue call from this fragment's ViewModelStore, with the default
     * factory because the factory producer is null. Every view of this fragment instance therefore
     * shares one view model.
     */
    public final Lazy viewModelLazy;

    public final HeaderAdapter channelAdapter;

    public final EpgAdapter programAdapter;

    public ProgramListFragment() {
        super((inflater, parent, attach) -> (ProgramsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_program_list, parent, attach));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProgramListViewModel.class),
                () -> getViewModelStore(), null);
        // A channel tap only updates the selection in the view model; the Unit return is what the
        // Kotlin function type expects.
        channelAdapter = new HeaderAdapter(channelId -> {
            getPromotionReferrer().selectChannel(channelId);
            return Unit.INSTANCE;
        });
        programAdapter = new EpgAdapter(new ProgramListener());
    }

    @Override
    public ProgramListViewModel getPromotionReferrer() {
        return (ProgramListViewModel) viewModelLazy.getValue();
    }

    /**
     * Missing arguments are replaced by an empty bundle, so fromBundle is never given null.
     */
    public ProgramListFragmentArgs getArgs() {
        return ProgramListFragmentArgs.fromBundle(getArguments() != null ? getArguments() : Bundle.EMPTY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgramsBinding binding = getBinding();
        ProgramListViewModel viewModel = getPromotionReferrer();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // getActivity is null once the fragment is detached, so a late back-arrow tap then does
        // nothing.
        binding.setToolbar(new ToolbarUiModel(getString(R.string.title_tv), null, R.drawable.ic_short_arrow_left, () -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            return Unit.INSTANCE;
        }, null, null, null, View.VISIBLE, ToolbarUiModel.Behavior.SNAPPING));

        binding.secondaryRv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.secondaryRv.setAdapter(channelAdapter);
        binding.contentRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.contentRv.setAdapter(programAdapter);
        // The model receives the header items LiveData itself, which the layout observes through
        // the lifecycle owner set above.
        binding.setProgramsModel(new ProgramsFragmentUiModel(viewModel.getHeaderItems()));
        // The spinner is stopped at once rather than when loading ends. The reload uses the same
        // loadEpg arguments as the retry and the first load.
        binding.refreshLayout.setOnRefreshListener(() -> {
            binding.refreshLayout.setRefreshing(false);
            ProgramListViewModel.Companion.loadEpg(getPromotionReferrer(), false, true);
        });

        // A null list is skipped, so the previous programmes stay on screen.
        viewModel.getEpgItems().observe(getViewLifecycleOwner(), items -> {
            if (items != null) {
                programAdapter.updateItems(items);
            }
        });
        viewModel.getActionEvents().observe(getViewLifecycleOwner(), new DeleteRecordingObserver<>(this));

        // Header items are only null before the first load, so a recreated view, such as after
        // returning from programme details, reuses the loaded data. With channelId 5 the channel
        // is selected and its programmes are requested before the channels load; with -1 only
        // loadChannels(null) runs.
        if (viewModel.getHeaderItems().getValue() == null) {
            int channelId = getArgs().channelId;
            if (channelId != DEFAULT_POSITION) {
                viewModel.setSelectedChannelId(channelId);
                ProgramListViewModel.Companion.loadEpg(viewModel, false, true);
            }
            viewModel.loadChannels(null);
        }
    }

    /** A programme opens its details; the record button records it; a retry reloads the day. */
    private final class ProgramListener implements EpgAdapter.EpgItemListener {
        @Override
        public void onProgramClick(EpgItemUiModel item) {
            // The programme id goes to the details destination as its contentId argument.
            Navigation.findNavController(requireView()).navigate(R.id.programDetailsFragment,
                    androidx.core.os.BundleKt.bundleOf(new Pair<>("contentId", item.getId())), null);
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
            ProgramListViewModel.Companion.loadEpg(getPromotionReferrer(), false, true);
        }

        @Override
        public void onSwipeOpened(int position) {
        }
    }
}
