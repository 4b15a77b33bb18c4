/*
 * Holds one ExposureIndexGetTask, fixed at construction and exposed as a final field.
 */
package solreza.backend;

public final class ImageSourceHolder {
    public final ExposureIndexGetTask source;

    public ImageSourceHolder(ExposureIndexGetTask source) {
        this.source = source;
    }
}
