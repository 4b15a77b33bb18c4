/*
 * Broadcasts transfer start and finish to the TransferStateListener objects in a set. The
 * transferring flag makes each change reported once: repeated starts or finishes are logged and
 * ignored until the opposite call flips it. Listeners are walked while the set's lock is held, so
 * other code that synchronizes on the set waits.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.HashSet;
import java.util.Iterator;

public final class TransferNotifier implements Marker3 {
  public static final BackendLogger logger = new BackendLogger(TransferNotifier.class);
  public final HashSet listeners = new HashSet();
  public int transferCount = 0;
  public boolean active = false;
  public boolean transferring = false;

  public final void notifyTransferFinished() {
    logger.t("start notifyTransferFinished method.");
    if (!this.transferring) {
      logger.t("Already notify finished transfer.");
      return;
    }
    // Cleared before listeners run, so a nested call made from onFinished returns early instead of
    // notifying again.
    this.transferring = false;
    synchronized (this.listeners) {
      Iterator it = this.listeners.iterator();
      while (it.hasNext()) {
        ((TransferStateListener) it.next()).onFinished();
      }
    }
    logger.t("finish notifyTransferFinished method.");
  }

  public final void notifyTransferStarted() {
    logger.t("start notifyTransferStarted method.");
    if (this.transferring) {
      logger.t("Already notify started transfer.");
      return;
    }
    this.transferring = true;
    synchronized (this.listeners) {
      Iterator it = this.listeners.iterator();
      while (it.hasNext()) {
        ((TransferStateListener) it.next()).onStarted();
      }
    }
    logger.t("finish notifyTransferStarted method.");
  }
}
