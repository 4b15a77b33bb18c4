/*
 * Handles the callbacks of one firmware download. onProgress adds byte counts into the shared
 * progressCounter and reports up to 90%, onError turns status codes into presenter errors, and
 * onResponse checks a 200 body before unpacking it. The checks run in order: size against
 * fwInfo.fwSize, lowercase hex MD5 against fwInfo.fwHash, then cancellation. Only then is 95%
 * published and the archive unzipped into the cache firmware directory under
 * FirmwareUpdateManager.LOCK, with the file list stored in manager.downloadedFiles.
 */
package app.remotecontrol

import app.camera.control.AppState
import app.camera.control.FirmwareDownloadListener
import com.belvelia.solreza.cmru.presentation.entity.FwInfoFileData
import kotlin.jvm.internal.Ref
import app.logging.AppLogger
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * ファームウェアファイルダウンロードのリスナー.
 */
internal class FirmwareDownloadTask(
	val progressCounter: Ref.IntRef,
	val callback: FirmwareUpdateManager.DownloadTask,
	val fwInfo: FwInfoFileData,
	val manager: FirmwareUpdateManager
) : FirmwareDownloadListener {
	/**
	 * size is a chunk length, not a total; the counter accumulates across calls, and with fwSize
	 * "2000" and 1000 bytes received the value is (1000/2000)*90 = 45.
	 */
	override fun onProgress(size: Int) {
		progressCounter.element += size
		val downloadedSize = progressCounter.element
		try {
			// ダウンロード済みサイズの比率を進捗(0〜90%)へ変換してUIへ通知する
			callback.publishProgress(((downloadedSize.toDouble() / fwInfo.fwSize.toDouble()) * 90).toInt())
		} catch (nfe: NumberFormatException) {
			// fwInfo.fwSize が数値として不正な文字列であることを示す
			AppLogger.error("firmware size in FwInfoFile is illegal string")
		}
	}

	override fun onError(status: Int) {
		when (status) {
			-6 -> {
				// ファイルダウンロード失敗の原因がキャンセルの場合
				AppLogger.error("startDownloadFwFile>onError canceled ")
				//ダウンロードをキャンセルしたときのファームウェアキャッシュを削除
				FirmwareUpdateManager.clearFirmwareCache()
			}

			-5,
			-4,
			-3,
			-1,
			-1 -> {
				// ファイルダウンロード失敗の原因がオフライン・転送エラー等の場合

				AppLogger.error("startDownloadFwFile>onError  status: $status")
				callback.presenter?.onError(HomeViewModel.ErrorType.NETWORK_ERROR)
			}

			else -> {
				// ファイルダウンロードが失敗でその他の理由

				AppLogger.error("startDownloadFwFile>onError  status: $status")
				callback.presenter?.onError(HomeViewModel.ErrorType.SERVER_ERROR)
			}
		}
	}

	@Throws(IOException::class)
	override fun onResponse(code: Int, responseData: Any) {
		// Codes other than 200 fall through with no error reported and no progress published.
		when (code) {
			200 -> {
				// 200 OK の場合

				// responseDataにダウンロードファイルのバイト配列が格納されている.
				val firmwareData = responseData as ByteArray
				// キャッシュディレクトリのfirmwareにzipファイルを展開
				val fileName = AppState.appDelegate.cacheDir.getCanonicalPath() + "/firmware"
				val cacheDir = File(fileName)
				try {
					if (!cacheDir.exists() && !cacheDir.mkdir()) {
						AppLogger.error("startDownloadFwFile mkdir error")
						callback.presenter?.onError(HomeViewModel.ErrorType.OTHER)
						return
					}
				} catch (e: SecurityException) {
					// mkdir失敗
					AppLogger.error(e.toString())
				} catch (e: IOException) {
					// mkdir失敗
					AppLogger.error(e.toString())
				}






				// The body length must equal fwSize exactly; a mismatch reports OTHER and stops
				// before hashing.
				if (firmwareData.size != Integer.parseInt(fwInfo.fwSize)) {
					// サーバからダウンロードしたファイルのデータサイズがFwInfo.xmlで通知のあるサイズと異なる場合
					AppLogger.error("startDownloadFwFile download file size error")
					callback.presenter?.onError(HomeViewModel.ErrorType.OTHER)

					return
				}
				val md = MessageDigest.getInstance("MD5")
				md.update(firmwareData)
				val sb = StringBuilder()
				val digest = md.digest()
				for (digestByte in digest) {
					// Each of the 16 digest bytes becomes two lowercase hex digits (32
					// characters); compareTo is case-sensitive, so fwHash matches only if it is
					// lowercase too.
					sb.append(String.format("%02x", digestByte))
				}
				if (sb.toString().compareTo(fwInfo.fwHash) != 0) {
					// ハッシュ値が異なる場合
					AppLogger.error("startDownloadFwFile download file hash error")
					callback.presenter?.onError(HomeViewModel.ErrorType.OTHER)

					return
				}

				// ファイルのダウンロードチェックが終わったあと中止要求を受け状態。
				if (callback.isCancelled) {
					AppLogger.debug("startDownloadFwFile task hash check cancelled.")
					return
				}

				// decompression: 95%
				callback.publishProgress(95)

				// synchronized is inline, so each return inside the block leaves onResponse
				// itself, skipping the final 100% progress.
				synchronized(
					FirmwareUpdateManager.LOCK,
					{
						manager.downloadedFiles =
							callback.unzipFirmware(
								cacheDir.absolutePath,
								firmwareData
							)

						// ファイルの解凍チェックが終わったあと中止要求を受け状態。
						if (callback.isCancelled) {
							// 解凍途中でディレクトリがある場合は削除する。
							FirmwareUpdateManager.clearFirmwareCache()

							// 解凍途中でファイルリストが生成されている場合は、ファイルリストを削除する。
							manager.downloadedFiles = null
							AppLogger.debug("startDownloadFwFile task cancel decompression file.")
							return
						}

						if (manager.downloadedFiles == null || manager.downloadedFiles!!.size == 0) {
							// zipの中身が空とか、ファイルがない場合

							AppLogger.debug("startDownloadFwFile task decompression file failed.")
							callback.presenter?.onError(HomeViewModel.ErrorType.OTHER)

							return
						}
					}
				)

				// Reached only when the unzip produced a non-empty list and no cancellation was
				// seen.
				callback.publishProgress(100)
			}
		}
	}

}
