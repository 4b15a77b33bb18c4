/*
 * Waits for a Bluetooth Classic bond result for one camera name. Bond-state events for that name
 * release the caller's latch, and a failed bond leaves COULD_NOT_BOND in slot 0 of the shared
 * array first. Scan results are ignored.
 */
package solreza.backend;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BtcPairingUseCase;

import java.util.concurrent.CountDownLatch;

public final class BondStateListener implements BtcScanAbility.Listener {

    public final String cameraName;

    public final CountDownLatch countDownLatch;

    public final BtcPairingUseCase.ErrorCode[] errorCodes;

    public BondStateListener(String str, CountDownLatch countDownLatch, BtcPairingUseCase.ErrorCode[] btcPairingUseCase$ErrorCodeArr) {
        this.cameraName = str;
        this.countDownLatch = countDownLatch;
        this.errorCodes = btcPairingUseCase$ErrorCodeArr;
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility.Listener
    public final void notify(BluetoothDevice bluetoothDevice) {
    }

    @Override // com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility.Listener
    public final void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) {
        BtcPairingUseCaseImpl.logger.d("onBondStateChanged [name=%s, bondState=%04x]", bluetoothDevice.getName(), Integer.valueOf(i));
        // Devices with no name or another name are ignored, so their bond changes never release
        // the latch.
        if (bluetoothDevice.getName() == null || !bluetoothDevice.getName().equals(this.cameraName)) {
            return;
        }
        // 10: BOND_NONE, 12: BOND_BONDED
        if (i != 10) {
            if (i != 12) {
                return;
            }
            this.countDownLatch.countDown();
            return;
        }
        // Written before countDown so the released waiter sees the failure.
        this.errorCodes[0] = BtcPairingUseCase.ErrorCode.COULD_NOT_BOND;
        this.countDownLatch.countDown();
    }
}
