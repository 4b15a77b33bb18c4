/*
 * Reads the camera's current movie exposure compensation from a camera controller and reports it
 * through a callback rather than a return value. The static fetch method looks up the matching
 * action on the controller, runs it, and sends exactly one of three outcomes: the value with an
 * empty supported list, an unsupported-action error, or a communication error.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteCustomSettingCallback;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Action;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;

import solreza.backend.MovieExposureBiasCompensationCallback;

public final class MovieExposureBiasCompensationRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteCustomSettingCallback {
    public static final BackendLogger LOGGER = new BackendLogger(MovieExposureBiasCompensationRepositoryImpl.class);
    public final CameraConnectionRepository connection;

    public MovieExposureBiasCompensationRepositoryImpl(CameraConnectionRepository cameraConnectionRepository) {
        this.connection = cameraConnectionRepository;
    }

    /**
     * Does not check the connection state itself, so the caller must supply a controller that is
     * ready to run actions; the instance's connection field plays no part in this static method.
     */
    public static void fetchMovieExposureCompensation(CameraController cameraController, MovieExposureBiasCompensationCallback movieExposureBiasCompensationCallback) {
        Action controlValue = cameraController.getAction(Actions.GET_MOVIE_EXPOSURE_COMPENSATION);
        GetMovieExposureCompensationAction getMovieExposureCompensationAction = controlValue == null ? null : (GetMovieExposureCompensationAction) controlValue;
        if (getMovieExposureCompensationAction == null) {
            movieExposureBiasCompensationCallback.sendError(MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
        } else if (getMovieExposureCompensationAction.call()) {
            // The supported list is always a fresh empty list, so callers receive only the current
            // value and no choices to offer.
            movieExposureBiasCompensationCallback.sendSupportedList(new ArrayList(), getMovieExposureCompensationAction.getMovieExposureCompensation());
        } else {
            ActionResult result = getMovieExposureCompensationAction.getResult();
            BaseCameraRepositoryImpl.logActionError("GetMovieExposureCompensationAction", result);
            // A failed call is split by its result: an unsupported response is reported the same
            // way as a missing action, and anything else becomes FAILED_COMMUNICATION_TO_CAMERA.
            if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                movieExposureBiasCompensationCallback.sendError(MovieExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
            } else {
                movieExposureBiasCompensationCallback.sendError(MovieExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
