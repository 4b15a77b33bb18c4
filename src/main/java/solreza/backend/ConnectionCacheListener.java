/*
 * Empties the owning manager's wait list on disconnect and ignores connect events.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.ConnectListener;

public final class ConnectionCacheListener implements ConnectListener {
  public final AutoTransferWaitListManager owner;

  public ConnectionCacheListener(AutoTransferWaitListManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onConnect() {
  }

  @Override
  public final void onDisconnect() {
    // The lock is this listener, so it only excludes other code that locks the same listener.
    synchronized (this) {
      owner.waitList.clear();
    }
  }
}
