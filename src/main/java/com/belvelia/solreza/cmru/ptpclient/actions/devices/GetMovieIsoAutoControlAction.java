/*
 * Reads whether automatic ISO control is active for movies. createCommand supplies a
 * GetMovieIsoAutoControlCommand, handleSuccess converts its value with
 * MovieIsoAutoConverter.fromByte, and two getters expose the result as either the
 * MovieIsoAutoControl value or a boolean. Support is assumed for every controller, and the state
 * reads OFF until a matching success is handled.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieIsoAutoControl;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.MovieIsoAutoConverter;
import solreza.ptpclient.GetMovieIsoAutoControlCommand;

/**
 * 動画ISOのオートコントロールを取得するPTPアクション
 */
public class GetMovieIsoAutoControlAction extends SyncSimpleAction {

    private final static String actionName = GetMovieIsoAutoControlAction.class.getSimpleName();

    /**
     * Replaced on each matching success and read by both getters.
     */
    private MovieIsoAutoControl movieIsoAutoControl = MovieIsoAutoControl.OFF;

    /**
     * サポートの有無を判定する。常にtrueを返す
     *
     * @param cc カメラのコントローラ
     * @return 常にtrue
     */
    public static boolean isSupportAction(CameraController cc) {
        // The controller is not queried.
        return true;
    }


    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieIsoAutoControlAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new GetMovieIsoAutoControlCommand(camera);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction session) {
        // Only a GetMovieIsoAutoControlCommand updates the setting. Other transaction types keep the
        // previous value.
        if (session instanceof GetMovieIsoAutoControlCommand) {
            GetMovieIsoAutoControlCommand op = (GetMovieIsoAutoControlCommand) session;
            movieIsoAutoControl = MovieIsoAutoConverter.fromByte(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画ISOのオートコントロールがONか否かを取得する
     *
     * @return true:動画ISOオートコントロール ON false:動画ISOオートコントロール OFF
     */
    public boolean isMovieAutoControl() {
        // True only for ON. OFF, any other value the converter yields, and the default before any
        // response all give false.
        return movieIsoAutoControl == MovieIsoAutoControl.ON;
    }

    /**
     * 動画ISOのオートコントロールを取得する
     *
     * @return 動画ISOオートコントロール
     */
    public MovieIsoAutoControl getMovieIsoAutoControl() {
        return movieIsoAutoControl;
    }
}
