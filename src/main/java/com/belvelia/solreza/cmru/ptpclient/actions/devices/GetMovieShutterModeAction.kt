/*
 * Reads the camera's movie shutter mode with one synchronous GetMovieShutterModeCommand and keeps
 * the decoded result for the caller. The SyncSimpleAction base gets the command from
 * createCommand, runs it, and on success calls handleSuccess, which stores the value that
 * movieShutterMode returns afterwards.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieShutterMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.GetMovieShutterModeCommand
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction

/**
 * 動画 シャッターモード設定取得のアクションクラス
 */
class GetMovieShutterModeAction(controller:  CameraController) : SyncSimpleAction(controller) {

    /**
     * Stays UNKNOWN until a run succeeds, so reading movieShutterMode before execution or after a
     * failure gives UNKNOWN.
     */
    private var shutterMode: MovieShutterMode = MovieShutterMode.UNKNOWN

    override fun getTag(): String =
            TAG

    /**
     * 動画 シャッターモード設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        return GetMovieShutterModeCommand(connection)
    }

    /**
     * 動画 シャッターモード設定 成功時処理
     *
     * @param command 動画 シャッターモード設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? GetMovieShutterModeCommand
        if (cmd != null) {
            // Only a GetMovieShutterModeCommand is decoded; any other transaction keeps the
            // previous value, and the base result is returned either way.
            shutterMode = MovieShutterMode.from(cmd.getValue())
        }
        return super.handleSuccess(command)
    }

    override fun isParamValid(): Boolean {
        return true
    }

    val movieShutterMode: MovieShutterMode
        get() = shutterMode

    companion object {
        private val TAG = GetMovieShutterModeAction::class.java.simpleName

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            val support = GetMovieShutterModeCommand.supportedCodes
            // Counted as supported only when the controller accepts the command's operation codes
            // and does not report property 0x1D074 as unsupported for them.
            return (
                    controller.isSupportOperation(support)
                            && !controller.isUnSupportPropertyExCode(support, 0x1D074))
        }
    }
}
