package solreza.backend;

public final class CameraHolder {

    /**
     * Held as given and never replaced.
     */
    public final ExposureBiasCompensationSetTask camera;

    /**
     * コンストラクタ.
     *
     * @param camera ExposureBiasCompensationSetTask
     */
    public CameraHolder(final ExposureBiasCompensationSetTask camera) {
        super();
        this.camera = camera;
    }
}
