/*
 * Reads the movie ISO sensitivity. isSupportAction passes only when the controller supports the
 * operation codes from SingleValueQuery and does not flag property -11862 as unsupported for them.
 * createCommand supplies an UnsignedShortResponseCommand, and handleSuccess stores its value in
 * movieIso, an int read by getMovieIso. The getter returns 0 until a matching success is handled.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.UnsignedShortResponseCommand;

/**
 * 動画のISO感度を取得するPTPアクション
 */
public class GetMovieIsoAction extends SyncSimpleAction {
    private final static String actionName = GetMovieIsoAction.class.getSimpleName();

    // =============================== メソッド ===============================
    /**
     * サポートの有無を判定する。操作機能、プロパティの両方共にサポートされている場合にtrueとなる
     *
     * @param cc カメラのコントローラ
     * @return サポートされている場合はtrue、それ以外はfalse
     */
    public static boolean isSupportAction(CameraController cc) {
        HashSet<Short> set = new HashSet<>();
        // Requires the operation support check to pass and property -11862 not to be reported as unsupported
        // for the same set.
        set.addAll(SingleValueQuery.supportedCodes());
        return cc.isSupportOperation(set) && !cc.isUnSupportPropertyCode(set, (short) -11862);
    }

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieIsoAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        // A fresh command is created for every transaction.
        return new UnsignedShortResponseCommand(camera);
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
        if (session instanceof UnsignedShortResponseCommand) {
            UnsignedShortResponseCommand op = (UnsignedShortResponseCommand) session;
            // Stored as an int. A transaction of any other type leaves the previous reading in
            // place.
            movieIso = op.getValue();
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画ISO感度を取得する
     *
     * @return 動画ISO感度
     */
    public int getMovieIso() {
        // Returns the last stored reading, or 0 if no matching success has been handled.
        return movieIso;
    }

    // =============================== フィールド ===============================
    /** 動画ISO感度 */
    private int movieIso = 0;
}
