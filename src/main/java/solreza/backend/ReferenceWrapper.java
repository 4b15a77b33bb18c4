/*
 * Holds a single ImageUploadManager reference, fixed at construction.
 */
package solreza.backend;

public final class ReferenceWrapper {
    public final ImageUploadManager target;

    public ReferenceWrapper(ImageUploadManager imageUploadManager) {
        this.target = imageUploadManager;
    }
}
