/*
 * Routes a checkbox or switch change to one of two fragments; the constructor used decides which
 * one, and the choice is recorded in type.
 */
package app.ui;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.mobile.fragment.InterestsFragment;
import lv.lmt.straume.mobile.fragment.ProfileEditFragment;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 for InterestsFragment, 1 for ProfileEditFragment; any value other than 0 takes the profile
     * branch.
     */
    public final int type;
    public final Object target;

    public CheckedChangeListener(ProfileEditFragment profileEditFragment) {
        this.type = 1;
        this.target = profileEditFragment;
    }

    public CheckedChangeListener(InterestsFragment interestsFragment) {
        this.target = interestsFragment;
        this.type = 0;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                InterestsFragment interestsFragment = (InterestsFragment) this.target;
                Intrinsics.checkNotNullParameter(interestsFragment, "this$0");
                // A set flag swallows this one change and is then cleared. Turning off, or turning
                // on while areNotificationsEnabled is true, stores z directly. Turning on while it
                // is false shows the push dialog and stores false.
                if (interestsFragment.ignoreNotificationToggle) {
                    interestsFragment.ignoreNotificationToggle = false;
                } else if (interestsFragment.areNotificationsEnabled() || !z) {
                    interestsFragment.getPromotionReferrer().setNotificationsEnabled(z);
                } else {
                    interestsFragment.showPushNotificationsDialog();
                    interestsFragment.getPromotionReferrer().setNotificationsEnabled(false);
                }
                return;
            default:
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.target;
                Intrinsics.checkNotNullParameter(profileEditFragment, "this$0");
                profileEditFragment.getPromotionReferrer().setCheckBoxState(z);
                return;
        }
    }
}
