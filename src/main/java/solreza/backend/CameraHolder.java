/*
 * Immutable holder for one ExposureBiasTask2 reference, which is set once in the constructor.
 */
package solreza.backend;

public final class CameraHolder {

    public final ExposureBiasTask2 camera;

    /**
     * コンストラクタ.
     *
     * @param camera ExposureBiasTask2
     */
    public CameraHolder(final ExposureBiasTask2 camera) {
        super();
        this.camera = camera;
    }
}
