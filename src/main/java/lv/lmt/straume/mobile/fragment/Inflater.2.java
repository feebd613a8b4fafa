package lv.lmt.straume.mobile.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import lv.lmt.lmtapplication.R;
import lv.lmt.straume.mobile.databinding.FragmentSocialProfileStatusBinding;

import app.function.Function3;

import kotlin.jvm.internal.FunctionReference;

import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes FragmentSocialProfileStatusBinding.inflate as a three-argument function for
 * BaseFragment. Its arguments are inflater, parent and attachToParent, and it inflates
 * fragment_social_profile_status.
 */
public final class Inflater extends FunctionReference implements Function3 {

  public static final Inflater INSTANCE = new Inflater();

  public Inflater() {
    super(3, FragmentSocialProfileStatusBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Llv/lmt/straume/mobile/databinding/FragmentSocialProfileStatusBinding;", 0);
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3) {
    LayoutInflater inflater = (LayoutInflater) p1;
    ViewGroup parent = (ViewGroup) p2;
    boolean attachToParent = (Boolean) p3;
    // Only the inflater is checked; parent may be null.
    Intrinsics.checkNotNullParameter(inflater, "p0");
    return (FragmentSocialProfileStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_social_profile_status, parent, attachToParent, null);
  }
}
