/*
 * Only keeps the ImageUploadManager it is built with.
 */
package solreza.backend;

public final class OwnerHolder2 {
    public final ImageUploadManager owner;

    public OwnerHolder2(ImageUploadManager imageUploadManager) {
        this.owner = imageUploadManager;
    }
}
