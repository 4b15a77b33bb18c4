/*
 * Builds a snapshot of which web accounts are signed in, using the credential store, the
 * registration provider and stored preferences.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.ReleaseStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.web.WebRegisteredAccount;

public final class WebRegisteredAccountProvider {
    public final ClmCredentialStore credentials;
    public final NisRegistrationProvider registration;
    public final ListenerMarker4 preferences;

    public WebRegisteredAccountProvider(ClmCredentialStore clmCredentialStore, NisRegistrationProvider nisRegistrationProvider, ListenerMarker4 webAppPreferenceRepository) {
        this.credentials = clmCredentialStore;
        this.registration = nisRegistrationProvider;
        this.preferences = webAppPreferenceRepository;
    }

    public final WebRegisteredAccount getRegisteredAccount() {
        boolean clmLoggedIn = this.credentials.getClmToken() != null;
        boolean nisLoggedIn = this.registration.getRegistration() != null;
        // True only when the stored release status is NCAS_RELEASED, there is no CLM token and a
        // registration exists. With no stored value, the INITIAL name is the default. valueOf
        // throws IllegalArgumentException for any stored name that ReleaseStatus lacks, and the
        // casts throw for other preference implementations.
        boolean ncasLoggedIn = ReleaseStatus.valueOf(((ReleaseStatusStore2) preferences).preferenceStore.sharedPreferences
                        .getString("ReleaseStatus", StoredReleaseStatus.INITIAL.name())) == ReleaseStatus.NCAS_RELEASED
                && !clmLoggedIn
                && nisLoggedIn;
        // The email comes from the credential storage's preferences and is null when none was
        // saved.
        return new WebRegisteredAccount(
                ((BackendServiceHolder) credentials.storage).preferenceStore.sharedPreferences.getString("RegisteredAccountEmail", null),
                clmLoggedIn,
                nisLoggedIn,
                ncasLoggedIn);
    }
}
