package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieRecProhibitionCondition;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.GetMovieRecProhibitionConditionCommand;

/**
 * 動画撮影禁止状態を取得するPTPアクション
 */
public class GetMovieRecProhibitionConditionAction extends SyncSimpleAction {

    private final static String actionName = GetMovieRecProhibitionConditionAction.class.getSimpleName();

    /** 動画撮影禁止状態 */
    private MovieRecProhibitionCondition condition = MovieRecProhibitionCondition.getUnsupportedInstance();
    /**
     * サポートの有無を判定する。操作機能、プロパティの両方共にサポートされている場合にtrueとなる
     *
     * @param cc カメラのコントローラ
     * @return サポートされている場合はtrue、それ以外はfalse
     */
    public static boolean isSupportAction(CameraController cc) {
        HashSet<Short> set = new HashSet<>();
        // Requires the operation support check to pass and property -12124 not to be reported as unsupported
        // for the same set.
        set.addAll(SingleValueQuery.supportedCodes());
        return cc.isSupportOperation(set) && !cc.isUnSupportPropertyCode(set, (short) -12124);
    }

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieRecProhibitionConditionAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * Transactionを生成して返す
     *
     * @param camera PtpSession
     * @return コマンド
     */
    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new GetMovieRecProhibitionConditionCommand(camera);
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
     * コマンド成功時に呼ばれる
     *
     * @param session コマンド
     * @return super.handleSuccess(session)の結果
     */
    @Override
    public boolean handleSuccess(PtpTransaction session) {
        if (session instanceof GetMovieRecProhibitionConditionCommand) {
            GetMovieRecProhibitionConditionCommand op = (GetMovieRecProhibitionConditionCommand) session;
            // The raw int is decoded into a condition object. It is replaced on every successful
            // GetMovieRecProhibitionConditionCommand response.
            condition = MovieRecProhibitionCondition.generateMovieRecProhibitionCondition(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * Returns the unsupported instance until a successful read replaces it.
     */
    public MovieRecProhibitionCondition getCondition() {
        return condition;
    }
}
