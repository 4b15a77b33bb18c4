/*
 * Passes image-receive events from the image receiving code to a CameraImageReceiver. A
 * single-image result goes straight to the receiver's notifyReceiveResult. A batch result is
 * reported to each registered status listener as a cancellation, and any listener whose remote
 * call throws RemoteException is then unregistered.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraImagesReceiveStatusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class CameraImageStatusNotifier implements ImageReceiveListener2 {

    public final CameraImageReceiver receiver;

    public CameraImageStatusNotifier(CameraImageReceiver host) {
        this.receiver = host;
    }

    @Override
    public final void onImageReceived(CameraImageSummary cameraImageSummary, CameraImageReceiveResultCode cameraImageReceiveResultCode, CameraImageReceiveStatus cameraImageReceiveStatus) {
        this.receiver.notifyReceiveResult(cameraImageSummary, cameraImageReceiveResultCode, cameraImageReceiveStatus);
    }

    @Override
    public final void onImagesReceived(ArrayList cameraImageSummaries, CameraImageReceiveStatus cameraImageReceiveStatus) {
        CameraImageReceiver cameraImageReceiver = this.receiver;
        cameraImageReceiver.getClass();
        // Collects the listeners whose remote call failed, so they can be unregistered after the
        // loop instead of while statusListeners is being iterated.
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = (HashSet) cameraImageReceiver.statusListeners;
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            ICameraImagesReceiveStatusListener iCameraImagesReceiveStatusListener = (ICameraImagesReceiveStatusListener) it.next();
            try {
                iCameraImagesReceiveStatusListener.notifyCanceled(cameraImageSummaries, cameraImageReceiveStatus);
            } catch (RemoteException e) {
                // A RemoteException from one listener is caught here, so the remaining listeners
                // are still notified.
                arrayList.add(iCameraImagesReceiveStatusListener);
            }
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            cameraImageReceiver.unregisterStatusListener((ICameraImagesReceiveStatusListener) it2.next());
        }
    }
}
