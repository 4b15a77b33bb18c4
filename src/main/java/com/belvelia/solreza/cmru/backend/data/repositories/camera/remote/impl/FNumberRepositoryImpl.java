/*
 * Reads the lens aperture value over PTP. The reader returns the value directly on success and
 * null on failure. Only failures reach the callback, with an error kind chosen by the base-class
 * helpers. Callers must therefore take success from the return value and treat null as already
 * reported.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.FNumberRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteAperture;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ConnectionEventL;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetFnumberAction;
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.backend.CameraConnector;
import solreza.backend.FNumberCallbackWrapper;

public final class FNumberRepositoryImpl extends BaseCameraRepositoryImpl implements RemoteAperture {
    /** ロガー */
    public static final BackendLogger logger = new BackendLogger(FNumberRepositoryImpl.class);

    /** カメラ通信管理Repository */
    public final CameraConnectionRepository connectionRepository;

    /** カメラ接続UseCase */
    public final ConnectionEventL useCase;

    public FNumberRepositoryImpl(
            final CameraConnectionRepository connectionRepository,
            final ConnectionEventL useCase
    ) {
        this.connectionRepository = connectionRepository;
        this.useCase = useCase;
    }

    /** 絞り値を取得 */
    public final Short getFNumber(final CameraController controller,
                                  FNumberCallbackWrapper callback) {
        // The connection state comes from the injected repository, which must be a CameraConnector
        // for the cast, while the action comes from the controller argument. A null controller
        // with a live connection therefore throws NullPointerException at getAction.
        if (!((CameraConnector) connectionRepository).isConnected()) {
            callback.notifyError(FNumberRepository.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
            return null;
        }
        final GetFnumberAction action = (GetFnumberAction) controller.getAction(Actions.GET_FNUMBER);
        if (action == null) {
            callback.notifyError(FNumberRepository.GetFNumberErrorCode.UNSUPPORTED_ACTION);
            return null;
        } else {
            if (action.call()) {
                // Success does not call the callback at all, so the returned Short is the only
                // result.
                return action.getFnumber();
            } else {
                final ActionResult result = action.getResult();
                logActionError("GetFNumberAction", result);
                // A 0x200A reply maps to UNSUPPORTED_ACTION, while disconnects, timeouts and other
                // codes map to FAILED_COMMUNICATION_TO_CAMERA.
                if (isUnsupportedError(result)) {
                    callback.notifyError(FNumberRepository.GetFNumberErrorCode.UNSUPPORTED_ACTION);
                } else {
                    callback.notifyError(FNumberRepository.GetFNumberErrorCode.FAILED_COMMUNICATION_TO_CAMERA);
                }
                // Every failure path returns null after exactly one notifyError call.
                return null;
            }
        }
    }
}
