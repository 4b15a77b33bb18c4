/*
 * Binder-side listener for a pairing request: onConnected and onError store
 * extra_key_pairing_success in the owner's result bundle and release the latch the owner waits on;
 * progress events are ignored.
 */
package app.wifi;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiPairingResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiPairingErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiPairingProgress;

import e5.a_2;

import java.util.concurrent.CountDownLatch;

public final class WifiPairingResultListener extends ICameraWiFiPairingResultListener.Stub {
	public final WifiStationPairingActionTask owner;
	public final CountDownLatch latch;
	public final boolean[] pairingSuccessFlag;

	public WifiPairingResultListener(WifiStationPairingActionTask owner, CountDownLatch latch, boolean[] pairingSuccessFlag) {
		this.owner = owner;
		this.latch = latch;
		this.pairingSuccessFlag = pairingSuccessFlag;
	}

	@Override
	public final void onConnected() {
		a_2.a("WifiStationPairingTask WIFI_PAIRING_ACTION onConnected()");
		this.owner.resultBundle.putBoolean("extra_key_pairing_success", true);
		this.latch.countDown();
	}

	@Override
	public final void onProgress(CameraWiFiPairingProgress progress) {
	}

	@Override
	public final void onError(CameraWiFiPairingErrorCode errorCode) {
		a_2.a("WifiStationPairingTask WIFI_PAIRING_ACTION onError() errorCode :%s", errorCode);
		this.owner.resultBundle.putBoolean("extra_key_pairing_success", false);
		this.latch.countDown();
		// The one-element array is shared with the waiting task, which checks element 0 after
		// await and aborts when it is false; it starts true, so only this error path changes it.
		this.pairingSuccessFlag[0] = false;
	}
}
