/*
 * Converts directory error codes from the image management repository into the directory use
 * case's error codes. The work is done by a static switch in which each named code maps to the use
 * case constant of the same name and everything else maps to SYSTEM_ERROR. An instance carries
 * only a CameraImageRepository passed in at construction. The logger is shared by the class.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageManagementRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.CameraDirectoryUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.ImageManagementEventF;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * Maps camera directory error codes of the repository to those of the use case.
 */
public final class CameraDirectoryErrorMapper implements ImageManagementEventF {
    public static final BackendLogger logger = new BackendLogger(CameraDirectoryErrorMapper.class);
    public final CameraImageRepository repository;

    public CameraDirectoryErrorMapper(CameraImageRepository repository) {
        this.repository = repository;
    }

    /**
     * The method is static, so callers need no instance. Twelve codes map one to one; for example,
     * TIMEOUT returns the use case TIMEOUT. A null argument throws NullPointerException at the
     * switch.
     */
    public static CameraDirectoryUseCase.ErrorCode toUseCaseErrorCode(CameraImageManagementRepository.DirectoryErrorCode errorCode) {
        switch (errorCode) {
            case FAILED_COMMUNICATION_TO_CAMERA:
                return CameraDirectoryUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;

            case TIMEOUT:
                return CameraDirectoryUseCase.ErrorCode.TIMEOUT;

            case PARAMETER_NOT_SUPPORTED:
                return CameraDirectoryUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;

            case SESSION_NOT_OPEN:
                return CameraDirectoryUseCase.ErrorCode.SESSION_NOT_OPEN;

            case INVALID_TRANSACTION_ID:
                return CameraDirectoryUseCase.ErrorCode.INVALID_TRANSACTION_ID;

            case INCOMPLETE_TRANSFER:
                return CameraDirectoryUseCase.ErrorCode.INCOMPLETE_TRANSFER;

            case INVALID_OBJECT_HANDLE:
                return CameraDirectoryUseCase.ErrorCode.INVALID_OBJECT_HANDLE;

            case STORE_NOT_AVAILABLE:
                return CameraDirectoryUseCase.ErrorCode.STORE_NOT_AVAILABLE;

            // A missing DCIM directory keeps its own code, so callers can tell it apart from
            // STORE_NOT_AVAILABLE.
            case NOT_EXIST_DCIM_DIRECTORY:
                return CameraDirectoryUseCase.ErrorCode.NOT_EXIST_DCIM_DIRECTORY;

            case ACCESS_DENIED:
                return CameraDirectoryUseCase.ErrorCode.ACCESS_DENIED;

            case UNSUPPORTED_ACTION:
                return CameraDirectoryUseCase.ErrorCode.UNSUPPORTED_ACTION;

            case CAMERA_ERROR:
                return CameraDirectoryUseCase.ErrorCode.CAMERA_ERROR;

            // Every repository code without a case of its own lands here, so the method never
            // returns null for a non-null input.
            default:
                return CameraDirectoryUseCase.ErrorCode.SYSTEM_ERROR;
        }
    }

}
