/*
 * Scan listener that releases a CountDownLatch when the named Bluetooth device reports bond state
 * 10; scan results passed to notify are ignored.
 */
package solreza.backend;

import android.bluetooth.BluetoothDevice;

import com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility;

import java.util.concurrent.CountDownLatch;

public final class BondStateLatchListener implements BtcScanAbility.Listener {
  public final String deviceName;
  public final CountDownLatch bondLatch;

  public BondStateLatchListener(String str, CountDownLatch countDownLatch) {
    deviceName = str;
    bondLatch = countDownLatch;
  }

  @Override // com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility.Listener
  public final void notify(BluetoothDevice bluetoothDevice) {
  }

  @Override // com.belvelia.solreza.cmru.backend.domain.abilities.camera.BtcScanAbility.Listener
  public final void onBondStateChanged(BluetoothDevice bluetoothDevice, int i) {
    BtcPairingProcess.logger.debug("onBondStateChanged [name=%s, bondState=%04x]", bluetoothDevice.getName(), i);
    // getName() can return null for an unnamed device, and returning here keeps the equals call
    // below from throwing.
    if (bluetoothDevice.getName() == null) {
      return;
    }
    // Matching is by name only, so any device with the same name counts; other bond states leave
    // the latch untouched.
    if (bluetoothDevice.getName().equals(deviceName) && i == 10) {
      bondLatch.countDown();
    }
  }
}
