/*
 * Zero-argument Kotlin function object that, when invoked, sends the main activity's navigation
 * controller to the acceptances graph and returns Unit.
 */
package app.observers;

import androidx.navigation.NavController;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;

public final class AcceptancesNavigation extends Lambda implements Function0 {
  public final MainActivity activity;

  public AcceptancesNavigation(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    NavController navController = activity.navController;
    Pair[] arguments = new Pair[1];
    arguments[0] = new Pair<>("acceptancesUpdated", Boolean.TRUE);
    // bundleOf turns the single pair into a Bundle whose Boolean acceptancesUpdated is true, and
    // that Bundle is passed as the destination's arguments; no navigation options are given.
    navController.navigate(
            R.id.acceptances_graph,
            BundleKt.bundleOf(arguments),
            null);
    return Unit.INSTANCE;
  }
}
