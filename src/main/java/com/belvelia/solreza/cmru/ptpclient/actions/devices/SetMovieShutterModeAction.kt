/*
 * Sets the movie shutter mode. setMovieShutterMode stores a MovieShutterMode, createCommand sends
 * its byte in an ImageModeRequest, and handleSuccess publishes the stored mode through the
 * ValueNotifier before returning the base class's result. Values read back for the property are
 * turned into the enum by convertCurrentValue, with UNKNOWN as the outlier and as the value
 * isParamValid rejects.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.PropertyCommandAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieShutterMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.ImageModeRequest
import solreza.ptpclient.InstanceRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.ValueNotifier

class SetMovieShutterModeAction(controller: CameraController, private val subject: ValueNotifier) :
    PropertyCommandAction(controller) {
    companion object {
        private const val TAG = "SetMovieShutterModeAction"
        
        /**
         * Returns true only when both required operations are supported and the
         * movie shutter mode property is not flagged as unsupported.
         */
        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            // A null operation-code list from ImageModeRequest makes `!!` throw instead of
            // returning false.
            val operations = InstanceRequest.operationCodes + ImageModeRequest.operationCodes!!
            return controller.isSupportOperation(operations) && !controller.isUnSupportPropertyExCode(
                operations, 118900
            )
        }
    }

    /**
     * Defaults to SHUTTER_SPEED, which is byte 1 rather than 0.
     */
    private var mode: MovieShutterMode = MovieShutterMode.SHUTTER_SPEED

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return ImageModeRequest(connection, mode.value)
    }

    override fun getCommandClass(): Class<*> {
        return DevicePropDescEx::class.java
    }

    override fun getTag(): String {
        return TAG
    }

    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is ImageModeRequest) {
            // Only an ImageModeRequest triggers the notification; any other command type goes
            // straight to the base handler.
            subject.sendValue(command.operationCode, mode)
        }
        return super.handleSuccess(command)
    }

    override fun getPropertyCode(): Int =
            118900
    override val outlier: MovieShutterMode
        get() = MovieShutterMode.UNKNOWN

    public fun convertCurrentValue(value: Any): Any {
        // Narrows to a byte, so 2 maps to SHUTTER_ANGLE, while 0 has no entry and maps to UNKNOWN.
        return fromByte((value as Number).toByte())
    }

    fun fromByte(value: Byte): MovieShutterMode {
        return MovieShutterMode.from(value)
    }

    override fun isParamValid(): Boolean {
        return this.mode !== MovieShutterMode.UNKNOWN
    }

    /**
     * No check is made here, so UNKNOWN can be stored and is only caught by isParamValid.
     */
    fun setMovieShutterMode(movieShutterMode: MovieShutterMode) {
        mode = movieShutterMode
    }
}
