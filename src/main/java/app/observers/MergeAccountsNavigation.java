/*
 * Zero-argument Kotlin function object that finds the navigation controller hosted in
 * main_nav_fragment and navigates to the merge-accounts destination with no arguments or options.
 */
package app.observers;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.lmtapplication.R;

public final class MergeAccountsNavigation extends Lambda implements Function0 {
  public final BaseActivity activity;

  public MergeAccountsNavigation(BaseActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    // findNavController throws if no controller is found for main_nav_fragment, so this must run
    // after the activity's layout is set.
    NavController navController = Navigation.findNavController(activity, R.id.main_nav_fragment);
    navController.navigate(
        R.id.mergeAccountsFragment,
        null,
        null
    );
    return Unit.INSTANCE;
  }
}
