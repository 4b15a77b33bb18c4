/*
 * Task that finishes a bulb shot through the bulb shooting operations and returns the outcome as a
 * Boolean. call() marks the task started, then passes the error listener, the completion listener
 * and a RemoteShootingReceiveCallback2 wrapping this task to finishBulb. It returns TRUE if
 * finishBulb returns normally; any exception is logged and turns into FALSE. execute() covers the
 * case where call() never ran.
 */
package solreza.backend;

import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingOperations;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.SolreZaLogger;

public final class FinishBulbShootingTask extends RemoteShootingResultTask {
    public final BulbShootingOperations bulbShootingUseCase;
    public final BulbShootingListener bulbErrorNotifier;

    public final BulbShootingCompletionListener bulbShootingCompletion;
    public static final BackendLogger LOGGER = new BackendLogger(FinishBulbShootingTask.class);


    public FinishBulbShootingTask( BulbShootingOperations bulbShootingOperations,
                                  Context context,
                                  BulbShootingListener bulbShootingListener,
                                   BulbShootingCompletionListener bulbShootingCompletionListener,
                                  BulbShootingReceiver receiver){
        // The Context and receiver go to RemoteShootingResultTask; the three bulb collaborators
        // are kept here for call() and execute().
        super(context, receiver);
        this.bulbShootingUseCase = bulbShootingOperations;
        this.bulbErrorNotifier = bulbShootingListener;
        this.bulbShootingCompletion = bulbShootingCompletionListener;
    }

    @Override
    public final Object call() {
        // Set before any work, so execute() treats the task as run even if finishBulb later
        // throws.
        this.started = true;
        SolreZaLogger logger = LOGGER;
        logger.t("start FinishBulbShootingTask");

        Boolean result;
        try {
            BulbShootingOperations shootingSettings = this.bulbShootingUseCase;
            BulbShootingListener listener = this.bulbErrorNotifier;
            BulbShootingCompletionListener bulbShootingCompletion = this.bulbShootingCompletion;

            // The callback holds this task so results can reach it; the use case is cast to
            // BulbShootingUseCaseImpl, so any other implementation throws ClassCastException,
            // which the generic catch turns into FALSE.
            RemoteShootingReceiveCallback2 callback = new RemoteShootingReceiveCallback2(this);
            ((BulbShootingUseCaseImpl)shootingSettings).finishBulb(listener, bulbShootingCompletion, callback);
            logger.t("finish FinishBulbShootingTask");
            // TRUE only records that finishBulb returned without throwing.
            result = Boolean.TRUE;
        } catch (IllegalArgumentException e) {
            // Caught separately only to log a distinct message; both catch paths return FALSE.
            LOGGER.e(e, "onError FinishBulbShootingTask.(IllegalArgumentException)");
            result = Boolean.FALSE;
        } catch (Exception e) {
            LOGGER.e(e, "onError FinishBulbShootingTask.");
            result = Boolean.FALSE;
        }

        return result;
    }

    @Override
    public final void execute() {
        // A task that never started is reported as a camera power-off.
        if (!this.started) {
            this.bulbErrorNotifier.onError(BulbShootingUseCase.BulbErrorCode.POWER_OFF);
        }
    }

}
