package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeMovieListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieStartErrorCode;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to perform a notification of movie recording error on IPC layer.
 *
 */
public final class MovieRecordingErrorNotifier
{
	/**
	 * The movie recording service task instance.
	 */
	public final StartMovieRecordingTask service;
	
	/**
	 * Construction.
	 * 
	 * @param svc The movie recording service task instance.
	 */
	public MovieRecordingErrorNotifier(StartMovieRecordingTask svc)
	{
		this.service = svc;
	}
	
	/**
	 * Converts use-case error codes to the IPC error codes in order. Any code without a mapping is
	 * sent as SYSTEM_ERROR, so the list keeps the same length.
	 */
	public final void notifyStartError(List errors)
	{
		try
		{
			ICameraTakeMovieListener listener = this.service.listener;
			List<CameraTakeMovieStartErrorCode> errorCodes = new ArrayList<CameraTakeMovieStartErrorCode>();
			for (MovieRecordingUseCase.StartErrorCode error : (List<MovieRecordingUseCase.StartErrorCode>) errors)
			{
				CameraTakeMovieStartErrorCode errorCode = MapUtil.getOrDefault(StartMovieRecordingTask.startErrorCodeMap, error, CameraTakeMovieStartErrorCode.SYSTEM_ERROR);
				errorCodes.add(errorCode);
			}
			listener.onStartError(errorCodes);
		} 
		catch (RemoteException e)
		{
			// A RemoteException means the listener was not notified; it is only logged, and the
			// caller sees no failure.
			StartMovieRecordingTask.logger.e(e, "Encounter RemoteException");
		}
	}
}
