package session;

public final class SubscriptionChecker implements AccessChecker {

    public final AccessRightsProvider accessRightsProvider;

    public SubscriptionChecker(AccessRightsProvider accessRightsProvider) {
        this.accessRightsProvider = accessRightsProvider;
    }

    /**
     * New profiles are for accounts with the VTV subscription; the others are offered to join
     * (merge) their accounts.
     */
    public boolean canCreateProfile() {
        return hasVtvSubscription();
    }

    public boolean hasVtvSubscription() {
        // accessRights() never returns null on either branch.
        return this.accessRightsProvider.accessRights().getSubscription().contains("VTV");
    }
}
