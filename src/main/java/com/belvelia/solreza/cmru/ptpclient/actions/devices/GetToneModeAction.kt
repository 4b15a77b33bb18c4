/*
 * Reads the camera's tone mode with one synchronous GetToneModeCommand and caches the decoded
 * ToneMode. The base action calls createCommand, runs the command and calls handleSuccess on
 * success. There the raw value goes through ToneMode.from before getToneMode can return it.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.GetToneModeCommand
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction

/**
 * Tone mode取得のアクションクラス
 */
class GetToneModeAction(controller:  CameraController) : SyncSimpleAction(controller) {

    /**
     * Remains UNKNOWN until a run succeeds, so getToneMode called earlier or after a failure
     * returns UNKNOWN.
     */
    private var toneMode: ToneMode = ToneMode.UNKNOWN

    override fun getTag(): String =
            TAG

    /**
     * Tone mode設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        return GetToneModeCommand(connection)
    }

    /**
     * Tone mode設定 成功時処理
     *
     * @param command Tone mode設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? GetToneModeCommand
        if (cmd != null) {
            // Decoded only when the transaction is a GetToneModeCommand; the base handleSuccess
            // result is returned in every case.
            toneMode = ToneMode.from(cmd.getValue())
        }
        return super.handleSuccess(command)
    }

    override fun isParamValid(): Boolean {
        return true
    }

    fun getToneMode(): ToneMode {
        return toneMode
    }

    companion object {
        private val TAG = GetToneModeAction::class.java.simpleName

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            val support = GetToneModeCommand.supportedCodes
            // Requires the command's operation codes to be supported and property 0x1D01C not to
            // be reported unsupported for them.
            return (
                    controller.isSupportOperation(support)
                            && !controller.isUnSupportPropertyExCode(support, 0x1D01C)
                    )
        }
    }
}
