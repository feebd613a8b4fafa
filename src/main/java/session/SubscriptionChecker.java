package session;

public final class SubscriptionChecker implements AccessChecker {

    public final AccessRightsProvider accessRightsProvider;

    public SubscriptionChecker(AccessRightsProvider accessRightsProvider) {
        this.accessRightsProvider = accessRightsProvider;
    }

    public boolean hasVtvSubscription() {
        // accessRights() never returns null on either branch.
        return this.accessRightsProvider.accessRights().getSubscription().contains("VTV");
    }
}
