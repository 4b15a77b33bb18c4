/*
 * Forwards onFinished to the wrapped listener, ignoring calls after the first one that completes;
 * the method is synchronized.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingCompletionListener;

public final class SingleFinishCallback implements BulbShootingCompletionListener {

    public final BulbShootingCompletionListener delegate;

    public boolean finished = false;

    public SingleFinishCallback(final BulbShootingCompletionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void onFinished() {
        if (!this.finished) {
            this.delegate.onFinished();
            // finished is set only after the delegate returns, so if the delegate throws, a later
            // call invokes it again.
            this.finished = true;
        }
    }
}
