/*
 * Wraps one ExposureBiasCompensationTask in a final field set at construction.
 */
package solreza.backend;

public final class ConfigHolder6 {

    public final ExposureBiasCompensationTask settings;

    public ConfigHolder6(final ExposureBiasCompensationTask settings) {
        super();
        this.settings = settings;
    }
}
