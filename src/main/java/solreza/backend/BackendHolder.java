/*
 * Holds an ImageUploadManager and a ResidenceSettingChecker passed in at construction, exposing
 * both as final fields.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class BackendHolder {
    static {
        new BackendLogger(BackendHolder.class);
    }

    public final ResidenceSettingChecker settings;
    public final ImageUploadManager backendConfig;

    public BackendHolder(final ImageUploadManager backendConfig, final ResidenceSettingChecker settings) {
        this.backendConfig = backendConfig;
        this.settings = settings;
    }
}
