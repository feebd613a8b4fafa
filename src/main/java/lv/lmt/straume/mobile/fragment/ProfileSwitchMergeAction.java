/*
 * Navigates from the profile switch fragment along the action to the merge-accounts fragment,
 * using the fragment's NavController with an empty Bundle and no navigation options; the Kotlin
 * caller receives Unit.
 */
package lv.lmt.straume.mobile.fragment;

import android.os.Bundle;

import androidx.navigation.fragment.FragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import lv.lmt.lmtapplication.R;

public final class ProfileSwitchMergeAction extends Lambda<Unit> implements Function0<Unit> {
   public final ProfileSwitchFragment fragment;

   public ProfileSwitchMergeAction(ProfileSwitchFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      FragmentKt.findNavController(this.fragment)
            .navigate(R.id.action_profileSwitchFragment_to_mergeAccountsFragment, new Bundle(), null);
      return Unit.INSTANCE;
   }
}
