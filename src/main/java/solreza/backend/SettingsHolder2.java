/*
 * Keeps the ExposureIndexTask given at construction in a public final field.
 */
package solreza.backend;

public final class SettingsHolder2 {
    public final ExposureIndexTask source;

    public SettingsHolder2(ExposureIndexTask exposureIndexTask) {
        this.source = exposureIndexTask;
    }
}
