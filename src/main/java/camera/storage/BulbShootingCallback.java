/*
 * Forwards bulb-shooting progress to a remote shooting controller: it holds a controller and a
 * take-bulb listener, and each callback hands that listener to the matching controller method,
 * adding the error code on failure. It keeps no state beyond the two references set at
 * construction.
 */
package camera.storage;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingCompletionListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.BulbShootingUseCase$BulbErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeBulbListener;

import solreza.backend.RemoteShootingController;

public final class BulbShootingCallback implements BulbShootingListener, BulbShootingCompletionListener {
    public final ICameraTakeBulbListener listener;
    public final RemoteShootingController shootingService;

    public BulbShootingCallback(RemoteShootingController shootingService, ICameraTakeBulbListener listener) {
        this.shootingService = shootingService;
        this.listener = listener;
    }

    @Override
    public void onError(BulbShootingUseCase$BulbErrorCode error) {
        RemoteShootingController controller;

        controller = this.shootingService;
        // Both callbacks pass the same listener, so the error report and the finish report go to
        // one caller.
        controller.onBulbShootingError(this.listener, error);
    }

    @Override
    public void onFinished() {
        RemoteShootingController controller;

        controller = this.shootingService;
        controller.onBulbShootingFinished(this.listener);
    }
}
