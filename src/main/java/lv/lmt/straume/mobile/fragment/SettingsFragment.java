/*
 * Settings screen: it inflates the settings layout, binds a toolbar and a list to a
 * fragment-scoped SettingsViewModel, and asks that view model to load settings when the view is
 * created and again when the login screen returns. Four LiveData streams drive the UI. The items
 * stream fills the list and footer, message sets the upgrade link's visibility, and loading
 * chooses between a failure dialog and a delete confirmation. The error stream either opens login
 * or resets profile selection and notification state. A ProfileViewModel shared with the host
 * activity is used only in that reset path.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.Event;

import kotlinx.coroutines.Job;

import java.util.List;

import kotlin.Unit;

import app.ui.lists.ListItemAdapter;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.common.viewmodel.AppStatusViewModel;
import lv.lmt.straume.mobile.activity.LoginActivity;
import app.databinding.SettingsBinding;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.ProfileViewModel;
import lv.lmt.straume.mobile.viewmodel.SettingsViewModel;

import org.joda.time.LocalDate;

import app.ui.BaseFragment;
import app.ui.ConfirmationDialogFragment;
import app.ui.ErrorDialogFragment;

import views.ViewExtensions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SettingsFragment extends BaseFragment<SettingsBinding> {

    /**
     * Created on the first getValue and scoped to this fragment's own ViewModelStore with the
     * default factory.
     */
    public final kotlin.Lazy settingsViewModelLazy;

    /**
     * Scoped to the host activity's store and factory, so each fragment of that activity that
     * requests ProfileViewModel the same way gets the same instance.
     */
    public final kotlin.Lazy profileViewModelLazy;

    /**
     * Attached to the RecyclerView in onViewCreated; the items observer replaces its contents on
     * each non-null emission.
     */
    public ListItemAdapter settingsAdapter;

    /**
     * Opens the app's store listing through an ACTION_VIEW intent and is invoked from the upgrade
     * link through StoreClickListener; startActivity throws if no app handles that market URI.
     */
    public final kotlin.jvm.functions.Function0<Unit> openStoreListing;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 58008 is the request code used when opening the login screen
        if (requestCode != 58008) {
            // Other request codes go to the base handling unchanged.
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // resultCode and data are not checked, so settings reload after the login screen closes
        // whether or not login succeeded.
        SettingsViewModel viewModel = getPromotionReferrer();
        Context requireContext = requireContext();
        NavController navController = NavHostFragment.findNavController(this);
        viewModel.loadSettings(requireContext, navController);
    }

    /**
     * Returns the fragment-scoped SettingsViewModel and creates it on the first call.
     */
    @Override
    public SettingsViewModel getPromotionReferrer() {
        return (SettingsViewModel) this.settingsViewModelLazy.getValue();
    }

    public SettingsFragment() {
        super(SettingsBindingInflater.INSTANCE);
        // OwnerProvider returns this fragment, so ViewModelStoreProvider resolves to this
        // fragment's own store.
        OwnerProvider ownerProvider = new OwnerProvider(this);
        this.settingsViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelStoreProvider(ownerProvider), null);
        this.profileViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ActivityStoreProvider(this), new ActivityFactoryProvider(this));
        this.settingsAdapter = new ListItemAdapter(null, 1);
        final class OpenStoreListing extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                SettingsFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.streamapp")));
                return Unit.INSTANCE;
            }

            public OpenStoreListing() {
                super(0);
            }
        }
        this.openStoreListing = new OpenStoreListing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPromotionReferrer().items.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object it) {
                if (it != null) {
                    List list = (List) it;
                    SettingsFragment.this.settingsAdapter.replaceItems(list);
                    SettingsBinding binding = SettingsFragment.this.getBinding();
                    binding.copyright1Text.setText(SettingsFragment.this.getString(R.string.settings_copyright1, new Object[]{Integer.valueOf(new LocalDate().getYear())}));
                    TextView textView = binding.copyright1Text;
                    ViewExtensions.applyWindowInsets(textView);
                    TextView textView2 = binding.copyright2Text;
                    ViewExtensions.applyWindowInsets(textView2);
                    NestedScrollView nestedScrollView = binding.settingsScroll;
                    ViewExtensions.applyWindowInsets(nestedScrollView);
                    binding.upgradeText.setOnClickListener(new StoreClickListener(SettingsFragment.this));
                }
            }
        });
        getPromotionReferrer().message.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Event event = (Event) value;
                // The event content is used directly as a View visibility constant for the upgrade
                // link; a missing event or null content leaves the link unchanged.
                if (event != null) {
                    Object content = event.getContent();
                    if (content != null) {
                        int visibility = ((Number) content).intValue();
                        SettingsFragment.this.getBinding().upgradeText.setVisibility(visibility);
                    }
                }
            }
        });
        getPromotionReferrer().loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Event event = (Event) value;
                if (event != null) {
                    Object content = event.getContent();
                    if (content != null) {
                        // A true value shows an error dialog with the delete-failure text. A false
                        // value shows a delete confirmation whose action is DeleteUserAction,
                        // which launches the deletion in the settings view model. Either dialog is
                        // shown in the child fragment manager without a tag.
                        DialogFragment dialogFragment = ((Boolean) content).booleanValue() ? ErrorDialogFragment.companion.newInstance(SettingsFragment.this.getString(R.string.delete_user_fail_tv_packs), null) : ConfirmationDialogFragment.newInstance(new ConfirmationDialogUiModel(R.string.delete, R.string.delete_user_text, null, null, null, null), new DeleteUserAction(SettingsFragment.this));
                        dialogFragment.show(SettingsFragment.this.getChildFragmentManager(), null);
                    }
                }
            }
        });
        getPromotionReferrer().error.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Event event = (Event) value;
                if (event != null) {
                    Object content = event.getContent();
                    if (content != null) {
                        // A true value starts the login activity for a result, and
                        // onActivityResult then reloads the settings when it returns.
                        if (((Boolean) content).booleanValue()) {
                            Intent intent = new Intent(SettingsFragment.this.requireContext(), LoginActivity.class);
                            SettingsFragment.this.startActivityForResult(intent, 58008);
                            return;
                        }
                        // Otherwise, in this order, the shared profile selection is changed to -1,
                        // any running notification job is cancelled, the count is set to zero and
                        // app status is retried.
                        SettingsFragment settingsFragment = SettingsFragment.this;
                        ((ProfileViewModel) settingsFragment.profileViewModelLazy.getValue()).changeSelection(-1);
                        AppStatusViewModel appStatusViewModel = settingsFragment.getAppStatusViewModel();
                        // Stop the running notification job before resetting the count
                        Job job = appStatusViewModel.notificationJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        appStatusViewModel.mutableNotificationCount.setValue(0);
                        settingsFragment.getAppStatusViewModel().retry();
                    }
                }
            }
        });
        // The binding is set up after the observers are registered; the lifecycle owner lets
        // layout expressions observe LiveData on the view model.
        SettingsBinding binding = getBinding();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getPromotionReferrer());
        final class NavigateBack extends Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                SettingsFragment.this.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }

            public NavigateBack() {
                super(0);
            }
        }
        // The toolbar shows the settings title and a back arrow whose action calls the activity's
        // onBackPressed; requireActivity throws if the fragment is detached when the action runs.
        binding.setUiModel(new ToolbarUiModel(getResources().getString(R.string.title_settings), null, R.drawable.ic_short_arrow_left, new NavigateBack(), null, null, null, 0, null, 498, null));
        RecyclerView recyclerView = binding.settingsList;
        recyclerView.getContext();
        // Vertical orientation (1), not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
        recyclerView.setAdapter(this.settingsAdapter);
        // Applies the bound variables now rather than on the next frame.
        binding.executePendingBindings();
        SettingsViewModel viewModel = getPromotionReferrer();
        Context requireContext = requireContext();
        NavController navController = NavHostFragment.findNavController(this);
        // The load runs every time the view is created, so coming back from the back stack also
        // reloads settings.
        viewModel.loadSettings(requireContext, navController);
    }
}
