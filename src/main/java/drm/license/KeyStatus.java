/*
 * Enumerates six key states, from unknown and waiting to usable or rejected.
 */
package drm.license;

public enum KeyStatus {
    Unknown,
    Waiting,
    Usable,
    Invalid,
    NotFound,
    OutputNotAllowed
}
