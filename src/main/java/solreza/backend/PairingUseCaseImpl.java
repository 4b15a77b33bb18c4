/*
 * Implements BlePairingTokenF. Its only state is a RegisteredCameraRepository passed in at
 * construction, and its body adds no methods of its own.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenF;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * ペアリングユースケース実装<br>
 * Use case implementation of the pairing.
 */
public final class PairingUseCaseImpl implements BlePairingTokenF {
    public static final BackendLogger logger = new BackendLogger(PairingUseCaseImpl.class);
    public final RegisteredCameraRepository cameraRepository;

    /**
     * コンストラクタ<br>
     * Constructor.
     *
     * @param cameraRepository リポジトリ<br>　Repository.
     */
    public PairingUseCaseImpl(RegisteredCameraRepository cameraRepository) {
        this.cameraRepository = cameraRepository;
    }

}
