/*
 * Capture parameter whose subclasses supply their current exposure program mode value.
 */
package solreza.backend;

public abstract class AbstractCameraStateHolder implements CaptureParameter {
    public abstract ExposureProgramModePropertyValue currentState();
}
