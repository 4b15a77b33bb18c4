/*
 * Reads the movie active picture control item. createCommand supplies a ShortStateResponse, and
 * handleSuccess decodes its short value with MovieActivePicCtrlItemCodec.fromShort into the field
 * read by getMovieActivePicCtrlItem. The action is offered regardless of the controller, and AUTO
 * is reported until a matching success is handled.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieActivePicCtrlItem;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortStateResponse;
import solreza.ptpclient.MovieActivePicCtrlItemCodec;

/**
 * 動画のアクティブピクチャーコントロールアイテムを取得するPTPアクション
 */
public class GetMovieActivePicCtrlItemAction extends SyncSimpleAction {

    private final static String actionName = GetMovieActivePicCtrlItemAction.class.getSimpleName();

    private MovieActivePicCtrlItem movieActivePicCtrlItem = MovieActivePicCtrlItem.AUTO;


    /**
     * Returns true without inspecting cc, so the action is treated as supported on every camera.
     */
    public static boolean isSupportAction(CameraController cc) {
        return true;
    }


    public GetMovieActivePicCtrlItemAction(CameraController cameraController) {
        super(cameraController);
    }


    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ShortStateResponse(camera);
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
        if (session instanceof ShortStateResponse) {
            ShortStateResponse op = (ShortStateResponse) session;
            // Overwrites any previous item. A transaction of another type leaves it as it was.
            movieActivePicCtrlItem = MovieActivePicCtrlItemCodec.fromShort(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画のアクティブピクチャーコントロールアイテムを取得する
     *
     * @return 動画アクティブピクチャーコントロールアイテム
     */
    public MovieActivePicCtrlItem getMovieActivePicCtrlItem() {
        return movieActivePicCtrlItem;
    }
}
