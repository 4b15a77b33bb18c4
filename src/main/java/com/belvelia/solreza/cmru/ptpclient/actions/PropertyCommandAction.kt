/*
 * Builds the property request for PropertyActionBase from the session, the property code and the
 * class a subclass returns from getCommandClass. If construction throws, the error is logged and
 * null is returned, which updateLatestState reports as a failure.
 */
package com.belvelia.solreza.cmru.ptpclient.actions

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DeviceRequest
import solreza.ptpclient.PtpLogger
import solreza.ptpclient.PtpSession

abstract class PropertyCommandAction(controller: CameraController) : PropertyActionBase(controller) {
    companion object {
        private const val TAG2 = "b"
    }

    override fun createCommand(ptpConnection: PtpSession, propertyCode: Int): DeviceRequest? {
        return try {
            DeviceRequest(ptpConnection, propertyCode, getCommandClass())
        } catch (e: Exception) {
            PtpLogger.error(TAG2, "program error", e)
            null
        }
    }

    abstract fun getCommandClass(): Class<*>


}
