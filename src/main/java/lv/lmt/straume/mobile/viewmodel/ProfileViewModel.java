/*
 * Gathers the collaborators of a profile screen and a one-shot Boolean result, exposed read-only
 * as result. The constructor stores all eight arguments without null checks. The only action here,
 * changeSelection, forwards the chosen number to contentHelper's saveFavChannelListId.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import event.Event;
import app.favorite.FavoriteRepository;
import usecase.profile.ProfileHandler;
import usecase.profile.ProfileStore;
import app.usecase.profile.HasChosenProfileUseCase;
import usecase.profile.SetActiveProfileUseCase;
import session.TvClientChecker;
import viewmodel.ReferrerScreen;

public final class ProfileViewModel extends ReferrerScreen {

    public final SetActiveProfileUseCase profileRepository;
    public final ProfileStore accountRepository;
    public final HasChosenProfileUseCase settingsRepository;
    public final FavoriteRepository promotionHelper;
    public final FavoriteRepository contentHelper;
    public final ProfileHandler selectionHelper;
    public final TvClientChecker dispatcher;
    public final HasChosenProfileUseCase logoutHelper;
    public final MutableLiveData<Event<Boolean>> mutableResult;
    public final LiveData<Event<Boolean>> result;

    public ProfileViewModel(SetActiveProfileUseCase profileRepository, ProfileStore accountRepository, HasChosenProfileUseCase settingsRepository, FavoriteRepository promotionHelper, FavoriteRepository contentHelper, ProfileHandler selectionHelper, TvClientChecker dispatcher, HasChosenProfileUseCase logoutHelper) {
        super();
        this.profileRepository = profileRepository;
        this.accountRepository = accountRepository;
        this.settingsRepository = settingsRepository;
        this.promotionHelper = promotionHelper;
        this.contentHelper = contentHelper;
        this.selectionHelper = selectionHelper;
        this.dispatcher = dispatcher;
        this.logoutHelper = logoutHelper;
        // Starts with no value, so observers see nothing until a result is set.
        this.mutableResult = new MutableLiveData<Event<Boolean>>();
        this.result = this.mutableResult;
    }

    public final void changeSelection(int selection) {
        // Passes selection straight through with no range check, and no other state in this view
        // model changes.
        this.contentHelper.saveFavChannelListId(selection);
    }
}
