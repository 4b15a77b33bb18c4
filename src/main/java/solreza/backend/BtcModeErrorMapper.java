/*
 * Turns a repository error from changing the BTC cooperation mode into the matching use-case error
 * code and passes it to the listener. Eight repository codes each map to the use-case code with
 * the same name, and any other code becomes SYSTEM_ERROR.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraBtcCooperationModeSettingRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBtcCooperationModeSettingUseCase;

public final class BtcModeErrorMapper {
    public final BtcCooperationModeChanger owner;
    public final CameraBtcCooperationModeSettingListener callback;

    public BtcModeErrorMapper(final BtcCooperationModeChanger owner, final CameraBtcCooperationModeSettingListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public final void reportError(final CameraBtcCooperationModeSettingRepository.ChangeBtcCooperationModeErrorCode code) {
        final CameraBtcCooperationModeSettingListener callback = this.callback;
        // getClass() throws NullPointerException when the owner is null, before the listener is
        // called.
        this.owner.getClass();
        CameraBtcCooperationModeSettingUseCase.ErrorCode errorCode;
        switch (code) {
            // The default branch comes first in the source, but a switch picks branches by label
            // rather than by order, so only codes without a case of their own land here; for
            // example, a code other than the eight named ones becomes SYSTEM_ERROR. A null code
            // throws NullPointerException at the switch.
            default: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.SYSTEM_ERROR;
                break;
            }
            case CAMERA_ERROR: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.CAMERA_ERROR;
                break;
            }
            case UNSUPPORTED_ACTION: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.UNSUPPORTED_ACTION;
                break;
            }
            case ACCESS_DENIED: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.ACCESS_DENIED;
                break;
            }
            case INVALID_TRANSACTION_ID: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.INVALID_TRANSACTION_ID;
                break;
            }
            case SESSION_NOT_OPEN: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.SESSION_NOT_OPEN;
                break;
            }
            case PARAMETER_NOT_SUPPORTED: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.PARAMETER_NOT_SUPPORTED;
                break;
            }
            case TIMEOUT: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.TIMEOUT;
                break;
            }
            case FAILED_COMMUNICATION_TO_CAMERA: {
                errorCode = CameraBtcCooperationModeSettingUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
                break;
            }
        }
        // The listener gets exactly one onError call for each reportError call.
        callback.onError(errorCode);
    }
}
