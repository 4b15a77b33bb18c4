/*
 * Sets the tone mode. The chosen ToneMode is kept in a field, sent as a byte in an
 * ExposureModeRequest, and published to the ValueNotifier after success. Values read back pass
 * through convertCurrentValue, and UNKNOWN serves both as the outlier and as the mode isParamValid
 * rejects.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.PropertyCommandAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.ExposureModeRequest
import solreza.ptpclient.InstanceRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.ValueNotifier

class SetToneModeAction(controller: CameraController, private val subject: ValueNotifier) :
    PropertyCommandAction(controller) {
    companion object {
        private const val TAG = "SetToneModeAction"

        @JvmStatic
        fun isSupportAction(controller: CameraController): Boolean {
            // The `!!` throws if ExposureModeRequest exposes no operation-code list.
            val operations = InstanceRequest.operationCodes + ExposureModeRequest.operationCodes!!
            return controller.isSupportOperation(operations) && !controller.isUnSupportPropertyExCode(
                operations, 118812
            )
        }
    }

    /**
     * Starts as SDR (byte 0) until setToneMode is called.
     */
    private var mode: ToneMode = ToneMode.SDR

    override fun createCommand(connection: PtpSession): PtpTransaction {
        return ExposureModeRequest(connection, mode.value)
    }

    override fun getCommandClass(): Class<*> {
        return DevicePropDescEx::class.java
    }

    override fun getTag(): String {
        return TAG
    }

    override fun handleSuccess(command: PtpTransaction): Boolean {
        if (command is ExposureModeRequest) {
            subject.sendValue(command.operationCode, mode)
        }
        return super.handleSuccess(command)
    }

    override fun getPropertyCode(): Int =
            118812

    public fun convertCurrentValue(value: Any): Any {
        // ToneMode has no entry for 1, so a raw value of 1 maps to UNKNOWN, as does any other
        // unmatched byte after narrowing.
        return fromByte((value as Number).toByte())
    }

    fun fromByte(value: Byte): ToneMode {
        return ToneMode.from(value)
    }

    override val outlier: ToneMode
        get() = ToneMode.UNKNOWN

    override fun isParamValid(): Boolean {
        // Identity comparison is enough because each enum constant exists once.
        return this.mode !== ToneMode.UNKNOWN
    }

    fun setToneMode(toneMode: ToneMode) {
        mode = toneMode
    }
}
