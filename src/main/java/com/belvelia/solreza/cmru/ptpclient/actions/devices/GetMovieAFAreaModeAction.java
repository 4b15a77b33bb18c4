/*
 * Reads the movie autofocus area mode. createCommand supplies a ShortResultCommand, and
 * handleSuccess passes its value to MovieAFAreaModes.fromCode and stores the result for
 * getMovieAFAreaMode. No controller check gates the action, and AUTO_AREA_AF is returned until a
 * matching success arrives.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieAFAreaMode;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortResultCommand;
import solreza.ptpclient.MovieAFAreaModes;

/**
 * 動画のAFエリアモードを取得するPTPアクション
 */
public class GetMovieAFAreaModeAction extends SyncSimpleAction {

    private final static String actionName = GetMovieAFAreaModeAction.class.getSimpleName();

    /**
     * Holds AUTO_AREA_AF until handleSuccess replaces it. Each later success overwrites the
     * previous mode.
     */
    private MovieAFAreaMode movieAFAreaMode = MovieAFAreaMode.AUTO_AREA_AF;

    /**
     * サポートの有無を判定する。常にtrueを返す
     *
     * @param cc カメラのコントローラ
     * @return 常にtrue
     */
    public static boolean isSupportAction(CameraController cc) {
        // The controller argument is not consulted.
        return true;
    }


    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieAFAreaModeAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ShortResultCommand(camera);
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
        if (session instanceof ShortResultCommand) {
            ShortResultCommand op = (ShortResultCommand) session;
            // The short value is translated by MovieAFAreaModes.fromCode. The result replaces the
            // stored mode before the base class decides the return value.
            movieAFAreaMode = MovieAFAreaModes.fromCode(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画のAFエリアモードを取得する
     *
     * @return 動画のAFエリアモード
     */
    public MovieAFAreaMode getMovieAFAreaMode() {
        return movieAFAreaMode;
    }
}
