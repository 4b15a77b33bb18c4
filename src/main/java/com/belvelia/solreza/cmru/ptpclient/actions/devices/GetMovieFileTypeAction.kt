/*
 * Reads the movie file type with a ReadIntRequest and, on success, converts the returned value
 * through MovieFileType.from. The result is kept in movieFileType, which stays UNKNOWN until a
 * command succeeds.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFileType
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController

import solreza.ptpclient.PtpSession
import solreza.ptpclient.ReadIntRequest
import solreza.ptpclient.PtpTransaction

class GetMovieFileTypeAction(controller: CameraController) :
    SyncSimpleAction(controller) {

    // region fields
    var movieFileType = MovieFileType.UNKNOWN
        private set
    // endregion

    // region actions
    companion object {
        private val TAG: String = "GetMovieFileTypeAction"

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            val code = ReadIntRequest.operationCodes
            return controller.isSupportOperation(code) &&
                !controller.isUnSupportPropertyCode(
                    code,
                    0xD0AF.toShort()
                )
        }
    }
    // endregion

    override fun getTag(): String {
        return TAG
    }

    /**
     * The request takes no input, so this returns true unconditionally.
     */
    override fun isParamValid(): Boolean {
        return true
    }

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return ReadIntRequest(connection)
    }

    /**
     * The type check guards the value read. Whatever the command type, the return value still
     * comes from the superclass.
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is ReadIntRequest) {
            movieFileType = MovieFileType.from(command.getValue())
        }
        return super.handleSuccess(command)
    }
}
