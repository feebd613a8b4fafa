/*
 * Answers one yes/no question from the authentication repository, chosen by mode: whether someone
 * is logged in, or whether the session scope equals "Android-TV".
 */
package session;

import app.data.AuthenticationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class TvClientChecker {

    // 0: login state, any other value: whether the client is an Android TV
    public final int mode;

    public final AuthenticationRepository repository;

    public TvClientChecker(AuthenticationRepository authenticationRepository, int mode) {
        this.mode = mode;
        // Both paths store the same repository, so mode only affects isTvClient.
        if (mode != 1) {
            this.repository = authenticationRepository;
            return;
        }
        this.repository = authenticationRepository;
    }

    public boolean isTvClient() {
        switch (mode) {
            case 0:
                return this.repository.isLoggedIn();
            default:
                // areEqual handles null, so a null scope yields false instead of throwing.
                return Intrinsics.areEqual(this.repository.getScope(), "Android-TV");
        }
    }
}
