/*
 * Passes the result of an exposure-index set to the remote listener at holder.source.listener.
 * Error codes are translated in two steps: the repository code becomes a use-case SetterErrorCode
 * through ExposureIndexUseCaseErrorMap.setterErrorMap, and that becomes a
 * CameraSetExposureIndexErrorCode through ExposureIndexTask.errorCodeMap. A code missing from
 * either map falls back to SYSTEM_ERROR at that step.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexSetCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.ExposureIndexUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

public final class SetExposureIndexCallback implements ExposureIndexSetCallback
{
	public final SettingsHolder2 holder;

	public SetExposureIndexCallback(final SettingsHolder2 setExposureIndexTask)
	{
		holder = setExposureIndexTask;
	}

	@Override
	public final void onExposureIndexSetError(final ExposureIndexRepository.CameraSetExposureIndexErrorCode errorCode)
	{
		final SettingsHolder2 setExposureIndexTask = this.holder;
		// For example, a repository code absent from setterErrorMap becomes
		// SetterErrorCode.SYSTEM_ERROR, and that value is then looked up in errorCodeMap like any
		// other.
		final ExposureIndexUseCase.SetterErrorCode useCaseErrorCode =
				MapUtil.getOrDefault(ExposureIndexUseCaseErrorMap.setterErrorMap, errorCode, ExposureIndexUseCase.SetterErrorCode.SYSTEM_ERROR);
		try
		{
			// A RemoteException from the listener is logged and not rethrown, so the repository's
			// callback returns normally.
			setExposureIndexTask.source.listener.onError(MapUtil.getOrDefault(ExposureIndexTask.errorCodeMap, useCaseErrorCode, CameraSetExposureIndexErrorCode.SYSTEM_ERROR));
		}
		catch (RemoteException e)
		{
			ExposureIndexTask.logger.e(e, "Encountered RemoteException");
		}
	}

	@Override
	public final void onCompleted()
	{
		final SettingsHolder2 setExposureIndexTask = this.holder;
		try
		{
			// Completion carries no data. A RemoteException is handled the same way as on the
			// error path.
			setExposureIndexTask.source.listener.onCompleted();
		}
		catch (RemoteException e)
		{
			ExposureIndexTask.logger.e(e, "Encountered RemoteException");
		}
	}
}
