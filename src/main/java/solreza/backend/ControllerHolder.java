/*
 * Holds a single FindCameraImagesTask reference, fixed at construction.
 */
package solreza.backend;

public final class ControllerHolder {
    public final FindCameraImagesTask controller;

    public ControllerHolder(final FindCameraImagesTask controller) {
        this.controller = controller;
    }
}
