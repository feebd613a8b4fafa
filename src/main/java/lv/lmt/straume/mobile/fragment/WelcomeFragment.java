/*
 * Runs the welcome screen. On view creation it starts loading the slider list in the view model.
 * When the list arrives, it fills a ViewPager with StartupSliderPagerAdapter, links the tab
 * indicator to it and enables two click targets. The title leads straight to the bottom navigation
 * screen; the frame layout starts LoginActivity for a result, and a result with the same request
 * code leads to that same screen. The view model is created lazily in this fragment's own store
 * through FragmentProvider and ViewModelStoreProducer.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.lists.StartupSliderPagerAdapter;

import app.databinding.TabsBindingBase;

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
import lv.lmt.straume.mobile.activity.LoginActivity;
import lv.lmt.straume.mobile.viewmodel.WelcomeScreenViewModel;

import app.ui.BaseFragment;

import app.viewmodel.coroutines.SliderListContinuationKt;

public final class WelcomeFragment extends BaseFragment<TabsBindingBase> {
   /**
    * Created on the first getValue and scoped to this fragment, so it lives as long as the
    * fragment, not only its view.
    */
   public final Lazy viewModel;

   public WelcomeFragment() {
      super(WelcomeFragment.Inflater.INSTANCE);
      FragmentProvider fragmentProvider = new WelcomeFragment.FragmentProvider(this);
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(WelcomeScreenViewModel.class),
            new ViewModelStoreProducer(fragmentProvider), null);
   }

   @Override
   public WelcomeScreenViewModel getPromotionReferrer() {
      return (WelcomeScreenViewModel) this.viewModel.getValue();
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Returning from the login screen continues to the main navigation
      if (requestCode == 58008) {
         NavController controller = NavHostFragment.findNavController(this);
         controller.navigate(R.id.action_welcomeFragment_to_bottomNavFragment, null, null);
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      WelcomeScreenViewModel model = this.getPromotionReferrer();
      // The slider load is launched each time the view is created, in the view model's scope on
      // its dispatcher, before the observer below is attached.
      BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.dispatcher, CoroutineStart.DEFAULT,
            (scope, continuation) -> SliderListContinuationKt.loadSliderList(model, continuation));
      // Observed with the view lifecycle owner, so the observer is dropped with the view; null
      // lists are ignored.
      this.getPromotionReferrer().sliderListLiveData.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public final void onChanged(Object o) {
            if (o != null) {
               List sliders = (List) o;
               TabsBindingBase binding = WelcomeFragment.this.getBinding();
               // The listeners and the adapter are set only when a non-null list arrives, and each
               // later list replaces them with new ones.
               binding.titleText.setOnClickListener(new NavigateToHomeListener(WelcomeFragment.this));
               binding.frameLayout.setOnClickListener(new WelcomeFragment.LoginClickListener(WelcomeFragment.this));
               ViewPager viewPager = binding.viewPager;
               viewPager.setAdapter(new StartupSliderPagerAdapter(sliders));
               // true turns on auto-refresh, so the tabs are rebuilt when the pager adapter's data
               // changes.
               binding.tabLayout.setupWithViewPager(viewPager, true);
            }
         }
      });
   }

   /**
    * Returns the fragment itself as the owner whose ViewModelStore holds the view model.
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
    * Invoked by the lazy view model on first access; casts the owner producer's result to
    * ViewModelStoreOwner and returns its store.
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

   /**
    * Function reference given to the base constructor; it inflates fragment_welcome through
    * DataBindingUtil with the given inflater, parent and attach flag.
    */
   public static final class Inflater extends FunctionReferenceImpl implements Function3 {
      public static final WelcomeFragment.Inflater INSTANCE = new WelcomeFragment.Inflater();

      public Inflater() {
         super(3, TabsBindingBase.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentWelcomeBinding;", 0);
      }

      @Override
      public Object invoke(Object o, Object o1, Object o2) {
         LayoutInflater inflater = (LayoutInflater) o;
         ViewGroup group = (ViewGroup) o1;
         boolean attachToParent = (Boolean) o2;
         return (TabsBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, group,
               attachToParent, null);
      }
   }

   public static final class LoginClickListener implements View.OnClickListener {
      public final WelcomeFragment fragment;

      public LoginClickListener(WelcomeFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
         // Uses request code 58008, so onActivityResult recognises the return from LoginActivity.
         this.fragment.startActivityForResult(new Intent(this.fragment.requireContext(), LoginActivity.class), 58008);
      }
   }

   public static final class NavigateToHomeListener implements View.OnClickListener {
      public final WelcomeFragment fragment;

      public NavigateToHomeListener(WelcomeFragment fragment) {
         this.fragment = fragment;
      }

      @Override
      public final void onClick(View view) {
         WelcomeFragment fragment = this.fragment;
         NavController controller = NavHostFragment.findNavController(fragment);
         // Same navigation action that onActivityResult uses, with no arguments or options.
         controller.navigate(R.id.action_welcomeFragment_to_bottomNavFragment, null, null);
      }
   }
}
