/*
 * Passes camera connection events on to a CameraStatusManager so it can republish the status.
 * Resets are ignored, connects only notify, and a disconnect while Bluetooth is off first clears
 * the manager's status holder.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectionRequestListener;
import com.belvelia.solreza.cmru.backend.utils.BluetoothEnabler;

public final class CameraConnectionListener2 implements ConnectionRequestListener {
   public final CameraStatusManager manager;

   public CameraConnectionListener2(CameraStatusManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onConnectionReset() {
   }

   @Override
   public final void onConnect() {
      this.manager.notifyStatusChanged();
   }

   @Override
   public final void onDisconnect() {
      // The held status is cleared only when Bluetooth is disabled; with Bluetooth on, it survives
      // a disconnect.
      if (!BluetoothEnabler.isEnabled()) {
         this.manager.statusHolder.reset();
      }

      this.manager.notifyStatusChanged();
   }
}
