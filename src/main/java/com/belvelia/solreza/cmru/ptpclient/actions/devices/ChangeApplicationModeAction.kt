/*
 * Sends a SetModeRequest that switches the application mode on or off, using the mode the caller
 * assigns before the action runs.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

import solreza.ptpclient.SetModeRequest
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.PtpSession

class ChangeApplicationModeAction(controller: CameraController) :
    SyncSimpleAction(controller) {

    // region fields
    var mode = Mode.UNKNOWN
    // endregion

    // region actions
    companion object {
        private val TAG: String = "ChangeApplicationModeAction"

        /**
         * True when the controller reports support for SetModeRequest's operation codes.
         */
        fun isSupportAction(controller: CameraController): Boolean {
            return controller.isSupportOperation(SetModeRequest.operationCodes)
        }
    }
    // endregion

    override fun getTag(): String {
        return TAG
    }

    /**
     * Returns false until mode is set to ON or OFF.
     */
    override fun isParamValid(): Boolean {
        return mode != Mode.UNKNOWN
    }

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return SetModeRequest(connection, toCommandMode(mode))
    }

    /**
     * Only ON maps to ON; OFF and UNKNOWN both become OFF.
     */
    private fun toCommandMode(mode: Mode): SetModeRequest.Mode {
        return when (mode) {
            Mode.ON -> SetModeRequest.Mode.ON
            else -> SetModeRequest.Mode.OFF
        }
    }

    enum class Mode {
        ON,
        OFF,
        UNKNOWN,
    }
}
