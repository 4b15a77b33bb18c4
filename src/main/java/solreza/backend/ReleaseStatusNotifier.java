/*
 * Delivers a release-status response to the listener kept in a ReleaseStatusListenerHolder.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaGetReleaseStatusResponse;

public final class ReleaseStatusNotifier {
    public final ReleaseStatusListenerHolder holder;

    public ReleaseStatusNotifier(ReleaseStatusListenerHolder releaseStatusListenerHolder) {
        this.holder = releaseStatusListenerHolder;
    }

    public final void notifyReleaseStatus(WebGaGetReleaseStatusResponse webGaGetReleaseStatusResponse) {
        ReleaseStatusListenerHolder releaseStatusListenerHolder = this.holder;
        try {
            // A RemoteException from the listener is logged through WebServiceClient's logger and
            // swallowed, so the caller gets no sign that delivery failed.
            releaseStatusListenerHolder.listener.onCompleted(webGaGetReleaseStatusResponse);
        } catch (RemoteException e) {
            WebServiceClient.logger.e(e, "Encountered RemoteException");
        }
    }
}
