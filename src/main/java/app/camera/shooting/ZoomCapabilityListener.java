/*
 * Lets a caller block until an asynchronous zoom-capability query answers. Completion writes the
 * answer into result[0] and counts the latch down. An error counts down without writing, leaving
 * whatever value the caller placed there.
 */
package app.camera.shooting;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanZZoomListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanZZoomErrorCode;

import java.util.concurrent.CountDownLatch;

public final class ZoomCapabilityListener extends ICameraCanZZoomListener.Stub {
	public final boolean[] result;
	public final CountDownLatch latch;

	public ZoomCapabilityListener(CountDownLatch latch, boolean[] result) {
		this.result = result;
		this.latch = latch;
	}

	public void onCompleted(boolean canZoom) {
		// The value is written before countDown, so a thread returning from await sees it.
		result[0] = canZoom;
		latch.countDown();
	}

	public void onError(CameraCanZZoomErrorCode code) {
		latch.countDown();
	}
}
