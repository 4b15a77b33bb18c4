/*
 * Reads a movie focus mode as a status byte through ByteStatusCommandC and converts it with
 * MovieFocusModeConverter. createCommand builds the command. After a successful run, handleSuccess
 * stores the converted mode and getNewMovieFocusMode returns it. No parameters are needed, and
 * support is reported for every camera.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFocusMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.ByteStatusCommandC;
import solreza.ptpclient.MovieFocusModeConverter;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

public class GetNewMovieFocusModeAction extends SyncSimpleAction {
    private static final String actionName = "GetNewMovieFocusModeAction";

    /**
     * Defaults to AF_F, so that value is returned until a successful reply is converted, including
     * when the call fails.
     */
    private MovieFocusMode movieFocusMode = MovieFocusMode.AF_F;

    @Override
    public PtpTransaction createCommand(PtpSession session) {
        return new ByteStatusCommandC(session);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetNewMovieFocusModeAction(CameraController cameraController) {
        super(cameraController);
    }

    public static boolean isSupportAction(CameraController cameraController) {
        return true;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction command) {
        // Only a ByteStatusCommandC is decoded; other commands keep the previous mode.
        if(command instanceof ByteStatusCommandC) {
            ByteStatusCommandC byteStatusCommand = (ByteStatusCommandC) command;
            this.movieFocusMode = MovieFocusModeConverter.fromCode(byteStatusCommand.getStatus());
        }
        return super.handleSuccess(command);
    }

    /**
     * @return new Movie Focus Mode
     */
    public MovieFocusMode getNewMovieFocusMode() {
        return this.movieFocusMode;
    }
}
