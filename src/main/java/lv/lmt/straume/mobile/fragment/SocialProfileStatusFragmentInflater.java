/*
 * Wraps one data-binding inflation in a Kotlin three-argument function object, shared through
 * INSTANCE, so it can be passed where a function of inflater, parent and attach flag is expected;
 * invoke casts the untyped arguments and returns the inflated binding.
 */
package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import lv.lmt.lmtapplication.R;
import app.databinding.LoginScreenBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes the inflation of fragment_social_profile_status's LoginScreenBinding as a three-argument function for
 * BaseFragment. Its arguments are inflater, parent and attachToParent, and it inflates
 * fragment_social_profile_status.
 */
public final class SocialProfileStatusFragmentInflater extends FunctionReferenceImpl implements Function3 {

  public static final SocialProfileStatusFragmentInflater INSTANCE = new SocialProfileStatusFragmentInflater();

  public SocialProfileStatusFragmentInflater() {
    // Arity 3 matches invoke; the owner class, name and signature describe the referenced inflate
    // function to Kotlin's function-reference support.
    super(3, LoginScreenBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentSocialProfileStatusBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    LayoutInflater inflater = (LayoutInflater) p1;
    ViewGroup parent = (ViewGroup) p2;
    // Unboxing makes a null third argument throw.
    boolean attachToParent = (Boolean) p3;
    Intrinsics.checkNotNullParameter(inflater, "p0");
    return (LoginScreenBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_social_profile_status, parent, attachToParent, null);
  }
}
