/*
 * Reads and writes the CLM token and metadata in the owner's preferences. Values are encrypted on
 * store and decrypted on read through the owner's settings object cast to KeyStoreCipher. Every
 * method casts the owner to BackendServiceHolder, so it must be one. When encryption fails the
 * value is saved unencrypted; when decryption fails the stored string is returned as is.
 */
package solreza.backend;

public final class ClmCredentialStore {
    public final CameraStateObserver owner;

    public ClmCredentialStore(CameraStateObserver backendServiceContract) {
        this.owner = backendServiceContract;
    }

    public final String getClmMetadata() {
        BackendServiceHolder backendServiceHolder = (BackendServiceHolder) this.owner;
        // Null when nothing has been saved under "ClmMdata"; decryption is then skipped and null
        // is returned.
        String metadata = backendServiceHolder.storage.prefs.getString("ClmMdata", null);
        if (metadata != null) {
            try {
                return ((KeyStoreCipher) backendServiceHolder.settings).decrypt(metadata);
            } catch (WrappedException e) {
                BackendServiceHolder.logger.e(e, "Encountered DecryptException");
            }
        }
        // Returns null when nothing was stored, or the raw stored string when decryption failed.
        return metadata;
    }

    public final String getClmToken() {
        BackendServiceHolder backendServiceHolder = (BackendServiceHolder) this.owner;
        String token = backendServiceHolder.storage.prefs.getString("ClmToken", null);
        if (token != null) {
            try {
                return ((KeyStoreCipher) backendServiceHolder.settings).decrypt(token);
            } catch (WrappedException e) {
                BackendServiceHolder.logger.e(e, "Encountered DecryptException");
            }
        }
        // Returns null when nothing was stored under "ClmToken", or the raw stored string when
        // decryption failed.
        return token;
    }

    public final void storeClmMetadata(String metadata) {
        BackendServiceHolder backendServiceHolder = (BackendServiceHolder) this.owner;
        try {
            String encrypted = ((KeyStoreCipher) backendServiceHolder.settings).encrypt(metadata);
            backendServiceHolder.storage.saveClmMdata(encrypted);
        } catch (WrappedException2 e) {
            BackendServiceHolder.logger.e(e, "Encountered EncryptException");
            // Falls back to saving the value as passed, so a later read will fail to decrypt it
            // and return it unchanged.
            backendServiceHolder.storage.saveClmMdata(metadata);
        }
    }

    public final void storeClmToken(String token) {
        BackendServiceHolder backendServiceHolder = (BackendServiceHolder) this.owner;
        try {
            String encrypted = ((KeyStoreCipher) backendServiceHolder.settings).encrypt(token);
            backendServiceHolder.storage.saveClmToken(encrypted);
        } catch (WrappedException2 e) {
            BackendServiceHolder.logger.e(e, "Encountered EncryptException");
            // Same fallback as for metadata: the token is kept as passed.
            backendServiceHolder.storage.saveClmToken(token);
        }
    }
}
