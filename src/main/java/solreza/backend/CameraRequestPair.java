/*
 * Immutable pair that bundles a CameraTaskMarkerInterface and a TimeoutConfigFactory so both can
 * be passed along as one CameraRequestMarker. Neither field is checked for null.
 */
package solreza.backend;

public final class CameraRequestPair implements CameraRequestMarker {

    public final CameraTaskMarkerInterface cameraRepository;
    public final TimeoutConfigFactory stateRepository;

    /**
     * コンストラクタ.
     *
     * @param cameraRepository CameraTaskMarkerInterface
     * @param stateRepository  TimeoutConfigFactory
     */
    public CameraRequestPair(final CameraTaskMarkerInterface cameraRepository,
            final TimeoutConfigFactory stateRepository) {
        super();

        this.cameraRepository = cameraRepository;
        this.stateRepository = stateRepository;
    }
}
