/*
 * Fetches a string from the camera with one ModelCodeRequest and exposes it as the PTP-IP pairing
 * code. The SyncSimpleAction base builds the request through createCommand and runs it. On
 * success, handleSuccess copies the request's model string into pairingCode, and
 * getPtpipPairingCode returns that string.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.ModelCodeRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction

/**
 * ペアリングコード取得のアクションクラス
 */
class GetPtpipPairingCodeAction(controller: CameraController) : SyncSimpleAction(controller) {

    /**
     * Keeps its initial value until a ModelCodeRequest succeeds; a failed run leaves it unchanged.
     */
    private var pairingCode: String = ""

    override fun getTag(): String =
            TAG

    /**
     * ペアリングコード取得 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        return ModelCodeRequest(connection)
    }

    /**
     * ペアリングコード取得 成功時処理
     *
     * @param command ペアリングコード取得 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? ModelCodeRequest
        if (cmd != null) {
            // Any transaction that is not a ModelCodeRequest is ignored here, and the base
            // handleSuccess decides the return value.
            pairingCode = cmd.getModel()
        }
        return super.handleSuccess(command)
    }

    override fun isParamValid(): Boolean {
        return true
    }

    @Synchronized
    fun getPtpipPairingCode(): String {
        return pairingCode
    }

    companion object {
        private val TAG = GetPtpipPairingCodeAction::class.java.simpleName

        /**
         * Support depends only on the controller accepting ModelCodeRequest's operation codes;
         * unlike the other actions here, no property code is checked.
         */
        fun isSupportAction(controller: CameraController): Boolean {
            val support = HashSet<Short>()
            support.addAll(ModelCodeRequest.operationCodes)
            return (
                controller.isSupportOperation(support)
            )
        }
    }
}
