/*
 * Lets a blocking caller wait for an asynchronous device UUID request. The caller passes a
 * one-slot String array and a CountDownLatch, waits on the latch, then reads slot 0. Each callback
 * counts the latch down once, so the waiter resumes on success and on error alike.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGenerateDeviceUuidListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGenerateDeviceUuidErrorCode;

import java.util.concurrent.CountDownLatch;

public final class DeviceUuidListener extends IWebGenerateDeviceUuidListener.Stub {
    public final String[] result;
    public final CountDownLatch doneLatch;

    public DeviceUuidListener(String[] objects, CountDownLatch latch) {
        this.result = objects;
        this.doneLatch = latch;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGenerateDeviceUuidListener
    public void onCompleted(String deviceUuid) {
        this.result[0] = deviceUuid;
        this.doneLatch.countDown();
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGenerateDeviceUuidListener
    public void onError(WebGenerateDeviceUuidErrorCode error, WebGaErrorResponse errorResponse) {
        // Only APPLICATION_MAINTAINING writes a marker string into slot 0. Any other error leaves
        // the slot as the caller set it, so the caller can tell maintenance apart from other
        // failures.
        if (error.equals(WebGenerateDeviceUuidErrorCode.APPLICATION_MAINTAINING)) {
            this.result[0] = "APPLICATION_MAINTAINING";
        }
        this.doneLatch.countDown();
    }
}
