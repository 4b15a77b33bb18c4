/*
 * Fetches the H.265 tone mode with GetMovieH265ToneModeCommand and, when it succeeds, converts the
 * value through MovieH265ToneMode.from. The result is stored in movieH265ToneMode, which stays
 * UNKNOWN before any successful run.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieH265ToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

import solreza.ptpclient.PtpSession
import solreza.ptpclient.GetMovieH265ToneModeCommand
import solreza.ptpclient.PtpTransaction

class GetMovieH265ToneModeAction(controller: CameraController) :
    SyncSimpleAction(controller) {

    // region fields
    var movieH265ToneMode =
        MovieH265ToneMode.UNKNOWN
        private set
    // endregion

    // region actions
    companion object {
        private val TAG: String = "GetMovieH265ToneModeAction"

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            val code = GetMovieH265ToneModeCommand.supportedCodes
            return controller.isSupportOperation(code) && !controller.isUnSupportPropertyExCode(
                code,
                0x1D001
            )
        }
    }
    // endregion

    override fun getTag(): String {
        return TAG
    }

    /**
     * No parameters are needed, so validation returns true.
     */
    override fun isParamValid(): Boolean {
        return true
    }

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return GetMovieH265ToneModeCommand(connection)
    }

    /**
     * The value is stored only when the finished command is the expected type. The superclass's
     * result is returned in every case.
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is GetMovieH265ToneModeCommand) {
            movieH265ToneMode =
                MovieH265ToneMode.from(command.getValue())
        }
        return super.handleSuccess(command)
    }
}
