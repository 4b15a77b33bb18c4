/*
 * Tells the camera that file acquisition is starting by sending one integer object handle through
 * an IntParamAction transaction run by the SyncSimpleAction base. The handle starts at 0x2009, and
 * isParamValid stays false until setObjectHandle stores a different value.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.IntParamAction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * ファイル取得開始をカメラに通知するアクション
 */
public class NotifyFileAcquisitionStartAction extends SyncSimpleAction {

    private static final String TAG = NotifyFileAcquisitionStartAction.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    // Objectハンドルを設定します。
    private int objectHandle = 0x2009;

    /**
     * @param controller このActionを実行するController
     */
    public NotifyFileAcquisitionStartAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        // Returns true for any controller.
        return true;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        // Passes the stored handle unchanged.
        return new IntParamAction(session, objectHandle);
    }

    @Override
    public boolean isParamValid() { return objectHandle != 0x2009; }

    public void setObjectHandle(int objectHandle) {
        // Needed before running, since the initial handle fails isParamValid.
        this.objectHandle = objectHandle;
    }
}
