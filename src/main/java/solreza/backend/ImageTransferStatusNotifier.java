/*
 * Keeps one CameraImageAutoTransferStatus object and two listener sets. notifyListeners first
 * calls onChanged on each remote listener, which passes no data, so those listeners must read the
 * status back. It then hands the current status value to each local AutoTransferListener.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImageAutoTransferStatusListener;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 画像自動転送の状態を保持し、リスナーに通知するクラス。
 */
public final class ImageTransferStatusNotifier implements ServiceMarker2 {
    public static final BackendLogger logger = new BackendLogger(CameraImageReceiveNotifier.class);
    /**
     * Stored in a HashSet, so adding the same listener twice keeps only one entry. Adding or
     * removing listeners while notifyListeners is iterating makes the HashSet iterator throw
     * ConcurrentModificationException.
     */
    public final HashSet<ICameraImageAutoTransferStatusListener> changeListeners = new HashSet<>();
    /**
     * A single instance is returned by getTransferStatus, so callers see and share this same
     * object rather than a copy.
     */
    public final CameraImageAutoTransferStatus transferStatus = new CameraImageAutoTransferStatus();
    public final HashSet<AutoTransferListener> transferListeners = new HashSet<>();
    public boolean pending = false;

    public final void notifyListeners() {
        Iterator it = this.changeListeners.iterator();
        while (it.hasNext()) {
            // A RemoteException from one remote listener is printed, and the loop goes on to the
            // remaining listeners.
            try {
                ((ICameraImageAutoTransferStatusListener) it.next()).onChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Iterator it2 = this.transferListeners.iterator();
        // getTransferStatus is called once per local listener, so each call also writes a trace
        // log line.
        while (it2.hasNext()) {
            ((AutoTransferListener) it2.next()).onUpdateTransferStatus(getTransferStatus().getStatus());
        }
    }

    public final CameraImageAutoTransferStatus getTransferStatus() {
        // Logs the status and the remaining, success and total counts at trace level before
        // returning the object.
        logger.t("get transferStatus : %s rc(%d),sc(%d),tc(%d)", transferStatus.getStatus(), transferStatus.getRemainingCount(), transferStatus.getSuccessCount(), transferStatus.getTotalCount());
        return this.transferStatus;
    }
}
