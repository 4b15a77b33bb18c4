/*
 * Reads the camera's exposure compensation over PTP and passes the outcome to a replier. The
 * static fetch method looks up the action on a given controller and runs it once. It then either
 * reports the value with an empty list of options or reports an error kind chosen with the
 * base-class helpers. Each path ends in exactly one replier call. The instance only holds the
 * connection repository and the connection use case passed to its constructor.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.ExposureBiasCompensationRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteWhiteBalanceCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetExposureCompensationAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.ArrayList;

import solreza.backend.ExposureBiasCompensationReplier;

public final class ExposureBiasCompensationRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteWhiteBalanceCallback {
    /** ロガー */
    public static final BackendLogger logger = new BackendLogger(ExposureBiasCompensationRepositoryImpl.class);

    /** カメラ通信管理Repository */
    public final CameraConnectionRepository connectionRepository;

    /** カメラ接続UseCase */
    public final ConnectionEventL useCase;

    public ExposureBiasCompensationRepositoryImpl(
            final CameraConnectionRepository connectionRepository,
            final ConnectionEventL useCase
    ) {
        this.connectionRepository = connectionRepository;
        this.useCase = useCase;
    }

    /**
     * No connection or null check is made here, so the caller must pass a connected, non-null
     * controller.
     */
    public static void fetchExposureCompensation(final CameraController controller,
                                                 final ExposureBiasCompensationReplier replier) {
        final GetExposureCompensationAction action =
                (GetExposureCompensationAction) controller.getAction(Actions.GET_EXPOSURE_COMPENSATION);
        if (action == null) {
            replier.reportError(ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
            return;
        }
        // On success the option list is always empty, so only the current value reaches the
        // replier.
        if (action.call()) {
            replier.reportValues(new ArrayList<>(), action.getExposureCompensation());
        } else {
            final ActionResult result = action.getResult();
            logActionError(GetExposureCompensationAction.class.getSimpleName(), result);
            // Only the camera's 0x200A reply maps to NOT_SUPPORT_ACTION, while timeouts,
            // disconnects and other codes become FAILED_COMMUNICATION_TO_CAMERA.
            if (isUnsupportedError(result)) {
                replier.reportError(ExposureBiasCompensationRepository.ErrorType.NOT_SUPPORT_ACTION);
            } else {
                replier.reportError(ExposureBiasCompensationRepository.ErrorType.FAILED_COMMUNICATION_TO_CAMERA);
            }
        }
    }
}
