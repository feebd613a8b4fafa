/*
 * Holds the state of an acceptances screen in LiveData pairs, where each public mutable holder is
 * also exposed through a LiveData-typed field that is the same object. The constructor stores four
 * collaborators, checks only the two repositories for null, and starts every holder empty. The
 * item list starts as an empty list rather than null. hasAcceptedTerms answers from the injected
 * checker alone, and no method here loads or posts data.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import app.data.ProfileRepository;
import app.data.SessionRepository;
import event.Event;
import kotlin.collections.CollectionsKt;
import usecase.profile.SubscriptionSyncer;
import session.TvClientChecker;
import viewmodel.ReferrerScreen;

import java.util.List;

import lv.lmt.straume.mobile.uimodel.AcceptancesListItemUiModel;

public final class AcceptancesViewModel extends ReferrerScreen {

    public final ProfileRepository profileRepository;
    public final SessionRepository sessionRepository;
    public final SubscriptionSyncer accountRepository;
    public final TvClientChecker acceptanceChecker;
    public final MutableLiveData<List<AcceptancesListItemUiModel>> mutableAcceptances;
    public final LiveData<List<AcceptancesListItemUiModel>> acceptances;
    /**
     * Plain list, not LiveData; it starts as an empty list so callers can iterate over it before
     * any items arrive.
     */
    public List<AcceptancesListItemUiModel> acceptanceItems;
    public final MutableLiveData<Event<Boolean>> mutableAcceptanceResult;
    public final LiveData<Event<Boolean>> acceptanceResult;
    public final MutableLiveData<Boolean> mutableAcceptanceFlag;
    public final LiveData<Boolean> acceptanceFlag;

    /**
     * Delegates entirely to the checker's isTvClient result; no other state in this class feeds
     * into the answer.
     */
    public final boolean hasAcceptedTerms() {
        return this.acceptanceChecker.isTvClient();
    }

    public AcceptancesViewModel(ProfileRepository profileRepository, SessionRepository sessionRepository, SubscriptionSyncer accountRepository, TvClientChecker acceptanceChecker) {
        super();
        // Only the two repositories are checked for null; accountRepository and acceptanceChecker
        // are stored unchecked.
        Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
        Intrinsics.checkNotNullParameter(sessionRepository, "sessionRepository");
        this.profileRepository = profileRepository;
        this.sessionRepository = sessionRepository;
        this.accountRepository = accountRepository;
        this.acceptanceChecker = acceptanceChecker;
        this.mutableAcceptances = new MutableLiveData<>();
        // Same instance as mutableAcceptances, typed as LiveData so observers get a read-only view
        // of it.
        this.acceptances = this.mutableAcceptances;
        this.acceptanceItems = CollectionsKt.emptyList();
        this.mutableAcceptanceResult = new MutableLiveData<>();
        this.acceptanceResult = this.mutableAcceptanceResult;
        this.mutableAcceptanceFlag = new MutableLiveData<>();
        this.acceptanceFlag = this.mutableAcceptanceFlag;
    }
}
