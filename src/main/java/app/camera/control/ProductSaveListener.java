/*
 * Lets a blocking caller wait for a product save. The caller waits on the latch and then reads
 * slot 0, which holds the returned image analysis server URL on success. Each callback counts the
 * latch down once.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.data.entities.web.ga.WebGaErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSaveProductListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSaveProductErrorCode;

import java.util.concurrent.CountDownLatch;

public final class ProductSaveListener extends IWebSaveProductListener.Stub {
    public final String[] result;
    public final CountDownLatch doneLatch;

    public ProductSaveListener(String[] objects, CountDownLatch latch) {
        this.result = objects;
        this.doneLatch = latch;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSaveProductListener
    public void onCompleted(String imageAnalysisServerUrl) {
        this.result[0] = imageAnalysisServerUrl;
        this.doneLatch.countDown();
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.web.IWebSaveProductListener
    public void onError(WebSaveProductErrorCode error, WebGaErrorResponse errorResponse) {
        // Maintenance leaves a marker string in slot 0. Any other error leaves the slot as the
        // caller set it, and the caller must tell that apart from a URL.
        if (error.equals(WebSaveProductErrorCode.APPLICATION_MAINTAINING)) {
            this.result[0] = "APPLICATION_MAINTAINING";
        }
        this.doneLatch.countDown();
    }
}
