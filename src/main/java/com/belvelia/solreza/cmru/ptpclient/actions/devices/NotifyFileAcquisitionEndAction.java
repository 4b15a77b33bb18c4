/*
 * Tells the camera that file acquisition has ended by sending one integer object handle in an
 * IntParamTransaction, which the SyncSimpleAction base runs. The handle starts at 0x2009, and
 * isParamValid reports false until setObjectHandle stores any other value.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.IntParamTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.PtpTransaction;

/**
 * ファイル取得完了をカメラに通知するアクション
 */
public class NotifyFileAcquisitionEndAction extends SyncSimpleAction {

    private static final String TAG = NotifyFileAcquisitionEndAction.class.getSimpleName();

    @Override
    public String getTag() {
        return TAG;
    }

    // Objectハンドルを設定します。
    private int objectHandle = 0x2009;

    /**
     * @param controller このActionを実行するController
     */
    public NotifyFileAcquisitionEndAction(final CameraController controller) {
        super(controller);
    }

    public static boolean isSupportAction(final CameraController controller) {
        // Returns true for any controller.
        return true;
    }

    @Override
    public PtpTransaction createCommand(final PtpSession session) {
        // Sends the handle exactly as stored by setObjectHandle.
        return new IntParamTransaction(session, objectHandle);
    }

    @Override
    public boolean isParamValid() { return objectHandle != 0x2009; }

    public void setObjectHandle(int objectHandle) {
        // Must be called with a value other than 0x2009 before isParamValid returns true.
        this.objectHandle = objectHandle;
    }
}
