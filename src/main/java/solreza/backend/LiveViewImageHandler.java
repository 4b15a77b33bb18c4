/*
 * Receives live view callbacks from a camera controller and turns them into app-side updates. Each
 * frame's info is converted by a version-specific converter and queued with its JPEG on the
 * LiveViewUpdateHandler, but only while the shared CameraShootingSettingsRepository has
 * updatesEnabled set. Stop reasons become either a DISCONNECTED queue entry or a SYSTEM_ERROR
 * report. Property callbacks compare each reported setting with a value cached in that same
 * repository, store the new value, and forward it to the shooting settings listener held by the
 * repository's pending request. The started latch is counted down in onStarted, so a thread
 * waiting on it can go on once live view is running.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraPowerStatus;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.liveview.CameraLiveViewUpdateResult;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.LiveViewConnectionManagementRepository;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraShootingSettingsListener;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.MovieWhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.PowerStatus;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ProgramMode;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.ShutterSpeed;
import com.belvelia.solreza.cmru.ptpclient.actions.devices.models.WhiteBalance;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.LiveViewImageListener;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer00000;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.LiveViewInfoVer10000;
import com.belvelia.solreza.cmru.ptpclient.actions.liveview.models.PropertyInfo;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import java.util.concurrent.CountDownLatch;

import util.cache.FileCacheHelper;

/**
 * Holds no mutable state of its own beyond three final references. Every value it reads or writes
 * lives in the CameraShootingSettingsRepository, so all callbacks that touch that repository share
 * one set of cached values.
 */
public final class LiveViewImageHandler implements LiveViewImageListener {
    /**
     * Counted down by each onStarted call; the code that created the latch can await it to block
     * until the controller reports that live view has started.
     */
    public final CountDownLatch startedLatch;
    /**
     * Destination for converted frames and stop notices. Its liveViewRepository.errorListener is
     * also the channel for every SYSTEM_ERROR report made here.
     */
    public final LiveViewUpdateHandler resultCallback;
    /**
     * Shared settings cache: it gates frame delivery through updatesEnabled, holds the last
     * reported value of each camera property, and exposes the pending request whose holder carries
     * the settings listener.
     */
    public final CameraShootingSettingsRepository state;

    /**
     * Arguments are stored as given with no null checks, so each one must be non-null before the
     * callback that dereferences it runs.
     */
    public LiveViewImageHandler(final CameraShootingSettingsRepository state, 
                         final CountDownLatch startedLatch,
                         final LiveViewUpdateHandler resultCallback) {
        this.state = state;
        this.startedLatch = startedLatch;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onStarted(final CameraController controller) {
        // Each call lowers the count by one, so a latch created with count 1 is released by the
        // first start. Once the count reaches zero, further calls have no effect. The controller
        // argument is not used.
        this.startedLatch.countDown();
    }

    /**
     * Converts one frame's info and queues it together with its JPEG bytes. The conversion sits in
     * a try, so an unsupported info subclass and any IllegalArgumentException raised by a
     * converter end on the same path: log, report SYSTEM_ERROR to the live view error listener,
     * and return without queuing anything.
     */
    @Override
    public final void onLiveViewImage(final CameraController controller, final LiveViewInfo liveViewInfo) {
        CameraLiveViewData cameraLiveViewData;
        
        try {
            CameraLiveViewUpdateResult cameraLiveViewUpdateSuccess;
            cameraLiveViewUpdateSuccess = CameraLiveViewUpdateResult.SUCCESS;
            // Pick the converter matching the live view info version
            LiveViewDetailConverter converter;
            // Version 00000 is tested first. Any info object that is neither of the two known
            // versions leads to the throw below.
            if (liveViewInfo instanceof LiveViewInfoVer00000) {
                converter = new LiveViewInfoVer00000Converter();
            } else {
                if (!(liveViewInfo instanceof LiveViewInfoVer10000)) {
                    // Thrown inside the try, so the catch below handles it exactly like a
                    // converter failure.
                    throw new IllegalArgumentException();
                }
                converter = new LiveViewInfoVer10000Converter();
            }
            CameraLiveViewDetail cameraLiveViewDetail = converter.convert(liveViewInfo);
            // Every successfully converted frame is tagged SUCCESS; a failed conversion never
            // produces a CameraLiveViewData here.
            cameraLiveViewData = new CameraLiveViewData(cameraLiveViewUpdateSuccess, cameraLiveViewDetail);
            
        } catch (IllegalArgumentException exception) {
            CameraShootingSettingsRepository.LOG.e("Live view create CameraLiveViewData error:%s", exception.toString());
            LiveViewUpdateHandler liveViewUpdateHandler = this.resultCallback;
            LiveViewConnectionManagementRepository.ErrorCode errorCode;
            errorCode = LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR;
            // The frame is dropped after the error is reported. The next frame is converted on its
            // own, so one bad frame does not stop this method from handling later ones.
            liveViewUpdateHandler.liveViewRepository.errorListener.onError(errorCode);
            return;
        }
        
        CameraShootingSettingsRepository cameraShootingSettingsRepository = this.state;
        // Conversion has already run at this point, but with updatesEnabled false both the result
        // and the JPEG are discarded and nothing reaches the handler.
        if (cameraShootingSettingsRepository.updatesEnabled) {
            this.resultCallback.enqueueLiveViewData(cameraLiveViewData, liveViewInfo.getJpegData());
        }
    }

    /**
     * Turns a stop reason into either a DISCONNECTED entry in the frame queue or a SYSTEM_ERROR
     * report, never both and never neither.
     */
    @Override
    public final void onStop(final CameraController controller, 
                       final LiveViewImageListener.Reason reason) {
        CameraLiveViewData cameraLiveViewData = null;

        // The reason is logged before it is classified, so every stop shows up in the trace log,
        // including the ones that end up reported as errors.
        CameraShootingSettingsRepository.LOG.t("Live view stopped:%s", reason.name());
        try { 
            CameraLiveViewUpdateResult updateResult;
            // The four listed reasons share one outcome. A DISCONNECTED result with no detail is
            // queued and the method returns early. For example, a DISCONNECT reason queues
            // DISCONNECTED and skips the error path entirely.
            switch (reason) {
                case LIVE_VIEW_STOP:
                case CONTINUOUS_FAILURE:
                case FAILURE_TO_START:
                case DISCONNECT:
                    updateResult = CameraLiveViewUpdateResult.DISCONNECTED;
                    cameraLiveViewData = new CameraLiveViewData(updateResult, null);
                    // Unlike frames, this entry is queued without checking updatesEnabled, so a
                    // stop notice reaches the handler even while frame updates are off. The JPEG
                    // argument is null because no image goes with it.
                    this.resultCallback.enqueueLiveViewData(cameraLiveViewData, null);
                    return;
                default:
                    break;
            }
            // Any reason not listed in the switch becomes an IllegalArgumentException carrying its
            // name. It is logged by the same catch pattern used for conversion failures and then
            // reported as SYSTEM_ERROR.
            String name = reason.name();
            throw new IllegalArgumentException(name);
        } catch (IllegalArgumentException exception) {
            CameraShootingSettingsRepository.LOG.e("Live view create CameraLiveViewData error:%s", exception.toString());
        }
        // Reached only for unlisted reasons, because the listed ones return from inside the try.
        LiveViewUpdateHandler liveViewUpdateHandler = resultCallback;
        LiveViewConnectionManagementRepository.ErrorCode errorCode;
        errorCode = LiveViewConnectionManagementRepository.ErrorCode.SYSTEM_ERROR;
        liveViewUpdateHandler.liveViewRepository.errorListener.onError(errorCode);
    }

    /**
     * Checks each property present in propertyInfo against the value cached in the repository. For
     * each one that changed, it stores the new value first and then notifies the settings
     * listener. Because the cache is written before the listener call and a RemoteException is
     * only logged, a failed delivery is not retried: the same value arriving again compares equal
     * and is skipped.
     */
    @Override
    public final void onLiveViewProperty(final CameraController cameraController, 
                                   final PropertyInfo propertyInfo) {
        // This local and the state field name the same repository object, so writes through either
        // one are seen through the other in the blocks below.
        CameraShootingSettingsRepository cameraShootingSettingsRepository = this.state;
        ConnectionHolder2 connectionHolder = cameraShootingSettingsRepository.pendingRequest;
    
        // With no pending request, every property is ignored, including the one-time compression
        // report, and no cached value is updated. A change seen during that time is reported later
        // only if the next value still differs from the old cache.
        if (connectionHolder != null) {
            if (propertyInfo.hasShutterSpeed()) {
                CameraShutterSpeed nextCameraShutterSpeed;
                ShutterSpeed tempNextShutterSpeed = propertyInfo.getShutterSpeed();
                
                // Still-photo shutter speed is compared with the cached shutterSpeed through
                // equals. It is then rebuilt as a CameraShutterSpeed from its numerator and
                // denominator, so a 1/250 reading becomes CameraShutterSpeed(1, 250).
                ShutterSpeed currentShutterSpeed = cameraShootingSettingsRepository.shutterSpeed;
                if (!tempNextShutterSpeed.equals(currentShutterSpeed)) {
                    cameraShootingSettingsRepository.shutterSpeed = tempNextShutterSpeed;
                    nextCameraShutterSpeed = new CameraShutterSpeed(tempNextShutterSpeed.getNumerator(), tempNextShutterSpeed.getDenominator());
                    RemoteShootingController.LOG.t("onChangeShutterSpeed:%s", nextCameraShutterSpeed.toString());
                    // The listener is looked up through pendingRequest.holder on each change. When
                    // it is null, only the log lines are written and the new value still stays
                    // cached.
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeShutterSpeed(nextCameraShutterSpeed);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeShutterSpeed");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged ShutterSpeed:%s", cameraShootingSettingsRepository.shutterSpeed.toString());
                }
            }

            if (propertyInfo.hasMovieShutterSpeed()) {
                CameraShutterSpeed nextCameraMovieShutterSpeed;
                ShutterSpeed tempNextMovieShutterSpeed = propertyInfo.getMovieShutterSpeed();
                // Movie shutter speed has its own cache in previousShutterSpeed, so still and
                // movie values change and are reported independently of each other.
                ShutterSpeed currentMovieShutterSpeed = cameraShootingSettingsRepository.previousShutterSpeed;

                if (!tempNextMovieShutterSpeed.equals(currentMovieShutterSpeed)) {
                    cameraShootingSettingsRepository.previousShutterSpeed = tempNextMovieShutterSpeed;
                    nextCameraMovieShutterSpeed = new CameraShutterSpeed(tempNextMovieShutterSpeed.getNumerator(), tempNextMovieShutterSpeed.getDenominator());
                    RemoteShootingController.LOG.t("onChangeMovieShutterSpeed:%s", nextCameraMovieShutterSpeed.toString());
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeMovieShutterSpeed(nextCameraMovieShutterSpeed);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeMovieShutterSpeed");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged MovieShutterSpeed:%s", cameraShootingSettingsRepository.previousShutterSpeed.toString());
                }
            }

            if (propertyInfo.hasProgramMode()) {
                ProgramMode programModeMovie = propertyInfo.getProgramMode();
                ProgramMode programModeOpal = cameraShootingSettingsRepository.programMode;
                if (!programModeMovie.equals(programModeOpal)) {
                    CameraExposureProgramMode cameramode;
                    // The cache is written before the switch. A mode outside the listed cases
                    // therefore throws IllegalArgumentException out of this callback after being
                    // stored, and the properties checked later in this method are not handled on
                    // that call. The same mode arriving again compares equal and does not throw a
                    // second time.
                    cameraShootingSettingsRepository.programMode = propertyInfo.getProgramMode();

                    // Camera letters map to app modes: M to MANUAL, A to APERTURE_PRIORITY_AUTO, S
                    // to SHUTTER_PRIORITY_AUTO and P to PROGRAMMED_AUTO. AUTO and UNKNOWN keep
                    // their names.
                    switch (cameraShootingSettingsRepository.programMode) {
                        case AUTO:
                            cameramode = CameraExposureProgramMode.AUTO;
                            break;
                        case M:
                            cameramode = CameraExposureProgramMode.MANUAL;
                            break;
                        case A:
                            cameramode = CameraExposureProgramMode.APERTURE_PRIORITY_AUTO;
                            break;
                        case S:
                            cameramode = CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO;
                            break;
                        case P:
                            cameramode = CameraExposureProgramMode.PROGRAMMED_AUTO;
                            break;
                        case UNKNOWN:
                            cameramode = CameraExposureProgramMode.UNKNOWN;
                            break;
                        default:
                            throw new IllegalArgumentException("unknown program mode");
                    }
                    RemoteShootingController.LOG.t("onChangeExposureProgramMode:%s", cameramode.name());
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeExposureProgramMode(cameramode);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeExposureProgramMode");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged ProgramMode:%s", cameraShootingSettingsRepository.programMode.name());
                }
            }
            
            if (propertyInfo.hasFnumber()) {
                // The f-number is cached in the int field exposureCompensation. It is reported
                // with & 0xFFFF, which keeps the low 16 bits as an unsigned value: a stored 280 is
                // sent as 280, while a stored -1 would be sent as 65535.
                int tempFNumber = (int)propertyInfo.getFnumber();
                int currentFNumber = cameraShootingSettingsRepository.exposureCompensation;
                if (tempFNumber != currentFNumber) {
                    cameraShootingSettingsRepository.exposureCompensation = propertyInfo.getFnumber();
                    int fNumber = cameraShootingSettingsRepository.exposureCompensation & 0xFFFF;
                    RemoteShootingController.LOG.t("onChangeFNumber:%d", fNumber);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeFNumber(fNumber);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeFNumber");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged FNumber:%d", cameraShootingSettingsRepository.exposureCompensation & 0xFFFF);
                }
            }

            if (propertyInfo.hasMovieFnumber()) {
                // The movie f-number is cached separately in flashCompensation and sent with the
                // same 16-bit unsigned masking as the still f-number.
                int tempMovieFNumber = (int)propertyInfo.getMovieFnumber();
                int currentMovieFNumber = cameraShootingSettingsRepository.flashCompensation;
                if (tempMovieFNumber != currentMovieFNumber) {
                    cameraShootingSettingsRepository.flashCompensation = propertyInfo.getMovieFnumber();
                    int movieFNumber = cameraShootingSettingsRepository.flashCompensation & 0xFFFF;
                    RemoteShootingController.LOG.t("onChangeMovieFNumber:%d", movieFNumber);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeMovieFNumber(movieFNumber);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeMovieFNumber");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged MovieFNumber:%d", cameraShootingSettingsRepository.flashCompensation & 0xFFFF);
                }
            }

            // Exposure compensation arrives as a short and is cached in focusPosition. The
            // comparison widens the short to int, so values must match exactly, sign included.
            if (propertyInfo.hasExposureCompensation()) {
                short tempExposureCompensation = propertyInfo.getExposureCompensation();
                int currentExposureCompensation = cameraShootingSettingsRepository.focusPosition;
                if (tempExposureCompensation != currentExposureCompensation) {
                    cameraShootingSettingsRepository.focusPosition = propertyInfo.getExposureCompensation();
                    RemoteShootingController.LOG.t("onChangeExposureBiasCompensation:%d", (int) cameraShootingSettingsRepository.focusPosition);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeExposureBiasCompensation(cameraShootingSettingsRepository.focusPosition);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeExposureBiasCompensation");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged ExposureCompensation:%d", cameraShootingSettingsRepository.focusPosition);
                }
            }

            if (propertyInfo.hasMovieExposureCompensation()) {
                short tempExposureCompensation = propertyInfo.getMovieExposureCompensation();
                int currentExposureCompensation = cameraShootingSettingsRepository.zoomPosition;
                // Here the cached value is cast to short before the comparison, so only its low 16
                // bits count. For example, a cached 65535 compares equal to an incoming -1 and no
                // change is reported.
                if (tempExposureCompensation != (short)currentExposureCompensation) {
                    cameraShootingSettingsRepository.zoomPosition = propertyInfo.getMovieExposureCompensation();
                    RemoteShootingController.LOG.t("onChangeMovieExposureBiasCompensation:%d", (int) cameraShootingSettingsRepository.zoomPosition);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeMovieExposureBiasCompensation(cameraShootingSettingsRepository.zoomPosition);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeMovieExposureBiasCompensation");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged MovieExposureCompensation:%d", cameraShootingSettingsRepository.zoomPosition);
                }
            }
            
            if (propertyInfo.hasWhiteBalance()) {
                CameraWhiteBalance cameraWhiteBalance;
                WhiteBalance tempWhiteBalance = propertyInfo.getWhiteBalance();
                WhiteBalance whiteBalance2 = cameraShootingSettingsRepository.whiteBalance;
                if (!tempWhiteBalance.equals(whiteBalance2)) {
                    cameraShootingSettingsRepository.whiteBalance = propertyInfo.getWhiteBalance();
                    
                    // Camera white balance names are mapped to app names, for example LIGHT_BULB
                    // to INCANDESCENT and FINE to DIRECT_SUNLIGHT. Anything not listed becomes
                    // UNKNOWN instead of throwing, unlike the program mode switch above.
                    switch (cameraShootingSettingsRepository.whiteBalance) {
                        case AUTO:
                            cameraWhiteBalance = CameraWhiteBalance.AUTO;
                            break;
                        case LIGHT_BULB:
                            cameraWhiteBalance = CameraWhiteBalance.INCANDESCENT;
                            break;
                        case FLUORESCENT_LAMP:
                            cameraWhiteBalance = CameraWhiteBalance.FLUORESCENT;
                            break;
                        case FLASH:
                            cameraWhiteBalance = CameraWhiteBalance.FLASH;
                            break;
                        case FINE:
                            cameraWhiteBalance = CameraWhiteBalance.DIRECT_SUNLIGHT;
                            break;
                        case CLOUDY:
                            cameraWhiteBalance = CameraWhiteBalance.CLOUDY;
                            break;
                        case SHADE:
                            cameraWhiteBalance = CameraWhiteBalance.SHADE;
                            break;
                        default:
                            cameraWhiteBalance = CameraWhiteBalance.UNKNOWN;
                            break;
                    }
                    RemoteShootingController.LOG.t("onChangeWhiteBalance:%s", cameraWhiteBalance.name());
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeWhiteBalance(cameraWhiteBalance);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeWhiteBalance");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged WhiteBalance:%s", cameraShootingSettingsRepository.whiteBalance.name());
                }
            }

            if (propertyInfo.hasMovieWhiteBalance()) {
                CameraWhiteBalance cameraWhiteBalance;
                MovieWhiteBalance tempMovieWhiteBalance = propertyInfo.getMovieWhiteBalance();
                MovieWhiteBalance movieWhiteBalance2 = cameraShootingSettingsRepository.movieWhiteBalance;
                if (!tempMovieWhiteBalance.equals(movieWhiteBalance2)) {
                    cameraShootingSettingsRepository.movieWhiteBalance = propertyInfo.getMovieWhiteBalance();

                    // Movie white balance uses the same mapping but has no FLASH case. Only the
                    // listed names map by name; every other value becomes UNKNOWN.
                    switch (cameraShootingSettingsRepository.movieWhiteBalance) {
                        case AUTO:
                            cameraWhiteBalance = CameraWhiteBalance.AUTO;
                            break;
                        case LIGHT_BULB:
                            cameraWhiteBalance = CameraWhiteBalance.INCANDESCENT;
                            break;
                        case FLUORESCENT_LAMP:
                            cameraWhiteBalance = CameraWhiteBalance.FLUORESCENT;
                            break;
                        case FINE:
                            cameraWhiteBalance = CameraWhiteBalance.DIRECT_SUNLIGHT;
                            break;
                        case CLOUDY:
                            cameraWhiteBalance = CameraWhiteBalance.CLOUDY;
                            break;
                        case SHADE:
                            cameraWhiteBalance = CameraWhiteBalance.SHADE;
                            break;
                        default:
                            cameraWhiteBalance = CameraWhiteBalance.UNKNOWN;
                            break;
                    }
                    RemoteShootingController.LOG.t("onChangeMovieWhiteBalance:%s", cameraWhiteBalance.name());
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeMovieWhiteBalance(cameraWhiteBalance);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeMovieWhiteBalance");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged MovieWhiteBalance:%s", cameraShootingSettingsRepository.movieWhiteBalance.name());
                }
            }

            if (propertyInfo.hasIsoAutoControl()) {
                boolean tempIsoAutoControl = propertyInfo.isIsoAutoControl();
                Boolean currentTempIsoAutoControl = cameraShootingSettingsRepository.isoAutoControl;
                // isoAutoControl is a Boolean whose null means nothing is cached yet. The null
                // test comes first, so the first report always fires and the unboxing in the !=
                // comparison never meets a null.
                if (currentTempIsoAutoControl == null || tempIsoAutoControl != currentTempIsoAutoControl) {
                    cameraShootingSettingsRepository.isoAutoControl = propertyInfo.isIsoAutoControl();
                    RemoteShootingController.LOG.t("onChangeIsoAutoControl:%s", cameraShootingSettingsRepository.isoAutoControl);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeIsoAutoControl(cameraShootingSettingsRepository.isoAutoControl);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeIsoAutoControl");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged IsoAutoControl:%s", cameraShootingSettingsRepository.isoAutoControl);
                }
            }

            if (propertyInfo.hasMovieIsoAutoControl()) {
                boolean tempMovieIsoAutoControl = propertyInfo.isMovieIsoAutoControl();
                Boolean currentTempMovieIsoAutoControl = cameraShootingSettingsRepository.movieIsoAutoControl;
                // Same null-first rule as the still ISO auto flag, kept in its own
                // movieIsoAutoControl cache.
                if (currentTempMovieIsoAutoControl == null || tempMovieIsoAutoControl != currentTempMovieIsoAutoControl) {
                    cameraShootingSettingsRepository.movieIsoAutoControl = propertyInfo.isMovieIsoAutoControl();
                    RemoteShootingController.LOG.t("onChangeMovieIsoAutoControl:%s", cameraShootingSettingsRepository.movieIsoAutoControl);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeMovieIsoAutoControl(cameraShootingSettingsRepository.movieIsoAutoControl);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeMovieIsoAutoControl");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged MovieIsoAutoControl:%s", cameraShootingSettingsRepository.movieIsoAutoControl);
                }
            }

            // Raw ISO is cached in cachedIso, and the change test uses the raw value. The listener
            // instead receives the result of FileCacheHelper.coerceIn with bounds 100 and 25600,
            // while the final log line prints the raw cached value, not the value that was sent.
            if (propertyInfo.hasIso() && propertyInfo.getIso() != state.cachedIso) {
                state.cachedIso = propertyInfo.getIso();
                int iso = FileCacheHelper.coerceIn(state.cachedIso, 100, 25600);
                RemoteShootingController.LOG.t("onChangeExposureIndex:%d", iso);
                ICameraShootingSettingsListener listener = state.pendingRequest.holder.shootingSettingsListener;
                if (listener != null) {
                    try {
                        listener.onChangeExposureIndex(iso);
                    } catch (RemoteException e) {
                        RemoteShootingController.LOG.e(e, "onChangeExposureIndex");
                    }
                }
                
                CameraShootingSettingsRepository.LOG.t("onChanged Iso:%d", state.cachedIso);
            }

            // Movie ISO is cached in cachedAperture. Its lower bound comes from the static
            // isoLowerLimit instead of the fixed 100 used for still ISO; the upper bound is the
            // same 25600.
            if (propertyInfo.hasMovieIso() && propertyInfo.getMovieIso() != state.cachedAperture) {
                state.cachedAperture = propertyInfo.getMovieIso();
                int isoLowerLimit = CameraShootingSettingsRepository.isoLowerLimit;
                int movieIso = FileCacheHelper.coerceIn(state.cachedAperture, isoLowerLimit, 25600);
                RemoteShootingController.LOG.t("onChangeMovieExposureIndex:%d", movieIso);
                ICameraShootingSettingsListener listener = state.pendingRequest.holder.shootingSettingsListener;
                if (listener != null) {
                    try {
                        listener.onChangeMovieExposureIndex(movieIso);
                    } catch (RemoteException e) {
                        RemoteShootingController.LOG.e(e, "onChangeMovieExposureIndex");
                    }
                }

                CameraShootingSettingsRepository.LOG.t("onChanged MovieIso:%d", state.cachedAperture);
            }

            // The exposure indicator is cached in cachedShutterCount and passed unchanged to
            // onChangeExposureIndicateStatus.
            if (propertyInfo.hasIndicate()) {
                int tempIndicate = propertyInfo.getIndicate();
                int currentIndicate = cameraShootingSettingsRepository.cachedShutterCount;
                if (tempIndicate != currentIndicate) {
                    cameraShootingSettingsRepository.cachedShutterCount = propertyInfo.getIndicate();
                    RemoteShootingController.LOG.t("onChangeExposureIndicate:%d", cameraShootingSettingsRepository.cachedShutterCount);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeExposureIndicateStatus(cameraShootingSettingsRepository.cachedShutterCount);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeExposureIndicate");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged Indicate:%d", cameraShootingSettingsRepository.cachedShutterCount);
                }
            }

            // Remaining captures are held in the long cachedTimestamp and narrowed to int for the
            // listener. A count above Integer.MAX_VALUE would wrap, so 2147483648 would arrive as
            // -2147483648.
            if (propertyInfo.hasRemainingCapture()) {
                long tempRemainingCapture = (long)propertyInfo.getRemainingCapture();
                long previousRemainingCapture = cameraShootingSettingsRepository.cachedTimestamp;
                if (tempRemainingCapture != previousRemainingCapture) {
                    cameraShootingSettingsRepository.cachedTimestamp = propertyInfo.getRemainingCapture();
                    RemoteShootingController.LOG.t("onChangeRemainingCapture:%d", cameraShootingSettingsRepository.cachedTimestamp);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeExposureRemaining((int)cameraShootingSettingsRepository.cachedTimestamp);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeRemainingCapture");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged RemainingCapture:%d", cameraShootingSettingsRepository.cachedTimestamp);
                }
            }
            // Battery level is cached in retryCount and sent as a CameraBatteryStatus built from
            // that level with false as its second argument.
            if (propertyInfo.hasBatteryLevel()) {
                int tempBatteryLevel = (int)propertyInfo.getBatteryLevel();
                int previousBatteryLevel = cameraShootingSettingsRepository.retryCount;
                if (tempBatteryLevel != previousBatteryLevel) {
                    cameraShootingSettingsRepository.retryCount = propertyInfo.getBatteryLevel();
                    RemoteShootingController.LOG.t("onChangeBatteryLevel:%d", cameraShootingSettingsRepository.retryCount);
                    ICameraShootingSettingsListener listener = cameraShootingSettingsRepository.pendingRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeBatteryStatus(new CameraBatteryStatus(cameraShootingSettingsRepository.retryCount, false));
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeBatteryLevel");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged BatteryLevel:%d", cameraShootingSettingsRepository.retryCount);
                }
            }

            if (propertyInfo.hasPowerStatus()) {
                PowerStatus tempPowerStatus = propertyInfo.getPowerStatus();

                // The status is compared by identity (!=) with the cached powerStatus. isoChanged
                // works as a one-shot latch: it is set on entry, and later power status changes
                // skip this block until the flag is cleared. Unlike the other properties, the
                // change is not sent to the settings listener. It only stops live view or cancels
                // a picture in progress.
                if ((tempPowerStatus != cameraShootingSettingsRepository.powerStatus) && (state.isoChanged == false)) {
                    CameraPowerStatus cameraPowerStatus;
                    state.isoChanged = true;

                    state.powerStatus = propertyInfo.getPowerStatus();
                    
                    PowerStatus nextPowerStatus = state.powerStatus;
                    cameraPowerStatus = CameraShootingSettingsRepository.toCameraPowerStatus(nextPowerStatus);
                    String status = cameraPowerStatus.toString();
                    RemoteShootingController.LOG.t("onChangePowerStatus:%s", status);

                    RemoteShootingController shootingController = state.pendingRequest.holder;
                    // With no picture task, a running live view thread gets a POWER_OFF entry with
                    // no detail or JPEG through its own writer callback. If the thread is not
                    // alive, nothing is queued and only a trace line is written.
                    if (shootingController.takePictureTask == null) {
                        if (shootingController.liveViewThread.isAlive()) {
                            LiveViewWriterThread viewThread = shootingController.liveViewThread;
                            LiveViewUpdateHandler viewUpdateHandler = viewThread.writerCallback;

                            CameraLiveViewUpdateResult updateResult;
                            updateResult = CameraLiveViewUpdateResult.POWER_OFF;

                            CameraLiveViewData updateResultData;
                            updateResultData = new CameraLiveViewData(updateResult, null);
                            viewUpdateHandler.enqueueLiveViewData(updateResultData, null);
                            // The POWER_OFF entry is queued before stopLiveView2 is called, so it
                            // is already with the handler when the stop begins.
                            shootingController.stopLiveView2(null, true);
                        } else {
                            RemoteShootingController.LOG.t("LiveViewThread is not alive.");
                        }
                    } else {
                        // The task is read again under stateLock because the earlier unlocked
                        // check may be out of date once the lock is held. If the task has become
                        // null by then, nothing is done.
                        Object lock = shootingController.stateLock;
                        synchronized(lock) {
                            ImageAutoTransferTask task = shootingController.takePictureTask;

                            if (task != null) {
                                // The session is taken from the task before cancelling, so it can
                                // still be run afterwards.
                                RemoteShootingResultTask session = task.session;
                                shootingController.cancelTakePictureTask(true);

                                // A session already marked completed is not executed again.
                                if (!session.completed) {
                                    session.execute();
                                }
                            }
                        }
                    }

                    CameraShootingSettingsRepository.LOG.t("onChanged PowerStatus:%s", state.powerStatus.toString());
                }
            }

            // balanceChanged makes this a one-time report. The first property callback that has a
            // pending request reads the compression mode and sends it, whether or not propertyInfo
            // carries anything about compression, and later callbacks skip it until the flag is
            // cleared.
            if (!state.balanceChanged) {
                CameraCompressionMode mode;
                state.balanceChanged = true;
                
                CameraCompressionModeRepository repository = (CameraCompressionModeRepository) state.shootingModeRepository;
                // The mode is read from the compression mode repository at report time, not from
                // any cache in this class.
                mode = repository.getCameraCompressionMode().getMode();

                ConnectionHolder2 currentRequest = state.pendingRequest;
                if (currentRequest != null) {
                    RemoteShootingController.LOG.t("onChangeCameraCompressionSetting:%s", mode);
                    ICameraShootingSettingsListener listener = currentRequest.holder.shootingSettingsListener;
                    if (listener != null) {
                        try {
                            listener.onChangeCameraCompressionSetting(mode);
                        } catch (RemoteException e) {
                            RemoteShootingController.LOG.e(e, "onChangeCameraCompressionSetting");
                        }
                    }
                    CameraShootingSettingsRepository.LOG.t("onChanged CameraCompressionSetting:%s", mode);
                }
            }

            if (propertyInfo.hasFocalLength()) {
                Integer tempFocalLength = propertyInfo.getFocalLength();
                int previousFocalLength = state.pendingIsoCount;

                // tempFocalLength is an Integer, so != against the int cache unboxes it and
                // compares values, not references. The focal length is cached in pendingIsoCount.
                if (tempFocalLength != previousFocalLength) {
                    state.pendingIsoCount = propertyInfo.getFocalLength();
                    int currentFocalLength = state.pendingIsoCount;
                    
                    ConnectionHolder2 currentRequest = state.pendingRequest;
                    if (currentRequest != null) {
                        RemoteShootingController.LOG.t("onChangeFocalLength:%d", currentFocalLength);
                        ICameraShootingSettingsListener listener = currentRequest.holder.shootingSettingsListener;
                        if (listener != null) {
                            try {
                                listener.onChangeFocalLength(state.pendingIsoCount);
                            } catch (RemoteException e) {
                                RemoteShootingController.LOG.e(e, "onChangeFocalLength");
                            }
                        }
                        CameraShootingSettingsRepository.LOG.t("onChanged FocalLength:%d", currentFocalLength);
                    }
                }
            }

            // The lens minimum focal length is cached in pendingBalanceCount and follows the same
            // unbox, compare, store and notify steps as the focal length.
            if (propertyInfo.hasLensFocalMin()) {
                Integer tempLensFocalMin = propertyInfo.getLensFocalMin();
                int previousLensFocalMin = state.pendingBalanceCount;

                if (tempLensFocalMin != previousLensFocalMin) {
                    state.pendingBalanceCount = propertyInfo.getLensFocalMin();
                    int currentLensFocalMin = state.pendingBalanceCount;
                    
                    ConnectionHolder2 currentRequest = state.pendingRequest;
                    if (currentRequest != null) {
                        RemoteShootingController.LOG.t("onChangeLensFocalMin:%d", currentLensFocalMin);
                        ICameraShootingSettingsListener listener = currentRequest.holder.shootingSettingsListener;
                        if (listener != null) {
                            try {
                                listener.onChangeLensFocalMin(state.pendingBalanceCount);
                            } catch (RemoteException e) {
                                RemoteShootingController.LOG.e(e, "onChangeLensFocalMin");
                            }
                        }
                        CameraShootingSettingsRepository.LOG.t("onChanged LensFocalMin:%d", currentLensFocalMin);
                    }
                }
            }

            // The lens maximum is cached in pendingModeCount and sent with onChangeLensFocalMax
            // after the cache is written, so the listener gets the same value that the log lines
            // print.
            if (propertyInfo.hasLensFocalMax()) {
                Integer tempLensFocalMax = propertyInfo.getLensFocalMax();
                int previousLensFocalMax = state.pendingModeCount;

                if (tempLensFocalMax != previousLensFocalMax) {
                    state.pendingModeCount = propertyInfo.getLensFocalMax();
                    int currentLensFocalMax = state.pendingModeCount;
                    
                    ConnectionHolder2 currentRequest = state.pendingRequest;
                    if (currentRequest != null) {
                        RemoteShootingController.LOG.t("onChangeLensFocalMax:%d", currentLensFocalMax);
                        ICameraShootingSettingsListener listener = currentRequest.holder.shootingSettingsListener;
                        if (listener != null) {
                            try {
                                listener.onChangeLensFocalMax(state.pendingModeCount);
                            } catch (RemoteException e) {
                                RemoteShootingController.LOG.e(e, "onChangeLensFocalMax");
                            }
                        }
                        CameraShootingSettingsRepository.LOG.t("onChanged LensFocalMax:%d", currentLensFocalMax);
                    }
                }
            }
        }
    }
}
