/*
 * Supplies AccessRights in one of three ways chosen by mode: guest rights cached on the
 * authentication repository, the signed-in user's rights, or those of another provider it wraps.
 * The guest path fills the cache on first use, so later calls return the same object.
 */
package session;

import app.data.AuthenticationRepository;
import app.data.SessionRepository;

import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.GetUserResponse;

public final class AccessRightsProvider {

    // 0: guest access rights, 2: access rights of the wrapped provider, any other value: access rights of the current user
    public final int mode;

    public final Object repository;

    /**
     * Wrapping constructor: mode 2 makes accessRights forward to the given provider.
     */
    public AccessRightsProvider(AccessRightsProvider repository) {
        mode = 2;
        this.repository = repository;
    }

    /**
     * The stored repository is the same on both paths; given mode 2, accessRights would fail
     * casting this SessionRepository to AccessRightsProvider.
     */
    public AccessRightsProvider(SessionRepository repository, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.repository = repository;
            return;
        }
        this.repository = repository;
    }

    /** The provider a wrapping one (the first constructor's) reads the rights from. */
    public AccessRightsProvider getDelegate() {
        return (AccessRightsProvider) repository;
    }

    public AccessRights accessRights() {
        switch (mode) {
            case 0:
                {
                    AuthenticationRepository authentication = ((SessionRepository) this.repository).getAuthenticationRepository();
                    AccessRights rights = authentication.getAccessRights();
                    if (rights == null) {
                        // Falls back to the stored guestAccessRights entry, then to an empty
                        // AccessRights, and caches whichever is found so the next call skips the
                        // lookup.
                        rights = authentication.getTokenStore().storage.store.get("guestAccessRights", AccessRights.class);
                        if (rights == null) {
                            rights = new AccessRights();
                        }
                        authentication.setAccessRights(rights);
                    }
                    return rights;
                }
            case 2:
                return getDelegate().accessRights();
            default:
                {
                    // The user's rights are not cached: with no user or no rights, a new empty
                    // AccessRights is built on every call.
                    GetUserResponse user = ((SessionRepository) this.repository).getAuthenticationRepository().getUser();
                    AccessRights rights = user == null ? null : user.getAccessRights();
                    return rights == null ? new AccessRights() : rights;
                }
        }
    }
}
