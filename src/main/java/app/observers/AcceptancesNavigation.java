package app.observers;

import androidx.navigation.NavController;

import app.function.NoArgFunction;
import app.util3.LambdaBase;
import core.KeyValue;
import core.NoResult;
import ktx.BundleBuilder;
import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.activity.MainActivity;

public final class AcceptancesNavigation extends LambdaBase implements NoArgFunction {
  public final MainActivity activity;

  public AcceptancesNavigation(MainActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    // Uses the activity's own controller rather than looking one up.
    NavController navController = activity.navController;
    KeyValue[] arguments = new KeyValue[1];
    // Passes acceptancesUpdated=true as the single argument to the acceptances graph.
    arguments[0] = new KeyValue<>("acceptancesUpdated", Boolean.TRUE);
    navController.navigate(
            R.id.acceptances_graph,
            BundleBuilder.of(arguments),
            null);
    return NoResult.INSTANCE;
  }
}
