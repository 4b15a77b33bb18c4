/*
 * Converts exposure program mode use-case results into the service-level codes that the task's
 * listener expects. It looks codes up in the task's static error and warning maps. A setter error
 * becomes onError, and a warning or its absence becomes onCompleted. RemoteExceptions from the
 * listener are logged, not rethrown.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureProgramModeUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeWarningCode;

public final class ExposureProgramModeCallbackAdapter {
	public final ExposureProgramModeTask2 target;

	public ExposureProgramModeCallbackAdapter(ExposureProgramModeTask2 task) {
		super();
		target = task;
	}

	public final void onSetterError(ExposureProgramModeUseCase.SetterErrorCode errorCode) {

		try {
			// The looked-up value is cast to the service error code type before it is delivered.
			target.listener.onError((CameraSetExposureProgramModeErrorCode) ExposureProgramModeTask2.errorCodeMap.get(errorCode));
		} catch (RemoteException exception) {
			ExposureProgramModeTask2.logger.e(exception, "RemoteException");
		}
	}

	public final void onWarning(ExposureProgramModeUseCase.WarningCode warningcode) {
		try {
			// A null warning skips the map lookup and completes with null directly.
			if (warningcode == null) {
				target.listener.onCompleted(null);
			} else {
				target.listener.onCompleted((CameraSetExposureProgramModeWarningCode) ExposureProgramModeTask2.warningCodeMap.get(warningcode));
			}
		} catch (RemoteException exception) {
			ExposureProgramModeTask2.logger.e(exception, "RemoteException");
		}
	}
}
