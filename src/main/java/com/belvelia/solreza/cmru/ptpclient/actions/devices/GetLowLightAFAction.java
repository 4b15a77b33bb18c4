/*
 * Reads the low-light autofocus setting. createCommand supplies a ByteStatusCommandB, and on
 * success handleSuccess converts its status with LowLightAfConverter.fromByte into the field that
 * getLowLightAF returns. isSupportAction does not consult the controller, so the action is offered
 * for every camera. The getter returns OFF until a matching success is handled.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.LowLightAF;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ByteStatusCommandB;
import solreza.ptpclient.LowLightAfConverter;

/**
 * 薄暗いときのAF設定を取得するPTPアクション
 */
public class GetLowLightAFAction extends SyncSimpleAction {

    private final static String actionName = GetLowLightAFAction.class.getSimpleName();
    /**
     * Default OFF, replaced only when handleSuccess receives a ByteStatusCommandB.
     */
    private LowLightAF lowLightAF = LowLightAF.OFF;

    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetLowLightAFAction(CameraController cameraController) {
        super(cameraController);
    }

    /**
     * サポートの有無を判定する。常にtrueを返す
     *
     * @param cc カメラのコントローラ
     * @return 常にtrue
     */
    public static boolean isSupportAction(CameraController cc) {
        // cc is ignored, and support is assumed without querying the camera.
        return true;
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ByteStatusCommandB(camera);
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
        // Transactions of any other type leave the stored setting untouched before the base class
        // handles the result.
        if (session instanceof ByteStatusCommandB) {
            ByteStatusCommandB op = (ByteStatusCommandB) session;
            lowLightAF = LowLightAfConverter.fromByte(op.getStatus());
        }
        return super.handleSuccess(session);
    }

    /**
     * 薄暗いときのAF設定を取得する
     *
     * @return 薄暗いときのAF設定
     */
    public LowLightAF getLowLightAF() {
        return lowLightAF;
    }
}
