/*
 * Navigation arguments for the profile edit screen, holding one required profile item. fromBundle
 * checks that the item is present, storable and non-null before wrapping it, and equality, hashing
 * and the text form all depend on that single item.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.Objects;

import app.injection.NavArgsHelper;
import lv.lmt.straume.mobile.uimodel.ProfileItemUiModel;

public final class ProfileEditFragmentArgs implements NavArgs {
    public final ProfileItemUiModel profileItem;

    public ProfileEditFragmentArgs(ProfileItemUiModel profileItemUiModel) {
        this.profileItem = profileItemUiModel;
    }

    /**
     * Fails instead of defaulting: a missing key or a stored null gives IllegalArgumentException,
     * and a model class that is neither Parcelable nor Serializable gives
     * UnsupportedOperationException.
     */
    public static final ProfileEditFragmentArgs fromBundle(Bundle bundle) {
        ProfileItemUiModel profileItemUiModel;
        if (NavArgsHelper.hasArgument(bundle, "bundle", ProfileEditFragmentArgs.class, "profileItemUiModel")) {
            // This test depends only on the class, so in a given build it passes or fails the same
            // way for every call.
            if (Parcelable.class.isAssignableFrom(ProfileItemUiModel.class) || Serializable.class.isAssignableFrom(ProfileItemUiModel.class)) {
                profileItemUiModel = (ProfileItemUiModel) bundle.get("profileItemUiModel");
                if (profileItemUiModel == null) {
                    throw new IllegalArgumentException("Argument \"profileItemUiModel\" is marked as non-null but was passed a null value.");
                }
            } else {
                throw new UnsupportedOperationException(ProfileItemUiModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"profileItemUiModel\" is missing and does not have an android:defaultValue");
        }
        return new ProfileEditFragmentArgs(profileItemUiModel);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileEditFragmentArgs)) {
            return false;
        }
        return Objects.equals(this.profileItem, ((ProfileEditFragmentArgs) obj).profileItem);
    }

    @Override
    public final int hashCode() {
        // Calls profileItem.hashCode directly, so it needs a non-null item, which fromBundle
        // guarantees.
        return this.profileItem.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProfileEditFragmentArgs(profileItemUiModel=");
        builder.append(this.profileItem);
        builder.append(')');
        return builder.toString();
    }
}
