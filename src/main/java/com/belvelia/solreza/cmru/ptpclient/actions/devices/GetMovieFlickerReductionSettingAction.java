/*
 * Reads the movie flicker reduction setting. createCommand supplies a
 * GetMovieFlickerReductionSettingCommand, and handleSuccess converts its value through
 * MovieFlickerReductionConverter.fromCode into the field returned by
 * getMovieFlickerReductionSetting. isSupportAction accepts every controller without querying it.
 * The stored setting is replaced on each matching success, so the getter reflects the most recent
 * response.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFlickerReductionSetting;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.MovieFlickerReductionConverter;
import solreza.ptpclient.GetMovieFlickerReductionSettingCommand;

/**
 * 動画のフリッカー低減を取得するPTPアクション
 */
public class GetMovieFlickerReductionSettingAction extends SyncSimpleAction {

    private final static String actionName = GetMovieFlickerReductionSettingAction.class.getSimpleName();

    /**
     * AUTO_Z50 is returned until a GetMovieFlickerReductionSettingCommand response has been handled.
     */
    private MovieFlickerReductionSetting movieFlickerReductionSetting = MovieFlickerReductionSetting.AUTO_Z50;

    /**
     * サポートの有無を判定する。常にtrueを返す
     *
     * @param cc カメラのコントローラ
     * @return 常にtrue
     */
    public static boolean isSupportAction(CameraController cc) {
        // cc is not used, and the action is reported as supported unconditionally.
        return true;
    }


    /**
     * コンストラクタ
     *
     * @param cameraController カメラコントローラ
     */
    public GetMovieFlickerReductionSettingAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        // A new command object is built on each call, so no response data carries over between
        // transactions.
        return new GetMovieFlickerReductionSettingCommand(camera);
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
        // Only a GetMovieFlickerReductionSettingCommand updates the setting. Other transaction types leave the
        // default.
        if (session instanceof GetMovieFlickerReductionSettingCommand) {
            GetMovieFlickerReductionSettingCommand op = (GetMovieFlickerReductionSettingCommand) session;
            // The converter's result replaces the previous setting before the base class produces
            // the return value.
            movieFlickerReductionSetting = MovieFlickerReductionConverter.fromCode(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画のフリッカー低減を取得する
     *
     * @return 動画のフリッカー低減
     */
    public MovieFlickerReductionSetting getMovieFlickerReductionSetting() {
        return movieFlickerReductionSetting;
    }
}
