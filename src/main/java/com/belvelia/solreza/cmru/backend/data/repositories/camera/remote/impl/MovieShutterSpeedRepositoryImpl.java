/*
 * Reads the camera's current movie shutter speed from a camera controller and hands it to a
 * callback, converting the action's fraction into the app's CameraShutterSpeed entity. The static
 * fetch method checks that the controller offers the action, runs it, and makes exactly one
 * callback. That callback carries either the converted speed with an empty list, or an error code
 * that separates unsupported actions from communication failures.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterSpeedRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteConnectionCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieShutterSpeedAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.Collections;

import solreza.backend.MovieShutterSpeedCallback;

public final class MovieShutterSpeedRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteConnectionCallback {
    public static final BackendLogger LOGGER = new BackendLogger(MovieShutterSpeedRepositoryImpl.class);
    public final CameraConnectionRepository connection;

    public MovieShutterSpeedRepositoryImpl(CameraConnectionRepository cameraConnectionRepository) {
        this.connection = cameraConnectionRepository;
    }

    /**
     * No connection check happens here; the caller must pass a controller that is ready to run
     * actions.
     */
    public static void fetchMovieShutterSpeed(CameraController cameraController, MovieShutterSpeedCallback movieShutterSpeedCallback) {
        GetMovieShutterSpeedAction getMovieShutterSpeedAction;
        Actions actions = Actions.GET_MOVIE_SHUTTER_SPEED;
        // Asking hasAction first means getAction is reached only when the controller reports the
        // action; otherwise the action stays null and the caller receives UNSUPPORTED_ACTION.
        if (cameraController.hasAction(actions)) {
            getMovieShutterSpeedAction = (GetMovieShutterSpeedAction) cameraController.getAction(actions);
        } else {
            getMovieShutterSpeedAction = null;
        }
        if (getMovieShutterSpeedAction == null) {
            movieShutterSpeedCallback.notifyError(MovieShutterSpeedRepository.GetterErrorCode.UNSUPPORTED_ACTION);
        } else if (getMovieShutterSpeedAction.call()) {
            // Numerator and denominator are copied straight into the entity, so a 1/50 speed
            // arrives as numerator 1 and denominator 50; the list is Collections.emptyList(),
            // which is immutable, so callbacks must not add to it.
            movieShutterSpeedCallback.notifyCompleted(new CameraShutterSpeed(getMovieShutterSpeedAction.getMovieShutterSpeed().getNumerator(), getMovieShutterSpeedAction.getMovieShutterSpeed().getDenominator()), Collections.emptyList());
        } else {
            ActionResult result = getMovieShutterSpeedAction.getResult();
            BaseCameraRepositoryImpl.logActionError("GetMovieShutterSpeedAction", result);
            // An unsupported response is reported like a missing action; every other failure
            // becomes FAILED_COMMUNICATION_TO_CAMERA.
            if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                movieShutterSpeedCallback.notifyError(MovieShutterSpeedRepository.GetterErrorCode.UNSUPPORTED_ACTION);
            } else {
                movieShutterSpeedCallback.notifyError(MovieShutterSpeedRepository.GetterErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
