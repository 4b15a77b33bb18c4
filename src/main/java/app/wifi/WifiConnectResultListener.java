/*
 * Binder-side listener for a Wi-Fi station connect request: success or error records
 * extra_key_connect_success in the owner's result bundle and releases the latch the owning task is
 * blocked on. Progress updates are ignored.
 */
package app.wifi;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraWiFiStationConnectResultListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraWiFiStationConnectProgress;

import e5.a_2;

import java.util.concurrent.CountDownLatch;

public final class WifiConnectResultListener extends ICameraWiFiStationConnectResultListener.Stub {
	public final WifiStationPairingActionTask owner;
	public final CountDownLatch latch;

	public WifiConnectResultListener(WifiStationPairingActionTask owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}

	@Override
	public final void onConnected() {
		a_2.a("WifiStationPairingTask CONNECT_ACTION onConnected()");
		this.owner.resultBundle.putBoolean("extra_key_connect_success", true);
		// Count down only after writing the bundle so the waiting task finds the result once await
		// returns; the single count means either outcome ends the wait.
		this.latch.countDown();
	}

	@Override
	public final void onProgress(CameraWiFiStationConnectProgress progress) {
	}

	@Override
	public final void onError(CameraWiFiStationConnectErrorCode errorCode) {
		a_2.a("WifiStationPairingTask CONNECT_ACTION onError() errorCode :%s", errorCode);
		this.owner.resultBundle.putBoolean("extra_key_connect_success", false);
		this.latch.countDown();
	}
}
