/*
 * Registry callback that, on each result, asks the owning pairing task whether its target is now
 * paired and, if so, counts down the shared latch so the waiting task can continue.
 */
package app.wifi;

import app.camera.control.BooleanCallback;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class PairingStateCallback implements BooleanCallback {
	public final WifiStationPairingActionTask owner;
	public final CountDownLatch latch;

	public PairingStateCallback(WifiStationPairingActionTask owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}

	@Override
	public final void onResult(Object obj) {
		List<CameraRegistry.RegisteredEntry> cameraList = (List) obj;
		boolean paired = this.owner.isPairedToTarget();
		if (paired) {
			latch.countDown();
		}
	}
}
