/*
 * Sets the movie SDR/HDR tone mode held under extended property 0x1D001 and passes the sent value
 * to a ValueNotifier on success. setMovieH265ToneMode must run before execution, because
 * createCommand reads toneMode when it builds the FocusModeRequest that carries the value.
 * getPropertyCode, getCommandClass and outlier give the PropertyCommandAction base the property
 * code, the DevicePropDescEx descriptor type and the UNKNOWN fallback.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.PropertyCommandAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieH265ToneMode
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import solreza.ptpclient.DevicePropDescEx
import solreza.ptpclient.FocusModeRequest
import solreza.ptpclient.InstanceRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction
import solreza.ptpclient.ValueNotifier

/**
 * 動画 SD/HDR 設定のアクションクラス
 */
class SetMovieH265ToneModeAction(controller: CameraController, subject: ValueNotifier) : PropertyCommandAction(controller) {
	/** 動画 SD/HDR 設定 */
	private var toneMode: MovieH265ToneMode = MovieH265ToneMode.SDR

    /**
     * Receives the tone mode after each successful FocusModeRequest; other transaction types send
     * no notification.
     */
    private val toneModeSetter = subject

	override fun getTag(): String =
		    TAG


	/**
	 * toneMode starts as SDR, so this check fails only after UNKNOWN has been set explicitly.
	 */
	override fun isParamValid(): Boolean {
		return toneMode != MovieH265ToneMode.UNKNOWN
	}

    /**
     * 動画 SD/HDR 設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        return FocusModeRequest(connection, toneMode.value)
    }

    /**
     * 動画 SD/HDR 設定 成功時処理
     *
     * @param command 動画 SD/HDR 設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? FocusModeRequest
        if (cmd != null) {
            toneModeSetter.sendValue(cmd.operationCode, toneMode)
        }
        return super.handleSuccess(command)
    }

	fun setMovieH265ToneMode(movieH265ToneMode: MovieH265ToneMode) {
		toneMode = movieH265ToneMode
	}

	override fun getPropertyCode(): Int {
		return 0x1D001
	}

    override fun getCommandClass(): Class<*> {
        return DevicePropDescEx::class.java
    }

	/**
	 * Narrows any Number to a Byte before the lookup and keeps only its low 8 bits, so 0x101
	 * becomes 1; a value that is not a Number throws ClassCastException.
	 */
	fun convertCurrentValue(value: Any): Any {
		return parseToneMode((value as Number).toByte())
	}

	override val outlier: MovieH265ToneMode
		get() = MovieH265ToneMode.UNKNOWN

	fun parseToneMode(value: Byte): MovieH265ToneMode {
		return MovieH265ToneMode.from(value)
	}

	companion object {
		private val TAG = SetMovieH265ToneModeAction::class.java.simpleName
		@JvmStatic
		fun isSupportAction(controller: CameraController): Boolean {
			// The !! throws if FocusModeRequest.operationCodes is null. Otherwise both code sets
			// must be supported, and 0x1D001, the same code getPropertyCode returns, must not be
			// reported unsupported.
			val support = InstanceRequest.operationCodes + FocusModeRequest.operationCodes!!
			return (
				controller.isSupportOperation(support)
					&& !controller.isUnSupportPropertyExCode(support, 0x1D001)
				)
		}
	}
}
