/*
 * Checks the camera's current shooting settings once and resets the ones the app cannot handle,
 * returning warning codes for what it changed. getShootingWarnings first reads the movie shutter
 * mode and forces it to SHUTTER_SPEED. Then, for STILL or MOVIE mode, it reads white balance, ISO
 * and ISO auto control through the injected repositories and camera actions, clamps an
 * out-of-range ISO and replaces unsupported white balances. Each read stores its result in a
 * one-element array from a callback and checks it right after the call, so the array's starting
 * value decides what happens when a read fails. The companion object converts camera protocol
 * enums to the app's error and power codes and holds an ISO lower limit that the movie check
 * writes.
 */
package solreza.backend

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieShutterMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraMovieWhiteBalance
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerStatus
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.IsoAutoControlRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository.ErrorCode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository.RestartErrorCode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository.WarningCode
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieIsoAutoControlRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.MovieShutterModeRepository
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteFileCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteLensCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteProgramCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteRecordingCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteSessionCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteShutterCallback
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.BaseCameraRepositoryImpl
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.CameraMovieExposureIndexRepositoryImpl
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.ExposureIndexRepositoryImpl
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.MovieWhiteBalanceRepositoryImpl
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.impl.WhiteBalanceRepositoryImpl
import com.belvelia.solreza.cmru.backend.utils.BackendLogger
import com.belvelia.solreza.cmru.backend.utils.MapUtil
import com.belvelia.solreza.cmru.ptpclient.actions.Actions
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetIsoAutoControlAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieIsoAutoControlAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.GetMovieShutterModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.SetMovieShutterModeAction
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance
import com.belvelia.solreza.cmru.ptpclient.actions.results.ErrorResponseActionResult
import com.belvelia.solreza.cmru.ptpclient.actions.results.ProhibitionConditionActionResult.ProhibitionType

/**
 * The constructor takes interface types, but getShootingWarnings casts several of them to concrete
 * classes with plain as: WhiteBalanceRepositoryImpl, ExposureIndexRepositoryImpl,
 * MovieWhiteBalanceRepositoryImpl, CameraMovieExposureIndexRepositoryImpl, IsoAutoControlSource,
 * MovieIsoAutoControlSource, CameraRemoteRepository2 and ShootingModeHolder. If any other
 * implementation is passed, the check throws ClassCastException. The connection objects reached
 * through those casts must also be CameraConnectionRemoteBase instances, because the camera
 * controller is read from them.
 */
class CameraShootingSettingsRepository(
        val connectionRepository: CameraConnectionRepository,
        val stillWhiteBalanceRepository: RemoteLensCallback,
        val stillIsoRepository: RemoteShutterCallback,
        val stillIsoAutoRepository: RemoteFileCallback,
        val shootingModeRepository: EmptyObserverMarker,
        val shootingModeProvider: EventMarker2,
        val movieWhiteBalanceRepository: RemoteSessionCallback,
        val movieIsoRepository: RemoteProgramCallback,
        val movieIsoAutoRepository: RemoteRecordingCallback,
        val cameraHolder: MarkerInterfaceB,
        val connectionStateRepository: CameraConnectionListener
) : RemoteBatteryCallback {
    companion object {
        @JvmField
        val LOG = BackendLogger(CameraShootingSettingsRepository::class.java)
        /**
         * Starts at 100. The MOVIE branch of getShootingWarnings overwrites it with 100 or 800
         * each time it runs. It lives in the companion, so every instance shares one value, and it
         * keeps whatever the last movie check wrote until the next one.
         */
        @JvmField
        var isoLowerLimit = 100

        /**
         * ProhibitionTypeの変換
         * @param type ProhibitionType
         * @return 変換したErrorCode
         */
        @JvmStatic
        fun toErrorCode(type : ProhibitionType): ErrorCode {
            // Maps each listed prohibition to the ErrorCode with the same name. Any
            // ProhibitionType not listed falls to else and throws IllegalArgumentException
            // carrying the type's name, so callers must only pass the listed types or catch that
            // exception.
            return when (type) {
                ProhibitionType.SEQUENCE_ERROR -> ErrorCode.SEQUENCE_ERROR
                ProhibitionType.MINIMUM_APERTURE_WARNING -> ErrorCode.MINIMUM_APERTURE_WARNING
                ProhibitionType.BATTERY_SHORTAGE -> ErrorCode.BATTERY_SHORTAGE
                ProhibitionType.TTL_ERROR -> ErrorCode.TTL_ERROR
                ProhibitionType.CPU_LENS_NOT_MOUNTED -> ErrorCode.CPU_LENS_NOT_MOUNTED
                ProhibitionType.IMAGE_IN_SDRAM -> ErrorCode.IMAGE_IN_SDRAM
                ProhibitionType.NO_CARD_RELEASE_DISABLED -> ErrorCode.NO_CARD_RELEASE_DISABLED
                ProhibitionType.DURING_SHOOTING_COMMAND -> ErrorCode.DURING_SHOOTING_COMMAND
                ProhibitionType.TEMPERATURE_RISE -> ErrorCode.TEMPERATURE_RISE
                ProhibitionType.CARD_PROTECTED -> ErrorCode.CARD_PROTECTED
                ProhibitionType.CARD_ERROR -> ErrorCode.CARD_ERROR
                ProhibitionType.CARD_UNFORMATTED -> ErrorCode.CARD_UNFORMATTED
                ProhibitionType.SHUTTER_SPEED_IS_TIME_SHOOTING -> ErrorCode.SHUTTER_SPEED_IS_TIME_SHOOTING
                ProhibitionType.DURING_MIRROR_UP -> ErrorCode.DURING_MIRROR_UP
                ProhibitionType.POWER_OFF -> ErrorCode.POWER_OFF
                ProhibitionType.LENS_IN_THE_RETRACTED -> ErrorCode.LENS_IN_THE_RETRACTED
                ProhibitionType.INCOMPATIBLE_EXPOSURE_MODE -> ErrorCode.INCOMPATIBLE_EXPOSURE_MODE
                else -> throw IllegalArgumentException(type.name)
            }
        }

        /**
         * ProhibitionTypeの変換
         * @param type ProhibitionType
         * @return 変換したRestartErrorCode
         */
        @JvmStatic
        fun toRestartErrorCode(type : ProhibitionType): RestartErrorCode {
            // Uses the same name-for-name mapping as toErrorCode but targets RestartErrorCode. An
            // unlisted type also throws IllegalArgumentException with its name.
            return when (type) {
                ProhibitionType.SEQUENCE_ERROR -> RestartErrorCode.SEQUENCE_ERROR
                ProhibitionType.MINIMUM_APERTURE_WARNING -> RestartErrorCode.MINIMUM_APERTURE_WARNING
                ProhibitionType.BATTERY_SHORTAGE -> RestartErrorCode.BATTERY_SHORTAGE
                ProhibitionType.TTL_ERROR -> RestartErrorCode.TTL_ERROR
                ProhibitionType.CPU_LENS_NOT_MOUNTED -> RestartErrorCode.CPU_LENS_NOT_MOUNTED
                ProhibitionType.IMAGE_IN_SDRAM -> RestartErrorCode.IMAGE_IN_SDRAM
                ProhibitionType.NO_CARD_RELEASE_DISABLED -> RestartErrorCode.NO_CARD_RELEASE_DISABLED
                ProhibitionType.DURING_SHOOTING_COMMAND -> RestartErrorCode.DURING_SHOOTING_COMMAND
                ProhibitionType.TEMPERATURE_RISE -> RestartErrorCode.TEMPERATURE_RISE
                ProhibitionType.CARD_PROTECTED -> RestartErrorCode.CARD_PROTECTED
                ProhibitionType.CARD_ERROR -> RestartErrorCode.CARD_ERROR
                ProhibitionType.CARD_UNFORMATTED -> RestartErrorCode.CARD_UNFORMATTED
                ProhibitionType.SHUTTER_SPEED_IS_TIME_SHOOTING -> RestartErrorCode.SHUTTER_SPEED_IS_TIME_SHOOTING
                ProhibitionType.DURING_MIRROR_UP -> RestartErrorCode.DURING_MIRROR_UP
                ProhibitionType.POWER_OFF -> RestartErrorCode.POWER_OFF
                ProhibitionType.LENS_IN_THE_RETRACTED -> RestartErrorCode.LENS_IN_THE_RETRACTED
                ProhibitionType.INCOMPATIBLE_EXPOSURE_MODE -> RestartErrorCode.INCOMPATIBLE_EXPOSURE_MODE
                else -> throw IllegalArgumentException(type.name)
            }
        }
        
        /**
         * PowerStatusの変換
         * @param status PowerStatus
         * @return 変換したstatus CameraPowerStatus
         */
        @JvmStatic
        fun toCameraPowerStatus(status: PowerStatus): CameraPowerStatus {
            // Unlike the two prohibition converters, this one never throws. OFF and ON map
            // directly, and every other PowerStatus value becomes CameraPowerStatus.UNKNOWN.
            return when (status) {
                PowerStatus.OFF -> CameraPowerStatus.OFF
                PowerStatus.ON -> CameraPowerStatus.ON
                else -> CameraPowerStatus.UNKNOWN
            }
        }

    }
    var powerStatus: PowerStatus? = null
    var lastState: LiveViewDisconnectListener? = null

    var shutterSpeed: ShutterSpeed? = null
    var previousShutterSpeed: ShutterSpeed? = null
    var programMode: ProgramMode? = null
    var whiteBalance : WhiteBalance? = null
    var movieWhiteBalance : MovieWhiteBalance? = null
    var isDirty: Boolean = false
    var pendingRequest: ConnectionHolder2? = null

    var exposureCompensation: Short = Short.MIN_VALUE
    var flashCompensation: Short = Short.MIN_VALUE
    var focusPosition: Short = Short.MIN_VALUE
    var zoomPosition: Short = Short.MIN_VALUE

    var cachedIso: Int = Int.MIN_VALUE
    var cachedAperture: Int = Int.MIN_VALUE
    var isoAutoControl: Boolean? = null

    var movieIsoAutoControl: Boolean? = null

    var cachedShutterCount: Int = Int.MIN_VALUE
    var cachedTimestamp: Long = Long.MIN_VALUE

    var retryCount = 0
    var updatesEnabled: Boolean = true
    var notifyEnabled: Boolean = true
    var isoChanged: Boolean = false
    var balanceChanged: Boolean = false
    var pendingIsoCount: Int = 0
    var pendingBalanceCount: Int = 0
    var pendingModeCount: Int = 0

    /**
     *　ShootingWarningsを設定
     * @return ArrayList<WarningCode>
     */
    fun getShootingWarnings(): ArrayList<WarningCode> {
        // Collects warnings in the order the checks run: movie shutter mode first, then the ISO
        // and white balance checks for the current shooting mode. A caller sees an empty list when
        // nothing needed a reset.
        val shootingWarnings = ArrayList<WarningCode>()
        val movieShutterMode = CameraMovieShutterMode.SHUTTER_SPEED
        // Starts holding SHUTTER_SPEED, the target value. If the read fails for any reason, slot 0
        // is never replaced, the comparison further down sees a match, and the shutter mode is
        // left alone with no warning.
        val checkMovieShutterMode = arrayOf(movieShutterMode)
        // Read failures are only logged through this callback. They never reach the returned list,
        // and the method carries on to the shooting-mode checks.
        val movieShutterModeCallback: (MovieShutterModeRepository.GetErrorCode) -> Unit =
            {
                val errorCode = it
                LOG.e("get first MovieShutterMode error : %s", errorCode.name)
            }
        val removeControllerRepository = cameraHolder as CameraRemoteRepository2
        // The controller can be null, for example when no camera connection is active. That case
        // is reported as a communication failure, not as an unsupported action.
        val cameraController = (removeControllerRepository.connection as CameraConnectionRemoteBase).cameraController
        if (cameraController == null) {
            movieShutterModeCallback(MovieShutterModeRepository.GetErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
        } else {
            // The safe cast yields null both when the camera has no such action and when the
            // action has another type. Both are reported as UNSUPPORTED_ACTION.
            val action = cameraController.getAction(Actions.GET_MOVIE_SHUTTER_MODE) as? GetMovieShutterModeAction
            if (action == null) {
                movieShutterModeCallback(MovieShutterModeRepository.GetErrorCode.UNSUPPORTED_ACTION)
            } else {
                if(action.call()) {
                    // Only a successful call replaces slot 0. Example: if the camera reports a
                    // mode other than SHUTTER_SPEED, that value is stored and the check below
                    // triggers a reset.
                    val currentMovieShutterMode = CameraMovieShutterMode.from(action.getMovieShutterMode())
                    LOG.d("first property MovieShutterMode:%s", currentMovieShutterMode)
                    checkMovieShutterMode[0] = currentMovieShutterMode
                } else {
                    val result = action.getResult()
                    BaseCameraRepositoryImpl.logActionError("GetMovieShutterModeAction", result)
                    // A failed call is split by isUnsupportedError: unsupported results log
                    // UNSUPPORTED_ACTION and all other results log FAILED_COMMUNICATION_TO_CAMERA.
                    movieShutterModeCallback(
                        if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                            MovieShutterModeRepository.GetErrorCode.UNSUPPORTED_ACTION
                        } else {
                            MovieShutterModeRepository.GetErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                        }
                    )
                }
            }
        }

        // Runs only when a successful read returned a mode other than SHUTTER_SPEED. The
        // controller is read from the connection again rather than reused from the read step.
        if (checkMovieShutterMode[0] != movieShutterMode) {
            val cameraController = ((cameraHolder as CameraRemoteRepository2).connection as CameraConnectionRemoteBase).cameraController
            // The warning is added only when the camera offers the set action, and it is added
            // before the set is tried. So the warning appears even if the set then fails; that
            // failure is only logged by the callback below.
            if (cameraController?.hasAction(Actions.SET_MOVIE_SHUTTER_MODE) == true) {
                shootingWarnings += WarningCode.UNSUPPORTED_MOVIE_SHUTTER_MODE
                val movieShutterModeSetCallback: (MovieShutterModeRepository.SetErrorCode) -> Unit =
                    {
                        val errorCode = it
                        LOG.e("set Movie ShutterMode Error : %s", errorCode.name)
                    }
                val removeControllerRepository = cameraHolder as CameraRemoteRepository2
                val cameraController = (removeControllerRepository.connection as CameraConnectionRemoteBase).cameraController
                if (cameraController == null) {
                    movieShutterModeSetCallback(MovieShutterModeRepository.SetErrorCode.FAILED_COMMUNICATION_TO_CAMERA)
                } else {
                    // Here the controller is fetched a third time and null-checked again. A
                    // missing or wrongly typed set action is logged as UNSUPPORTED_ACTION.
                    val action = (cameraController.getAction(Actions.SET_MOVIE_SHUTTER_MODE) as? SetMovieShutterModeAction)
                    if (action == null) {
                        movieShutterModeSetCallback(MovieShutterModeRepository.SetErrorCode.UNSUPPORTED_ACTION)
                    } else {
                        // Always writes SHUTTER_SPEED, converted to the protocol model, whatever
                        // mode was read.
                        action.setMovieShutterMode(movieShutterMode.toMovieShutterMode())
                        if (action.call()) {
                            LOG.d("set Movie ShutterMode Success : %s", movieShutterMode.name)
                        } else {
                            val result = action.getResult()
                            BaseCameraRepositoryImpl.logActionError("SetMovieShutterModeAction", result)
                            // Only an ErrorResponseActionResult with the device-busy response code
                            // becomes DEVICE_BUSY. Every other response code, and every other
                            // result type, is logged as a communication failure.
                            movieShutterModeSetCallback(when (result) {
                                is ErrorResponseActionResult -> when (result.responseCode.toInt()) {
                                    // Device Busy
                                    8217 -> MovieShutterModeRepository.SetErrorCode.DEVICE_BUSY
                                    else -> MovieShutterModeRepository.SetErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                                }
                                else -> MovieShutterModeRepository.SetErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                            })
                        }
                    }
                }
            }
        }
        // Picks the per-mode checks from the shooting mode provider's current cameraMode. Any mode
        // other than STILL or MOVIE hits the empty else, so only the shutter mode warning can be
        // returned.
        when ((shootingModeProvider as ShootingModeHolder).cameraMode) {
            CameraRemoteShootingMode.STILL -> {
                // Stays null unless getWhiteBalance runs the callback before returning. A null
                // value does not equal UNKNOWN, so the white balance reset below is skipped.
                val whiteBalances = arrayOfNulls<WhiteBalance>(1)
                val whiteBalanceCallback: (WhiteBalance) -> Unit =
                    {
                        whiteBalances[0] = it
                    }
                (stillWhiteBalanceRepository as WhiteBalanceRepositoryImpl).getWhiteBalance(whiteBalanceCallback)
                val whiteBalance = whiteBalances[0]
                // Defaults to 100, which lies inside the accepted range. If the ISO read never
                // calls back, no ISO warning or reset follows.
                val isos = intArrayOf(100)
                val exposureIndexCallback: (Int) -> Unit =
                    { result ->
                        isos[0] = result
                    }
                (stillIsoRepository as ExposureIndexRepositoryImpl).getExposureIndex(exposureIndexCallback)
                val iso = isos[0]
                // Defaults to true, meaning auto ISO. Any failed read of the auto-control flag
                // therefore suppresses the ISO clamp below, because the condition treats auto ISO
                // as acceptable.
                val isoAutoControls = arrayOf(true)
                val cameraController = ((stillIsoAutoRepository as IsoAutoControlSource).connection as CameraConnectionRemoteBase).cameraController
                if (cameraController == null) {
                    val errorCode = IsoAutoControlRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                    LOG.e("get first ISOAutoControl error : %s", errorCode.name)
                } else {
                    val actions = Actions.GET_ISO_AUTO_CONTROL
                    // Checks hasAction before getAction, so a camera without the action is logged
                    // as UNSUPPORTED_ACTION without trying a call. A null action after that check
                    // gets the same code.
                    if (!cameraController.hasAction(actions)) {
                        val errorCode = IsoAutoControlRepository.ErrorCode.UNSUPPORTED_ACTION
                        LOG.e("get first ISOAutoControl error : %s", errorCode.name)
                    } else {
                        val action = cameraController.getAction(actions) as GetIsoAutoControlAction?
                        if (action == null) {
                            val errorCode = IsoAutoControlRepository.ErrorCode.UNSUPPORTED_ACTION
                            LOG.e("get first ISOAutoControl error : %s", errorCode.name)
                        } else if (action.call()) {
                            val isAutoControl = action.isAutoControl()
                            LOG.d("first property ISOAutoControl:%s", isAutoControl)
                            isoAutoControls[0] = isAutoControl
                        } else {
                            val result = action.getResult()
                            BaseCameraRepositoryImpl.logActionError("GetIsoAutoControlAction", result)
                            // As with the shutter mode, isUnsupportedError picks between the two
                            // error codes, which are only logged. The auto-control value stays at
                            // its default of true.
                            val errorCode = if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                                IsoAutoControlRepository.ErrorCode.UNSUPPORTED_ACTION
                            } else {
                                IsoAutoControlRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                            }
                            LOG.e("get first ISOAutoControl error : %s", errorCode.name)
                        }
                    }
                }
                // A reset is needed only when the ISO is outside 100..25600 and auto ISO is off.
                // Example: ISO 51200 with auto off gives a warning and a set to 25600, and ISO 50
                // with auto off is raised to 100. ISO 51200 with auto on is left unchanged.
                if (!(iso in 100..25600 || isoAutoControls[0])) {
                    val cameraController = ((stillIsoRepository as ExposureIndexRepositoryImpl).connectionRepository as CameraConnectionRemoteBase).cameraController
                    // Without the set action, nothing is changed and no warning is added, even for
                    // an out-of-range ISO.
                    if(cameraController?.hasAction(Actions.SET_ISO) == true) {
                        shootingWarnings += WarningCode.UNSUPPORTED_EXPOSURE_INDEX
                        // The empty callback means the set's outcome is not checked. The warning
                        // was already added before the call.
                        val exposureIndexSetCallback: () -> Unit =
                            {
                            }
                        val exposureIndex = iso.coerceIn(100, 25600)
                        (stillIsoRepository as ExposureIndexRepositoryImpl).setExposureIndex(exposureIndex, exposureIndexSetCallback)
                    }
                }
                // Only the UNKNOWN value triggers a reset, always to CameraWhiteBalance.AUTO.
                // Known values, and a null from a read that never called back, are left as they
                // are.
                if (whiteBalance == WhiteBalance.UNKNOWN) {
                    val cameraController = ((stillWhiteBalanceRepository as WhiteBalanceRepositoryImpl).connectionRepository as CameraConnectionRemoteBase).cameraController
                    if (cameraController?.hasAction(Actions.SET_WHITE_BALANCE) == true) {
                        shootingWarnings += WarningCode.UNSUPPORTED_WHITE_BALANCE
                        val whiteBalanceSetCallback: () -> Unit =
                            {
                            }
                        val whiteBalance = CameraWhiteBalance.AUTO
                        (stillWhiteBalanceRepository as WhiteBalanceRepositoryImpl).setWhiteBalance(whiteBalance, whiteBalanceSetCallback)
                    }
                }
            }
            CameraRemoteShootingMode.MOVIE -> {
                // The movie white balance read works like the still one: slot 0 stays null if the
                // callback does not run before the call returns. A null value skips the whole
                // white balance block further down.
                val movieWhiteBalances = arrayOfNulls<MovieWhiteBalance>(1)
                val movieWhiteBalanceCallback: (MovieWhiteBalance) -> Unit =
                    { result ->
                        movieWhiteBalances[0] = result
                    }
                (movieWhiteBalanceRepository as MovieWhiteBalanceRepositoryImpl).getMovieWhiteBalance(movieWhiteBalanceCallback)
                val whiteBalance = movieWhiteBalances[0]
                // Again defaults to 100. Note that 100 falls below the lower limit of 800 used
                // when the camera supports values over 100.
                val isos = intArrayOf(100)
                val movieExposureIndexCallback: (Int) -> Unit =
                    { result ->
                        isos[0] = result
                    }
                (movieIsoRepository as CameraMovieExposureIndexRepositoryImpl).getMovieExposureIndex(movieExposureIndexCallback)
                val iso = isos[0]
                // Defaults to true, so a failed read of the movie auto-control flag suppresses the
                // movie ISO clamp, as in the still branch.
                val movieIsoAutoControls = arrayOf(true)
                val cameraController = ((movieIsoAutoRepository as MovieIsoAutoControlSource).connection as CameraConnectionRemoteBase).cameraController
                if (cameraController == null) {
                    val errorCode = MovieIsoAutoControlRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                    LOG.e("get first MovieISOAutoControl error : %s", errorCode.name)
                } else {
                    val actions = Actions.GET_MOVIE_ISO_AUTO_CONTROL
                    // Uses the same hasAction, getAction and call sequence and the same error
                    // mapping as the still auto-control read, but with the movie action and the
                    // movie error codes.
                    if (!cameraController.hasAction(actions)) {
                        val errorCode = MovieIsoAutoControlRepository.ErrorCode.UNSUPPORTED_ACTION
                        LOG.e("get first MovieISOAutoControl error : %s", errorCode.name)
                    } else {
                        val action = cameraController.getAction(actions) as GetMovieIsoAutoControlAction?
                        if (action == null) {
                            val errorCode = MovieIsoAutoControlRepository.ErrorCode.UNSUPPORTED_ACTION
                            LOG.e("get first MovieISOAutoControl error : %s", errorCode.name)
                        } else if (action.call()) {
                            val isAutoControl = action.isMovieAutoControl()
                            LOG.d("first property MovieISOAutoControl:%s", isAutoControl)
                            movieIsoAutoControls[0] = isAutoControl
                        } else {
                            val result = action.getResult()
                            BaseCameraRepositoryImpl.logActionError("GetMovieIsoAutoControlAction", result)
                            val errorCode = if (BaseCameraRepositoryImpl.isUnsupportedError(result)) {
                                MovieIsoAutoControlRepository.ErrorCode.UNSUPPORTED_ACTION
                            } else {
                                MovieIsoAutoControlRepository.ErrorCode.FAILED_COMMUNICATION_TO_CAMERA
                            }
                            LOG.e("get first MovieISOAutoControl error : %s", errorCode.name)
                        }
                    }
                }
                // This flag chooses the accepted lower bound and which ISO warning is reported.
                val isOver100Supported = (movieIsoRepository as CameraMovieExposureIndexRepositoryImpl).isExposureIndexOver100Supported()

                // Example: if the flag is set, ISO 400 with auto off is outside 800..25600, so it
                // is raised to 800 with UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100. If the flag is
                // clear, ISO 400 fits 100..25600 and is left alone. If the movie ISO read never
                // called back, the default of 100 is also raised to 800 when the flag is set.
                isoLowerLimit = if (isOver100Supported) 800 else 100
                if (!(iso in isoLowerLimit..25600 || movieIsoAutoControls[0])) {
                    val cameraController = ((movieIsoRepository as CameraMovieExposureIndexRepositoryImpl).cameraConnection as CameraConnectionRemoteBase).cameraController
                    if (cameraController?.hasAction(Actions.SET_MOVIE_ISO) == true) {
                        // The warning depends only on the flag, not on which side of the range the
                        // ISO missed.
                        shootingWarnings +=
                                (if (isOver100Supported) WarningCode.UNSUPPORTED_EXPOSURE_INDEX_LO_OVER_100
                                else WarningCode.UNSUPPORTED_EXPOSURE_INDEX)
                        val movieExposureIndexSetCallback: () -> Unit =
                            {
                            }
                        // The set callback is empty, so a failed set still leaves the warning in
                        // the list.
                        val movieExposureIndex = iso.coerceIn(isoLowerLimit, 25600)
                        (movieIsoRepository as CameraMovieExposureIndexRepositoryImpl).setMovieExposureIndex(movieExposureIndex, movieExposureIndexSetCallback)
                    }
                }

                if (whiteBalance != null) {
                    // Only UNKNOWN and SAME_STILL_IMAGE are replaced. Any other movie white
                    // balance is kept and produces no warning.
                    if (whiteBalance == MovieWhiteBalance.UNKNOWN ||
                        whiteBalance == MovieWhiteBalance.SAME_STILL_IMAGE) {
                        val cameraController = ((movieWhiteBalanceRepository as MovieWhiteBalanceRepositoryImpl).connectionSource as CameraConnectionRemoteBase).cameraController
                        if (cameraController?.hasAction(Actions.SET_MOVIE_WHITE_BALANCE) == true) {
                            // The still white balance is read only here, because SAME_STILL_IMAGE
                            // needs it. It stays null if that read does not call back before
                            // returning.
                            val stillWhiteBalances = arrayOfNulls<WhiteBalance>(1)
                            val whiteBalanceCallback: (WhiteBalance) -> Unit =
                                {
                                    stillWhiteBalances[0] = it
                                }
                            (stillWhiteBalanceRepository as WhiteBalanceRepositoryImpl).getWhiteBalance(whiteBalanceCallback)
                            // FLASH and UNKNOWN have no movie counterpart, so both map to AUTO. A
                            // still value missing from the map, or a null, gives a null target.
                            val stillWhiteBalance = stillWhiteBalances[0]
                            // 静止画のホワイトバランスから動画用ホワイトバランスへの対応表
                            val whiteBalanceMap = MapUtil.newHashMap(listOf(
                                    MapUtil.newEntry(WhiteBalance.AUTO, MovieWhiteBalance.AUTO),
                                    MapUtil.newEntry(WhiteBalance.FINE, MovieWhiteBalance.FINE),
                                    MapUtil.newEntry(WhiteBalance.SHADE, MovieWhiteBalance.SHADE),
                                    MapUtil.newEntry(WhiteBalance.CLOUDY, MovieWhiteBalance.CLOUDY),
                                    MapUtil.newEntry(WhiteBalance.FLUORESCENT_LAMP, MovieWhiteBalance.FLUORESCENT_LAMP),
                                    MapUtil.newEntry(WhiteBalance.LIGHT_BULB, MovieWhiteBalance.LIGHT_BULB),
                                    MapUtil.newEntry(WhiteBalance.FLASH, MovieWhiteBalance.AUTO),
                                    MapUtil.newEntry(WhiteBalance.UNKNOWN, MovieWhiteBalance.AUTO)))
                            // Only the two outer branches can run, because of the guard above.
                            // SAME_STILL_IMAGE follows the still setting through the map, and
                            // UNKNOWN always becomes AUTO.
                            val targetWhiteBalance = if (whiteBalance == MovieWhiteBalance.SAME_STILL_IMAGE) {
                                whiteBalanceMap[stillWhiteBalance]
                            } else if (whiteBalance == MovieWhiteBalance.UNKNOWN) {
                                MovieWhiteBalance.AUTO
                            } else {
                                whiteBalance
                            }
                            // targetWhiteBalance is null only if the still value is missing from
                            // the map, for example when the still get never called back. The reset
                            // is then skipped and no warning is added.
                            if (targetWhiteBalance == null) return shootingWarnings
                            // Turns the protocol model into the app enum that setMovieWhiteBalance
                            // takes. Example: FINE becomes DIRECT_SUNLIGHT and LIGHT_BULB becomes
                            // INCANDESCENT. AUTO, CLOUDY and SHADE keep their names.
                            var ret = when (targetWhiteBalance!!) {
                                    MovieWhiteBalance.AUTO -> CameraMovieWhiteBalance.AUTO
                                    MovieWhiteBalance.FINE -> CameraMovieWhiteBalance.DIRECT_SUNLIGHT
                                    MovieWhiteBalance.FLUORESCENT_LAMP -> CameraMovieWhiteBalance.FLUORESCENT
                                    MovieWhiteBalance.LIGHT_BULB -> CameraMovieWhiteBalance.INCANDESCENT
                                    MovieWhiteBalance.CLOUDY -> CameraMovieWhiteBalance.CLOUDY
                                    MovieWhiteBalance.SHADE -> CameraMovieWhiteBalance.SHADE
                                    MovieWhiteBalance.UNKNOWN -> CameraMovieWhiteBalance.UNKNOWN
                                    MovieWhiteBalance.SAME_STILL_IMAGE -> CameraMovieWhiteBalance.SAME_STILL_IMAGE
                                    else -> throw IllegalArgumentException("unknown movieWhite balance type")
                                }
                            val movieWhiteBalanceSetCallback: () -> Unit =
                                {
                                }
                            (movieWhiteBalanceRepository as MovieWhiteBalanceRepositoryImpl).setMovieWhiteBalance(ret, movieWhiteBalanceSetCallback)
                            // The warning is added after the set call and does not depend on its
                            // outcome. Example: a still value of CLOUDY copies over as CLOUDY and
                            // gives CHANGED_SAME_STILL_IMAGE, while a still value of FLASH becomes
                            // AUTO and gives UNSUPPORTED_WHITE_BALANCE.
                            if (whiteBalance == MovieWhiteBalance.SAME_STILL_IMAGE) {
                                if (stillWhiteBalance == WhiteBalance.FLASH || stillWhiteBalance == WhiteBalance.UNKNOWN){
                                    shootingWarnings += WarningCode.UNSUPPORTED_WHITE_BALANCE
                                } else {
                                    shootingWarnings += WarningCode.CHANGED_SAME_STILL_IMAGE
                                }
                            } else {
                                // Reached when the movie value was UNKNOWN, which was just reset
                                // to AUTO.
                                shootingWarnings += WarningCode.UNSUPPORTED_WHITE_BALANCE
                            }
                        }
                    }
                }
            }
            else -> {}
        }
        // Returns every warning collected, in check order. The list is empty when nothing was
        // reset or when the matching set actions were missing.
        return shootingWarnings
    }
}
