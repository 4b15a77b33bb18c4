/*
 * Reads the movie vibration reduction setting. createCommand supplies a ByteResponseCommand, and
 * handleSuccess converts its byte value through MovieVibrationConverter.fromByte into the field
 * returned by getMovieVibrationReduction. Support is assumed for every controller, and
 * SAME_STILL_IMAGE is returned until a matching success.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieVibrationReduction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteResponseCommand;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.MovieVibrationConverter;

/**
 * 動画の手ブレ軽減を取得するPTPアクション
 */
public class GetMovieVibrationReductionAction extends SyncSimpleAction {

    private final static String actionName = GetMovieVibrationReductionAction.class.getSimpleName();

    /**
     * Overwritten only when handleSuccess receives a ByteResponseCommand.
     */
    private MovieVibrationReduction movieVibrationReduction = MovieVibrationReduction.SAME_STILL_IMAGE;

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ByteResponseCommand(camera);
    }

    public static boolean isSupportAction(CameraController cc) {
        // cc is ignored.
        return true;
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetMovieVibrationReductionAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction session) {
        if (session instanceof ByteResponseCommand) {
            ByteResponseCommand op = (ByteResponseCommand) session;
            // Each matching success replaces the stored setting before the base class decides the
            // return value.
            movieVibrationReduction = MovieVibrationConverter.fromByte(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画の手ブレ軽減を取得する
     *
     * @return 動画の手ブレ軽減
     */
    public MovieVibrationReduction getMovieVibrationReduction() {
        return movieVibrationReduction;
    }
}
