/*
 * Receives an exposure index reading from the camera and writes the current value into slot 0 of
 * an array the caller supplies, so the caller can read it once the callback has run. On error it
 * only logs the code, and the slot keeps whatever it held.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexGetCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureIndexRepository;

public final class FirstIsoCallback implements ExposureIndexGetCallback
{
	/**
	 * This is the caller's array itself, not a copy, and it needs at least one element.
	 */
	public final int[] isoValues;

	public FirstIsoCallback(final int[] isoValues2)
	{
		isoValues = isoValues2;
	}

	@Override
	public final void onExposureIndexGetError(final ExposureIndexRepository.CameraGetExposureIndexErrorCode errorCode)
	{
		CameraMovieSettings.LOG.e("get first ISO error : %s", errorCode.name());
	}

	@Override
	public final void onCompleted(final int currentEi, final int[] eis)
	{
		CameraMovieSettings.LOG.d("first property ISO : %d", Integer.valueOf(currentEi));
		// Only currentEi is stored. The eis values are not kept.
		this.isoValues[0] = currentEi;
	}
}
