/*
 * Converts a repository auto-transfer error code into the use case's ErrorCode and hands it to the
 * listener stored as useCase. Four codes map one-to-one by name, and everything else collapses to
 * SYSTEM_ERROR.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement.CameraAutoTransferImageRepository;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoForCameraUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.imagemanagement.AutoTransferImageInfoListener;

public final class AutoTransferErrorMapper
{
	public final ImageManagementUseCase owner;

	public final AutoTransferImageInfoListener useCase;

	public AutoTransferErrorMapper(final ImageManagementUseCase owner, final AutoTransferImageInfoListener useCase)
	{
		this.owner = owner;
		this.useCase = useCase;
	}

	public final void reportError(final CameraAutoTransferImageRepository.AutoTransferInfoErrorCode error)
	{
		final AutoTransferImageInfoListener listener = this.useCase;

		final AutoTransferImageInfoForCameraUseCase.ErrorCode code;

		// A null error makes this enum switch throw NullPointerException, so the listener is not
		// called.
		switch(error)
		{
			case FAILED_COMMUNICATION_TO_CAMERA:
				code = AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA;
				break;
			case TIMEOUT:
				code = AutoTransferImageInfoForCameraUseCase.ErrorCode.TIMEOUT;
				break;
			case FAILED_GET_LIST:
				code = AutoTransferImageInfoForCameraUseCase.ErrorCode.FAILED_GET_LIST;
				break;
			case UNSUPPORTED_ACTION:
				code = AutoTransferImageInfoForCameraUseCase.ErrorCode.UNSUPPORTED_ACTION;
				break;
			// Any other repository code is reported as SYSTEM_ERROR, so each non-null error yields
			// exactly one onError call.
			default:
				code = AutoTransferImageInfoForCameraUseCase.ErrorCode.SYSTEM_ERROR;
				break;
		}

		listener.onError(code);
	}
}
