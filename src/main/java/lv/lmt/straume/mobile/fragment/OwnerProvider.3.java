/*
 * Returns the wrapped fragment on every call, so ViewModelStoreProvider can reach that fragment's
 * view model store.
 */
package lv.lmt.straume.mobile.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import app.function.Function0;

public final class OwnerProvider extends Lambda implements Function0 {

  public final Fragment fragment;

  @Override
  public Object invoke() {
    return this.fragment;
  }

  public OwnerProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

}
