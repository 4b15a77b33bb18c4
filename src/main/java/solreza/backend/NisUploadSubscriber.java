/*
 * Subscriber that captures one web API upload result and releases a waiting thread. onNext stores
 * the result and onError stores null; both count the latch down, while onCompleted only logs.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

import java.util.concurrent.CountDownLatch;

public final class NisUploadSubscriber extends T4.d_2 {

    public WebApiResult response;
    /**
     * Count of one: the first onNext or onError releases waiters, and later countDown calls have
     * no effect.
     */
    public final CountDownLatch completionLatch = new CountDownLatch(1);

    @Override
    public final void onCompleted() {
        NisUploader.logger.t("NIS upload completed");
    }

    @Override
    public final void onError(Throwable throwable) {
        NisUploader.logger.e(throwable, "API onError %s", throwable.getMessage());
        response = null;
        completionLatch.countDown();
    }

    @Override
    public final void onNext(Object o) {
        response = (WebApiResult)o;
        completionLatch.countDown();
    }
}
