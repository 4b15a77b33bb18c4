/*
 * Sets a ProRes tone mode on the camera. setMovieProResToneMode stores a MovieProResToneMode,
 * createCommand wraps its byte in a ShootingModeRequest, and a successful request pushes the
 * chosen mode to the shared ValueNotifier. isParamValid reports UNKNOWN as invalid, and
 * convertCurrentValue maps raw property values read back into the enum.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.PropertyCommandAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieProResToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.InstanceRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.ShootingModeRequest
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.ValueNotifier

class SetMovieProResToneModeAction(controller: CameraController, private val subject: ValueNotifier) :
    PropertyCommandAction(controller) {
    companion object {
        private const val TAG = "SetMovieProResToneModeAction"

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            // The `!!` makes a null operation-code list from ShootingModeRequest throw here rather
            // than report the action as unsupported.
            val operations = InstanceRequest.operationCodes + ShootingModeRequest.operationCodes!!
            return controller.isSupportOperation(operations) && !controller.isUnSupportPropertyExCode(
                operations, 118784
            )
        }
    }

    /**
     * Defaults to SDR, so an action never given a mode sends byte 0.
     */
    private var mode: MovieProResToneMode = MovieProResToneMode.SDR

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return ShootingModeRequest(connection, mode.value)
    }

    override fun getCommandClass(): Class<*> {
        return DevicePropDescEx::class.java
    }

    override fun getTag(): String {
        return TAG
    }

    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is ShootingModeRequest) {
            // Sends the enum itself, not its byte, keyed by the request's operation code.
            subject.sendValue(command.operationCode, mode)
        }
        return super.handleSuccess(command)
    }

    override fun getPropertyCode(): Int =
            118784


    public fun convertCurrentValue(value: Any): Any {
        // Casts to Number and narrows to a byte, so 257 becomes 1 and maps to N_LOG. A non-Number
        // throws ClassCastException, and an unmatched byte yields UNKNOWN.
        return fromByte((value as Number).toByte())
    }

    fun fromByte(value: Byte): MovieProResToneMode {
        return MovieProResToneMode.from(value)
    }

    override val outlier: MovieProResToneMode
        get() = MovieProResToneMode.UNKNOWN

    override fun isParamValid(): Boolean {
        return this.mode !== MovieProResToneMode.UNKNOWN
    }

    fun setMovieProResToneMode(movieProResToneMode: MovieProResToneMode) {
        mode = movieProResToneMode
    }
}
