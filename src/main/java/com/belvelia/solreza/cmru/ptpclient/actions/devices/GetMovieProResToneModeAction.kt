package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieProResToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.GetMovieProResToneModeCommand
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction

/**
 * 動画 ProRes Tone mode 設定取得のアクションクラス
 */
class GetMovieProResToneModeAction(controller:  CameraController) : SyncSimpleAction( controller) {

    /**
     * Stays UNKNOWN until a successful response is parsed, so readers before success or after a
     * failed command see UNKNOWN.
     */
    private var toneMode: MovieProResToneMode = MovieProResToneMode.UNKNOWN

    override fun getTag(): String =
            TAG
    override fun isParamValid(): Boolean {
        return true
    }

    /**
     * 動画 ProRes設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        return GetMovieProResToneModeCommand(connection)
    }

    /**
     * 動画 ProRes設定 成功時処理
     *
     * @param command 動画 ProRes設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? GetMovieProResToneModeCommand
        if (cmd != null) {
            // The cast is checked because handleSuccess receives the base PtpTransaction type; any
            // other command leaves the previous value untouched.
            toneMode = MovieProResToneMode.from(cmd.getValue())
        }
        return super.handleSuccess(command)
    }

    val movieProResToneMode: MovieProResToneMode
        get() = toneMode

    companion object {
        private val TAG = GetMovieProResToneModeAction::class.java.simpleName

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            // Supported only when the camera reports the operation codes and does not list
            // property 0x1D000 as unsupported.
            val support = GetMovieProResToneModeCommand.supportedCodes
            return (
                    controller.isSupportOperation(support)
                            && !controller.isUnSupportPropertyExCode(support, 0x1D000)
                    )
        }
    }
}
