/*
 * Passes the result of an asynchronous product registration to a waiting thread. Each callback
 * writes a result on the owning registrar and then counts down the shared latch, so the waiter can
 * read it after await. Success gives SUCCESS. An error gives ERROR when the user is not logged in
 * or an error body is present, and RETRY otherwise.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmErrorResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductResponse;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductCallback;
import com.belvelia.solreza.cmru.backend.data.repositories.web.clm.ClmRegisterProductRepository;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebRegisterProductErrorCode;

import java.util.concurrent.CountDownLatch;

public final class RegisterProductCallback implements ClmRegisterProductCallback {

    public final ClmProductRegistrar2 owner;
    public final CountDownLatch latch;

    public RegisterProductCallback(ClmProductRegistrar2 owner, CountDownLatch countDownLatch) {
        this.owner = owner;
        this.latch = countDownLatch;
    }

    @Override
    public final void onCompleted(WebClmRegisterProductResponse clmRegisterProductResponse) {
        // The result is written before countDown, so a thread released from await on this latch
        // sees it.
        this.owner.registerAutomaticallyResult = ClmRegisterProductRepository.RegisterAutomaticallyResult.SUCCESS;
        this.latch.countDown();
    }

    @Override
    public final void onError(WebRegisterProductErrorCode webRegisterProductErrorCode, WebClmErrorResponse clmErrorResponse) {
        if (webRegisterProductErrorCode.equals(WebRegisterProductErrorCode.NOT_LOGGED_IN_CLM)) {
            this.owner.registerAutomaticallyResult = ClmRegisterProductRepository.RegisterAutomaticallyResult.ERROR;
        } else if (clmErrorResponse != null) {
            this.owner.registerAutomaticallyResult = ClmRegisterProductRepository.RegisterAutomaticallyResult.ERROR;
        } else {
            this.owner.registerAutomaticallyResult = ClmRegisterProductRepository.RegisterAutomaticallyResult.RETRY;
        }
        // Counted down on every path, so each error callback releases the waiter just as success
        // does.
        this.latch.countDown();
    }

}
