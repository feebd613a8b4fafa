/*
 * A one-argument Kotlin function that hands a Throwable to the player view model's handleError and
 * returns Unit.
 */
package app.observers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lv.lmt.straume.mobile.activity.PlayerActivity;

public final class PlayerErrorHandler extends Lambda implements Function1 {
   public final PlayerActivity activity;

   public PlayerErrorHandler(PlayerActivity activity) {
      // The 1 sets the Lambda's arity to match Function1.
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      Throwable error = (Throwable) value;
      PlayerActivity activity = this.activity;
      activity.getPlayerViewModel().handleError(error);
      return Unit.INSTANCE;
   }
}
