/*
 * Runs when the add-account view is tapped and picks the sign-in flow from the profile type in the
 * fragment's navigation arguments. Google and Facebook go through the fragment's static
 * startSocialSignIn. E-mail opens the login screen, whose result comes back through the fragment's
 * onActivityResult.
 */
package lv.lmt.straume.mobile.fragment;

import android.content.Intent;

import ld.Unit;

import lv.lmt.straume.mobile.activity.LoginActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AddAccountClick extends Lambda implements Function0 {

  public final SocialProfileStatusFragment fragment;

  @Override
  public Object invoke() {
    SocialProfileStatusFragment fragment = this.fragment;
    String typeId = fragment.getNavArgs().profileTypeId;
    int hashCode = typeId.hashCode();
    if (hashCode != 66081660) {
      // The hash value only narrows the candidate and the equals call confirms it, so an unrelated
      // string with a colliding hash does nothing.
      if (hashCode != 1279756998 ? hashCode == 2108052025 && typeId.equals("GOOGLE") : typeId.equals("FACEBOOK")) {
        SocialProfileStatusFragment.startSocialSignIn(this.fragment, this.fragment.getNavArgs().profileTypeId);
      }
    } else if (typeId.equals("EMAIL")) {
      Intent intent = new Intent(this.fragment.requireContext(), LoginActivity.class);
      intent.putExtra("useEmail", true);
      // This request code is matched by the e-mail case in onActivityResult, which then calls
      // addSocialAccount.
      this.fragment.startActivityForResult(intent, 58008);
    }
    return Unit.INSTANCE;
  }

  public AddAccountClick(SocialProfileStatusFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

}
