/*
 * Reads the camera's current movie f-number, returning it as a Short and reporting failures to a
 * callback holder instead of throwing. The method first checks the stored connection, then looks
 * up and runs the get action on the supplied controller. Every failure path notifies the holder
 * with an error code and returns null, while success returns the value without notifying. Callers
 * must therefore treat a null result as already reported.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFNumberRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteHistogramCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.backend.CameraConnector;
import solreza.backend.CameraGetSupportedMovieFNumberCallbackHolder;

public final class MovieFNumberRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteHistogramCallback {
    public static final BackendLogger LOGGER = new BackendLogger(MovieFNumberRepositoryImpl.class);
    public final CameraConnectionRepository connection;

    public MovieFNumberRepositoryImpl(CameraConnectionRepository cameraConnectionRepository) {
        this.connection = cameraConnectionRepository;
    }

    /**
     * The stored connection must be a CameraConnector instance, because it is cast to one for the
     * connection check; any other implementation makes that cast throw ClassCastException.
     */
    public final Short getMovieFNumber(CameraController cameraController, CameraGetSupportedMovieFNumberCallbackHolder cameraGetSupportedMovieFNumberCallbackHolder) {
        if (!((CameraConnector) this.connection).isConnected()) {
            cameraGetSupportedMovieFNumberCallbackHolder.notifyError(MovieFNumberRepository.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return null;
        }
        GetMovieFnumberAction getMovieFnumberAction = (GetMovieFnumberAction) cameraController.getAction(Actions.GET_MOVIE_FNUMBER);
        if (getMovieFnumberAction == null) {
            cameraGetSupportedMovieFNumberCallbackHolder.notifyError(MovieFNumberRepository.GetMovieFNumberErrorCode.UNSUPPORTED_ACTION);
            return null;
        } else if (getMovieFnumberAction.call()) {
            // This is the only path that returns non-null, and it sends nothing to the holder.
            return getMovieFnumberAction.getMovieFnumber();
        } else {
            ActionResult result = getMovieFnumberAction.getResult();
            BaseCameraRepositoryImpl.logActionError("GetMovieFNumberAction", result);
            // An unsupported response maps to the same code as a missing action, so callers cannot
            // tell the two apart.
            if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                cameraGetSupportedMovieFNumberCallbackHolder.notifyError(MovieFNumberRepository.GetMovieFNumberErrorCode.UNSUPPORTED_ACTION);
                return null;
            }
            cameraGetSupportedMovieFNumberCallbackHolder.notifyError(MovieFNumberRepository.GetMovieFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return null;
        }
    }
}
