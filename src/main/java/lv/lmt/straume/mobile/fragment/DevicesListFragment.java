/*
 * Lists devices from DevicesViewModel's devices LiveData in a vertical RecyclerView, under a
 * toolbar with a back button. The view model lives in the devicesGraph back-stack entry, shared
 * with DeviceInfoFragment, so device data already loaded stays available when returning to this
 * screen. On each view creation, loading is set to true when no devices are cached yet, and
 * LoadDevicesJob is launched in the view model's scope with the NavController. The observer then
 * replaces the adapter items whenever the devices value changes.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import ld.Unit;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.List;

import app.viewmodel.coroutines.LoadDevicesJob;

import app.ui.lists.ListItemAdapter;

import lv.lmt.lmtapplication.R;
import app.databinding.DevicesBinding;
import lv.lmt.straume.mobile.uimodel.ToolbarUiModel;
import lv.lmt.straume.mobile.viewmodel.DevicesViewModel;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ui.BaseFragment;

import app.util.AppUtils;

public final class DevicesListFragment extends BaseFragment<DevicesBinding> {
    /**
     * Kept for the fragment's whole life and attached to each new view's RecyclerView.
     * onDestroyView detaches it again.
     */
    public ListItemAdapter adapter;
    public final Lazy viewModelLazy;

    public DevicesListFragment() {
        super(DevicesListFragment$Inflater.INSTANCE);
        Lazy lazy = AppUtils.createLazy(new DevicesListFragment$BackStackEntryProvider(this, R.id.devicesGraph));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DevicesViewModel.class), new DevicesListFragment$ViewModelStoreProvider(lazy, null), new DevicesListFragment$ViewModelFactoryProvider(this, lazy, null));
        this.adapter = new ListItemAdapter(null, 1);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Null values are skipped. A non-null value is cast to List and replaces the adapter
        // items.
        getPromotionReferrer().getDevices().observe(getViewLifecycleOwner(), new Observer() {

            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                if (obj != null) {
                    DevicesListFragment.this.adapter.replaceItems((List) obj);
                }
            }
        });
        DevicesBinding binding = getBinding();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        String string = getResources().getString(R.string.title_your_devices);
        Integer valueOf = Integer.valueOf((int) R.drawable.ic_short_arrow_left);
        // The back action forwards to the activity's back handling, does nothing without an
        // activity, and returns Unit as Function0 requires.
        final class BackAction extends Lambda implements Function0 {

            @Override // app.function.Function0
            public Object invoke() {
                ComponentActivity activity = DevicesListFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }

            public BackAction() {
                super(0);
            }
        }
        binding.setToolbarModel(new ToolbarUiModel(string, null, valueOf, new BackAction(), null, null, null, 0, null, 498, null));
        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        binding.executePendingBindings();
        DevicesViewModel promotionReferrer = getPromotionReferrer();
        NavController findNavController = NavHostFragment.findNavController(this);
        // The current value is read directly rather than observed. Null, meaning nothing has been
        // loaded, and an empty list both count as no devices.
        Collection collection = (Collection) promotionReferrer.getDevices().getValue();
        // Show the loading state only while no devices are known yet
        if (collection == null || collection.isEmpty()) {
            promotionReferrer.getMutableLoading().setValue(Boolean.TRUE);
        }
        // The job runs in viewModelScope on the view model's context, so destroying this view does
        // not cancel it; clearing the view model does. It is launched on every onViewCreated,
        // including when devices are already cached.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(promotionReferrer), promotionReferrer.getContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadDevicesJob(promotionReferrer, findNavController, null));
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Detaching the adapter before the view is destroyed unregisters the RecyclerView from an
        // adapter that outlives the view as a fragment field.
        getBinding().recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override // app.ui.BaseFragment
    public DevicesViewModel getPromotionReferrer() {
        return (DevicesViewModel) this.viewModelLazy.getValue();
    }
}
