/*
 * Reads the movie ActiveDLighting setting from a ShortPropertyResponse created by createCommand.
 * handleSuccess decodes the value through MovieActiveDLightingCodec, using the byte decoder when
 * the response reports byte form and the short decoder otherwise. It stores the result for
 * getMovieActiveDLighting. Support is assumed for any controller, and SAME_STILL_IMAGE is returned
 * before a matching success.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieActiveDLighting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.ShortPropertyResponse;
import solreza.ptpclient.MovieActiveDLightingCodec;

/**
 * 動画アクティブDライティングを取得するPTPアクション
 */
public class GetMovieActiveDLightingAction extends SyncSimpleAction {

    private final static String actionName = GetMovieActiveDLightingAction.class.getSimpleName();

    private MovieActiveDLighting movieActiveDLighting = MovieActiveDLighting.SAME_STILL_IMAGE;

    /**
     * サポートの有無を判定する。常にtrueを返す
     *
     * @param cc カメラのコントローラ
     * @return 常にtrue
     */
    public static boolean isSupportAction(CameraController cc) {
        return true;
    }


    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieActiveDLightingAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ShortPropertyResponse(camera);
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
        if (session instanceof ShortPropertyResponse) {
            ShortPropertyResponse op = (ShortPropertyResponse) session;
            if(op.isByteForm()) {
                // コードがUINT8の場合の例外処理
                byte b = (byte)(0xFF & op.getValue());
                // b holds only the low eight bits of the value. For example, 259 (0x0103) masks to
                // 3, while 255 masks to 255 and the byte cast turns it into -1, so fromByte
                // receives a signed byte.
                movieActiveDLighting = MovieActiveDLightingCodec.fromByte(b);
            } else {
                // In short form the full value goes to the short decoder with no masking.
                movieActiveDLighting = MovieActiveDLightingCodec.fromShort(op.getValue());
            }
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画アクティブDライティングを取得する
     *
     * @return 動画アクティブDライティング
     */
    public MovieActiveDLighting getMovieActiveDLighting() {
        return movieActiveDLighting;
    }
}
