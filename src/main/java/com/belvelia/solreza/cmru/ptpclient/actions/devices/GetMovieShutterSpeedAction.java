/*
 * Reads the movie shutter speed as a pair of numbers. isSupportAction requires the operation codes
 * from SingleValueQuery to be supported and property -11864 not to be flagged unsupported for
 * them. createCommand supplies a PairValueCommand, and handleSuccess builds a new ShutterSpeed
 * from its high and low parts for getMovieShutterSpeed.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PairValueCommand;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;

/**
 * 動画のシャッター速度を取得するPTPアクション
 */
public class GetMovieShutterSpeedAction extends SyncSimpleAction {

    /**
     * The tag is this fixed literal, unlike the actions whose tag is derived from the class's
     * simple name.
     */
    private final static String actionName = "a5";

    /**
     * A ShutterSpeed built from (0, 0) is returned until the first matching success.
     */
    private ShutterSpeed movieShutterSpeed = new ShutterSpeed(0,0);

    /**
     * サポートの有無を判定する。操作機能、プロパティの両方共にサポートされている場合にtrueとなる
     *
     * @param cc カメラのコントローラ
     * @return サポートされている場合はtrue、それ以外はfalse
     */
    public static boolean isSupportAction(CameraController cc) {
        HashSet<Short> set = new HashSet<>();
        // Requires the operation support check to pass and property -11864 not to be reported as unsupported
        // for the same set.
        set.addAll(SingleValueQuery.supportedCodes());
        return cc.isSupportOperation(set) && !cc.isUnSupportPropertyCode(set, (short) -11864);
    }

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieShutterSpeedAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new PairValueCommand(camera);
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
        if (session instanceof PairValueCommand) {
            PairValueCommand op = (PairValueCommand) session;
            // getHigh is passed as the first constructor argument and getLow as the second. A
            // fresh object replaces the old one rather than changing it.
            movieShutterSpeed = new ShutterSpeed(op.getHigh(), op.getLow());
        }
        return super.handleSuccess(session);
    }


    /**
     * movieShutterSpeedを取得する
     * @return movieShutterSpeed
     */
    public ShutterSpeed getMovieShutterSpeed() {
        return movieShutterSpeed;
    }
}
