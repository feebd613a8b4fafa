package com.branovex;

/**
 * Supplies the player SDK's licence data, which the player sends for its licence check.
 */
public interface LicenseLoader {
    byte[] getLicenseData() throws Exception;
}
