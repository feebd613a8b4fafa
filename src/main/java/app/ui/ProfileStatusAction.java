/*
 * When invoked, starts social sign-in on the fragment for the profile type id taken from the
 * fragment's navigation arguments, then returns Unit as a Function0 must.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lv.lmt.straume.mobile.fragment.SocialProfileStatusFragment;

public final class ProfileStatusAction extends Lambda implements Function0 {
    public final SocialProfileStatusFragment fragment;

    public ProfileStatusAction(SocialProfileStatusFragment socialProfileStatusFragment) {
        super(0);
        this.fragment = socialProfileStatusFragment;
    }

    @Override
    public Object invoke() {
        SocialProfileStatusFragment socialProfileStatusFragment = this.fragment;
        int i = SocialProfileStatusFragment.defaultPosition;
        // The id is read when the action runs, not when the action is built.
        SocialProfileStatusFragment.startSocialSignIn(socialProfileStatusFragment, socialProfileStatusFragment.getNavArgs().profileTypeId);
        return Unit.INSTANCE;
    }
}
