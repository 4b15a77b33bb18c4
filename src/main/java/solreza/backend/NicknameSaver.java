/*
 * Validates a smart-device nickname and, only if it passes, saves it as the client name in the
 * preferences of the injected ClientIdentity. It returns INVALID_NICKNAME or SUCCESS.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.CameraManagementTokenD;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.management.SmartDeviceNicknameSaveUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class NicknameSaver implements CameraManagementTokenD {
    public static final BackendLogger logger = new BackendLogger(CameraManagementTokenD.class);
    public final ConnectionToken storage;

    public NicknameSaver(ConnectionToken connectionToken) {
        this.storage = connectionToken;
    }

    public final SmartDeviceNicknameSaveUseCase.ResultCode saveNickname(String nickname) {
        logger.t("Executed saveSmartDeviceNickname.");

        // getBytes() uses the platform default charset, so the checks below count and inspect
        // bytes, not characters.
        byte[] bytes = nickname.getBytes();

        // At most 23 bytes are accepted, so a name of 24 'a' characters is rejected. An empty
        // nickname has no bytes and passes both checks.
        if (bytes.length > 23) {
            logger.e("Specified nickname was too long. [nickname=%s]", nickname);
            return SmartDeviceNicknameSaveUseCase.ResultCode.INVALID_NICKNAME;
        }
        // Only printable ASCII characters without the space are accepted.
        for (byte b : bytes) {
            // The accepted range is 33 to 126. Java bytes are signed, so any byte of a multi-byte
            // character is negative and fails the first test. A space (32) is rejected as well.
            if (b < 33 || 126 < b) {
                logger.e("Invalid nickname character (not ASCII). [nickname=0x02%s]", nickname);
                return SmartDeviceNicknameSaveUseCase.ResultCode.INVALID_NICKNAME;
            }
        }

        ((ClientIdentity) storage).preferences
                .setClientName(nickname);

        return SmartDeviceNicknameSaveUseCase.ResultCode.SUCCESS;
    }
}
