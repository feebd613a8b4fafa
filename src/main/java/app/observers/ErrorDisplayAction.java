/*
 * Zero-argument Kotlin function object that shows the given message through showErrorDialog with
 * no error code. It inherits that method's suppression while another dialog is open and its
 * fallback text for a null message.
 */
package app.observers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorDisplayAction extends Lambda implements Function0 {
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
    activity.showErrorDialog(message, null);
    return Unit.INSTANCE;
  }
}
