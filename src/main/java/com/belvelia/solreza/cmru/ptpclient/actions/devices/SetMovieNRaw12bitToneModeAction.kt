/*
 * Sets the SDR/HDR tone mode for 12-bit N-RAW movie recording as extended property 0x1D028 and
 * notifies a ValueNotifier with the value it sent. The caller first stores a mode through
 * setMovieNRaw12bitToneMode. createCommand wraps that mode's value in a MeteringModeRequest, and
 * handleSuccess forwards the mode once that request succeeds. The property code, the
 * DevicePropDescEx descriptor class and the UNKNOWN outlier are supplied to the
 * PropertyCommandAction base.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.PropertyCommandAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieNRaw12bitToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.InstanceRequest
import solreza.ptpclient.MeteringModeRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.ValueNotifier

/**
 * 動画 N-Raw 12bit 機能 SD/HDR 設定のアクションクラス
 */
class SetMovieNRaw12bitToneModeAction(controller: CameraController, subject: ValueNotifier) : PropertyCommandAction(controller) {
	/** 動画 N-Raw 12bit 機能 SD/HDR 設定 */
	private var toneMode: MovieNRaw12bitToneMode = MovieNRaw12bitToneMode.SDR

    /**
     * Notified only when the finished transaction is a MeteringModeRequest; the base handleSuccess
     * result is returned regardless.
     */
    private val toneModeSetter = subject

	override fun getTag(): String =
		    TAG


	/**
	 * With the SDR default, validation fails only if UNKNOWN was passed to the setter.
	 */
	override fun isParamValid(): Boolean {
		return toneMode != MovieNRaw12bitToneMode.UNKNOWN
	}

    /**
     * 動画 N-Raw 12bit 機能 SD/HDR 設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        // Sends whatever toneMode holds at build time, which is SDR if the setter was never
        // called.
        return MeteringModeRequest(connection, toneMode.value)
    }

    /**
     * 動画 N-Raw 12bit 機能 SD/HDR 設定 成功時処理
     *
     * @param command 動画 N-Raw 12bit 機能 SD/HDR 設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? MeteringModeRequest
        if (cmd != null) {
            toneModeSetter.sendValue(cmd.operationCode, toneMode)
        }
        return super.handleSuccess(command)
    }

	fun setMovieNRaw12bitToneMode(movieNRaw12bitToneMode: MovieNRaw12bitToneMode) {
		toneMode = movieNRaw12bitToneMode
	}

	override fun getPropertyCode(): Int {
		return 0x1D028
	}

    override fun getCommandClass(): Class<*> {
        return DevicePropDescEx::class.java
    }

	/**
	 * Keeps only the low 8 bits of the number, for example 0x101 becomes 1, before
	 * MovieNRaw12bitToneMode.from decodes it; a value that is not a Number throws
	 * ClassCastException.
	 */
	fun convertCurrentValue(value: Any): Any {
		return parseToneMode((value as Number).toByte())
	}

	override val outlier: MovieNRaw12bitToneMode
		get() = MovieNRaw12bitToneMode.UNKNOWN

	fun parseToneMode(value: Byte): MovieNRaw12bitToneMode {
		return MovieNRaw12bitToneMode.from(value)
	}

	companion object {
		private val TAG = SetMovieNRaw12bitToneModeAction::class.java.simpleName
		@JvmStatic
		fun isSupportAction(controller: CameraController): Boolean {
			// The !! throws if MeteringModeRequest.operationCodes is null; otherwise both
			// operation code sets must be supported and 0x1D028 must not be listed as unsupported.
			val support = InstanceRequest.operationCodes + MeteringModeRequest.operationCodes!!
			return (
				controller.isSupportOperation(support)
					&& !controller.isUnSupportPropertyExCode(support, 0x1D028)
				)
		}
	}
}
