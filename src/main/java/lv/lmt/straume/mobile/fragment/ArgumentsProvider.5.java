/*
 * Hands a fragment's argument Bundle to the NavArgsLazy that SocialProfileStatusFragment uses to
 * parse its navigation arguments on first access.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import app.function.Function0;

public final class ArgumentsProvider extends Lambda implements Function0 {

  public final Fragment fragment;

  @Override
  public Object invoke() {
    Bundle arguments = this.fragment.getArguments();
    // Throwing here makes a fragment opened without arguments fail with a clear message instead of
    // a later null dereference.
    if (arguments == null) {
       throw new IllegalStateException((new StringBuilder()).append("Fragment ").append(this.fragment).append(" has null arguments").toString());
    } else {
       return arguments;
    }
  }

  public ArgumentsProvider(Fragment fragment) {
     super(0);
     this.fragment = fragment;
  }

}
