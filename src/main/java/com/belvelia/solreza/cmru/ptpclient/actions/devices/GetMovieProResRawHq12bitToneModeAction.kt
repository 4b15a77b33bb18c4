/*
 * Fetches the ProRes RAW HQ 12-bit tone mode with GetMovieProResRawHq12bitToneModeCommand. After a
 * successful run it converts the value through MovieProResRawHq12bitToneMode.from and stores it in
 * movieProResRawHq12bitToneMode, which stays UNKNOWN until then.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieProResRawHq12bitToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

import solreza.ptpclient.PtpSession
import solreza.ptpclient.GetMovieProResRawHq12bitToneModeCommand
import solreza.ptpclient.PtpTransaction

class GetMovieProResRawHq12bitToneModeAction(controller: CameraController) :
    SyncSimpleAction(controller) {

    // region fields
    var movieProResRawHq12bitToneMode =
        MovieProResRawHq12bitToneMode.UNKNOWN
        private set
    // endregion

    // region actions
    companion object {
        private val TAG: String = "GetMovieProResRawHq12bitToneModeAction"

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            val code = GetMovieProResRawHq12bitToneModeCommand.supportedCodes
            return controller.isSupportOperation(code) && !controller.isUnSupportPropertyExCode(
                code,
                0x1D029
            )
        }
    }
    // endregion

    override fun getTag(): String {
        return TAG
    }

    /**
     * Nothing needs setting before the command is built, so this returns true.
     */
    override fun isParamValid(): Boolean {
        return true
    }

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return GetMovieProResRawHq12bitToneModeCommand(connection)
    }

    /**
     * The type check guards the read, so another command type leaves the stored mode unchanged.
     * The superclass still decides the returned result.
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is GetMovieProResRawHq12bitToneModeCommand) {
            movieProResRawHq12bitToneMode =
                MovieProResRawHq12bitToneMode.from(command.getValue())
        }
        return super.handleSuccess(command)
    }
}
