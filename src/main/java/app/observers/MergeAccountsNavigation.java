package app.observers;

import androidx.navigation.NavController;

import app.function.NoArgFunction;
import app.util3.LambdaBase;
import core.NoResult;
import ktx.NavControllers;
import lv.lmt.lmtapplication.R;

public final class MergeAccountsNavigation extends LambdaBase implements NoArgFunction {
  public final BaseActivity activity;

  public MergeAccountsNavigation(BaseActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    // The controller is looked up on every call, so main_nav_fragment must exist in the activity's
    // layout.
    NavController navController = NavControllers.find(activity, R.id.main_nav_fragment);
    // Opens the merge-accounts screen with no arguments and no navigation options.
    navController.navigate(
        R.id.mergeAccountsFragment,
        null,
        null
    );
    return NoResult.INSTANCE;
  }
}
