package session;

/**
 * A check of the user's access; SubscriptionChecker is one.
 */
public interface AccessChecker {
}
