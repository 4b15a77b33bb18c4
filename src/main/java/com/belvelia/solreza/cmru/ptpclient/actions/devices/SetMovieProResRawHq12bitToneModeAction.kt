/*
 * Sets the SDR/HDR tone mode used for 12-bit ProRes RAW HQ movie recording, stored as extended
 * property 0x1D029, and reports the sent value through a ValueNotifier. A mode chosen with
 * setMovieProResRawHq12bitToneMode is checked by isParamValid and then packed into a
 * WhiteBalanceModeRequest by createCommand. handleSuccess forwards the mode after the request
 * succeeds. The DevicePropDescEx class, the property code and the UNKNOWN outlier are handed to
 * the PropertyCommandAction base, and convertCurrentValue decodes raw readings.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.PropertyCommandAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieProResRawHq12bitToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.InstanceRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.ValueNotifier
import solreza.ptpclient.WhiteBalanceModeRequest

/**
 * 動画 ProRes RAW HQ 12bit 機能 SD/HDR 設定のアクションクラス
 */
class SetMovieProResRawHq12bitToneModeAction(controller: CameraController, subject: ValueNotifier)
	: PropertyCommandAction(controller) {
	/** 動画 ProRes RAW HQ 機能 SD/HDR 設定 */
	private var toneMode: MovieProResRawHq12bitToneMode = MovieProResRawHq12bitToneMode.SDR

    /**
     * Gets the tone mode only after a successful WhiteBalanceModeRequest; the value sent is the
     * one this action held, not a reading from the camera.
     */
    private val toneModeSetter = subject

	override fun getTag(): String =
		    TAG

	/**
	 * toneMode starts as SDR, so this returns false only after UNKNOWN was set explicitly.
	 */
	override fun isParamValid(): Boolean {
		return toneMode != MovieProResRawHq12bitToneMode.UNKNOWN
	}

    /**
     * 動画 ProRes RAW HQ機能 SD/HDR 設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        // Reads toneMode when the request is built, so the setter has to be called before the
        // action runs.
        return WhiteBalanceModeRequest(connection, toneMode.value)
    }

    /**
     * 動画 ProRes RAW HQ機能 SD/HDR 設定 成功時処理
     *
     * @param command 動画 ProRes RAW HQ機能 SD/HDR 設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? WhiteBalanceModeRequest
        if (cmd != null) {
            toneModeSetter.sendValue(cmd.operationCode, toneMode)
        }
        return super.handleSuccess(command)
    }

	fun setMovieProResRawHq12bitToneMode(movieProResRawHq12bitToneMode: MovieProResRawHq12bitToneMode) {
		toneMode = movieProResRawHq12bitToneMode
	}

	override fun getPropertyCode(): Int {
		return 0x1D029
	}

    override fun getCommandClass(): Class<*> {
        return DevicePropDescEx::class.java
    }

	/**
	 * Truncates the number to a Byte, so only the low 8 bits reach the lookup (0x101 gives 1);
	 * values outside the enum come back as whatever MovieProResRawHq12bitToneMode.from returns for
	 * them.
	 */
	fun convertCurrentValue(value: Any): Any {
		return parseToneMode((value as Number).toByte())
	}

	override val outlier: MovieProResRawHq12bitToneMode
		get() = MovieProResRawHq12bitToneMode.UNKNOWN

	fun parseToneMode(value: Byte): MovieProResRawHq12bitToneMode {
		return MovieProResRawHq12bitToneMode.from(value)
	}

	companion object {
		private val TAG = SetMovieProResRawHq12bitToneModeAction::class.java.simpleName
		@JvmStatic
		fun isSupportAction(controller: CameraController): Boolean {
			// The !! throws when WhiteBalanceModeRequest.operationCodes is null; otherwise the
			// union of both code sets must be supported and 0x1D029, matching getPropertyCode,
			// must not be reported unsupported.
			val support = InstanceRequest.operationCodes + WhiteBalanceModeRequest.operationCodes!!
			return (
				controller.isSupportOperation(support)
					&& !controller.isUnSupportPropertyExCode(support, 0x1D029)
				)
		}
	}
}
