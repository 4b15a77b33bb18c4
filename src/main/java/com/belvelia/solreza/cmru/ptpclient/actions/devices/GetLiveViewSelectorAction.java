/*
 * Reads the camera's live view selector as a synchronous action. isSupportAction gates use on the
 * controller's operation and property support, and createCommand supplies a ByteResponseOperation.
 * handleSuccess then maps that operation's status through LiveViewSelectorMapper into the field
 * that getLiveViewSelector returns. Until a matching success has been handled, the getter yields
 * LiveViewSelector.UNKNOWN.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LiveViewSelector;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.LiveViewSelectorMapper;
import solreza.ptpclient.ByteResponseOperation;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;

/**
 * LiveViewSelectorを取得するPTPアクション
 */
public class GetLiveViewSelectorAction extends SyncSimpleAction {

    private final static String actionName = GetLiveViewSelectorAction.class.getSimpleName();

    /**
     * Written only by handleSuccess. It stays UNKNOWN if the command never succeeds or the
     * transaction is of another type.
     */
    private LiveViewSelector liveViewSelector = LiveViewSelector.UNKNOWN;

    /**
     * サポートの有無を判定する。操作機能、プロパティの両方共にサポートされている場合にtrueとなる
     *
     * @param cc カメラのコントローラ
     * @return サポートされている場合はtrue、それ以外はfalse
     */
    public static boolean isSupportAction(CameraController cc) {
        HashSet<Short> set = new HashSet<>();
        // Both checks must pass: the operation support check over the shared set, and property code -11866 not
        // being reported as unsupported for that same set.
        set.addAll(SingleValueQuery.supportedCodes());
        return cc.isSupportOperation(set) && !cc.isUnSupportPropertyCode(set, (short) -11866);
    }

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetLiveViewSelectorAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ByteResponseOperation(camera);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    @Override
    public boolean isParamValid() {
        // The action holds no parameters to check, so it reports valid unconditionally.
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction session) {
        if (session instanceof ByteResponseOperation) {
            ByteResponseOperation op = (ByteResponseOperation) session;
            // The operation's status is converted by LiveViewSelectorMapper and overwrites any
            // earlier result.
            liveViewSelector = LiveViewSelectorMapper.toLiveViewSelector(op.getStatus());
        }
        // The base class decides the return value. The field is set first, so it is already
        // current when super.handleSuccess runs.
        return super.handleSuccess(session);
    }

    /**
     * LiveViewSelectorを取得する
     *
     * @return LiveViewSelector
     */
    public LiveViewSelector getLiveViewSelector() {
        return liveViewSelector;
    }
}
