/*
 * Shows one device's details in a list: name, identifier and last login, all taken from navigation
 * arguments. A toolbar back button and a remove-device control sit alongside the list.
 * DevicesViewModel comes from the devicesGraph back-stack entry through one Lazy shared by the
 * store provider and the factory provider, so this screen uses the same instance as
 * DevicesListFragment. The remove control is shown only when the device identifier differs from
 * the Firebase messaging token, and tapping it opens a confirmation dialog. deviceResult events
 * from the view model either close this screen or show an error dialog.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import kotlin.collections.ArraysKt;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Lazy;
import ld.Unit;

import event.Event;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function0;

import app.livedata.DimensionUtils;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.ui.ConfirmationDialogFragment;
import app.ui.DeviceInfoLoader;
import lv.lmt.straume.mobile.uimodel.ConfirmationDialogUiModel;
import app.ui.lists.ListItemAdapter;

import lv.lmt.lmtapplication.R;
import app.databinding.RemoveDeviceBaseBinding;
import lv.lmt.straume.mobile.uimodel.ListItemUiModel;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.BaseFragment;
import app.ui.DeviceInfoArgs;
import app.ui.ErrorDialogFragment;

import app.util.AppUtils;

public final class DeviceInfoFragment extends BaseFragment<RemoveDeviceBaseBinding> {
    /**
     * Created once per fragment instance and attached to each newly created view's RecyclerView in
     * onViewCreated.
     */
    public ListItemAdapter adapter;
    public final NavArgsLazy navArgs;
    public final Lazy viewModelLazy;

    public DeviceInfoFragment() {
        super(DeviceInfoFragment$Inflater.INSTANCE);
        // NavArgsLazy does not read the Bundle until getArgs() is first called, so building it in
        // the constructor, before arguments are attached, does not fail.
        this.navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(DeviceInfoArgs.class), new DeviceInfoFragment$ArgumentsProvider(this));
        // One Lazy for the back-stack entry is passed to both providers below, so the store and
        // the factory never resolve different entries.
        Lazy lazy = AppUtils.createLazy(new DeviceInfoFragment$BackStackEntryProvider(this, R.id.devicesGraph));
        // createViewModelLazy calls the providers only on the first getPromotionReferrer(). That
        // call needs the fragment to be attached and devicesGraph to be on the back stack.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DevicesViewModel.class), new DeviceInfoFragment$ViewModelStoreProvider(lazy, null), new DeviceInfoFragment$ViewModelFactoryProvider(this, lazy, null));
        this.adapter = new ListItemAdapter(null, 1);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add a second active observer.
        getPromotionReferrer().getDeviceResult().observe(getViewLifecycleOwner(), new Observer() {

            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                Event event = (Event) obj;
                if (event != null) {
                    // When the event yields null content, the observer does nothing.
                    Object contentIfNotHandled = event.getContentIfNotHandled();
                    if (contentIfNotHandled != null) {
                        // A true result pops this screen off the navigation stack. A false result
                        // keeps the screen and shows the failed-deleting-device error dialog in
                        // the child fragment manager.
                        if (((Boolean) contentIfNotHandled).booleanValue()) {
                            NavHostFragment.findNavController(DeviceInfoFragment.this).popBackStack();
                            return;
                        }
                        ErrorDialogFragment.Companion companion = ErrorDialogFragment.companion;
                        String string = DeviceInfoFragment.this.getResources().getString(R.string.failed_deleting_device);
                        companion.newInstance(string, null).show(DeviceInfoFragment.this.getChildFragmentManager(), null);
                    }
                }
            }
        });
        // The list always has exactly three rows, in this order: name, identifier, last login.
        // Each row pairs a label string with an argument value.
        ListItemAdapter listItemAdapter = this.adapter;
        ListItemUiModel[] listItemUiModelArr = new ListItemUiModel[3];
        String string = getString(R.string.device_info_name);
        String deviceName = getArgs().name;
        listItemUiModelArr[0] = new ListItemUiModel(null, null, string, null, 0, null, 0, null, null, deviceName, null, null, 3579, null);
        String string2 = getString(R.string.device_info_id);
        String deviceUid = getArgs().deviceUid;
        listItemUiModelArr[1] = new ListItemUiModel(null, null, string2, null, 0, null, 0, null, null, deviceUid, null, null, 3579, null);
        String string3 = getString(R.string.device_info_last_login);
        String lastLogin = getArgs().lastLogin;
        listItemUiModelArr[2] = new ListItemUiModel(null, null, string3, null, 0, null, 0, null, null, lastLogin, null, null, 3579, null);
        // The items are set before the adapter is attached to the RecyclerView below.
        listItemAdapter.replaceItems(ArraysKt.toList(listItemUiModelArr));
        RemoveDeviceBaseBinding binding = getBinding();
        // With the view lifecycle owner set, LiveData used in the layout's binding expressions
        // updates only while the view is alive.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String string5 = getResources().getString(R.string.title_your_devices);
        Integer valueOf = Integer.valueOf((int) R.drawable.ic_short_arrow_left);
        // The toolbar's back action forwards to the activity's back handling, does nothing if the
        // fragment has no activity, and returns Unit as Function0 requires.
        final class BackAction extends Lambda implements Function0 {

            @Override // app.function.Function0
            public Object invoke() {
                ComponentActivity activity = DeviceInfoFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public BackAction() {
                super(0);
            }
        }
        // Gives the toolbar the your-devices title and a left-arrow icon that runs BackAction.
        binding.setToolbar(new ToolbarUiModel(string5, null, valueOf, new BackAction(), null, null, null, 0, null, 498, null));
        RecyclerView recyclerView = binding.itemsList;
        Context context = recyclerView.getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(item -> {
            // The layout's visibility changes only when the task is successful. Otherwise it is
            // left as it was. Visibility is the negation of comparing the argument deviceId with
            // the token.
            if (item.isSuccessful()) {
                // Example: with deviceUid "abc", a token "abc" hides the layout and a token "xyz"
                // shows it. areEqual also handles null on either side, so a null deviceUid against
                // a real token shows the layout.
                DimensionUtils.setVisible(binding.removeDeviceLayout, !kotlin.jvm.internal.Intrinsics.areEqual(this.getArgs().deviceUid, item.getResult()));
            }
        });
        // Each tap builds a new confirmation dialog. Its callback is a DeviceInfoLoader bound to
        // this fragment, and the dialog texts come from the action_confirmation and
        // confirm_deletion string resources.
        binding.removeDeviceLayout.setOnClickListener(v -> {
            ConfirmationDialogUiModel confirmationDialogUiModel = new ConfirmationDialogUiModel(R.string.action_confirmation, R.string.confirm_deletion, null, null, null, null, 60, null);
            DeviceInfoLoader deviceInfoLoader = new DeviceInfoLoader(this);
            ConfirmationDialogFragment confirmationDialogFragment = new ConfirmationDialogFragment(deviceInfoLoader);
            // The UI model travels in the fragment arguments under the key
            // confirmation_dialog_ui_model, which the FragmentManager keeps with the dialog. The
            // key must match the one the dialog reads.
            confirmationDialogFragment.setArguments(BundleKt.bundleOf(new Pair<>("confirmation_dialog_ui_model", confirmationDialogUiModel)));
            confirmationDialogFragment.show(getChildFragmentManager(), null);
        });
        // Applies pending binding changes such as the toolbar model and lifecycle owner at once,
        // rather than on the next frame.
        binding.executePendingBindings();
    }

    /**
     * NavArgsLazy caches the parsed DeviceInfoArgs after the first call. That first call throws
     * IllegalStateException if the fragment has no arguments Bundle.
     */
    public final DeviceInfoArgs getArgs() {
        return (DeviceInfoArgs) this.navArgs.getValue();
    }

    @Override // app.ui.BaseFragment
    public DevicesViewModel getPromotionReferrer() {
        return (DevicesViewModel) this.viewModelLazy.getValue();
    }
}
