package lv.lmt.straume.mobile.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The view model held by the back stack entry of the graph [navGraphId], made by Hilt's factory,
 * so every screen of that graph gets the same instance (hilt-navigation-fragment's
 * hiltNavGraphViewModels, which is not on the class path).
 */
inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val entry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(VM::class, { entry.viewModelStore }, { navGraphFactory(requireActivity(), entry) })
}

/** Hilt's view model factory for a graph's back stack entry. */
fun navGraphFactory(activity: FragmentActivity, entry: NavBackStackEntry): ViewModelProvider.Factory =
    HiltViewModelFactory.createInternal(activity, entry, entry.arguments, entry.defaultViewModelProviderFactory)
