/*
 * Reports a pairing outcome to the camera as a ResultCodeRequest. Callers store the outcome
 * through setResult because the property's setter is private, and the stored value is translated
 * to the request's own result type when the command is built.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

import solreza.ptpclient.PtpSession
import solreza.ptpclient.ResultCodeRequest
import solreza.ptpclient.PtpTransaction

class CompletePairingAction(controller: CameraController) :
    SyncSimpleAction(controller) {

    // region fields
    var pairingResult = Result.UNKNOWN
        private set
    // endregion

    // region actions
    companion object {
        private val TAG: String = "CompletePairingAction"

        /**
         * True when the controller supports ResultCodeRequest's operation codes.
         */
        fun isSupportAction(controller: CameraController): Boolean {
            return controller.isSupportOperation(ResultCodeRequest.operationCodes)
        }
    }
    // endregion

    fun setResult(result: Result) {
        pairingResult = result
    }

    override fun getTag(): String {
        return TAG
    }

    /**
     * False until setResult stores OK or GENERAL_ERROR.
     */
    override fun isParamValid(): Boolean {
        return pairingResult != Result.UNKNOWN
    }

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return ResultCodeRequest(connection, toCommandResult(pairingResult))
    }

    /**
     * Only OK maps to OK; GENERAL_ERROR and UNKNOWN both send GENERAL_ERROR.
     */
    private fun toCommandResult(result: Result): ResultCodeRequest.Result {
        return when (result) {
            Result.OK -> ResultCodeRequest.Result.OK
            else -> ResultCodeRequest.Result.GENERAL_ERROR
        }
    }

    enum class Result {
        OK,
        GENERAL_ERROR,
        UNKNOWN,
    }
}
