/*
 * Reads the movie aperture value as a raw short. isSupportAction requires the operation codes
 * listed by SingleValueQuery to be supported and property -11863 not to be flagged unsupported for
 * them. createCommand supplies a PtpGetSecondShortTransaction, and handleSuccess copies its value
 * into movieFnumber for getMovieFnumber. No conversion is applied.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpGetSecondShortTransaction;

/**
 * 動画の絞り値を取得するPTPアクション
 */
public class GetMovieFnumberAction extends SyncSimpleAction {

    private final static String actionName = GetMovieFnumberAction.class.getSimpleName();

    /**
     * サポートの有無を判定する。操作機能、プロパティの両方共にサポートされている場合にtrueとなる
     *
     * @param cc カメラのコントローラ
     * @return サポートされている場合はtrue、それ以外はfalse
     */
    public static boolean isSupportAction(CameraController cc) {
        HashSet<Short> set = new HashSet<>();
        // Requires the operation support check to pass and property -11863 not to be reported as unsupported
        // for the same set.
        set.addAll(SingleValueQuery.supportedCodes());
        return cc.isSupportOperation(set) && !cc.isUnSupportPropertyCode(set, (short) -11863);
    }

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieFnumberAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new PtpGetSecondShortTransaction(camera);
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
        if (session instanceof PtpGetSecondShortTransaction) {
            PtpGetSecondShortTransaction op = (PtpGetSecondShortTransaction) session;
            // Copied unchanged. A transaction of another type leaves the previous number, which is
            // 0 until the first matching success.
            movieFnumber = op.getValue();
        }
        return super.handleSuccess(session);
    }

    /**
     * Declared after the methods but still initialised to 0 when the object is built. Only
     * handleSuccess changes it.
     */
    private short movieFnumber = 0;

    /**
     * 動画の絞り値を取得する
     *
     * @return 動画の絞り値
     */
    public short getMovieFnumber() {
        return movieFnumber;
    }
}
