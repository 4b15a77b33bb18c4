/*
 * Writes the movie file type to the camera as device property 0xD0AF and tells a
 * ClientEventNotifier once the write succeeds. The caller picks a value with setMovieFileType
 * before execution. createCommand turns that value into a MovieFileTypeRequest, and handleSuccess
 * reports it. For the SyncSimpleSetDevicePropAction base, this class also reads the property's
 * UINT32 descriptor: isDatasetValid collects the enumerated values the camera allows, and
 * convertCurrentValue and getOutlier map raw readings and the fallback to MovieFileType.
 */
package com.belvelia.solreza.cmru.ptpclient.actions.devices

import com.belvelia.solreza.cmru.ptpclient.actions.SyncSetDevicePropAction.PropDataType
import com.belvelia.solreza.cmru.ptpclient.actions.SyncSimpleSetDevicePropAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieFileType
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import com.belvelia.solreza.cmru.ptpclient.datasets.DevicePropDesc32Dataset
import solreza.ptpclient.ClientEventNotifier
import solreza.ptpclient.DevicePropDesc.EnumerationForm
import solreza.ptpclient.DevicePropDesc.Form
import solreza.ptpclient.DevicePropDesc.FormType
import solreza.ptpclient.GenericDataCommand
import solreza.ptpclient.MovieFileTypeRequest
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction

/**
 * 動画 ファイル形式設定のアクションクラス
 */
class SetMovieFileTypeAction (controller: CameraController, subject: ClientEventNotifier) : SyncSimpleSetDevicePropAction<MovieFileType, Int>(controller) {

	/**
	 * Defaults to H264_8BIT_MP4, so running the action without calling setMovieFileType writes
	 * that type.
	 */
	private var fileType: MovieFileType = MovieFileType.H264_8BIT_MP4

    private val fileTypeSetter: ClientEventNotifier = subject

	override fun getTag(): String =
		    TAG

	override fun isParamValid(): Boolean {
		return fileType != MovieFileType.UNKNOWN
	}

    /**
     * 動画 ファイル形式設定 コマンド生成
     *
     * @param connection セッション情報
     * @return コマンド
     */
    override fun createCommand(connection: PtpSession): PtpTransaction {
        // fileType is read when the command is built, so setMovieFileType must be called before
        // execution to have any effect.
        return MovieFileTypeRequest(connection, fileType.value)
    }

    /**
     * 動画 ファイル形式設定 成功時処理
     *
     * @param command 動画 ファイル形式設定 を実行するコマンド
     */
    override fun handleSuccess(command: PtpTransaction): Boolean {
        val cmd = command as? MovieFileTypeRequest
        if (cmd != null) {
            // The listener gets the file type this action sent, not a value read back from the
            // camera.
            fileTypeSetter.notifyPropertyChanged(cmd.getOperationCode(), fileType)
        }
        return super.handleSuccess(command)
    }

	fun setMovieFileType(movieFileType: MovieFileType) {
		fileType = movieFileType
	}

	override fun getPropCode(): Short =
		    0xD0AF.toShort()

	override fun isDataTypeSupported(dataType: PropDataType): Boolean {
		return PropDataType.UINT32 == dataType
	}

	/**
	 * Only an ENUMERATION form is accepted. Its integers become MovieFileType values, those that
	 * map to UNKNOWN are dropped, and the rest are added as configurable values. For example,
	 * three listed integers of which one has no matching type give two configurable values. True
	 * is returned even when the form object is not an EnumerationForm, and then nothing is added.
	 */
	override fun isDatasetValid(formType: FormType, formData: Form): Boolean {
		if (formType === FormType.ENUMERATION) {
			if (formData is EnumerationForm) {
				val elements: List<MovieFileType> = formData.values.filterIsInstance<Int>()
					.map { integer -> MovieFileType.from(integer) }.filter{type -> type != MovieFileType.UNKNOWN}
				elements.forEach { value -> addConfigurableValue(value) }
			}
			return true
		}
		return false
	}

    override fun getDatasetClass(): Class<DevicePropDesc32Dataset> {
        return DevicePropDesc32Dataset::class.java
    }

	override fun convertCurrentValue(value: Int): MovieFileType {
		return parseFileType((value as Number).toInt())
	}

	override fun getOutlier(): MovieFileType =
		    MovieFileType.UNKNOWN

	fun parseFileType(value: Int): MovieFileType {
		return MovieFileType.from(value)
	}

	companion object {
		private val TAG = SetMovieFileTypeAction::class.java.simpleName

		@JvmStatic
		fun isSupportAction(controller: CameraController): Boolean {
			// Both the generic data command codes and the MovieFileTypeRequest codes must be
			// supported, and 0xD0AF must not be reported as unsupported.
			val support = (GenericDataCommand.getSupportedCodes() as Set<Short>) + MovieFileTypeRequest.operationCodes
			return (
				controller.isSupportOperation(support)
					&& !controller.isUnSupportPropertyCode(support, 0xD0AF.toShort())
				)
		}
	}
}
