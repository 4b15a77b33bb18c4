/*
 * Fetches the N-RAW 12-bit tone mode with GetMovieNRaw12bitToneModeCommand and, after a successful
 * run, converts the value through MovieNRaw12bitToneMode.from. The result is stored in
 * movieNRaw12bitToneMode, which stays UNKNOWN until then.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieNRaw12bitToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

import solreza.ptpclient.PtpSession
import solreza.ptpclient.GetMovieNRaw12bitToneModeCommand
import solreza.ptpclient.PtpTransaction

class GetMovieNRaw12bitToneModeAction(controller: CameraController) :
    SyncSimpleAction(controller) {

    // region fields
    var movieNRaw12bitToneMode =
        MovieNRaw12bitToneMode.UNKNOWN
        private set
    // endregion

    // region actions
    companion object {
        private val TAG: String = "GetMovieNRaw12bitToneModeAction"

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            val code = GetMovieNRaw12bitToneModeCommand.supportedCodes
            return controller.isSupportOperation(code) && !controller.isUnSupportPropertyExCode(
                code,
                0x1D028
            )
        }
    }
    // endregion

    override fun getTag(): String {
        return TAG
    }

    /**
     * Takes no parameters, so validation returns true.
     */
    override fun isParamValid(): Boolean {
        return true
    }

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return GetMovieNRaw12bitToneModeCommand(connection)
    }

    /**
     * The value is stored only when the finished command is the expected type. The result still
     * comes from the superclass either way.
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is GetMovieNRaw12bitToneModeCommand) {
            movieNRaw12bitToneMode =
                MovieNRaw12bitToneMode.from(command.getValue())
        }
        return super.handleSuccess(command)
    }
}
