/*
 * Tracks an account merge as a small state machine in mutableState, which starts at Initial.
 * MergeState has two singleton subclasses, Initial and Completed, each created once in a static
 * block, so states can be compared by identity. The two injected collaborators are stored without
 * checks and are not used here.
 */
package lv.lmt.straume.mobile.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.epg.usecase.PostUserTveCodeUseCase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import usecase.profile.SubscriptionSyncer;
import viewmodel.ReferrerScreen;

public final class MergeAccountsViewModel extends ReferrerScreen {

    public final PostUserTveCodeUseCase accountMerger;
    public final SubscriptionSyncer profileRepository;
    public final MutableLiveData<MergeAccountsViewModel.MergeState> mutableState;

    /**
     * Abstract, so only the nested subclasses below describe states, and observers can branch on
     * the subtype.
     */
    public abstract static class MergeState {
        public MergeState() {
        }

        /**
         * The marker argument is ignored; it only gives the subclasses a second constructor to
         * call.
         */
        public MergeState(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public static final class Completed extends MergeAccountsViewModel.MergeState {
            public static final MergeAccountsViewModel.MergeState.Completed INSTANCE;

            public Completed() {
                super((DefaultConstructorMarker) null);
            }

            static {
                MergeAccountsViewModel.MergeState.Completed instance = new MergeAccountsViewModel.MergeState.Completed();
                INSTANCE = instance;
            }
        }

        public static final class Initial extends MergeAccountsViewModel.MergeState {
            public static final MergeAccountsViewModel.MergeState.Initial INSTANCE;

            public Initial() {
                super((DefaultConstructorMarker) null);
            }

            static {
                MergeAccountsViewModel.MergeState.Initial instance = new MergeAccountsViewModel.MergeState.Initial();
                INSTANCE = instance;
            }
        }
    }

    public MergeAccountsViewModel(PostUserTveCodeUseCase accountMerger, SubscriptionSyncer profileRepository) {
        super();
        this.accountMerger = accountMerger;
        this.profileRepository = profileRepository;
        // Given an initial value, so observers see Initial immediately rather than no value.
        this.mutableState = new MutableLiveData<>(MergeAccountsViewModel.MergeState.Initial.INSTANCE);
    }
}
