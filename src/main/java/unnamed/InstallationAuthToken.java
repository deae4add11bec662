/*
 * Abstract view of an installation's registration record: token, status, identifiers, secret and
 * expiry timing, with isRegistered derived from the status alone. The static block builds a value
 * with ATTEMPT_MIGRATION status and zero timings once both required timing properties are marked
 * set.
 */
package unnamed;

public abstract class InstallationAuthToken {

    public abstract static class Builder {

    }

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Bit 1 marks expiresInSecs as set, bit 2 marks tokenCreationEpochInSecs as set.
        byte setProperties = (byte) ((byte) (0 | 2) | 1);
        // When both bits are set the mask is 3 and the value is built. Otherwise each missing bit
        // is named in the failure message, so a mask of 1 reports " tokenCreationEpochInSecs" and
        // fails.
        if (setProperties == 3) {
            new InstallationAuthTokenValue(null, InstallationRecords.Status.ATTEMPT_MIGRATION, null, null, 0L, 0L, null);
        } else {
            StringBuilder builder = new StringBuilder();
            if ((setProperties & 1) == 0) {
                builder.append(" expiresInSecs");
            }
            if ((setProperties & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }
            StateErrors.fail(TextJoin.concat("Missing required properties:", builder));
        }
    }

    public abstract String getAuthToken();

    public abstract InstallationRecords.Status getStatus();

    public abstract String getFid();

    public abstract String getRegistrationId();

    public abstract String getSecret();

    public abstract long getExpiresInSecs();

    public abstract long getTokenCreationEpochInSecs();

    public final boolean isRegistered() {
        return this.getStatus() == InstallationRecords.Status.REGISTERED;
    }
}
