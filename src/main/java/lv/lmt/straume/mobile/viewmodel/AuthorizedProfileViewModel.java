/*
 * Holds a profile in a LiveData pair: the constructor stores the injected saver and creates an
 * empty holder, which profile exposes read-only as the same object.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import viewmodel.ReferrerScreen;
import app.watch.ProfilePlaybackTimeSaver;

import lv.lmt.straume.common.api.model.Profile;

public final class AuthorizedProfileViewModel extends ReferrerScreen {

    public final ProfilePlaybackTimeSaver profileRepository;
    public final MutableLiveData<Profile> mutableProfile;
    public final LiveData<Profile> profile;

    public AuthorizedProfileViewModel(ProfilePlaybackTimeSaver profileRepository) {
        super();
        // Stored without a null check.
        this.profileRepository = profileRepository;
        this.mutableProfile = new MutableLiveData<>();
        this.profile = this.mutableProfile;
    }
}
