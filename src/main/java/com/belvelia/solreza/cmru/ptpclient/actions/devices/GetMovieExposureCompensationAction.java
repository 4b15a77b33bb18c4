/*
 * Reads the movie exposure compensation as a raw short. isSupportAction requires the controller to
 * support the operation codes listed by SingleValueQuery and not to flag property -11861 as
 * unsupported for that set. createCommand supplies a ShortValueQuery, and handleSuccess copies its
 * value into the field returned by getMovieExposureCompensation. The value is passed through
 * without scaling or conversion, and it reads 0 before a matching success.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;
import java.util.Set;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.SingleValueQuery;
import solreza.ptpclient.ShortValueQuery;

/**
 * 動画の露出補正を取得するPTPアクション
 */
public class GetMovieExposureCompensationAction extends SyncSimpleAction {

    private final static String actionName = GetMovieExposureCompensationAction.class.getSimpleName();

    /** 露出補正値 */
    private short movieExposureCompensation = 0;

    /**
     * 動画の露出補正がサポートされているかチェック
     * @param cc カメラのコントローラ
     * @return サポートされている場合true 、そうでない場合false
     */
    public static boolean isSupportAction(CameraController cc) {

        //操作としてサポートされているもの
        Set<Short> actionSet = new HashSet<>();
        // Only the operation codes from SingleValueQuery go into this set, and this same set is
        // handed to both controller checks below.
        actionSet.addAll(SingleValueQuery.supportedCodes());

        //プロパティコード
        Set<Short> propertySet = new HashSet<>();
        propertySet.add((short) -11861);

        //どちらもサポートしていればtrue
        if (cc.isSupportOperation(actionSet) && !cc.isUnSupportPropertyCode(actionSet, (short) -11861)) {
            // Reached only when the operation set is supported and the property code is not
            // reported unsupported. Failing either check returns false.
            return true;
        } else {
            return false;
        }
    }

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieExposureCompensationAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Transactionを生成して返す
     *
     * @param camera PtpSession
     * @return 露出補正値を取得するTransaction
     */
    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ShortValueQuery(camera);
    }

    /**
     * アクションのタグを返す
     *
     * @return タグ名
     */
    @Override
    public String getTag() {
        return actionName;
    }

    /**
     * パラメータのチェックを行う
     *
     * @return オーケー trueが返る
     */
    @Override
    public boolean isParamValid() {
        return true;
    }

    /**
     * コマンド成功時に呼ばれ、コマンドから露出補正値を取得する
     *
     * @param session コマンド
     * @return super.handleSuccess(session)の結果
     */
    @Override
    public boolean handleSuccess(PtpTransaction session) {
        if (session instanceof ShortValueQuery) {
            ShortValueQuery op = (ShortValueQuery) session;
            // The short is stored unchanged, so a negative reading stays negative. Any other
            // transaction type keeps the old value.
            movieExposureCompensation = op.getValue();
        }
        return super.handleSuccess(session);
    }

    /**
     * movieExposureCompensationを取得する
     *
     * @return movieExposureCompensation
     */
    public short getMovieExposureCompensation() {
        return movieExposureCompensation;
    }
}
