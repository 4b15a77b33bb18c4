/*
 * Holds one CameraGroup, set at construction and never reassigned.
 */
package solreza.backend;

public final class CameraGroupReference {
    public final CameraGroup group;

    public CameraGroupReference(CameraGroup group) {
        this.group = group;
    }
}
