package app.observers;

import app.function.NoArgFunction;
import app.livedata.MessageUtils;
import app.util3.LambdaBase;
import core.NoResult;

/**
 * Shows the message captured at construction over the given activity. Invoking it always returns
 * NoResult.
 */
public final class ErrorDisplayAction extends LambdaBase implements NoArgFunction {
  public final BaseActivity activity;
  public final String message;

  public ErrorDisplayAction(BaseActivity activity, String message) {
    super(0);
    this.activity = activity;
    this.message = message;
  }

  @Override
  public Object invoke() {
    BaseActivity activity = this.activity;
    MessageUtils.show(activity, message);
    return NoResult.INSTANCE;
  }
}
