/*
 * Shared factory that builds a new Facebook CallbackManagerImpl on each call; the fragment passes
 * it to AppUtils.createLazy for its callback manager.
 */
package lv.lmt.straume.mobile.fragment;

import com.facebook.internal.CallbackManagerImpl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StateFactory extends Lambda implements Function0 {

  public static final StateFactory INSTANCE = new StateFactory();

  @Override
  public Object invoke() {
    return new CallbackManagerImpl();
  }

  public StateFactory() {
    super(0);
  }
}
