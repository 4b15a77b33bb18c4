/*
 * Reads the movie white balance. isSupportAction requires the operation codes listed by
 * SingleValueQuery to be supported and property -11718 not to be flagged unsupported for them.
 * createCommand supplies a ShortValueQueryCommand, and handleSuccess routes its short value
 * through toMovieWhiteBalance into the field returned by getMovieWhiteBalance. That field reads
 * UNKNOWN before a matching success.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices;

import solreza.ptpclient.SingleValueQuery;
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.HashSet;

import solreza.ptpclient.ShortValueQueryCommand;
import solreza.ptpclient.PtpTransaction;
import solreza.ptpclient.PtpSession;
import solreza.ptpclient.MovieWhiteBalanceCodec;

/**
 * 動画のホワイトバランスを取得するPTPアクション
 */
public class GetMovieWhiteBalanceAction extends SyncSimpleAction {

    private final static String actionName = GetMovieWhiteBalanceAction.class.getSimpleName();

    private MovieWhiteBalance movieWhiteBalance = MovieWhiteBalance.UNKNOWN;

    /**
     * Delegates entirely to MovieWhiteBalanceCodec.fromCode. It is the one place where
     * handleSuccess converts a code.
     */
    private MovieWhiteBalance toMovieWhiteBalance(short code) {
        return MovieWhiteBalanceCodec.fromCode(code);
    }

    public static boolean isSupportAction(CameraController cc) {
        HashSet<Short> set = new HashSet<>();
        // Requires the operation support check to pass and property -11718 not to be reported as unsupported
        // for the same set.
        set.addAll(SingleValueQuery.supportedCodes());
        return cc.isSupportOperation(set) && !cc.isUnSupportPropertyCode(set, (short) -11718);
    }

    @Override
    public PtpTransaction createCommand(PtpSession camera) {
        return new ShortValueQueryCommand(camera);
    }

    @Override
    public String getTag() {
        return actionName;
    }

    public GetMovieWhiteBalanceAction(CameraController cameraController) {
        super(cameraController);
    }

    @Override
    public boolean isParamValid() {
        return true;
    }

    @Override
    public boolean handleSuccess(PtpTransaction session) {
        if (session instanceof ShortValueQueryCommand) {
            ShortValueQueryCommand op = (ShortValueQueryCommand) session;
            // Other transaction types leave the previous balance, and a matching one replaces it.
            movieWhiteBalance = toMovieWhiteBalance(op.getValue());
        }
        return super.handleSuccess(session);
    }

    /**
     * 動画のホワイトバランスを取得する
     *
     * @return 動画ホワイトバランス
     */
    public MovieWhiteBalance getMovieWhiteBalance() {
        return movieWhiteBalance;
    }
}
