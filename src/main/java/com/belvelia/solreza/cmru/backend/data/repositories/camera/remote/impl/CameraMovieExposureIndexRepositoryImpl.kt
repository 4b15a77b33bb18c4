/*
 * Reads and writes the camera's movie ISO (exposure index) through the PTP client's action
 * objects, and decides whether the connected model and current movie format allow the Lo/over-100
 * ISO range. Each public method casts cameraConnection to CameraConnector, gets its
 * CameraController, looks up an action by key, runs it, and reports through the caller's callback
 * with one success or error call on every path. Reading prefers SetMovieIsoAction, which also
 * gives the configurable values, and falls back to GetMovieIsoAction. The support check matches
 * the model against a fixed enum, then reads file type and tone mode through the controller
 * reached via sessionHolder's data source.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieFileType
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieH265ToneMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieNRaw12bitToneMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieProResRawHq12bitToneMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieProResToneMode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexGetCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository.CameraGetMovieExposureIndexErrorCode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexRepository.CameraSetMovieExposureIndexErrorCode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieExposureIndexSetCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieFileTypeRepository.GetMovieFileTypeErrorCode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteProgramCallback
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.backend.utils.TypeConverter
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieFileTypeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieH265ToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieNRaw12bitToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieProResRawHq12bitToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieProResToneModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieIsoAction
import com.belvelia.solreza.cmru.ptpclient.actions.results.ActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController
import com.belvelia.solreza.cmru.ptpclient.datasets.DeviceInfoDataset
import kotlin.jvm.internal.Ref
import solreza.backend.CameraConnector
import solreza.backend.MovieFileTypeCallback
import solreza.backend.MovieFileTypeDataSourceImpl
import solreza.backend.MovieFileTypeReceiver
import solreza.backend.MovieFileTypeUseCase
import solreza.backend.MovieH265ToneModeCallback
import solreza.backend.MovieH265ToneModeReceiver
import solreza.backend.MovieNRaw12bitToneModeCallback
import solreza.backend.MovieNRaw12bitToneModeReceiver
import solreza.backend.MovieProResRawHq12bitToneModeCallback
import solreza.backend.MovieProResRawHq12bitToneModeReceiver
import solreza.backend.MovieProResToneModeCallback
import solreza.backend.MovieProResToneModeReceiver

/**
 * cameraConnection must be a CameraConnector and sessionHolder.dataSource must be a
 * MovieFileTypeDataSourceImpl, because the methods below cast both without a check and any other
 * type throws ClassCastException at the first call.
 */
class CameraMovieExposureIndexRepositoryImpl(
    val cameraConnection: CameraConnectionRepository,
    val sessionHolder: MovieFileTypeUseCase
) : BaseCameraRepositoryImpl(),
                                                             RemoteProgramCallback {
    companion object {
        /**
         * Shared by all instances; setMovieExposureIndex logs the raw response code and the
         * non-response failure through it.
         */
        val logger = BackendLogger(CameraMovieExposureIndexRepositoryImpl::class.java)
    }

    /**
     * Reports the current movie ISO and the values the camera accepts. An empty IntArray means no
     * list is available, either because only the read-only GetMovieIsoAction answered or because
     * the set action reports the setting as not configurable.
     */
    override fun getMovieExposureIndex(callback: MovieExposureIndexGetCallback) {
        // カメラとの接続状態を確認.
        if (!(this.cameraConnection as CameraConnector).isConnected) {
            callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
            return
        }

        @Suppress("NAME_SHADOWING") var layerController: CameraController? = null
        // Read once into a local so the null check below smart-casts it to non-null for the rest
        // of the method.
        layerController = (this.cameraConnection as CameraConnector).cameraController
        if (layerController == null) {
            callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
            return
        }

        // SET_MOVIE_ISO is tried first because it gives both the current value and the
        // configurable list, while GET_MOVIE_ISO gives only the value.
        val action1: SetMovieIsoAction?
        action1 = layerController.getAction(Actions.SET_MOVIE_ISO) as SetMovieIsoAction?
        if (action1 == null) {
            // SetMovieIsoAction非対応の場合はGetMovieIsoActionで取得する.
            val action2: GetMovieIsoAction? = (layerController.getAction(Actions.GET_MOVIE_ISO)) as GetMovieIsoAction?
            if (action2 == null) {
                callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION)
                return
            }
            // When call() returns true, movieIso is read from the action; the configurable list
            // stays empty since this action has none.
            if (action2.call()) {
                callback.onCompleted(action2.movieIso, IntArray(0))
                return
            }
            val handler2: ActionResult = action2.result
            logActionError("GetMovieIsoAction", handler2)
            // isUnsupportedError decides the error mapping: true gives UNSUPPORTED_ACTION, and any
            // other failure gives FAILED_COMMUNICATION_TO_CAMERA.
            if (isUnsupportedError(handler2)) {
                callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION)
                return
            }
            callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
            return
        }
        // On true, currentValue, isConfigurable and configurableValues are read from action1; on
        // false its result is examined below to choose between the fallback and an error.
        if (action1.updateLatestState()) {
            // 取得した情報を作成.
            @Suppress("NAME_SHADOWING") val movieExposureIndex: Int? = action1.currentValue as Int?
            if (!action1.isConfigurable()) {
                // currentValue is cast to Int?, so a null value passes to onCompleted as null
                // rather than failing here.
                callback.onCompleted(movieExposureIndex, IntArray(0))
            } else {
                // TypeConverter turns the boxed Integer array of configurable values into the
                // IntArray the callback takes.
                callback.onCompleted(
                    movieExposureIndex, TypeConverter.ArrayIntegerToArrayInt(
                        action1.configurableValues
                    )
                )
            }
            return
        }

        // The failure is logged under the label "SetIsoAction" before it is classified.
        logActionError("SetIsoAction", action1.result)
        // A camera whose set action exists but answers as unsupported gets the same
        // GetMovieIsoAction fallback as one without the set action, so the two branches map errors
        // the same way.
        if (isUnsupportedError(action1.result)) {
            val action2: GetMovieIsoAction? = (layerController.getAction(Actions.GET_MOVIE_ISO)) as GetMovieIsoAction?
            if (action2 == null) {
                callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION)
                return
            }
            if (action2.call()) {
                callback.onCompleted(action2.movieIso, IntArray(0))
                return
            }
            val handler2: ActionResult = action2.result
            logActionError("GetMovieIsoAction", handler2)
            if (isUnsupportedError(handler2)) {
                callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION)
                return
            }
            callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
            return
        } else {
            // Any other failure of the set action is reported as a communication failure, without
            // trying the get action.
            callback.onMovieExposureIndexGetError(CameraGetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
        }
    }

    /**
     * Writes a new movie ISO through SetMovieIsoAction only; there is no fallback action, so a
     * controller without it reports UNSUPPORTED_ACTION. The value is passed to the action
     * unchanged, with no range check in this method.
     */
    override fun setMovieExposureIndex(movieExposureIndex: Int, callback: MovieExposureIndexSetCallback) {
        // カメラとの接続状態を確認.
        if ((cameraConnection as CameraConnector).isConnected) {
            // run is inline, so each return inside the block leaves setMovieExposureIndex itself;
            // only a null action falls out of the block to the UNSUPPORTED_ACTION report below.
            run {
                val layerController: CameraController? = (cameraConnection as CameraConnector).cameraController
                if (layerController != null) {
                    var action: SetMovieIsoAction? = null
                    action = (layerController.getAction(Actions.SET_MOVIE_ISO)) as SetMovieIsoAction?
                    if (action != null) {
                        action.setMovieIso(movieExposureIndex)
                        if (action.call()) {
                            callback.onCompleted()
                            return
                        } else {
                            val result: ActionResult = action.result
                            // Only an ErrorResponseActionResult carries a camera response code, so
                            // only this branch can tell a busy camera apart from other errors.
                            if (result is ErrorResponseActionResult) {
                                val errorResponseActionResult: ErrorResponseActionResult = result
                                val errorCode: Short = errorResponseActionResult.responseCode
                                // The Short is formatted as four hex digits, e.g. 0x2019.
                                logger.e("setMovieExposureIndex responseCode : 0x%04x", errorCode)
                                when (errorCode.toInt()) {
                                    // A response of 0x2019 reports DEVICE_BUSY; any other code,
                                    // e.g. 0x2002, falls to the else branch and becomes
                                    // FAILED_COMMUNICATION_TO_CAMERA.
                                    0x2019 -> {
                                        // Busy発生
                                        callback.onMovieExposureIndexSetError(CameraSetMovieExposureIndexErrorCode.DEVICE_BUSY)
                                    }

                                    else -> {
                                        // 未対応のエラーコードは想定外エラーとする.
                                        callback.onMovieExposureIndexSetError(CameraSetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
                                    }
                                }
                                return
                            } else {
                                // A failure without a response code is reported as a communication
                                // error and logged with the code chosen.
                                val errorCode: CameraSetMovieExposureIndexErrorCode =
                                    CameraSetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                                logger.e("instanceof error.[%s]", errorCode)
                                callback.onMovieExposureIndexSetError(errorCode)
                                return
                            }
                        }
                    }
                } else {
                    // A connected camera with no controller is still reported as a communication
                    // failure.
                    callback.onMovieExposureIndexSetError(CameraSetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
                    return
                }
            }
            // Reached only when the controller has no action for SET_MOVIE_ISO.
            callback.onMovieExposureIndexSetError(CameraSetMovieExposureIndexErrorCode.UNSUPPORTED_ACTION)
        } else {
            // Disconnected: nothing is sent to the camera.
            callback.onMovieExposureIndexSetError(CameraSetMovieExposureIndexErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
        }
    }

    /**
     * 動画ISO感度のLo/100超設定に対応したカメラかつN-Log設定であるか否かを判定.
     */
    val isExposureIndexOver100Supported: Boolean
        get() {
            // Unlike the two methods above, this check does not test isConnected; it only requires
            // a non-null controller and device info, and returns false when either is missing.
            val layerController: CameraController? = (this.cameraConnection as CameraConnector).cameraController
            if (layerController == null) {
                return false
            }
            val info: DeviceInfoDataset = layerController.deviceInfo ?: return false

            // 対象デバイスであるか確認.
            val model = info.model
            // Linear search of the supported-model enum by exact string equality with the reported
            // model name; the first match ends the loop, and a model not in the enum makes the
            // whole check false.
            var supported: MovieExposureIndexRepositoryImpl.CameraSupportingMovieExposureIndexLoOver100? = null
            for (elem in MovieExposureIndexRepositoryImpl.CameraSupportingMovieExposureIndexLoOver100.values()) {
                if (elem.modelName == model) {
                    supported = elem
                    break
                }
            }

            if (supported == null) {
                return false
            }

            // カメラの動画設定を取得.
            val movieFileTypeRef = Ref.ObjectRef<CameraMovieFileType>()
            // Seeded with UNKNOWN so that when no file type is read, the when below takes its else
            // branch and returns false.
            movieFileTypeRef.element = CameraMovieFileType.UNKNOWN
            val movieFileTypeHolder = MovieFileTypeReceiver(movieFileTypeRef)
            val movieFileTypeCallback = MovieFileTypeCallback(movieFileTypeHolder)
            // The file type and tone modes are read through the controller behind sessionHolder's
            // data source, not through this.cameraConnection; both casts there are unchecked.
            val fileTypeController: CameraController? =
                ((sessionHolder.dataSource as MovieFileTypeDataSourceImpl).cameraConnection as CameraConnector).cameraController
            if (fileTypeController == null) {
                // Errors are passed to movieFileTypeCallback; movieFileTypeRef is overwritten
                // below only after a successful call.
                movieFileTypeCallback.onError(GetMovieFileTypeErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
            } else {
                // as? turns a missing action, or one of another type, into null, which is reported
                // as UNSUPPORTED_ACTION.
                val fileTypeAction = fileTypeController.getAction(Actions.GET_MOVIE_FILE_TYPE) as? GetMovieFileTypeAction
                if (fileTypeAction == null) {
                    movieFileTypeCallback.onError(GetMovieFileTypeErrorCode.UNSUPPORTED_ACTION)
                } else if (fileTypeAction.call()) {
                    // Only this successful read replaces the UNKNOWN seed with the converted
                    // camera value.
                    movieFileTypeRef.element = CameraMovieFileType.from(fileTypeAction.movieFileType)
                } else {
                    val result: ActionResult = fileTypeAction.result
                    logActionError("GetMovieFileTypeAction", result)
                    // Same split as in getMovieExposureIndex: isUnsupportedError chooses
                    // UNSUPPORTED_ACTION, anything else a communication failure.
                    if (isUnsupportedError(result)) {
                        movieFileTypeCallback.onError(GetMovieFileTypeErrorCode.UNSUPPORTED_ACTION)
                    } else {
                        movieFileTypeCallback.onError(GetMovieFileTypeErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
                    }
                }
            }

            val type: CameraMovieFileType? = movieFileTypeRef.element
            // Only four file types can qualify; each reads its own tone-mode action and returns
            // true only for N_LOG. For example H265_10BIT_MOV with any tone mode other than N_LOG
            // returns false, and any other file type returns false without reading a tone mode.
            when (type) {
                CameraMovieFileType.H265_10BIT_MOV -> {
                    // 対象H265で、Ｎ－Ｌｏｇの場合のみ対応.
                    val h265ToneModeRef = Ref.ObjectRef<CameraMovieH265ToneMode>()
                    // Seeded with UNKNOWN so that a missing controller, missing action or failed
                    // call all compare as not N_LOG and give false.
                    h265ToneModeRef.element = CameraMovieH265ToneMode.UNKNOWN
                    val h265Callback = MovieH265ToneModeReceiver(h265ToneModeRef)
                    MovieH265ToneModeCallback(h265Callback)
                    val toneModeController: CameraController? =
                        ((sessionHolder.dataSource as MovieFileTypeDataSourceImpl).cameraConnection as CameraConnector).cameraController
                    // 取得に失敗した場合はUNKNOWNのまま判定する.
                    if (toneModeController != null) {
                        // as? treats an action of another type like a missing one, leaving the
                        // seed in place.
                        val action = toneModeController.getAction(Actions.GET_MOVIE_H265_TONE_MODE) as? GetMovieH265ToneModeAction
                        if (action != null) {
                            if (action.call()) {
                                h265ToneModeRef.element = CameraMovieH265ToneMode.from(action.movieH265ToneMode)
                            } else {
                                // A failed call is only logged; no error reaches a callback, and
                                // the UNKNOWN seed decides the result.
                                logActionError("GetMovieH265ToneModeAction", action.result)
                            }
                        }
                    }
                    val toneMode = h265ToneModeRef.element
                    // Only N_LOG passes; UNKNOWN and every other tone mode return false.
                    if (toneMode != CameraMovieH265ToneMode.N_LOG) {
                        return false
                    }
                    return true
                }
                // N-RAW follows the same steps with its own tone-mode action and enum.
                CameraMovieFileType.N_RAW_12BIT_NEV -> {
                    // 対象N-RAWで、Ｎ－Ｌｏｇの場合のみ対応.
                    val nRawToneModeRef = Ref.ObjectRef<CameraMovieNRaw12bitToneMode>()
                    // Seeded with UNKNOWN so that any failed read below returns false.
                    nRawToneModeRef.element = CameraMovieNRaw12bitToneMode.UNKNOWN
                    val repository1 = MovieNRaw12bitToneModeReceiver(nRawToneModeRef)
                    MovieNRaw12bitToneModeCallback(repository1)
                    val toneModeController: CameraController? =
                        ((sessionHolder.dataSource as MovieFileTypeDataSourceImpl).cameraConnection as CameraConnector).cameraController
                    // 取得に失敗した場合はUNKNOWNのまま判定する.
                    if (toneModeController != null) {
                        val action = toneModeController.getAction(Actions.GET_MOVIE_N_RAW_12BIT_TONE_MODE) as? GetMovieNRaw12bitToneModeAction
                        if (action != null) {
                            if (action.call()) {
                                nRawToneModeRef.element = CameraMovieNRaw12bitToneMode.from(action.movieNRaw12bitToneMode)
                            } else {
                                // A failed read is only logged, so the seed decides.
                                logActionError("GetMovieNRaw12bitToneModeAction", action.result)
                            }
                        }
                    }

                    if (nRawToneModeRef.element != CameraMovieNRaw12bitToneMode.N_LOG) {
                        return false
                    }
                    return true
                }
                // ProRes 422 HQ follows the same steps with the ProRes tone-mode action.
                CameraMovieFileType.PRORES_422_HQ_10BIT_MOV -> {
                    // 対象ProResで、Ｎ－Ｌｏｇの場合のみ対応.
                    val proResToneModeRef = Ref.ObjectRef<CameraMovieProResToneMode>()
                    // The UNKNOWN seed makes any failed read below return false.
                    proResToneModeRef.element = CameraMovieProResToneMode.UNKNOWN
                    val repository2 = MovieProResToneModeReceiver(proResToneModeRef)
                    MovieProResToneModeCallback(repository2)
                    val toneModeController: CameraController? =
                        ((sessionHolder.dataSource as MovieFileTypeDataSourceImpl).cameraConnection as CameraConnector).cameraController
                    // 取得に失敗した場合はUNKNOWNのまま判定する.
                    if (toneModeController != null) {
                        val action = toneModeController.getAction(Actions.GET_MOVIE_PRORES_TONE_MODE) as? GetMovieProResToneModeAction
                        if (action != null) {
                            if (action.call()) {
                                proResToneModeRef.element = CameraMovieProResToneMode.from(action.movieProResToneMode)
                            } else {
                                logActionError("GetMovieProResToneModeAction", action.result)
                            }
                        }
                    }

                    // !== compares identity, which for enum constants gives the same result as !=.
                    if (proResToneModeRef.element !== CameraMovieProResToneMode.N_LOG) {
                        return false
                    }
                    return true
                }
                // ProRes RAW HQ follows the same steps with its own tone-mode action.
                CameraMovieFileType.PRORES_RAW_HQ_12BIT_MOV -> {
                    // 対象ProRes RAWで、Ｎ－Ｌｏｇの場合のみ対応.
                    val proResRawToneModeRef = Ref.ObjectRef<CameraMovieProResRawHq12bitToneMode>()
                    // The UNKNOWN seed makes any failed read below return false.
                    proResRawToneModeRef.element = CameraMovieProResRawHq12bitToneMode.UNKNOWN
                    val repository3 = MovieProResRawHq12bitToneModeReceiver(proResRawToneModeRef)
                    MovieProResRawHq12bitToneModeCallback(repository3)
                    val toneModeController: CameraController? =
                        ((sessionHolder.dataSource as MovieFileTypeDataSourceImpl).cameraConnection as CameraConnector).cameraController
                    // 取得に失敗した場合はUNKNOWNのまま判定する.
                    if (toneModeController != null) {
                        val action = toneModeController.getAction(Actions.GET_MOVIE_PRORES_RAW_HQ_12BIT_TONE_MODE) as? GetMovieProResRawHq12bitToneModeAction
                        if (action != null) {
                            if (action.call()) {
                                proResRawToneModeRef.element = CameraMovieProResRawHq12bitToneMode.from(action.movieProResRawHq12bitToneMode)
                            } else {
                                logActionError("GetMovieProResRawHq12bitToneModeAction", action.result)
                            }
                        }
                    }

                    // Identity comparison, equal to != for enum constants: only N_LOG reaches the
                    // true return.
                    if (proResRawToneModeRef.element !== CameraMovieProResRawHq12bitToneMode.N_LOG) {
                        return false
                    }
                    return true
                }
                else -> return false
            }
        }


}
