/*
 * Runs a remote-camera shooting screen. It mirrors the camera's still and movie exposure settings
 * in ShootingState, draws them as buttons, option strips and status icons, and sends the user's
 * choices back through ICameraService. Values arrive through listener stubs: settingsListener
 * pushes changes and the getSupported* requests fill the option lists. Each callback writes into
 * ShootingState and then calls updateUi, which redraws everything from that state. pendingRequests
 * counts requests still in flight and AppState.uiReady is a shared gate that shutter, mode and
 * setting changes close and their callbacks reopen.
 */
package app.camera.shooting;

import app.camera.control.ActionRunnable;
import app.camera.control.AnalyticsTracker;
import app.camera.control.AppState;
import app.camera.control.CameraConnectionState2;
import app.camera.control.CameraServiceHolder;
import app.camera.control.DispatchCallback;
import app.camera.control.ResultCallback;
import app.camera.control.ResultDispatcher;
import app.camera.control.TouchListener;
import app.logging.AppLogger;
import app.photoviewer.PhotoDetailView;
import app.task.DispatchRunnable;
import app.tasks.ActionListener;
import app.tasks.ScreenUpdateTask;
import app.ui.ActionCallback;
import app.ui.navigation.CameraMainView;
import app.ui.navigation.ExposureScaleView;
import app.ui.navigation.ScrollListener;
import app.ui.navigation.StopLiveViewCallback;
import app.ui.navigation.TransitionPanel;
import app.wifi.UiTask;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraCompressionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraExposureProgramMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraRemoteShootingMode;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterButtonLongPressFunction;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraShutterSpeed;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraWhiteBalance;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBatteryStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanBulbListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraCanMovieRecordingListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetBatteryStatusListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedFNumberListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieExposureBiasCompensationListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieExposureIndexListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedMovieWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedShutterSpeedListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetSupportedWhiteBalanceListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSaveRemoteShootingModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraSetExposureProgramModeListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraShootingSettingsListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakeMovieListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraTakePictureListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraZZoomDriveListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanBulbErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraCanMovieRecordingErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetBatteryStatusErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureBiasCompensationErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedFNumberErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieExposureBiasCompensationErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieExposureIndexErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedMovieWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedShutterSpeedErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetSupportedWhiteBalanceErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSaveRemoteShootingModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSetExposureProgramModeWarningCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraShootingSettingsErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraStartLiveViewWarningCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakeMovieStartErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakePictureErrorCode;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraTakePictureReceiveErrorCode;
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView;
import com.belvelia.solreza.cmru.frontend.ui.NklMemoryView;
import com.belvelia.solreza.cmru.frontend.ui.NklScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * A transition panel that also handles long presses on the shutter button. Nearly all of its state
 * is public, because helper tasks and listeners built with `this` (ScreenUpdateTask,
 * ActionListener, ButtonClickListener and others) read and write these fields directly.
 */
@SuppressLint("ViewConstructor")
public final class ShootingScreen extends TransitionPanel implements View.OnLongClickListener {
    /**
     * Static handle to the live screen. stopLiveView sets it to null, and dismiss returns at once
     * when it is null, so a second dismiss after shutdown does nothing.
     */
    public static ShootingScreen currentInstance;
    /**
     * These colours are resolved from AppState.context when the class is initialised, so that
     * context must be set before ShootingScreen is first touched. The update*Selection methods and
     * the editor buttons use colorSelected for the highlighted entry, colorDefault for the others
     * and colorDisabled for disabled controls. colorEnabled and colorBackground are used only by
     * the zoom panel.
     */
    public static final int colorDefault = AppState.context.getColor(2131034404);
    public static final int colorEnabled = AppState.context.getColor(2131034135);
    public static final int colorDisabled = AppState.context.getColor(2131034129);
    public static final int colorBackground = AppState.context.getColor(2131034123);
    public static final int colorSelected = AppState.context.getColor(2131034405);
    /**
     * Eleven speed steps shown by showSpeedOptions, where each index equals its value.
     * formatExposureBias subtracts 5, so step 5 reads "0", step 0 reads "-5" and step 10 goes
     * through the plus-prefix helper. setCurrentModeSpeedSelect accepts only 0..10, which matches
     * this table.
     */
    public static final int[] exposureSteps = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    /**
     * True while setMode holds the AppState.uiReady gate. The code that clears it (setMode's
     * onError, checkSyncFlash, checkMovieSyncFlash) also sets uiReady back to true, so the gate is
     * reopened only by whoever took it.
     */
    public boolean syncPending;
    /**
     * Scroll position handed to the show*Options methods when applyOrientation rebuilds the open
     * option strip. initShooting resets it to 0.
     */
    public int pendingSelect;
    /**
     * Built by showExposureOptions, so it stays null until exposure compensation has been opened
     * once. That is why the decrement and increment branches of onClick check it before use.
     */
    public ExposureScaleView expPicker;
    /**
     * Pixel width the zoom bar takes in updateFocalInfo when the focal length equals the lens
     * maximum. Intermediate focal lengths are scaled logarithmically against it.
     */
    public double zoomRatio;
    /**
     * When true, the zoom button panel is shown whenever no editor is open. Both setEdit(-1) and
     * updateUi check this flag.
     */
    public boolean zoomEnabled;
    public final List<CameraExposureProgramMode> movieProgramModes;
    public final List<CameraExposureProgramMode> stillProgramModes;
    /**
     * Set by takePicture, and cleared by onTakenPicture and onTakePictureError. updateButtonStates
     * hides the countdown while it, or movieRecording, is true.
     */
    public boolean takingPicture;
    /**
     * Selected index in exposureSteps, shared by still and movie mode. It starts at 5, the neutral
     * step that formatExposureBias renders as "0".
     */
    public int speedSelect;
    public final AuxListener auxListener;
    /**
     * Passed to stopDriveZZoom when stopLiveView runs while the zoom panel is visible.
     */
    public final ICameraZZoomDriveListener.Default zoomDriveListener;
    /**
     * Set by saveShootingMode and cleared by saveModeListener.onError. While it is true, updateUi
     * keeps programModeButton disabled.
     */
    public boolean modeSaving;
    /**
     * Result of saveRemoteShootingMode. On success it reads back the mode the camera actually uses
     * and reloads the data for that mode. On failure it undoes the busy state and gate that
     * saveShootingMode set.
     */
    public final ICameraSaveRemoteShootingModeListener.Stub saveModeListener;
    /**
     * Receives camera-side setting changes. Each handler writes a value only when it differs from
     * the stored one, and most redraw only when the value belongs to the mode now shown, so a
     * change to a movie value does not repaint a still screen.
     */
    public final ICameraShootingSettingsListener.Stub settingsListener;
    /**
     * Recomputed from AppState.screenSize in onAttached and onGlobalLayout (width smaller than
     * height means portrait). It selects the margins and resources used by applyOrientation,
     * layoutLiveView and getProgramModeIcon.
     */
    public boolean portrait;
    /**
     * Whether the camera reported that it can record movies; getCanMovieRecording fills it.
     * updateButtonStates shows the still/movie switch only when this is true.
     */
    public boolean movieRecordable;
    public boolean movieRecording;
    public boolean modeChanging;
    /**
     * True between onAttached and onPrepareTransition. While it is false, showErrorMessage passes
     * a null message to AppState.showMessage, so errors that arrive after the screen has left are
     * not shown.
     */
    public boolean active;
    /**
     * Which editor is open: -1 none, 0 program-mode list, 1 shutter speed, 2 aperture, 3 exposure
     * compensation, 4 ISO, 5 white balance, 6 speed step. setEdit changes it, and onClick compares
     * it with the tapped button to toggle an editor closed.
     */
    public int editMode;
    /**
     * True from startBulb until onBulbFinished. It hides the shutter-speed readout and replaces
     * the live view with the placeholder and status text.
     */
    public boolean bulbShooting;
    /**
     * bulbMode is the dedicated bulb screen state, and canBulb is the camera's answer from
     * getCanBulb. Many enable checks need both, for example the placeholder with status text
     * appears only when bulbMode && canBulb.
     */
    public boolean bulbMode;
    public boolean canBulb;
    public boolean panelVisible;
    public boolean stateFlagW;
    public boolean stateFlagX;
    /**
     * Reset to 0 by applyOrientation and onPrepareTransition.
     */
    public int pendingCount;
    /**
     * Number of camera requests still in flight. Each request raises it before it is sent and its
     * callback lowers it. showErrorMessage forces it to -1, so initSettingsAfterWait stops polling
     * and skips the follow-up work.
     */
    public int pendingRequests;
    /**
     * Seconds left on the self-timer while countingDown is true. beginCountdown loads it from
     * AppState.timerState.seconds and resetCountdown zeroes it.
     */
    public int countdown;
    public boolean countingDown;
    public final ShootingState state;
    /**
     * Program mode last chosen in the mode list. savedMode keeps the mode that was active before,
     * so checkSyncFlash can switch back to it when the new mode lands on a sync-flash shutter
     * speed.
     */
    public CameraExposureProgramMode selectedProgramMode;
    public CameraExposureProgramMode savedMode;
    public CameraShutterSpeed stillShutterSpeed;
    public int stillAvSelect;
    public int stillExpSelect;
    public int stillIsoSelect;
    public CameraWhiteBalance stillWbSelect;
    public CameraShutterSpeed movieShutterSpeedSelect;
    public int movieAvSelect;
    public int movieExpSelect;
    public int movieIsoSelect;
    public CameraWhiteBalance movieWbSelect;
    public final View alertView;
    public final View contentView;
    public final View barView;
    public final View topRowView;
    public final View bottomRowView;
    public final ImageView countdownIcon;
    public final ImageView autoTransferIcon;
    public final NklMemoryView memoryView;
    public final ImageView batteryIcon;
    public final NklLiveView liveView;
    public final ImageView placeholderView;
    public final Button doneButton;
    public final View shutterFlashView;
    public final View zoomButtonPanel;
    public final Button topLeftButton;
    public final Button topRightButton;
    public final Button bottomLeftButton;
    public final Button bottomRightButton;
    public final Button shutterButton;
    public final View movieBar;
    public final ImageView thumbnailView;
    public final ImageView thumbnailBorderView;
    public final Button movieButton;
    public final ImageButton menuButton;
    public final TextView countdownText;
    public final TextView statusText;
    public ImageView thumbnailAnimView;
    public final Button leftCloseButton;
    public final Button rightCloseButton;
    public final Button programModeButton;
    public final LinearLayout programModeList;
    public final ImageView recordingIcon;
    public final ImageView recordingBarView;
    public final View modeSwitchContainer;
    public final Button stillModeButton;
    public final Button movieModeButton;
    public final View busyView;
    public final View settingsBar;
    public final View editContainer;
    public final ImageView editBackgroundImage;
    public final ImageView editCursorImage;
    public final NklScrollView optionScroll;
    public final Button shutterSpeedButton;
    public final Button apertureButton;
    public final Button exposureCompButton;
    public final Button isoButton;
    public final Button wbButton;
    public final ImageView exposureCompIcon;
    public final ImageView isoIcon;
    public final ImageView wbIcon;
    public final TextView shutterSpeedPrefix;
    public final TextView shutterSpeedValue;
    public final TextView aperturePrefix;
    public final TextView apertureValue;
    public final TextView exposureCompValue;
    public final TextView isoValue;
    public final ImageView wbPreview;
    public final Button exposureDecButton;
    public final Button exposureIncButton;
    public final View editBar;
    public final TextView editValueText;
    public final Button panelToggleButton;
    public final View zoomPanel;
    public final TextView speedValueText;
    public final TextView focalMinText;
    public final TextView focalText;
    public final TextView focalMaxText;
    public final Button speedStepButton;
    public final Button zoomInButton;
    public final Button zoomOutButton;
    public final ImageView zoomBarView;
    public final TextView zoomMinText;
    public final TextView zoomMaxText;

    @SuppressLint("ClickableViewAccessibility")
    public ShootingScreen() {
        // The anonymous subclasses below add entries in instance initialisers.
        // Collections.unmodifiableList then wraps them, so getCurrentModeAppSupportedProgramMode
        // hands out lists that callers cannot change.
        super(2131427556);
        this.movieProgramModes = Collections.unmodifiableList(new ArrayList<CameraExposureProgramMode>() {
            {
                add(CameraExposureProgramMode.PROGRAMMED_AUTO);
                add(CameraExposureProgramMode.MANUAL);
            }
        });
        // Still mode offers all four program modes; movie mode, above, offers only programmed auto
        // and manual.
        this.stillProgramModes = Collections.unmodifiableList(new ArrayList<CameraExposureProgramMode>() {
            {
                add(CameraExposureProgramMode.PROGRAMMED_AUTO);
                add(CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO);
                add(CameraExposureProgramMode.APERTURE_PRIORITY_AUTO);
                add(CameraExposureProgramMode.MANUAL);
            }
        });
        this.takingPicture = false;
        // Starts at the neutral step 5, and the speed text label is set from this value further
        // down.
        this.speedSelect = 5;
        this.auxListener = new AuxListener();
        this.zoomDriveListener = new ICameraZZoomDriveListener.Default();
        this.modeSaving = false;
        this.saveModeListener = new ICameraSaveRemoteShootingModeListener.Stub() {
            @Override
            public final void onCompleted(List<CameraStartLiveViewWarningCode> warningCodes) {
                final ICameraService service = AppState.cameraServiceHolder.service;
                CameraRemoteShootingMode mode;
                if (service == null) {
                    mode = CameraRemoteShootingMode.STILL;
                } else {
                    try {
                        mode = service.getRemoteShootingMode();
                    } catch (RemoteException rex) {
                        mode = CameraRemoteShootingMode.STILL;
                    }
                }
                final ShootingScreen screen = ShootingScreen.this;
                // Still mode merges the live-view warnings under the view's lock and then asks for
                // the remaining shot count. Movie mode posts the warnings and goes straight to
                // applyShootingMode.
                if (mode == CameraRemoteShootingMode.STILL) {
                    final NklLiveView view = screen.liveView;
                    synchronized (view.warningLock) {
                        view.addWarnings(warningCodes);
                        view.updateWarnings();
                    }
                    final ShootingModeCallback dispatcher = new ShootingModeCallback(this);
                    // The counter rises before the request is sent, so anything polling
                    // pendingRequests already counts it even if the callback arrives immediately.
                    screen.pendingRequests++;
                    final ExposureRemainingListener listener = new ExposureRemainingListener(screen, dispatcher);
                    final ICameraService remainingService = AppState.cameraServiceHolder.service;
                    if (remainingService != null) {
                        try {
                            remainingService.getExposureRemaining(listener);
                        } catch (RemoteException rex) {
                            // service unavailable
                        }
                    }
                } else if (mode == CameraRemoteShootingMode.MOVIE) {
                    screen.liveView.postWarnings(warningCodes);
                    ShootingScreen.applyShootingMode(screen, CameraRemoteShootingMode.MOVIE);
                }

                // Both modes refetch the supported program modes, because the list differs between
                // still and movie.
                final ShootingModeCallback supportedModeCallback = new ShootingModeCallback(this);
                screen.pendingRequests++;
                final SupportedExposureModesListener supportedModesListener = new SupportedExposureModesListener(screen, supportedModeCallback);
                final ICameraService modesService = AppState.cameraServiceHolder.service;
                if (modesService != null) {
                    try {
                        modesService.getSupportedExposureProgramMode(supportedModesListener);
                    } catch (RemoteException rex) {
                        // service unavailable
                    }
                }
            }

            @Override
            public final void onError(CameraSaveRemoteShootingModeErrorCode errorCode) {
                AppState.setBusy(ShootingScreen.this.busyView, false);
                AppState.uiReady = true;
                ShootingScreen.this.modeSaving = false;
                final String errorMessage = errorCode.toString();
                ShootingScreen.this.showErrorMessage(CameraServiceHolder.getErrorText(errorMessage), CameraServiceHolder.isRecoverable(errorMessage));
            }
        };

        this.settingsListener = new ICameraShootingSettingsListener.Stub() {
            @Override
            public final void onChangeBatteryStatus(CameraBatteryStatus batteryStatus) {
                final CameraBatteryStatus current = ShootingScreen.this.state.batteryStatus;
                if (current == null || current.getBatteryLevel() != batteryStatus.getBatteryLevel()) {
                    ShootingScreen.this.state.batteryStatus = batteryStatus;
                    AppState.batteryLow = batteryStatus.getBatteryLevel() <= 20;
                    ShootingScreen.this.updateUi();
                }
            }

            @Override
            public final void onChangeCameraCompressionSetting(CameraCompressionMode compressionMode) {
                if (ShootingScreen.this.state.compressionMode != compressionMode) {
                    ShootingScreen.this.state.compressionMode = compressionMode;
                }
            }

            @Override
            public final void onChangeExposureBiasCompensation(int value) {
                if (ShootingScreen.this.state.stillSettings.exposureBias != value) {
                    ShootingScreen.this.state.stillSettings.exposureBias = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeExposureIndex(int value) {
                if (ShootingScreen.this.state.stillSettings.exposureIndex != value) {
                    ShootingScreen.this.state.stillSettings.exposureIndex = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeExposureIndicateStatus(int status) {
            }

            @Override
            public final void onChangeExposureProgramMode(CameraExposureProgramMode value) {
                if (ShootingScreen.this.state.programMode != value) {
                    ShootingScreen.this.state.programMode = value;
                    ShootingScreen.this.updateUi();
                }
            }

            @Override
            public final void onChangeExposureRemaining(int remaining) {
                if (ShootingScreen.this.state.lastIndex != remaining) {
                    ShootingScreen.this.state.lastIndex = remaining;
                    ShootingScreen.this.updateUi();
                }
            }

            @Override
            public final void onChangeFNumber(int value) {
                final ModeSettings settings = ShootingScreen.this.state.stillSettings;
                if (settings.fNumber != value) {
                    if ((value > 0 || settings.fNumbers.isEmpty()) && ShootingScreen.this.alertView.getVisibility() == View.GONE) {
                        ShootingScreen.this.refreshFNumbers(null);
                    }
                    ShootingScreen.this.state.stillSettings.fNumber = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeFocalLength(int value) {
                if (ShootingScreen.this.state.stillSettings.focalLength != value) {
                    ShootingScreen.this.state.movieSettings.focalLength = value;
                    ShootingScreen.this.state.stillSettings.focalLength = value;
                    ShootingScreen.this.updateUi();
                }
            }

            @Override
            public final void onChangeIsoAutoControl(boolean value) {
                if (ShootingScreen.this.state.stillSettings.isoAuto != value) {
                    ShootingScreen.this.state.stillSettings.isoAuto = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeLensFocalMax(int value) {
                if (ShootingScreen.this.state.stillSettings.focalMax != value) {
                    ShootingScreen.this.state.movieSettings.focalMax = value;
                    ShootingScreen.this.state.stillSettings.focalMax = value;
                    ShootingScreen.this.updateUi();
                }
            }

            @Override
            public final void onChangeLensFocalMin(int value) {
                if (ShootingScreen.this.state.stillSettings.focalMin != value) {
                    ShootingScreen.this.state.movieSettings.focalMin = value;
                    ShootingScreen.this.state.stillSettings.focalMin = value;
                    ShootingScreen.this.updateUi();
                }
            }

            @Override
            public final void onChangeMovieExposureBiasCompensation(int value) {
                if (ShootingScreen.this.state.movieSettings.exposureBias != value) {
                    ShootingScreen.this.state.movieSettings.exposureBias = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.MOVIE) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeMovieExposureIndex(int value) {
                if (ShootingScreen.this.state.movieSettings.exposureIndex != value) {
                    ShootingScreen.this.state.movieSettings.exposureIndex = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.MOVIE) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeMovieFNumber(int value) {
                final ShootingScreen screen = ShootingScreen.this;
                final ModeSettings settings = screen.state.movieSettings;
                if (settings.fNumber != value) {
                    if ((value > 0 || settings.fNumbers.isEmpty()) && screen.alertView.getVisibility() == View.GONE) {
                        screen.pendingRequests++;
                        final MovieFNumberListListener fNumberListener = new MovieFNumberListListener(screen);
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.getSupportedMovieFNumber(fNumberListener);
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    }
                    screen.state.movieSettings.fNumber = value;
                    if (screen.state.mode == CameraRemoteShootingMode.MOVIE) {
                        screen.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeMovieIsoAutoControl(boolean value) {
                if (ShootingScreen.this.state.movieSettings.isoAuto != value) {
                    ShootingScreen.this.state.movieSettings.isoAuto = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.MOVIE) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeMovieShutterSpeed(CameraShutterSpeed value) {
                if (ShootingScreen.this.state.movieSettings.shutterSpeed != value) {
                    ShootingScreen.this.state.movieSettings.shutterSpeed = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.MOVIE) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeMovieWhiteBalance(CameraWhiteBalance value) {
                if (ShootingScreen.this.state.movieSettings.whiteBalance != value) {
                    ShootingScreen.this.state.movieSettings.whiteBalance = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.MOVIE) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeShutterSpeed(CameraShutterSpeed value) {
                if (ShootingScreen.this.state.stillSettings.shutterSpeed != value) {
                    ShootingScreen.this.state.stillSettings.shutterSpeed = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onChangeWhiteBalance(CameraWhiteBalance value) {
                if (ShootingScreen.this.state.stillSettings.whiteBalance != value) {
                    ShootingScreen.this.state.stillSettings.whiteBalance = value;
                    if (ShootingScreen.this.state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.this.updateUi();
                    }
                }
            }

            @Override
            public final void onError(CameraShootingSettingsErrorCode errorCode) {
                final String errorMessage = errorCode.toString();
                final String displayMessage = CameraServiceHolder.getErrorText(errorMessage);
                final boolean recoverable = CameraServiceHolder.isRecoverable(errorMessage);
                ShootingScreen.this.showErrorMessage(displayMessage, recoverable);
            }
        };

        // Starts with an empty title; updateButtonStates later puts the camera model number there
        // in some connection modes.
        this.setBarTitle("");
        this.setBarType(4);

        final Point pt = AppState.screenSize;
        // Initial guess from the screen size; onAttached recomputes it before the first layout
        // pass.
        this.portrait = pt.x < pt.y;
        this.movieRecordable = false;
        this.movieRecording = false;
        this.modeChanging = false;
        this.active = false;
        this.editMode = -1;
        this.bulbShooting = false;
        this.bulbMode = false;
        this.canBulb = false;
        this.panelVisible = false;
        this.stateFlagW = false;
        this.stateFlagX = false;
        this.pendingCount = 0;
        this.pendingRequests = 0;
        this.countdown = 0;
        this.countingDown = false;
        this.state = new ShootingState();
        this.selectedProgramMode = null;
        this.savedMode = null;
        this.stillShutterSpeed = null;
        // Integer.MAX_VALUE means "no selection yet", the same value ModeSettings uses for an
        // unknown aperture or ISO.
        this.stillAvSelect = Integer.MAX_VALUE;
        this.stillExpSelect = 0;
        this.stillIsoSelect = Integer.MAX_VALUE;
        this.stillWbSelect = null;
        this.movieShutterSpeedSelect = null;
        this.movieAvSelect = Integer.MAX_VALUE;
        this.movieExpSelect = 0;
        this.movieIsoSelect = Integer.MAX_VALUE;
        this.movieWbSelect = null;

        // The alert overlay gets its own touch listener, separate from the buttons below it.
        this.alertView = this.findViewById(2131232045);
        this.alertView.setOnTouchListener(new TouchListener(1));

        this.contentView = this.findViewById(2131232098);
        this.barView = this.findViewById(2131232093);
        this.topRowView = this.findViewById(2131232062);
        this.bottomRowView = this.findViewById(2131232063);

        this.countdownIcon = this.findViewById(2131231379);
        this.autoTransferIcon = this.findViewById(2131231388);
        this.memoryView = this.findViewById(2131232120);
        this.batteryIcon = this.findViewById(2131231314);
        this.liveView = this.findViewById(2131232117);
        this.placeholderView = this.findViewById(2131231364);
        this.doneButton = this.findButton(2131230992);
        this.shutterFlashView = this.findViewById(2131232092);
        this.zoomButtonPanel = this.findViewById(2131232164);

        // One touch listener (kind 0) is shared by the four corner buttons and the two zoom
        // buttons; the shutter button gets its own (kind 1) further down.
        final ShootingTouchListener listener = new ShootingTouchListener(this, 0);
        this.topLeftButton = this.findButton(2131231040);
        this.topRightButton = this.findButton(2131231041);
        this.bottomLeftButton = this.findButton(2131231042);
        this.bottomRightButton = this.findButton(2131231043);
        this.topLeftButton.setOnTouchListener(listener);
        this.topRightButton.setOnTouchListener(listener);
        this.bottomLeftButton.setOnTouchListener(listener);
        this.bottomRightButton.setOnTouchListener(listener);

        this.shutterButton = this.findButton(2131231024);
        this.movieBar = this.findViewById(2131232097);
        this.thumbnailView = this.findViewById(2131231350);
        this.thumbnailBorderView = this.findViewById(2131231352);
        this.movieButton = this.findButton(2131230974);
        this.menuButton = this.findImageButton(2131231021);
        this.countdownText = this.findViewById(2131231469);
        this.statusText = this.findViewById(2131231490);
        // Created only when the thumbnail is tapped in portrait. onAttached removes it from its
        // parent again.
        this.thumbnailAnimView = null;
        this.leftCloseButton = this.findButton(2131230954);
        this.rightCloseButton = this.findButton(2131230955);
        this.programModeButton = this.findButton(2131230996);
        this.programModeList = this.findViewById(2131232123);
        this.recordingIcon = this.findViewById(2131231377);
        this.recordingBarView = this.findViewById(2131231378);
        this.modeSwitchContainer = this.findViewById(2131230868);
        this.stillModeButton = this.findButton(2131230861);
        this.movieModeButton = this.findButton(2131230863);
        this.busyView = this.findViewById(2131232143);
        // The recording indicators start hidden. updateUi shows them only when movieRecording
        // differs from the icon's current visibility.
        this.recordingIcon.setVisibility(View.GONE);
        this.recordingBarView.setVisibility(View.GONE);
        this.settingsBar = this.findViewById(2131232101);
        this.editContainer = this.findViewById(2131232102);
        this.editBackgroundImage = this.findViewById(2131232103);
        this.editCursorImage = this.findViewById(2131232104);
        this.optionScroll = this.findViewById(2131232114);
        this.shutterSpeedButton = this.findButton(2131230981);
        this.apertureButton = this.findButton(2131230982);
        this.exposureCompButton = this.findButton(2131230983);
        this.isoButton = this.findButton(2131230984);
        this.wbButton = this.findButton(2131230985);
        this.exposureCompIcon = this.findViewById(2131231355);
        this.isoIcon = this.findViewById(2131231356);
        this.wbIcon = this.findViewById(2131231357);

        this.shutterSpeedPrefix = this.findViewById(2131231445);
        this.shutterSpeedValue = this.findViewById(2131231444);
        this.aperturePrefix = this.findViewById(2131231447);
        this.apertureValue = this.findViewById(2131231446);
        this.exposureCompValue = this.findViewById(2131231448);
        this.isoValue = this.findViewById(2131231449);
        this.wbPreview = this.findViewById(2131231363);

        this.exposureDecButton = this.findButton(2131230968);
        this.exposureIncButton = this.findButton(2131230969);
        this.editBar = this.findViewById(2131232105);
        this.editValueText = this.findViewById(2131231442);
        this.panelToggleButton = this.findButton(2131230980);
        this.zoomPanel = this.findViewById(2131232106);

        this.speedValueText = this.findViewById(2131231472);
        // Shows the neutral step before any editor is opened: speedSelect 5 gives offset 0, shown
        // as "0".
        this.speedValueText.setText(ShootingScreen.formatExposureBias(this.speedSelect));
        this.focalMinText = this.findViewById(2131231435);
        this.focalText = this.findViewById(2131231433);
        this.focalMaxText = this.findViewById(2131231434);

        this.speedStepButton = this.findButton(2131231029);
        this.zoomInButton = this.findButton(2131231045);
        this.zoomInButton.setOnTouchListener(listener);
        this.zoomOutButton = this.findButton(2131231034);
        this.zoomOutButton.setOnTouchListener(listener);
        this.zoomBarView = this.findViewById(2131231346);

        this.findViewById(2131231347).addOnLayoutChangeListener(new LayoutChangeListener(this));

        this.zoomMinText = this.findViewById(2131231502);
        this.zoomMaxText = this.findViewById(2131231477);

        // Long presses reach onLongClick, but updateUi decides whether the button is
        // long-clickable at all.
        this.shutterButton.setOnLongClickListener(this);
        this.shutterButton.setOnTouchListener(new ShootingTouchListener(this, 1));

        this.optionScroll.setListener(new ScrollListener() {
        });
    }

    /**
     * Releases the gate that setMode took and, if the new still shutter speed is a sync-flash
     * value, shows a toast and switches back to savedMode. Example: moving from shutter priority
     * to aperture priority lands on a sync-flash speed, so setMode(SHUTTER_PRIORITY_AUTO) runs
     * again.
     */
    public static void checkSyncFlash(ShootingScreen screen) {
        if (screen.syncPending) {
            screen.syncPending = false;
            AppState.uiReady = true;
        }
        if (screen.state.stillSettings.shutterSpeed.isSyncFlash()) {
            AppState.showToast(AppState.context.getString(2131821666));
            final CameraExposureProgramMode mode = screen.savedMode;
            if (mode != null) {
                screen.setMode(mode);
            }
        }
    }

    /**
     * Static bridges like this one let helper classes in the package call private methods of a
     * given screen.
     */
    public static void applyEdit(ShootingScreen screen, int value) {
        screen.setEdit(value);
    }

    /**
     * The button's tag is its index in state.programModes, set when setEdit(0) built the list. The
     * short letter is only the analytics label. The camera is asked to change mode only when the
     * pick differs from the current mode, and the editor closes either way.
     */
    public static void onProgramModeClick(ShootingScreen screen, View view) {
        final int index = (Integer) view.getTag();
        final ShootingState state = screen.state;
        final CameraExposureProgramMode mode = state.programModes.get(index);
        screen.selectedProgramMode = mode;
        final String modeName;
        if (mode == CameraExposureProgramMode.PROGRAMMED_AUTO) {
            modeName = "p";
        } else if (mode == CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO) {
            modeName = "s";
        } else if (mode == CameraExposureProgramMode.APERTURE_PRIORITY_AUTO) {
            modeName = "a";
        } else if (mode == CameraExposureProgramMode.MANUAL) {
            modeName = "m";
        } else {
            modeName = "";
        }
        ShootingScreen.logAction(AnalyticsTracker.TrackedButton.MODE_BTN, modeName);

        final CameraExposureProgramMode current = state.programMode;
        final CameraExposureProgramMode selected = screen.selectedProgramMode;
        if (current != selected) {
            screen.savedMode = current;
            screen.setMode(selected);
        }
        screen.setEdit(-1);
    }

    /**
     * Blocks, polling every 100 ms, so it must run off the UI thread. It first waits for the
     * requests started by initShooting. Example: the counter goes 3, 2, 1, 0 as callbacks land and
     * the loop exits with 0. If an error set it to -1, the loop also exits, but the `pending == 0`
     * check skips everything else.
     */
    public static void initSettingsAfterWait(ShootingScreen screen) {
        int pending;
        while (true) {
            pending = screen.pendingRequests;
            if (pending <= 0) {
                break;
            }
            AppState.sleep(100);
        }

        if (pending == 0) {
            final ICameraService service = AppState.cameraServiceHolder.service;
            CameraRemoteShootingMode mode;
            if (service == null) {
                mode = CameraRemoteShootingMode.STILL;
            } else {
                try {
                    mode = service.getRemoteShootingMode();
                } catch (RemoteException rex) {
                    mode = CameraRemoteShootingMode.STILL;
                }
            }
            // The live shooting mode is read synchronously. A missing service or a RemoteException
            // falls back to STILL, the same rule saveModeListener uses.
            screen.state.mode = mode;
            screen.pendingRequests++;
            final SupportedExposureModesListener listener = new SupportedExposureModesListener(screen, null);
            final ICameraService modesService = AppState.cameraServiceHolder.service;
            if (modesService != null) {
                try {
                    modesService.getSupportedExposureProgramMode(listener);
                } catch (RemoteException rex) {
                    // service unavailable
                }
            }
            // Starts the option-list requests for the mode just read. Each one raises
            // pendingRequests, so the second wait below covers all of them.
            screen.getSupportedValue();

            int remaining;
            while (true) {
                remaining = screen.pendingRequests;
                if (remaining <= 0) {
                    break;
                }
                AppState.sleep(100);
            }

            // A negative count means some request reported an error, so the final UI task is
            // skipped.
            if (remaining != 0) {
                return;
            }
            AppState.postUi(new ScreenUpdateTask(screen, 16));
        }
    }

    /**
     * Movie twin of checkSyncFlash: it tests the movie shutter speed and reverts to savedMode in
     * the same way.
     */
    public static void checkMovieSyncFlash(ShootingScreen screen) {
        if (screen.syncPending) {
            screen.syncPending = false;
            AppState.uiReady = true;
        }
        if (screen.state.movieSettings.shutterSpeed.isSyncFlash()) {
            AppState.showToast(AppState.context.getString(2131821666));
            final CameraExposureProgramMode mode = screen.savedMode;
            if (mode != null) {
                screen.setMode(mode);
            }
        }
    }

    /**
     * Switches the screen to the given mode. It reopens the gate, clears modeChanging and both
     * shutter-speed lists, refetches the value lists for that mode and redraws. The last call
     * reloads the still shutter-speed list whatever mode was chosen.
     */
    public static void applyShootingMode(ShootingScreen screen, CameraRemoteShootingMode mode) {
        AppState.uiReady = true;
        screen.modeChanging = false;
        screen.state.mode = mode;
        screen.state.stillSettings.shutterSpeeds.clear();
        screen.state.movieSettings.shutterSpeeds.clear();

        if (screen.state.mode == CameraRemoteShootingMode.MOVIE) {
            screen.getMovieSupportedValue();
        } else {
            screen.getStillSupportedValue();
        }
        screen.updateUi();
        screen.refreshShutterSpeeds(null);
    }

    /**
     * Ends a bulb exposure on the screen side. It clears bulbShooting, re-enables the shooting
     * lock, removes the busy overlay, reopens the gate and queues a follow-up UI task.
     */
    public static void onBulbFinished(ShootingScreen screen) {
        screen.bulbShooting = false;
        AppState.setShootingLock(true);
        AppState.setBusy(screen.busyView, false);
        screen.updateUi();
        AppState.uiReady = true;
        AppState.postUi(new ScreenUpdateTask(screen, 5));
    }

    /**
     * Shared end point after a still picture or a receive error: it stops any countdown, reopens
     * the gate, drops the busy overlay and redraws.
     */
    public static void onShootingFinished(ShootingScreen screen) {
        screen.resetCountdown();
        AppState.uiReady = true;
        AppState.setBusy(screen.busyView, false);
        screen.updateUi();
    }

    public static void callCanBulb(ShootingScreen screen) {
        screen.getCanBulb();
    }

    public static void callCanMovieRecording(ShootingScreen screen) {
        screen.getCanMovieRecording();
    }

    public static List appSupportedProgramModes(ShootingScreen screen) {
        return screen.getCurrentModeAppSupportedProgramMode();
    }

    public static void refreshSupportedValues(ShootingScreen screen) {
        screen.getSupportedValue();
    }

    /**
     * Maps a white-balance value to its icon. AUTO and any value not listed share the same icon.
     */
    public static int getWhiteBalanceIconRes(CameraWhiteBalance whiteBalance) {
        if (whiteBalance == CameraWhiteBalance.AUTO) {
            return 2131166081;
        }
        if (whiteBalance == CameraWhiteBalance.INCANDESCENT) {
            return 2131166085;
        }
        if (whiteBalance == CameraWhiteBalance.FLUORESCENT) {
            return 2131166089;
        }
        if (whiteBalance == CameraWhiteBalance.DIRECT_SUNLIGHT) {
            return 2131166093;
        }
        if (whiteBalance == CameraWhiteBalance.FLASH) {
            return 2131166097;
        }
        if (whiteBalance == CameraWhiteBalance.CLOUDY) {
            return 2131166101;
        }
        if (whiteBalance == CameraWhiteBalance.SHADE) {
            return 2131166105;
        }
        return 2131166081;
    }

    /**
     * True only for original-size auto transfer, and then either when RAW transfer is supported or
     * when the camera is not in RAW compression. Example: original size with RAW compression and
     * no RAW support gives false.
     */
    public static boolean canPreviewOriginal(ShootingScreen screen) {
        final CameraImageAutoTransferImageSize size = AppState.cameraServiceHolder.getImageAutoTransferSize();
        return AppState.cameraServiceHolder.isRawTransferSupported() && size == CameraImageAutoTransferImageSize.IMAGE_ORIGINAL
                || size == CameraImageAutoTransferImageSize.IMAGE_ORIGINAL && screen.state.compressionMode != CameraCompressionMode.RAW;
    }

    /**
     * The switch needs a non-null value, since switching on a null enum throws
     * NullPointerException. AUTO falls to the default label.
     */
    public static String getWhiteBalanceName(CameraWhiteBalance whiteBalance) {
        final int nameRes;
        switch (whiteBalance) {
            case INCANDESCENT:
                nameRes = 2131821273;
                break;
            case FLUORESCENT:
                nameRes = 2131821272;
                break;
            case DIRECT_SUNLIGHT:
                nameRes = 2131821270;
                break;
            case FLASH:
                nameRes = 2131821271;
                break;
            case CLOUDY:
                nameRes = 2131821269;
                break;
            case SHADE:
                nameRes = 2131821274;
                break;
            default:
                nameRes = 2131821775;
                break;
        }
        return AppState.context.getString(nameRes);
    }

    /**
     * Auto transfer counts as on whenever a transfer size is configured; the screen argument is
     * not read.
     */
    public static boolean isAutoTransferEnabled(ShootingScreen screen) {
        return AppState.cameraServiceHolder.getImageAutoTransferSize() != null;
    }

    public static void applyExpSelect(ShootingScreen screen, int value) {
        screen.setCurrentModeExpSelect(value);
    }

    public static void editAperture(ShootingScreen screen) {
        screen.setEdit(2);
    }

    public static void applyMode(ShootingScreen screen, CameraExposureProgramMode mode) {
        screen.setMode(mode);
    }

    /**
     * Turns a service error code into display text and a recoverable flag, as the listeners in
     * this class do inline.
     */
    public static void showParcelableError(ShootingScreen screen, Parcelable errorCode) {
        final String errorString = errorCode.toString();
        screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
    }

    /**
     * Starts the first-load chain. The counter is set to 1 because the canPowerZoom request sent
     * next is counted without an increment. Then the remaining-shots and battery requests each add
     * one, and initSettingsAfterWait runs in the background to wait for them.
     */
    public static void initShooting(ShootingScreen screen) {
        screen.syncPending = false;
        screen.pendingSelect = 0;
        screen.pendingRequests = 1;
        final PowerZoomListener zoomListener = new PowerZoomListener(screen);
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.canPowerZoom(zoomListener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
        screen.pendingRequests++;
        final ExposureRemainingListener remainingListener = new ExposureRemainingListener(screen, null);
        final ICameraService remainingService = AppState.cameraServiceHolder.service;
        if (remainingService != null) {
            try {
                remainingService.getExposureRemaining(remainingListener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
        screen.getActiveCameraBatteryStatus();
        AppState.runInBackground(new ScreenUpdateTask(screen, 10));
    }

    /**
     * fNumber is in hundredths. For example 560 becomes "F5.6" and 95 becomes "F0.95", because
     * values below 1.0 keep two decimals. 65535 yields an empty string only when the prefix is
     * requested; updateUi filters that value out before calling the prefix-free form.
     */
    public static String formatAperture(int fNumber, boolean withPrefix) {
        if (withPrefix) {
            if (fNumber == 65535) {
                return "";
            }
            final float value = fNumber;
            if (value / 100.0 >= 1.0) {
                return String.format(Locale.getDefault(), "F%.1f", value / 100.0F);
            }
            return String.format(Locale.getDefault(), "F%.2f", value / 100.0F);
        }
        final float value = fNumber;
        if (value / 100.0 >= 1.0) {
            return String.format(Locale.getDefault(), "%.1f", value / 100.0F);
        }
        return String.format(Locale.getDefault(), "%.2f", value / 100.0F);
    }

    /**
     * Speed steps 0..10 become offsets -5..+5. Zero and negative offsets print as plain numbers,
     * for example step 2 gives "-3". Positive offsets go to the helper with "+". Anything outside
     * 0..10 prints "0".
     */
    public static String formatExposureBias(int step) {
        if (step <= 10 && step >= 0) {
            final int offset = step - 5;
            if (offset <= 0) {
                return "" + offset;
            }
            return com.fasterxml.jackson.databind.ser.impl.a_2.f(offset, "+");
        }
        return "0";
    }

    /**
     * Counted request for the battery level. Like the settings push, it redraws only when the
     * level changes and sets the low flag at 20 or below.
     */
    private void getActiveCameraBatteryStatus() {
        this.pendingRequests++;
        final ICameraGetBatteryStatusListener.Stub listener = new ICameraGetBatteryStatusListener.Stub() {
            @Override
            public final void onCompleted(CameraBatteryStatus batteryStatus) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final CameraBatteryStatus current = screen.state.batteryStatus;
                if (current == null || current.getBatteryLevel() != batteryStatus.getBatteryLevel()) {
                    screen.state.batteryStatus = batteryStatus;
                    AppState.batteryLow = batteryStatus.getBatteryLevel() <= 20;
                    screen.updateUi();
                }
            }

            @Override
            public final void onError(CameraGetBatteryStatusErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getActiveCameraBatteryStatus(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Final link of the chain started by getCanMovieRecording. Bulb mode with bulb support runs
     * CanBulbTask on the main thread. Outside bulb mode it goes on to initShooting. Bulb mode
     * without support shows an error.
     */
    private void getCanBulb() {
        final ICameraCanBulbListener.Stub listener = new ICameraCanBulbListener.Stub() {
            @Override
            public final void onCompleted(boolean result) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.canBulb = result;
                final boolean bulb = screen.bulbMode;
                if (bulb && result) {
                    AppState.runOnMain(new CanBulbTask(this, 0));
                } else if (!bulb) {
                    ShootingScreen.initShooting(screen);
                } else {
                    screen.showErrorMessage(AppState.context.getString(2131820638), false);
                }
            }

            @Override
            public final void onError(CameraCanBulbErrorCode errorCode) {
                final String errorString = errorCode.toString();
                final String displayText = CameraServiceHolder.getErrorText(errorString);
                final boolean recoverable = CameraServiceHolder.isRecoverable(errorString);
                ShootingScreen.this.showErrorMessage(displayText, recoverable);
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.canBulb(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Step one of the startup chain: it stores whether movies can be recorded and then calls
     * getCanBulb. With no camera available the query is skipped and movie recording counts as
     * unavailable.
     */
    private void getCanMovieRecording() {
        if (!AppState.cameraAvailable) {
            this.movieRecordable = false;
            this.getCanBulb();
            return;
        }
        final ICameraCanMovieRecordingListener.Stub listener = new ICameraCanMovieRecordingListener.Stub() {
            @Override
            public final void onCompleted(boolean recordable) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.movieRecordable = recordable;
                ShootingScreen.callCanBulb(screen);
            }

            @Override
            public final void onError(CameraCanMovieRecordingErrorCode errorCode) {
                final String errorString = errorCode.toString();
                final String displayText = CameraServiceHolder.getErrorText(errorString);
                final boolean recoverable = CameraServiceHolder.isRecoverable(errorString);
                ShootingScreen.this.showErrorMessage(displayText, recoverable);
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.canMovieRecording(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * This and the getters below choose the movie or still field by state.mode, so any value other
     * than MOVIE, including null, reads the still field.
     */
    private List<CameraExposureProgramMode> getCurrentModeAppSupportedProgramMode() {
        return this.state.mode == CameraRemoteShootingMode.MOVIE ? this.movieProgramModes : this.stillProgramModes;
    }

    private int getCurrentModeAvSelect() {
        return this.state.mode == CameraRemoteShootingMode.MOVIE ? this.movieAvSelect : this.stillAvSelect;
    }

    private int getCurrentModeExpSelect() {
        return this.state.mode == CameraRemoteShootingMode.MOVIE ? this.movieExpSelect : this.stillExpSelect;
    }

    private int getCurrentModeIsoSelect() {
        return this.state.mode == CameraRemoteShootingMode.MOVIE ? this.movieIsoSelect : this.stillIsoSelect;
    }

    /**
     * The speed step has one value shared by both modes, unlike the other selections.
     */
    private int getCurrentModeSpeedSelect() {
        return this.speedSelect;
    }

    private CameraShutterSpeed getCurrentModeTvSelect() {
        return this.state.mode == CameraRemoteShootingMode.MOVIE ? this.movieShutterSpeedSelect : this.stillShutterSpeed;
    }

    private CameraWhiteBalance getCurrentModeWbSelect() {
        return this.state.mode == CameraRemoteShootingMode.MOVIE ? this.movieWbSelect : this.stillWbSelect;
    }

    /**
     * Queues the five movie value lists; each request raises pendingRequests. The shutter-speed
     * listener gets ActionListener kind 2 as its follow-up, while the other four only update
     * state.
     */
    private void getMovieSupportedValue() {
        final ActionListener task = new ActionListener(this, 2);
        this.pendingRequests++;
        final ShutterSpeedListListener shutterListener = new ShutterSpeedListListener(this, task);
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedMovieShutterSpeed(shutterListener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
        this.pendingRequests++;
        final MovieFNumberListListener fNumberListener = new MovieFNumberListListener(this);
        final ICameraService fNumberService = AppState.cameraServiceHolder.service;
        if (fNumberService != null) {
            try {
                fNumberService.getSupportedMovieFNumber(fNumberListener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
        this.getSupportedMovieExp();
        this.getSupportedMovieIso();
        this.getSupportedMovieWb();
    }

    /**
     * Still counterpart. Shutter speeds are loaded through refreshShutterSpeeds with
     * ActionListener kind 1, and aperture through refreshFNumbers without a callback.
     */
    private void getStillSupportedValue() {
        this.refreshShutterSpeeds(new ActionListener(this, 1));
        this.refreshFNumbers(null);
        this.getSupportedExp();
        this.getSupportedIso();
        this.getSupportedWb();
    }

    /**
     * Fills the still exposure-compensation list and current value. The callback lowers the
     * counter before redrawing, and the error path lowers it too before showing the message.
     */
    private void getSupportedExp() {
        this.pendingRequests++;

        final ICameraGetSupportedExposureBiasCompensationListener.Stub listener = new ICameraGetSupportedExposureBiasCompensationListener.Stub() {
            @Override
            public final void onCompleted(int current, int[] values) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final ModeSettings settings = screen.state.stillSettings;
                settings.exposureBias = current;
                settings.exposureBiases.clear();

                for (int value : values) {
                    screen.state.stillSettings.exposureBiases.add(value);
                }

                screen.updateUi();
            }

            @Override
            public final void onError(CameraGetSupportedExposureBiasCompensationErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }
        };

        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedExposureBiasCompensation(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Still ISO list. It follows the same counter pattern as getSupportedExp, with updateUi run
     * after the list is rebuilt.
     */
    private void getSupportedIso() {
        this.pendingRequests++;

        final ICameraGetSupportedExposureIndexListener.Stub listener = new ICameraGetSupportedExposureIndexListener.Stub() {
            @Override
            public final void onCompleted(int current, int[] indices) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final ModeSettings settings = screen.state.stillSettings;
                settings.exposureIndex = current;
                settings.exposureIndices.clear();

                for (int index : indices) {
                    screen.state.stillSettings.exposureIndices.add(index);
                }

                screen.updateUi();
            }

            @Override
            public final void onError(CameraGetSupportedExposureIndexErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }
        };

        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedExposureIndex(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Movie exposure-compensation list. Unlike the still version it does not redraw on success.
     * Its error path leaves the counter to showErrorMessage, which sets it to -1 whenever the text
     * is non-null.
     */
    private void getSupportedMovieExp() {
        this.pendingRequests++;

        final ICameraGetSupportedMovieExposureBiasCompensationListener.Stub listener = new ICameraGetSupportedMovieExposureBiasCompensationListener.Stub() {
            @Override
            public final void onCompleted(int current, int[] values) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final ModeSettings settings = screen.state.movieSettings;
                settings.exposureBias = current;
                settings.exposureBiases.clear();
                for (int value : values) {
                    screen.state.movieSettings.exposureBiases.add(value);
                }
            }

            @Override
            public final void onError(CameraGetSupportedMovieExposureBiasCompensationErrorCode errorCode) {
                ShootingScreen.showParcelableError(ShootingScreen.this, errorCode);
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedMovieExposureBiasCompensation(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Clears the lists of the current mode and redraws first, so the editors show as disabled
     * while new values load, then refetches them. state.mode must be set, because a switch on a
     * null enum throws NullPointerException.
     */
    private void getSupportedValue() {
        switch (this.state.mode) {
            case STILL -> {
                this.state.stillSettings.clearLists();
                this.updateUi();
                this.getStillSupportedValue();
            }
            case MOVIE -> {
                this.state.movieSettings.clearLists();
                this.updateUi();
                this.getMovieSupportedValue();
            }
            default -> {
            }
        }
    }

    /**
     * Still white-balance list and current value, following the same counter pattern as the other
     * still getters.
     */
    private void getSupportedWb() {
        this.pendingRequests++;

        final ICameraGetSupportedWhiteBalanceListener.Stub listener = new ICameraGetSupportedWhiteBalanceListener.Stub() {
            @Override
            public final void onCompleted(CameraWhiteBalance current, List<CameraWhiteBalance> balances) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final ModeSettings settings = screen.state.stillSettings;
                settings.whiteBalance = current;
                settings.balances.clear();
                screen.state.stillSettings.balances.addAll(balances);
                screen.updateUi();
            }

            @Override
            public final void onError(CameraGetSupportedWhiteBalanceErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }
        };

        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedWhiteBalance(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Builds a borderless option button whose tag is its list index; the click listeners read that
     * tag back to index the value list.
     */
    public static Button createOptionButton(int index, String text) {
        final Button button = new Button(AppState.context);
        button.setText(text);
        button.setTag(index);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        button.setPadding(0, 0, 0, 0);
        button.setAllCaps(false);
        button.setBackground(null);
        return button;
    }

    /**
     * Every control on this screen logs under the same two fixed event codes plus the button kind
     * and a short label.
     */
    public static void logAction(AnalyticsTracker.TrackedButton trackedButton, String label) {
        AnalyticsTracker.logEvent2(40, 8, trackedButton, label);
    }

    /**
     * Takes margins in dp and converts them with AppState.density; at density 3, a 16 dp margin
     * becomes 48 px. The view's layout params must be RelativeLayout params or the cast fails.
     */
    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        final ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        final float density = AppState.density;
        layoutParams.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (density * bottom));
        view.setLayoutParams(layoutParams);
    }

    /**
     * Positive sizes are dp and are scaled by density; zero and negative values pass through
     * unchanged, so -1 keeps the platform's MATCH_PARENT meaning. The old margins are copied onto
     * the new params, because the new object would otherwise drop them along with the old
     * alignment rules.
     */
    public static void setLayoutSize(View view, int width, int height, boolean alignCenter, boolean alignRight, boolean alignBottom) {
        final RelativeLayout.LayoutParams source = (RelativeLayout.LayoutParams) view.getLayoutParams();
        final int finalWidth = width > 0 ? (int) (AppState.density * width) : width;
        final int finalHeight = height > 0 ? (int) (AppState.density * height) : height;
        final RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(finalWidth, finalHeight);
        newParams.setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin);

        if (alignCenter) {
            newParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        if (alignRight) {
            newParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        if (alignBottom) {
            newParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        view.setLayoutParams(newParams);
    }

    private void setCurrentModeAvSelect(int select) {
        if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
            this.movieAvSelect = select;
        } else {
            this.stillAvSelect = select;
        }
    }

    private void setCurrentModeExpSelect(int select) {
        if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
            this.movieExpSelect = select;
        } else {
            this.stillExpSelect = select;
        }
    }

    private void setCurrentModeIsoSelect(int select) {
        if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
            this.movieIsoSelect = select;
        } else {
            this.stillIsoSelect = select;
        }
    }

    /**
     * Out-of-range steps are ignored, keeping speedSelect a valid index into exposureSteps.
     */
    private void setCurrentModeSpeedSelect(int select) {
        if (select >= 0 && 10 >= select) {
            this.speedSelect = select;
        }
    }

    private void setCurrentModeTvSelect(CameraShutterSpeed select) {
        if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
            this.movieShutterSpeedSelect = select;
        } else {
            this.stillShutterSpeed = select;
        }
    }

    private void setCurrentModeWbSelect(CameraWhiteBalance select) {
        if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
            this.movieWbSelect = select;
        } else {
            this.stillWbSelect = select;
        }
    }

    /**
     * Opens or closes an editor. If the UI is not ready, the call is re-posted to run later.
     * Otherwise it hides every editor part and shows only the parts for the new mode, then redraws
     * so the setting buttons pick up the selected colour. Asking for the mode already open does
     * nothing.
     */
    private void setEdit(int mode) {
        if (!AppState.isReady()) {
            AppState.postUi(new ShootingAction(this, mode, 1));
            return;
        }
        if (this.editMode == mode) {
            return;
        }
        this.editMode = mode;
        this.editContainer.setVisibility(View.VISIBLE);
        this.programModeList.setVisibility(View.GONE);
        this.optionScroll.setVisibility(View.GONE);
        this.editBackgroundImage.setVisibility(View.GONE);
        this.editCursorImage.setVisibility(View.GONE);
        this.zoomButtonPanel.setVisibility(View.GONE);
        this.exposureDecButton.setVisibility(View.GONE);
        this.exposureIncButton.setVisibility(View.GONE);
        this.editBar.setVisibility(View.GONE);

        // The zoom panel may stay only while no editor or the program list is open.
        if (this.editMode != -1 && this.editMode != 0) {
            this.zoomPanel.setVisibility(View.GONE);
        }

        if (this.editMode == -1) {
            this.editContainer.setVisibility(View.GONE);
            if (this.zoomEnabled) {
                this.zoomButtonPanel.setVisibility(View.VISIBLE);
            }
        } else if (this.editMode == 0) {
            // Rebuilds the program-mode list from scratch. Each button's tag is its index in
            // state.programModes, which onProgramModeClick reads back.
            if (!this.state.programModes.isEmpty()) {
                this.programModeList.removeAllViews();
                final float density = AppState.density;
                final int buttonWidth = (int) (80.0F * density);
                final int buttonHeight = (int) (density * 66.0F);

                int modeIdx = 0;
                for (CameraExposureProgramMode currentMode : this.state.programModes) {
                    final int icon = this.getProgramModeIcon(currentMode, true);
                    final Button modeButton = new Button(AppState.context);
                    modeButton.setBackgroundResource(icon);
                    modeButton.setTag(modeIdx);
                    modeButton.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
                    modeButton.setOnClickListener(new ButtonClickListener(this, 3));
                    this.programModeList.addView(modeButton);
                    modeIdx++;
                }

                // In movie mode an invisible spacer two buttons wide is appended after the mode
                // buttons.
                if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
                    final View separator = new View(AppState.context);
                    separator.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth * 2, buttonHeight));
                    separator.setVisibility(View.INVISIBLE);
                    this.programModeList.addView(separator);
                }

                this.selectedProgramMode = this.state.programMode;
                // The highlight pass runs only when the child count equals the modes plus the
                // spacer. The separate listIdx skips the spacer, so mode index and child index
                // stay aligned.
                final int totalItems = this.state.programModes.size() + (this.state.mode == CameraRemoteShootingMode.MOVIE ? 1 : 0);
                if (this.programModeList.getChildCount() == totalItems) {
                    int listIdx = 0;
                    for (int i = 0; i < this.programModeList.getChildCount(); i++) {
                        if (this.programModeList.getChildAt(i) instanceof Button) {
                            final Button modeButton = (Button) this.programModeList.getChildAt(i);
                            modeButton.setSelected(this.state.programModes.get(listIdx) == this.selectedProgramMode);
                            listIdx++;
                        }
                    }
                }
            }
            this.programModeList.setVisibility(View.VISIBLE);
        } else if (this.editMode == 1) {
            this.showShutterSpeedOptions(-1);
            this.optionScroll.setVisibility(View.VISIBLE);
            this.editBackgroundImage.setVisibility(View.VISIBLE);
            this.editCursorImage.setVisibility(View.VISIBLE);
            this.editBar.setVisibility(View.VISIBLE);
        } else if (this.editMode == 2) {
            this.showApertureOptions(-1);
            this.optionScroll.setVisibility(View.VISIBLE);
            this.editBackgroundImage.setVisibility(View.VISIBLE);
            this.editCursorImage.setVisibility(View.VISIBLE);
            this.editBar.setVisibility(View.VISIBLE);
        } else if (this.editMode == 3) {
            this.showExposureOptions();
            this.optionScroll.setVisibility(View.VISIBLE);
            this.editBackgroundImage.setVisibility(View.VISIBLE);
            this.editCursorImage.setVisibility(View.VISIBLE);
            this.exposureDecButton.setVisibility(View.VISIBLE);
            this.exposureIncButton.setVisibility(View.VISIBLE);
            this.editBar.setVisibility(View.VISIBLE);
        } else if (this.editMode == 4) {
            this.showIsoOptions(-1);
            this.optionScroll.setVisibility(View.VISIBLE);
            this.editBackgroundImage.setVisibility(View.VISIBLE);
            this.editCursorImage.setVisibility(View.VISIBLE);
            this.editBar.setVisibility(View.VISIBLE);
        } else if (this.editMode == 5) {
            this.showWbOptions(-1);
            this.optionScroll.setVisibility(View.VISIBLE);
            this.editBar.setVisibility(View.VISIBLE);
            this.editBackgroundImage.setVisibility(View.VISIBLE);
            this.editCursorImage.setVisibility(View.VISIBLE);
        } else if (this.editMode == 6) {
            this.showSpeedOptions(-1);
            this.optionScroll.setVisibility(View.VISIBLE);
            this.editBackgroundImage.setVisibility(View.VISIBLE);
            this.editCursorImage.setVisibility(View.VISIBLE);
            this.editBar.setVisibility(View.VISIBLE);
        }
        this.updateUi();
    }

    /**
     * Takes the gate only if it is open, and notes that in syncPending so a later release does not
     * reopen a gate held by someone else. On success all supported values are reloaded, because
     * the valid ranges depend on the program mode.
     */
    private void setMode(CameraExposureProgramMode mode) {
        if (AppState.uiReady) {
            this.syncPending = true;
            AppState.uiReady = false;
        }
        final ICameraSetExposureProgramModeListener.Stub listener = new ICameraSetExposureProgramModeListener.Stub() {
            @Override
            public final void onCompleted(CameraSetExposureProgramModeWarningCode warningCode) {
                ShootingScreen.refreshSupportedValues(ShootingScreen.this);
            }

            @Override
            public final void onError(CameraSetExposureProgramModeErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                if (screen.syncPending) {
                    screen.syncPending = false;
                    AppState.uiReady = true;
                }
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }
        };

        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.setExposureProgramMode(mode, listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Tapping the value already selected closes the editor. Otherwise the pick is stored and sent,
     * but only if it differs from the camera's current value. The still branch also logs a
     * readable label.
     */
    public static void onWbClick(ShootingScreen screen, View view) {
        final ShootingState state = screen.state;
        if (!state.currentSettings().balances.isEmpty()) {
            final int index = (Integer) view.getTag();
            final CameraWhiteBalance selected = state.currentSettings().balances.get(index);
            if (screen.getCurrentModeWbSelect() == selected) {
                screen.setEdit(-1);
            } else {
                screen.setCurrentModeWbSelect(selected);
                if (state.currentSettings().whiteBalance != screen.getCurrentModeWbSelect()) {
                    if (state.mode == CameraRemoteShootingMode.STILL) {
                        final AnalyticsTracker.TrackedButton button = AnalyticsTracker.TrackedButton.WHITEBALANCE_BTN;
                        final String wbLabel;
                        if (screen.stillWbSelect == CameraWhiteBalance.AUTO) {
                            wbLabel = "auto";
                        } else if (screen.stillWbSelect == CameraWhiteBalance.INCANDESCENT) {
                            wbLabel = "incandescent";
                        } else if (screen.stillWbSelect == CameraWhiteBalance.FLUORESCENT) {
                            wbLabel = "fluorescent";
                        } else if (screen.stillWbSelect == CameraWhiteBalance.DIRECT_SUNLIGHT) {
                            wbLabel = "directsunlight";
                        } else if (screen.stillWbSelect == CameraWhiteBalance.FLASH) {
                            wbLabel = "flash";
                        } else if (screen.stillWbSelect == CameraWhiteBalance.CLOUDY) {
                            wbLabel = "cloudy";
                        } else if (screen.stillWbSelect == CameraWhiteBalance.SHADE) {
                            wbLabel = "shade";
                        } else {
                            wbLabel = "";
                        }
                        ShootingScreen.logAction(button, wbLabel);
                    }

                    screen.editValueText.setText(ShootingScreen.getWhiteBalanceName(screen.getCurrentModeWbSelect()));
                    // The gate stays closed until the camera acknowledges the change through the
                    // listener.
                    AppState.uiReady = false;

                    if (state.mode == CameraRemoteShootingMode.MOVIE) {
                        final CameraWhiteBalance selectedMovieWb = screen.movieWbSelect;
                        // created but not handed on: the movie listener takes no callback
                        new ActionCallback(11);
                        final MovieWhiteBalanceListener listener = new MovieWhiteBalanceListener();
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.setMovieWhiteBalance(selectedMovieWb, listener);
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    } else {
                        final CameraWhiteBalance selectedStillWb = screen.stillWbSelect;
                        final ActionCallback callback = new ActionCallback(12);
                        final WhiteBalanceListener listener = new WhiteBalanceListener(screen, callback);
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.setWhiteBalance(selectedStillWb, listener);
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    }

                    screen.updateWbSelection();
                }
            }
        }
    }

    /**
     * The tag indexes exposureIndices of the current mode. Tapping the selected ISO closes the
     * editor, a new one is sent as a movie or still exposure index, and the highlight moves right
     * away without waiting for the reply.
     */
    public static void onIsoClick(ShootingScreen screen, View view) {
        final ShootingState state = screen.state;
        final ArrayList<Integer> indices = state.currentSettings().exposureIndices;
        if (!indices.isEmpty()) {
            final int selectedIso = indices.get((Integer) view.getTag());
            if (screen.getCurrentModeIsoSelect() == selectedIso) {
                screen.setEdit(-1);
            } else {
                screen.setCurrentModeIsoSelect(selectedIso);
                if (state.currentSettings().exposureIndex != screen.getCurrentModeIsoSelect()) {
                    if (state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.logAction(AnalyticsTracker.TrackedButton.ISO_BTN, "" + screen.stillIsoSelect);
                    }

                    final String isoText = "" + screen.getCurrentModeIsoSelect();
                    screen.editValueText.setText(isoText);
                    AppState.uiReady = false;
                    if (state.mode == CameraRemoteShootingMode.MOVIE) {
                        final int isoSelect = screen.getCurrentModeIsoSelect();
                        final ActionCallback callback = new ActionCallback(9);
                        final MovieExposureIndexListener listener = new MovieExposureIndexListener(screen, callback);
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.setMovieExposureIndex(isoSelect, listener);
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    } else {
                        final int isoSelect = screen.getCurrentModeIsoSelect();
                        final ActionCallback callback = new ActionCallback(10);
                        final ExposureIndexListener listener = new ExposureIndexListener(screen, callback);
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.setExposureIndex(isoSelect, listener);
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    }
                    screen.updateIsoSelection();
                }
            }
        }
    }

    /**
     * Movie apertures are sent directly; still apertures go through setAperture so FNumberListener
     * also gets the value. Tapping the selected f-number closes the editor.
     */
    public static void onApertureClick(ShootingScreen screen, View view) {
        final ShootingState state = screen.state;
        if (!state.currentSettings().fNumbers.isEmpty()) {
            final int index = (Integer) view.getTag();
            final int selectedFNumber = state.currentSettings().fNumbers.get(index);
            if (screen.getCurrentModeAvSelect() == selectedFNumber) {
                screen.setEdit(-1);
            } else {
                screen.setCurrentModeAvSelect(selectedFNumber);
                if (state.currentSettings().fNumber != screen.getCurrentModeAvSelect()) {
                    if (state.mode == CameraRemoteShootingMode.STILL) {
                        ShootingScreen.logAction(AnalyticsTracker.TrackedButton.FNUMBER_BTN, ShootingScreen.formatAperture(screen.getCurrentModeAvSelect(), true));
                    }

                    final String apertureText = ShootingScreen.formatAperture(screen.getCurrentModeAvSelect(), true);
                    screen.editValueText.setText(apertureText);
                    AppState.uiReady = false;
                    if (state.mode == CameraRemoteShootingMode.MOVIE) {
                        final int avSelect = screen.getCurrentModeAvSelect();
                        final ActionCallback callback = new ActionCallback(7);
                        final MovieFNumberListener listener = new MovieFNumberListener(screen, callback);
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.setMovieFNumber(avSelect, listener);
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    } else {
                        screen.setAperture(screen.getCurrentModeAvSelect(), new ActionCallback(8));
                    }
                    screen.updateApertureSelection();
                }
            }
        }
    }

    /**
     * Changes only the local speed step and its label; nothing is sent to the camera from here.
     */
    public static void onSpeedStepClick(ShootingScreen screen, View view) {
        final int stepIndex = (Integer) view.getTag();
        final int currentSelect = screen.getCurrentModeSpeedSelect();
        final int step = ShootingScreen.exposureSteps[stepIndex];
        if (currentSelect == step) {
            screen.setEdit(-1);
        } else {
            screen.setCurrentModeSpeedSelect(step);
            final String speedText = ShootingScreen.formatExposureBias(screen.getCurrentModeSpeedSelect());
            screen.speedValueText.setText(speedText);
            screen.updateSpeedSelection();
        }
    }

    /**
     * Shutter speeds are compared by numerator and denominator, not by identity, because the
     * pushed value and the list entry may be different objects for the same speed. If the tap
     * matches the camera's current speed, the editor closes; if the stored selection already
     * matches, nothing is sent.
     */
    public static void onShutterSpeedClick(ShootingScreen screen, View view) {
        final ShootingState state = screen.state;
        if (state.currentSettings().shutterSpeed != null) {
            final CameraShutterSpeed select = state.currentSettings().shutterSpeeds.get((Integer) view.getTag());
            if (select != null) {
                final ModeSettings settings = state.currentSettings();
                if (settings.shutterSpeed.getDenominator() == select.getDenominator()
                        && settings.shutterSpeed.getNumerator() == select.getNumerator()) {
                    screen.setEdit(-1);
                    return;
                }
            }
            screen.setCurrentModeTvSelect(select);
            if (state.currentSettings().shutterSpeed != null && screen.getCurrentModeTvSelect() != null) {
                final ModeSettings settings = state.currentSettings();
                final CameraShutterSpeed currentSelect = screen.getCurrentModeTvSelect();
                if (settings.shutterSpeed.getDenominator() == currentSelect.getDenominator()
                        && settings.shutterSpeed.getNumerator() == currentSelect.getNumerator()) {
                    return;
                }
            }
            if (state.mode == CameraRemoteShootingMode.STILL) {
                final CameraShutterSpeed stillSpeed = screen.stillShutterSpeed;
                if (stillSpeed != null) {
                    ShootingScreen.logAction(AnalyticsTracker.TrackedButton.SHUTTERSPEED_BTN, ShootingScreen.formatShutterSpeed(stillSpeed));
                }
            }

            final CameraShutterSpeed currentSelect = screen.getCurrentModeTvSelect();
            Objects.requireNonNull(currentSelect);
            final String speedText = ShootingScreen.formatShutterSpeed(currentSelect);
            screen.editValueText.setText(speedText);
            AppState.uiReady = false;
            if (state.mode == CameraRemoteShootingMode.STILL) {
                final CameraShutterSpeed speed = screen.getCurrentModeTvSelect();
                final ActionCallback callback = new ActionCallback(5);
                final ShutterSpeedListener listener = new ShutterSpeedListener(screen, callback);
                final ICameraService service = AppState.cameraServiceHolder.service;
                if (service != null) {
                    try {
                        service.setShutterSpeed(speed, listener);
                    } catch (RemoteException rex) {
                        // service unavailable
                    }
                }
            } else {
                final CameraShutterSpeed speed = screen.getCurrentModeTvSelect();
                final ActionCallback callback = new ActionCallback(6);
                final MovieShutterSpeedListener listener = new MovieShutterSpeedListener(screen, callback);
                final ICameraService service = AppState.cameraServiceHolder.service;
                if (service != null) {
                    try {
                        service.setMovieShutterSpeed(speed, listener);
                    } catch (RemoteException rex) {
                        // service unavailable
                    }
                }
            }
            screen.updateShutterSpeedSelection();
        }
    }

    /**
     * Whole seconds: 30/1 gives 30". Fractions: 1/250 gives "1/250". Long non-integer exposures:
     * 13/10 gives 1.3". Short ones: 10/25 gives "1/2.5".
     */
    public static String formatShutterSpeed(CameraShutterSpeed speed) {
        if (speed.getDenominator() == 1) {
            return String.format(Locale.getDefault(), "%d\"", speed.getNumerator());
        }
        if (speed.getNumerator() == 1) {
            return String.format(Locale.getDefault(), "1/%d", speed.getDenominator());
        }
        if (speed.getNumerator() >= speed.getDenominator()) {
            return String.format(Locale.getDefault(), "%.1f\"", (float) speed.getNumerator() / speed.getDenominator());
        }
        return String.format(Locale.getDefault(), "1/%.1f", (float) speed.getDenominator() / speed.getNumerator());
    }

    /**
     * Only field 1 (shutter speed) leads on to another editor, the aperture editor.
     */
    public static void onEditDone(ShootingScreen screen, int field) {
        if (field == 1) {
            screen.setEdit(2);
        }
    }

    /**
     * Compensation can be edited only outside bulb mode, with a known value and list, and when not
     * counting down or recording. The icon then shows selected or default, otherwise disabled, and
     * the value text is hidden when disabled.
     */
    public final void updateExposureBiasButton() {
        final ShootingState state = this.state;
        final boolean enabled = !this.bulbMode
            && state.currentSettings().exposureBias != Integer.MAX_VALUE
            && !state.currentSettings().exposureBiases.isEmpty()
            && !this.countingDown
            && !this.movieRecording;

        final int resId;
        final int color;
        if (enabled) {
            if (this.editMode == 3) {
                resId = 2131166113;
                color = ShootingScreen.colorSelected;
            } else {
                resId = 2131166112;
                color = ShootingScreen.colorDefault;
            }
        } else {
            resId = 2131166111;
            color = ShootingScreen.colorDisabled;
        }

        this.exposureCompButton.setEnabled(enabled);
        this.exposureCompIcon.setImageResource(resId);

        if (enabled) {
            this.exposureCompValue.setTextColor(color);
            this.exposureCompValue.setText(AppState.formatEv(state.currentSettings().exposureBias));
            this.exposureCompValue.setVisibility(View.VISIBLE);
        } else {
            this.exposureCompValue.setVisibility(View.GONE);
        }
    }

    /**
     * Two-phase apply. If the strip is not yet scrolled to the selected tick, it posts a
     * ScrollTask and stops. Once the scroll position matches, it sends the bias for the selected
     * index. Example: tick width 10 dp, select 4 and density 3 give a target of 120 px.
     */
    public final void applyExposureBias(boolean immediate) {
        final View scroll = this.optionScroll;
        if (!immediate) {
            this.expPicker.updateSelect(this.getCurrentModeExpSelect(), scroll.getScrollX());
        }

        final int currentSelect = this.getCurrentModeExpSelect();
        final int targetX = (int) Math.floor(this.expPicker.getExpW() * currentSelect * AppState.density);
        if (targetX != scroll.getScrollX()) {
            // During a non-immediate scroll the gate stays open, while an immediate scroll (from
            // the minus and plus buttons) closes it until the ScrollTask finishes.
            AppState.uiReady = !immediate;
            AppState.postUi(new ScrollTask(this, immediate, targetX));
        } else {
            final ShootingState state = this.state;
            final int bias = state.currentSettings().exposureBiases.get(this.getCurrentModeExpSelect());
            // Only a bias different from the stored one is written and sent. The local value is
            // updated first so the button redraw shows it before the camera replies.
            if (state.currentSettings().exposureBias != bias) {
                state.currentSettings().exposureBias = bias;
                final float biasValue = bias;
                this.editValueText.setText(AppState.formatEv(biasValue));
                AppState.uiReady = false;

                if (state.mode == CameraRemoteShootingMode.MOVIE) {
                    final ActionCallback callback = new ActionCallback(3);
                    final MovieExposureBiasListener listener = new MovieExposureBiasListener(this, callback);
                    final ICameraService service = AppState.cameraServiceHolder.service;
                    if (service != null) {
                        try {
                            service.setMovieExposureBiasCompensation(bias, listener);
                        } catch (RemoteException rex) {
                            // service unavailable
                        }
                    }
                } else {
                    final ActionCallback callback = new ActionCallback(4);
                    final BiasCompensationListener listener = new BiasCompensationListener(this, callback);
                    final ICameraService service = AppState.cameraServiceHolder.service;
                    if (service != null) {
                        try {
                            service.setExposureBiasCompensation(bias, listener);
                        } catch (RemoteException rex) {
                            // service unavailable
                        }
                    }
                }

                this.updateExposureBiasButton();
                // Analytics logs still-mode changes only, without the plus sign: "+0.7" is logged
                // as "0.7".
                if (state.mode == CameraRemoteShootingMode.STILL) {
                    final String rawText = AppState.formatEv(biasValue).trim();
                    final String displayText;
                    if (rawText.equals("0.0")) {
                        displayText = "+0.0";
                    } else {
                        displayText = rawText;
                    }

                    ShootingScreen.logAction(AnalyticsTracker.TrackedButton.EXPOSURE_BTN, displayText.replace("+", ""));
                }
            }
            // Reached only when no scroll was needed, so the gate reopens here whether or not a
            // value was sent.
            AppState.uiReady = true;
        }
    }

    /**
     * Colours each ISO button and returns the index of the selected one. If the strip does not
     * hold exactly one child per list entry (for example a different editor is shown), nothing is
     * touched and 0 is returned.
     */
    public final int updateIsoSelection() {
        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        if (scrollChild.getChildCount() != this.state.currentSettings().exposureIndices.size()) {
            return 0;
        }

        int selectedId = 0;
        for (int i = 0; i < scrollChild.getChildCount(); i++) {
            final Button isoButton = (Button) scrollChild.getChildAt(i);
            if (this.state.currentSettings().exposureIndices.get(i) == this.getCurrentModeIsoSelect()) {
                isoButton.setTextColor(ShootingScreen.colorSelected);
                selectedId = i;
            } else {
                isoButton.setTextColor(ShootingScreen.colorDefault);
            }
        }

        return selectedId;
    }

    /**
     * Centres the live view horizontally from the ratio returned by getRate. In portrait 223 dp
     * are reserved for the 100 dp top and 123 dp bottom margins. Example: 360x740 dp with ratio
     * 0.667 gives 344 dp of image and a margin of 8. Landscape also subtracts the 75 dp side bar.
     * A negative margin is clamped to 0.
     */
    public final void layoutLiveView() {
        if (!AppState.isReady()) {
            AppState.postUi(new ScreenUpdateTask(this, 9));
            return;
        }
        final int widthDp = (int) (AppState.screenSize.x / AppState.density);
        final int heightDp = (int) (AppState.screenSize.y / AppState.density);
        if (this.portrait) {
            int margin = (widthDp - (int) (this.liveView.getRate() * (heightDp - 223))) / 2;
            if (margin < 0) {
                margin = 0;
            }
            ShootingScreen.setMarginsDp(this.liveView, margin, 100, margin, 123);
            ShootingScreen.setMarginsDp(this.doneButton, margin, 100, margin, 123);
            ShootingScreen.setMarginsDp(this.placeholderView, margin, 100, margin, 0);
            AppState.setViewHeight(this.placeholderView, AppState.screenSize.x * 2 / 3);
            ShootingScreen.setMarginsDp(this.shutterFlashView, margin, 100, margin, 0);
            if (this.liveView.getVisibility() != View.GONE) {
                // The flash overlay matches the live-view height, but never more than the screen
                // height minus the reserved 223 dp.
                AppState.setViewHeight(this.shutterFlashView, Math.min((int) (AppState.screenSize.x / this.liveView.getRate()), (int) (AppState.screenSize.y - 223 * AppState.density)));
            } else {
                AppState.setViewHeight(this.shutterFlashView, AppState.screenSize.x * 2 / 3);
            }
        } else {
            int margin = (widthDp - (int) (this.liveView.getRate() * heightDp) - 75) / 2;
            if (margin < 0) {
                margin = 0;
            }
            ShootingScreen.setMarginsDp(this.liveView, margin, 0, margin, 0);
            ShootingScreen.setMarginsDp(this.doneButton, margin, 0, margin, 0);
            ShootingScreen.setMarginsDp(this.placeholderView, margin, 0, margin, 0);
            AppState.setViewHeight(this.placeholderView, AppState.screenSize.y);
            ShootingScreen.setMarginsDp(this.shutterFlashView, margin, 0, margin, 0);
            AppState.setViewHeight(this.shutterFlashView, AppState.screenSize.y);
        }
    }

    /**
     * The mode switch and the title are refreshed only while the alert overlay is hidden. Movie
     * recording counts as available only when the camera supports it, no recording is running in
     * movie mode, and no bulb session is set up.
     */
    @SuppressLint("SetTextI18n")
    public final void updateButtonStates() {
        final ShootingState state = this.state;
        if (this.alertView.getVisibility() != View.VISIBLE) {
            final boolean recordable = this.movieRecordable
                && (state.mode == CameraRemoteShootingMode.STILL || !this.movieRecording)
                && (!this.canBulb || !this.bulbMode);
            this.stillModeButton.setEnabled(state.mode != CameraRemoteShootingMode.STILL);
            this.movieModeButton.setEnabled(state.mode != CameraRemoteShootingMode.MOVIE);
            // Landscape shows the switch on this screen and portrait shows it in the navigation
            // view, so only one of the two can be visible.
            this.modeSwitchContainer.setVisibility(AppState.toVisibility(recordable && !this.portrait && !this.countingDown));

            final CameraMainView navigationView = this.getNavigationView();
            final CameraRemoteShootingMode mode = state.mode;
            final boolean showModeSwitch = recordable && this.portrait && !this.countingDown;
            final View navMovieButton = navigationView.movieModeButton;
            final View navStillButton = navigationView.stillModeButton;
            if (mode == CameraRemoteShootingMode.STILL) {
                navStillButton.setEnabled(false);
                navMovieButton.setEnabled(true);
            } else if (mode == CameraRemoteShootingMode.MOVIE) {
                navStillButton.setEnabled(true);
                navMovieButton.setEnabled(false);
            }
            navigationView.modeSwitchView.setVisibility(AppState.toVisibility(showModeSwitch));

            final DisplayRegisteredCameraInfo cameraInfo;
            final String title;
            // The model number is shown only outside the two Wi-Fi connection modes, when
            // recording is not available, and not while recording.
            if (CameraConnectionState2.connectionMode != CameraConnectionMode.WIFI_DIRECT
                    && CameraConnectionState2.connectionMode != CameraConnectionMode.WIFI_STATION
                    && !recordable && !this.movieRecording
                    && (cameraInfo = AppState.getRegisteredCameraInfo()) != null) {
                title = cameraInfo.getModelNumber();
            } else {
                title = "";
            }

            this.setBarTitle(title);
        }

        this.panelToggleButton.setVisibility(AppState.toVisibility(!this.portrait && AppState.cameraAvailable));
        // In landscape the recording icon is placed 289 dp in from the right edge, and the bar
        // beside it sits 30 dp further right.
        int iconLeft = this.portrait ? 16 : (int) (AppState.screenSize.x / AppState.density) - 289;
        final int iconTop = this.portrait ? 18 : 5;
        ShootingScreen.setMarginsDp(this.recordingIcon, iconLeft, iconTop, 0, 0);
        iconLeft += 30;
        ShootingScreen.setMarginsDp(this.recordingBarView, iconLeft, iconTop, 0, 0);
        ShootingScreen.setMarginsDp(
            this.programModeButton,
            this.portrait ? 16 : 20,
            this.portrait ? 9 : 60,
            0,
            0
        );

        final boolean busyShooting = this.takingPicture || this.movieRecording;
        // The timer badge is shown when the timer is on and either no countdown is running or
        // seconds are still left. Before a countdown it shows the configured seconds, during one
        // the live count.
        final boolean hasCountdown = AppState.timerState.timerEnabled && (!this.countingDown || this.countdown > 0);
        if (!this.bulbMode && !busyShooting && hasCountdown) {
            if (!this.countingDown) {
                this.countdownText.setText("" + AppState.timerState.seconds);
            } else {
                this.countdownText.setText("" + this.countdown);
            }

            final int timerTop = this.portrait ? 18 : 5;
            final int timerRight = state.mode == CameraRemoteShootingMode.STILL ? 178 : 144;
            ShootingScreen.setMarginsDp(this.countdownIcon, 0, timerTop, timerRight, 0);
            this.countdownText.setVisibility(View.VISIBLE);
            this.countdownText.setAlpha(0.5F);
            this.countdownIcon.setVisibility(View.VISIBLE);
        } else {
            this.countdownText.setVisibility(View.GONE);
            this.countdownIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same contract as updateIsoSelection, checked against the fixed 11-entry exposureSteps table.
     */
    public final int updateSpeedSelection() {
        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        if (scrollChild.getChildCount() != ShootingScreen.exposureSteps.length) {
            return 0;
        }

        int selectedId = 0;
        for (int i = 0; i < scrollChild.getChildCount(); i++) {
            final Button stepButton = (Button) scrollChild.getChildAt(i);
            if (ShootingScreen.exposureSteps[i] == this.getCurrentModeSpeedSelect()) {
                stepButton.setTextColor(ShootingScreen.colorSelected);
                selectedId = i;
            } else {
                stepButton.setTextColor(ShootingScreen.colorDefault);
            }
        }

        return selectedId;
    }

    /**
     * Loads the newest image summary in the background, or clears the thumbnail when there are
     * none.
     */
    public final void updateThumbnail() {
        if (AppState.getImageCount() > 0) {
            final SmartDeviceImageSummary image = AppState.getImageSummary(0);
            Objects.requireNonNull(image);
            final String imageId = "" + image.getId();
            AppState.runInBackground(new ActionRunnable(this, image, imageId, 6));
        } else {
            this.thumbnailView.setImageBitmap(null);
        }
    }

    /**
     * A null bitmap is reported as a thumbnail error for that image id. Otherwise the bitmap is
     * cached and posted to the UI thread.
     */
    public final void showThumbnail(Bitmap thumbnail, String imageId) {
        if (thumbnail == null) {
            AppState.showThumbnailError(imageId);
            return;
        }
        AppState.cacheThumbnail(thumbnail, imageId);
        AppState.postUi(new DispatchRunnable(25, this, thumbnail));
    }

    /**
     * Colours each shutter-speed button, matching by numerator and denominator against the current
     * selection, and returns the selected index, or 0 when the strip holds something else.
     */
    public final int updateShutterSpeedSelection() {
        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        if (scrollChild.getChildCount() != this.state.currentSettings().shutterSpeeds.size()) {
            return 0;
        }

        int selectedId = 0;
        for (int i = 0; i < scrollChild.getChildCount(); i++) {
            final Button tvButton = (Button) scrollChild.getChildAt(i);
            final CameraShutterSpeed speed = this.state.currentSettings().shutterSpeeds.get(i);
            if (this.getCurrentModeTvSelect() != null
                && speed.getNumerator() == this.getCurrentModeTvSelect().getNumerator()
                && speed.getDenominator() == this.getCurrentModeTvSelect().getDenominator()) {
                tvButton.setTextColor(ShootingScreen.colorSelected);
                selectedId = i;
            } else {
                tvButton.setTextColor(ShootingScreen.colorDefault);
            }
        }

        return selectedId;
    }

    /**
     * Single redraw routine that derives every control from ShootingState and the flags. Most
     * listeners call it after writing state. Off the UI thread it re-posts itself instead of
     * touching views.
     */
    public final void updateUi() {
        if (!AppState.isReady()) {
            AppState.postUi(new ScreenUpdateTask(this, 14));
            return;
        }
        if (this.getNavigationView() != null) {
            this.getNavigationView().getCloseButton().setEnabled(!this.countingDown);
        }

        this.leftCloseButton.setEnabled(!this.countingDown);
        this.rightCloseButton.setEnabled(!this.countingDown);
        this.panelToggleButton.setEnabled(!this.countingDown);
        this.updateButtonStates();

        if (!this.movieRecording) {
            this.movieButton.setEnabled(!this.countingDown);
            this.movieBar.setVisibility(View.VISIBLE);
        } else {
            this.movieBar.setVisibility(View.GONE);
        }

        this.shutterButton.setEnabled(!this.countingDown);
        final ShootingState state = this.state;
        final boolean longClickable;
        // Long press can only be allowed outside bulb mode, with bulb support and no timer; the
        // existing note explains why it still ends up false.
        if (!this.bulbMode && this.canBulb && !AppState.timerState.timerEnabled) {
            // the long-press function is fixed to NONE, so bulb on long press stays off
            longClickable = CameraShutterButtonLongPressFunction.NONE == CameraShutterButtonLongPressFunction.BULB_SHOOTING
                && state.mode == CameraRemoteShootingMode.STILL;
        } else {
            longClickable = false;
        }
        this.shutterButton.setLongClickable(longClickable);
        if (state.mode == CameraRemoteShootingMode.STILL) {
            this.shutterButton.setBackgroundResource(2131166066);
        } else if (!this.movieRecording) {
            this.shutterButton.setBackgroundResource(2131166057);
        } else {
            this.shutterButton.setBackgroundResource(2131166060);
        }

        if (!this.movieRecording) {
            this.menuButton.setEnabled(!this.countingDown);
            this.menuButton.setVisibility(View.VISIBLE);
        } else {
            this.menuButton.setVisibility(View.GONE);
        }

        // The auto-transfer icon appears only in still mode. The 8MP size uses a different icon
        // depending on isHighSpeed.
        if (state.mode == CameraRemoteShootingMode.STILL) {
            final CameraImageAutoTransferImageSize autoTransferSize = AppState.cameraServiceHolder.getImageAutoTransferSize();
            if (autoTransferSize == null) {
                this.autoTransferIcon.setVisibility(View.GONE);
            } else if (autoTransferSize == CameraImageAutoTransferImageSize.IMAGE_ORIGINAL) {
                this.autoTransferIcon.setImageResource(2131166120);
                this.autoTransferIcon.setVisibility(View.VISIBLE);
            } else if (autoTransferSize == CameraImageAutoTransferImageSize.IMAGE_2MP) {
                this.autoTransferIcon.setImageResource(2131166119);
                this.autoTransferIcon.setVisibility(View.VISIBLE);
            } else if (autoTransferSize == CameraImageAutoTransferImageSize.IMAGE_8MP) {
                if (AppState.cameraServiceHolder.isHighSpeed()) {
                    this.autoTransferIcon.setImageResource(2131166121);
                } else {
                    this.autoTransferIcon.setImageResource(2131166119);
                }
                this.autoTransferIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.autoTransferIcon.setVisibility(View.GONE);
        }

        // The memory counter is left alone while a mode change is in progress, so it does not
        // flash the old mode's figure. It is invalidated only when the text really changes.
        if (!this.modeChanging) {
            if (state.mode == CameraRemoteShootingMode.STILL) {
                final String shotsRemaining = AppState.formatRemaining(state.lastIndex);
                if (!this.memoryView.text.equals(shotsRemaining)) {
                    this.memoryView.text = shotsRemaining;
                    this.memoryView.textWidth = 48.0F;
                    this.memoryView.postInvalidate();
                }
            } else {
                final String time = AppState.formatRecordTime(this.liveView.getMovieRecRemainingTime());
                if (!this.memoryView.text.equals(time)) {
                    this.memoryView.text = time;
                    this.memoryView.textWidth = 88.0F;
                    this.memoryView.postInvalidate();
                }
            }
        }

        // Battery icon bands are 81+, 61-80, 41-60, 21-40 and 11-20, with 10 and below as the
        // lowest band. With no status yet, a fallback image is used.
        AppState.stopAnimation(this.batteryIcon);
        final int batteryIconRes;
        if (state.batteryStatus == null) {
            batteryIconRes = 2131165740;
        } else {
            final int batteryLevel = state.batteryStatus.getBatteryLevel();
            if (batteryLevel >= 81) {
                batteryIconRes = 2131165993;
            } else if (batteryLevel >= 61) {
                batteryIconRes = 2131165992;
            } else if (batteryLevel >= 41) {
                batteryIconRes = 2131165991;
            } else if (batteryLevel >= 21) {
                batteryIconRes = 2131165990;
            } else if (batteryLevel >= 11) {
                batteryIconRes = 2131165989;
            } else {
                batteryIconRes = 2131165986;
            }
        }

        // The lowest band goes through AppState.setIconResource, while the others are set as a
        // plain background. stopAnimation above runs first so an earlier animated icon does not
        // keep playing.
        if (batteryIconRes == 2131165986) {
            AppState.setIconResource(this.batteryIcon, batteryIconRes);
        } else {
            this.batteryIcon.setBackgroundResource(batteryIconRes);
        }

        // Labelled block: the branch that shows the live view breaks out early, and every other
        // path falls through to the placeholder image with the done button.
        liveViewState:
        {
            if (AppState.cameraAvailable) {
                final boolean bulb = this.bulbMode;
                if (bulb && this.canBulb) {
                    this.liveView.setVisibility(View.GONE);
                    this.placeholderView.setImageResource(2131166117);
                    this.placeholderView.setVisibility(View.VISIBLE);
                    this.doneButton.setVisibility(View.VISIBLE);
                    this.statusText.setText(this.bulbShooting ? AppState.context.getString(2131821774) : AppState.context.getString(2131821773));
                    this.statusText.setVisibility(View.VISIBLE);
                } else {
                    if (!bulb) {
                        // Outside bulb mode the service decides whether live view is displayed; a
                        // missing service or a RemoteException counts as not displayed.
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        boolean liveViewDisplayed;
                        if (service != null) {
                            try {
                                liveViewDisplayed = service.isLiveViewDisplayed();
                            } catch (RemoteException rex) {
                                liveViewDisplayed = false;
                            }
                        } else {
                            liveViewDisplayed = false;
                        }

                        if (liveViewDisplayed && !this.bulbShooting) {
                            this.liveView.setVisibility(View.VISIBLE);
                            this.placeholderView.setVisibility(View.GONE);
                            this.doneButton.setVisibility(View.GONE);
                            this.statusText.setVisibility(View.GONE);
                            break liveViewState;
                        }
                    }

                    this.liveView.setVisibility(View.GONE);
                    this.placeholderView.setImageResource(2131166117);
                    this.placeholderView.setVisibility(View.VISIBLE);
                    this.doneButton.setVisibility(View.VISIBLE);
                    if (this.bulbShooting) {
                        this.statusText.setVisibility(View.GONE);
                    } else {
                        this.statusText.setVisibility(View.GONE);
                    }
                }
            } else if (this.bulbMode && this.canBulb) {
                this.liveView.setVisibility(View.GONE);
                this.placeholderView.setImageResource(2131166117);
                this.placeholderView.setVisibility(View.VISIBLE);
                this.doneButton.setVisibility(View.VISIBLE);
                this.statusText.setText(this.bulbShooting ? AppState.context.getString(2131821774) : AppState.context.getString(2131821773));
                this.statusText.setVisibility(View.VISIBLE);
            } else {
                this.liveView.setVisibility(View.GONE);
                this.placeholderView.setImageResource(2131166117);
                this.placeholderView.setVisibility(View.VISIBLE);
                this.doneButton.setVisibility(View.VISIBLE);
                if (this.bulbShooting) {
                    this.statusText.setVisibility(View.GONE);
                } else {
                    this.statusText.setVisibility(View.GONE);
                }
            }
        }

        // Layout runs after the visibility changes, because the flash overlay's height depends on
        // whether the live view is visible.
        this.layoutLiveView();
        // The program-mode button appears only once modes are known and while nothing is being
        // recorded or exposed. It is disabled in bulb mode, during countdown and while a
        // shooting-mode save is pending.
        if (state.programModes.size() > 0 && !this.movieRecording && !this.bulbShooting) {
            this.programModeButton.setBackgroundResource(this.getProgramModeIcon(state.programMode, false));
            this.programModeButton.setEnabled(!this.bulbMode && !this.countingDown && !this.modeSaving);
            this.programModeButton.setVisibility(View.VISIBLE);
        } else {
            this.programModeButton.setVisibility(View.GONE);
        }

        // The recording indicators are touched only when their visibility disagrees with
        // movieRecording, so an animation that is running is not restarted on every redraw.
        if (this.movieRecording != (this.recordingIcon.getVisibility() == View.VISIBLE)) {
            if (this.movieRecording) {
                AppState.stopAnimation(this.recordingIcon);
                AppState.setIconResource(this.recordingIcon, 2131166149);
                this.recordingIcon.setVisibility(View.VISIBLE);
                this.recordingBarView.setVisibility(View.VISIBLE);
            } else {
                AppState.stopAnimation(this.recordingIcon);
                this.recordingIcon.setVisibility(View.GONE);
                this.recordingBarView.setVisibility(View.GONE);
            }
        }

        this.zoomButtonPanel.setVisibility(AppState.toVisibility(!this.bulbMode && this.editMode == -1 && this.zoomEnabled));
        this.topLeftButton.setEnabled(!this.countingDown);
        this.topRightButton.setEnabled(!this.countingDown);
        this.bottomLeftButton.setEnabled(!this.countingDown);
        this.bottomRightButton.setEnabled(!this.countingDown);

        // The shutter-speed button needs a known, non-sync-flash speed and a non-empty list,
        // outside bulb mode, countdown and recording.
        final CameraShutterSpeed ss = state.currentSettings().shutterSpeed;
        final boolean shutterEnabled = !this.bulbMode
            && !this.bulbShooting
            && ss != null
            && !ss.isSyncFlash()
            && state.currentSettings().shutterSpeeds.size() > 0
            && !this.countingDown
            && !this.movieRecording;
        int color;
        if (shutterEnabled) {
            color = this.editMode == 1 ? ShootingScreen.colorSelected : ShootingScreen.colorDefault;
        } else {
            color = ShootingScreen.colorDisabled;
        }
        this.shutterSpeedButton.setEnabled(shutterEnabled);

        // The formatted speed is split after the slash so the prefix and number can sit in
        // separate views: "1/250" becomes "1/" and "250", while 30" keeps an empty prefix.
        if (!this.bulbMode && !this.bulbShooting && ss != null) {
            String value = ShootingScreen.formatShutterSpeed(ss);
            final int slashIndex = value.indexOf("/");
            final String prefix;
            if (slashIndex >= 0) {
                final int split = slashIndex + 1;
                prefix = value.substring(0, split);
                value = value.substring(split);
            } else {
                prefix = "";
            }

            this.shutterSpeedPrefix.setTextColor(color);
            this.shutterSpeedValue.setTextColor(color);
            this.shutterSpeedPrefix.setText(prefix);
            this.shutterSpeedValue.setText(value);
            this.shutterSpeedPrefix.setVisibility(View.VISIBLE);
            this.shutterSpeedValue.setVisibility(View.VISIBLE);
        } else {
            this.shutterSpeedPrefix.setVisibility(View.GONE);
            this.shutterSpeedValue.setVisibility(View.GONE);
        }

        // 0, 65535 and Integer.MAX_VALUE all disable aperture editing. A value of 0 also closes an
        // open aperture editor.
        final int fNumber = state.currentSettings().fNumber;
        final boolean apertureEnabled = !this.bulbMode
            && fNumber != Integer.MAX_VALUE
            && fNumber != 65535
            && fNumber != 0
            && !state.currentSettings().fNumbers.isEmpty()
            && !this.countingDown
            && !this.movieRecording;
        if (fNumber == 0 && this.editMode == 2) {
            this.setEdit(-1);
        }

        if (apertureEnabled) {
            color = this.editMode == 2 ? ShootingScreen.colorSelected : ShootingScreen.colorDefault;
        } else {
            color = ShootingScreen.colorDisabled;
        }
        this.apertureButton.setEnabled(apertureEnabled);

        // The readout stays visible for 0, but is hidden for the other two values.
        if (fNumber != Integer.MAX_VALUE && fNumber != 65535) {
            this.aperturePrefix.setTextColor(color);
            this.apertureValue.setTextColor(color);
            this.aperturePrefix.setText("F");
            this.apertureValue.setText(ShootingScreen.formatAperture(fNumber, false));
            this.aperturePrefix.setVisibility(View.VISIBLE);
            this.apertureValue.setVisibility(View.VISIBLE);
        } else {
            this.aperturePrefix.setVisibility(View.GONE);
            this.apertureValue.setVisibility(View.GONE);
        }

        this.updateExposureBiasButton();

        color = ShootingScreen.colorDefault;
        // In movie mode every program mode except manual counts as auto ISO; otherwise the
        // camera's isoAuto flag decides. Auto ISO disables the button and, when not recording,
        // shows "Auto" instead of a number.
        final boolean isoAutoActive = state.mode == CameraRemoteShootingMode.MOVIE && state.programMode != CameraExposureProgramMode.MANUAL
            ? true : state.currentSettings().isoAuto;
        final boolean enabled = !this.bulbMode
            && state.currentSettings().exposureIndex != Integer.MAX_VALUE
            && !state.currentSettings().exposureIndices.isEmpty()
            && !isoAutoActive
            && !this.countingDown
            && !this.movieRecording;

        final int isoIconId;
        if (enabled) {
            if (this.editMode == 4) {
                isoIconId = 2131166116;
                color = ShootingScreen.colorSelected;
            } else {
                isoIconId = 2131166115;
            }
        } else {
            isoIconId = 2131166114;
            color = ShootingScreen.colorDisabled;
        }

        this.isoButton.setEnabled(enabled);
        this.isoIcon.setImageResource(isoIconId);
        if (enabled) {
            this.isoValue.setTextColor(color);
            this.isoValue.setText("" + state.currentSettings().exposureIndex);
            this.isoValue.setVisibility(View.VISIBLE);
        } else if (isoAutoActive && !this.movieRecording) {
            // Auto mode display
            this.isoValue.setTextColor(color);
            this.isoValue.setText("Auto");
            this.isoValue.setVisibility(View.VISIBLE);
        } else {
            this.isoValue.setVisibility(View.GONE);
        }

        final boolean wbEnabled = !this.bulbMode
            && state.currentSettings().whiteBalance != null
            && !state.currentSettings().balances.isEmpty()
            && !this.countingDown
            && !this.movieRecording;
        // Three icon states: selected when white balance is being edited, default when enabled,
        // disabled otherwise.
        final int wbIconId = wbEnabled ? this.editMode == 5 ? 2131166124 : 2131166123 : 2131166122;

        this.wbButton.setEnabled(wbEnabled);
        this.wbIcon.setImageResource(wbIconId);
        if (wbEnabled) {
            this.wbPreview.setBackgroundResource(ShootingScreen.getWhiteBalanceIconRes(state.currentSettings().whiteBalance));
            this.wbPreview.setSelected(this.editMode == 5);
            this.wbPreview.setVisibility(View.VISIBLE);
        } else {
            this.wbPreview.setVisibility(View.GONE);
        }

        this.speedStepButton.setEnabled(!this.countingDown);
        this.zoomInButton.setEnabled(!this.countingDown);
        this.zoomOutButton.setEnabled(!this.countingDown);
        // Outside a countdown the zoom texts get their enabled colour and a background refresh
        // task is queued.
        if (this.countingDown) {
            this.speedValueText.setTextColor(ShootingScreen.colorDisabled);
            this.zoomMinText.setTextColor(ShootingScreen.colorDisabled);
            this.zoomMaxText.setTextColor(ShootingScreen.colorDisabled);
        } else {
            this.speedValueText.setTextColor(ShootingScreen.colorEnabled);
            this.zoomMinText.setTextColor(ShootingScreen.colorEnabled);
            this.zoomMaxText.setTextColor(ShootingScreen.colorEnabled);
            AppState.runInBackground(new ScreenUpdateTask(this, 3));
        }

        // Without a camera the settings bar and mode button stay hidden whatever was decided
        // above.
        if (!AppState.cameraAvailable) {
            this.settingsBar.setVisibility(View.GONE);
            this.programModeButton.setVisibility(View.GONE);
        }
    }

    /**
     * White-balance options are ImageButtons, so the selection is shown with setSelected rather
     * than text colour. It returns the selected index, or 0 when the strip holds something else.
     */
    public final int updateWbSelection() {
        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        if (scrollChild.getChildCount() != this.state.currentSettings().balances.size()) {
            return 0;
        }

        int selectedId = 0;
        for (int i = 0; i < scrollChild.getChildCount(); i++) {
            final ImageButton balanceButton = (ImageButton) scrollChild.getChildAt(i);
            if (this.state.currentSettings().balances.get(i) == this.getCurrentModeWbSelect()) {
                balanceButton.setSelected(true);
                selectedId = i;
            } else {
                balanceButton.setSelected(false);
            }
        }

        return selectedId;
    }

    /**
     * Locks the mode button, closes the gate, shows the busy overlay and marks a mode change
     * before asking the camera. saveModeListener undoes these on error or reloads the new mode on
     * success.
     */
    public final void saveShootingMode(CameraRemoteShootingMode mode) {
        this.modeSaving = true;
        this.programModeButton.setEnabled(false);
        AppState.uiReady = false;
        AppState.setBusy(this.busyView, true);
        this.modeChanging = true;

        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.saveRemoteShootingMode(mode, this.saveModeListener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Closes an open editor or program list, first refetching the value lists so the closed editor
     * is not left with edited values.
     */
    public final void resetEdit() {
        if (this.programModeList.getVisibility() == View.VISIBLE || this.editContainer.getVisibility() == View.VISIBLE) {
            this.getSupportedValue();
            this.setEdit(-1);
        }
    }

    /**
     * Rebuilds the option strip with square 64 dp items and pads both sides by half the visible
     * width minus one item, so the first and last items can scroll to the centre. Example: 1080 px
     * at density 3 gives 192 px items and 444 px of padding each side. The strip stays invisible
     * until ScrollRestoreTask has laid it out and scrolled.
     */
    public final void showOptionList(ArrayList<View> buttons, int scrollPosition, Callable postLayout) {
        final float density = AppState.density;
        final int itemSize = (int) (64.0F * density);
        final float scrollWidth = (this.portrait ? AppState.screenSize.x : density * 375.0F) - itemSize;

        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        scrollChild.setVisibility(View.INVISIBLE);

        final int halfPadding = (int) (scrollWidth / 2.0F);
        scrollChild.setPadding(halfPadding, 0, halfPadding, 0);
        scrollChild.removeAllViews();

        for (View button : buttons) {
            button.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            scrollChild.addView(button);
        }

        AppState.postUi(new ScrollRestoreTask(this, postLayout, itemSize, scrollPosition, scrollChild));
    }

    /**
     * Plays the shutter flash over the live view. If the UI is not ready, the call is re-posted,
     * and when the animation ends a UI task is posted.
     */
    public final void flashShutter() {
        if (!AppState.isReady()) {
            AppState.postUi(new ScreenUpdateTask(this, 6));
            return;
        }
        final View flashView = this.shutterFlashView;
        flashView.setVisibility(View.VISIBLE);
        final Animation animation = AnimationUtils.loadAnimation(AppState.context, 2130771996);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                AppState.postUi(new UiTask(this, 13));
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
            }
        });
        flashView.startAnimation(animation);
    }

    /**
     * Counted request for the still aperture list. Success stores the current value and list,
     * redraws and reports 1 to the optional callback. Errors report 0 after showing the message.
     */
    public final void refreshFNumbers(ResultCallback callback) {
        this.pendingRequests++;
        final ICameraGetSupportedFNumberListener.Stub listener = new ICameraGetSupportedFNumberListener.Stub() {
            @Override
            public final void onCompleted(int current, int[] values) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final ModeSettings settings = screen.state.stillSettings;
                settings.fNumber = current;
                settings.fNumbers.clear();
                for (int value : values) {
                    screen.state.stillSettings.fNumbers.add(value);
                }
                screen.updateUi();
                if (callback != null) {
                    callback.onResult(1);
                }
            }

            @Override
            public final void onError(CameraGetSupportedFNumberErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
                if (callback != null) {
                    callback.onResult(0);
                }
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedFNumber(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Counted request for the still shutter-speed list. The received order is reversed before it
     * is stored. The error path never calls the callback, so callers waiting on it get no reply.
     */
    public final void refreshShutterSpeeds(ResultCallback callback) {
        this.pendingRequests++;
        final ICameraGetSupportedShutterSpeedListener.Stub listener = new ICameraGetSupportedShutterSpeedListener.Stub() {
            @Override
            public final void onCompleted(CameraShutterSpeed current, List<CameraShutterSpeed> speeds) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final ModeSettings settings = screen.state.stillSettings;
                settings.shutterSpeed = current;
                settings.shutterSpeeds.clear();
                screen.state.stillSettings.shutterSpeeds.addAll(speeds);
                Collections.reverse(screen.state.stillSettings.shutterSpeeds);
                screen.updateUi();
                if (callback != null) {
                    callback.onResult(1);
                }
            }

            @Override
            public final void onError(CameraGetSupportedShutterSpeedErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedShutterSpeed(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Builds one text button per f-number, takes the camera's current value as the selection and
     * fills the strip. An empty list leaves the strip unchanged.
     */
    public final void showApertureOptions(int scrollPosition) {
        final ShootingState state = this.state;
        final ArrayList<Integer> fNumbers = state.currentSettings().fNumbers;
        if (fNumbers.size() == 0) {
            return;
        }
        final ArrayList<View> buttons = new ArrayList<>();
        for (int i = 0; i < fNumbers.size(); i++) {
            final View button = ShootingScreen.createOptionButton(i, ShootingScreen.formatAperture(fNumbers.get(i), true));
            button.setOnClickListener(new ButtonClickListener(this, 0));
            buttons.add(button);
        }
        this.setCurrentModeAvSelect(state.currentSettings().fNumber);
        this.editValueText.setText(ShootingScreen.formatAperture(state.currentSettings().fNumber, true));
        this.showOptionList(buttons, scrollPosition, new OptionLayoutCallable(this, 0));
    }

    /**
     * Exposure compensation uses one ExposureScaleView instead of option buttons, with no side
     * padding. The selection is the index of the current bias, or 0 when the value is not in the
     * list, and a posted task scrolls to it after layout.
     */
    public final void showExposureOptions() {
        final ShootingState state = this.state;
        final ArrayList<Integer> biases = state.currentSettings().exposureBiases;
        if (biases.isEmpty()) {
            return;
        }
        this.expPicker = new ExposureScaleView(biases);
        int select = 0;
        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        scrollChild.setVisibility(View.INVISIBLE);
        scrollChild.removeAllViews();
        scrollChild.setPadding(0, 0, 0, 0);
        scrollChild.addView(this.expPicker);
        for (int i = 0; i < biases.size(); i++) {
            if (biases.get(i) == state.currentSettings().exposureBias) {
                select = i;
                break;
            }
        }
        this.setCurrentModeExpSelect(select);
        this.editValueText.setText(AppState.formatEv(state.currentSettings().exposureBias));
        AppState.postUi(new DispatchRunnable(23, this, scrollChild));
    }

    /**
     * One button per ISO value, labelled with the number itself. The camera's current ISO becomes
     * the selection.
     */
    @SuppressLint("SetTextI18n")
    public final void showIsoOptions(int scrollPosition) {
        final ShootingState state = this.state;
        final ArrayList<Integer> indices = state.currentSettings().exposureIndices;
        if (indices.isEmpty()) {
            return;
        }
        final ArrayList<View> buttons = new ArrayList<>();
        for (int i = 0; i < indices.size(); i++) {
            final View button = ShootingScreen.createOptionButton(i, "" + indices.get(i).intValue());
            button.setOnClickListener(new ButtonClickListener(this, 2));
            buttons.add(button);
        }
        this.setCurrentModeIsoSelect(state.currentSettings().exposureIndex);
        this.editValueText.setText("" + state.currentSettings().exposureIndex);
        this.showOptionList(buttons, scrollPosition, new OptionLayoutCallable(this, 2));
    }

    /**
     * Always shows the 11 fixed steps and a fixed label. Unlike the other editors it does not copy
     * a camera value into the selection.
     */
    public final void showSpeedOptions(int scrollPosition) {
        final ArrayList<View> buttons = new ArrayList<>();
        for (int i = 0; i < ShootingScreen.exposureSteps.length; i++) {
            final View button = ShootingScreen.createOptionButton(i, ShootingScreen.formatExposureBias(ShootingScreen.exposureSteps[i]));
            button.setOnClickListener(new ButtonClickListener(this, 5));
            buttons.add(button);
        }
        this.editValueText.setText(2131821248);
        this.showOptionList(buttons, scrollPosition, new OptionLayoutCallable(this, 4));
    }

    /**
     * The list is built only once the current speed is known; a null speed means the camera has
     * not answered yet.
     */
    public final void showShutterSpeedOptions(int scrollPosition) {
        final ShootingState state = this.state;
        if (state.currentSettings().shutterSpeed == null) {
            return;
        }
        final ArrayList<View> buttons = new ArrayList<>();
        int index = 0;
        for (CameraShutterSpeed speed : state.currentSettings().shutterSpeeds) {
            final View button = ShootingScreen.createOptionButton(index, ShootingScreen.formatShutterSpeed(speed));
            button.setOnClickListener(new ButtonClickListener(this, 1));
            buttons.add(button);
            index++;
        }
        this.setCurrentModeTvSelect(state.currentSettings().shutterSpeed);
        this.editValueText.setText(ShootingScreen.formatShutterSpeed(state.currentSettings().shutterSpeed));
        this.showOptionList(buttons, scrollPosition, new OptionLayoutCallable(this, 1));
    }

    /**
     * Icon buttons tagged with their index. The selection and label come from the camera's current
     * white balance.
     */
    public final void showWbOptions(int scrollPosition) {
        final ShootingState state = this.state;
        if (state.currentSettings().balances.isEmpty()) {
            return;
        }
        final ArrayList<View> buttons = new ArrayList<>();
        int index = 0;
        for (CameraWhiteBalance balance : state.currentSettings().balances) {
            final int icon = ShootingScreen.getWhiteBalanceIconRes(balance);
            final ImageButton button = new ImageButton(AppState.context);
            button.setImageResource(icon);
            button.setTag(index);
            button.setBackground(null);
            button.setOnClickListener(new ButtonClickListener(this, 4));
            buttons.add(button);
            index++;
        }
        this.setCurrentModeWbSelect(state.currentSettings().whiteBalance);
        this.editValueText.setText(ShootingScreen.getWhiteBalanceName(state.currentSettings().whiteBalance));
        this.showOptionList(buttons, scrollPosition, new OptionLayoutCallable(this, 3));
    }

    /**
     * Movie ISO list. Here the counter drops only after the redraw. The error path leaves the
     * counter to showErrorMessage.
     */
    public void getSupportedMovieIso() {
        this.pendingRequests++;
        final ICameraGetSupportedMovieExposureIndexListener.Stub listener = new ICameraGetSupportedMovieExposureIndexListener.Stub() {
            @Override
            public final void onCompleted(int current, int[] indices) {
                final ShootingScreen screen = ShootingScreen.this;
                final ModeSettings settings = screen.state.movieSettings;
                settings.exposureIndex = current;
                settings.exposureIndices.clear();
                for (int index : indices) {
                    screen.state.movieSettings.exposureIndices.add(index);
                }
                screen.updateUi();
                screen.pendingRequests--;
            }

            @Override
            public final void onError(CameraGetSupportedMovieExposureIndexErrorCode errorCode) {
                ShootingScreen.showParcelableError(ShootingScreen.this, errorCode);
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedMovieExposureIndex(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Stores only the list of movie white-balance values; the current movie value comes from
     * onChangeMovieWhiteBalance.
     */
    public void getSupportedMovieWb() {
        this.pendingRequests++;
        final ICameraGetSupportedMovieWhiteBalanceListener.Stub listener = new ICameraGetSupportedMovieWhiteBalanceListener.Stub() {
            @Override
            public final void onCompleted(CameraWhiteBalance current, List<CameraWhiteBalance> balances) {
                final ShootingScreen screen = ShootingScreen.this;
                screen.pendingRequests--;
                screen.state.movieSettings.balances.clear();
                screen.state.movieSettings.balances.addAll(balances);
                screen.updateUi();
            }

            @Override
            public final void onError(CameraGetSupportedMovieWhiteBalanceErrorCode errorCode) {
                ShootingScreen.showParcelableError(ShootingScreen.this, errorCode);
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.getSupportedMovieWhiteBalance(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Re-applies the orientation-specific layout. A pending scroll on the option strip is
     * cancelled first, under the strip's lock, together with its posted task id 1001, so it cannot
     * run against the rebuilt layout.
     */
    @SuppressLint("RtlHardcoded")
    public final void applyOrientation(boolean portrait) {
        final NklScrollView scroll = this.optionScroll;
        synchronized (scroll) {
            if (scroll.pendingScroll != null) {
                scroll.pendingScroll = null;
                AppState.cancelTask(1001);
            }
        }
        // Portrait shows the status and navigation bars and a 56 dp top bar, and uses the corner
        // buttons on top. Landscape hides both bars, reserves 75 dp on the right for the side bar,
        // uses fixed 375 dp wide settings and edit strips, and uses the corner buttons at the
        // bottom.
        if (portrait) {
            AppState.setStatusBarVisible(true);
            this.getNavigationView().getBar().setVisibility(View.VISIBLE);
            ShootingScreen.setMarginsDp(this.topRowView, 0, 0, 0, 0);
            ShootingScreen.setMarginsDp(this.bottomRowView, 0, 0, 0, 0);
            this.layoutLiveView();
            this.contentView.setBackgroundColor(AppState.context.getColor(2131034169));
            ShootingScreen.setLayoutSize(this.contentView, -1, 56, false, false, false);
            ShootingScreen.setMarginsDp(this.contentView, 0, 44, 0, 0);
            ShootingScreen.setMarginsDp(this.autoTransferIcon, 0, 18, 120, 0);
            ShootingScreen.setMarginsDp(this.memoryView, 0, 18, 56, 0);
            ShootingScreen.setMarginsDp(this.batteryIcon, 0, 18, 16, 0);
            this.leftCloseButton.setVisibility(View.GONE);
            this.rightCloseButton.setVisibility(View.GONE);
            ShootingScreen.setMarginsDp(this.programModeList, 0, 100, 0, 0);
            ((RelativeLayout.LayoutParams) this.programModeList.getLayoutParams()).addRule(RelativeLayout.CENTER_HORIZONTAL);
            ShootingScreen.setLayoutSize(this.barView, -1, 75, false, true, true);
            ShootingScreen.setMarginsDp(this.menuButton, 0, 21, 25, 0);
            ShootingScreen.setMarginsDp(this.movieBar, 25, 0, 0, 13);
            ShootingScreen.setMarginsDp(this.editBar, 0, 0, 0, 191);
            this.settingsBar.setBackgroundResource(2131166125);
            this.editBar.setBackgroundResource(2131166130);
            ShootingScreen.setLayoutSize(this.settingsBar, -1, 48, true, false, true);
            ShootingScreen.setMarginsDp(this.settingsBar, 0, 0, 0, 75);
            ShootingScreen.setLayoutSize(this.editContainer, -1, 64, true, false, true);
            ShootingScreen.setMarginsDp(this.editContainer, 0, 0, 0, 123);
            this.editBackgroundImage.setImageResource(2131166127);
            this.editCursorImage.setImageResource(2131166129);
            this.countdownText.setGravity(17);
            this.exposureDecButton.setBackgroundResource(2131165997);
            this.exposureIncButton.setBackgroundResource(2131166003);
            ShootingScreen.setLayoutSize(this.zoomPanel, -1, 96, true, false, true);
            ShootingScreen.setMarginsDp(this.zoomPanel, 0, 0, 0, 91);
            this.zoomBarView.setBackgroundColor(ShootingScreen.colorBackground);
            ShootingScreen.setMarginsDp(this.zoomButtonPanel, (int) (AppState.screenSize.x / AppState.density) - 116, 0, 0, 155);
            this.topLeftButton.setVisibility(View.VISIBLE);
            this.topRightButton.setVisibility(View.VISIBLE);
            this.bottomLeftButton.setVisibility(View.GONE);
            this.bottomRightButton.setVisibility(View.GONE);
        } else {
            AppState.setStatusBarVisible(false);
            this.getNavigationView().getBar().setVisibility(View.GONE);
            ShootingScreen.setMarginsDp(this.topRowView, 0, 0, 75, 0);
            ShootingScreen.setMarginsDp(this.bottomRowView, 0, 0, 75, 0);
            this.layoutLiveView();
            this.contentView.setBackgroundColor(0);
            ShootingScreen.setLayoutSize(this.contentView, -1, 120, false, false, false);
            ShootingScreen.setMarginsDp(this.contentView, 0, 0, 0, 0);
            ShootingScreen.setMarginsDp(this.autoTransferIcon, 0, 5, 120, 0);
            ShootingScreen.setMarginsDp(this.memoryView, 0, 5, 56, 0);
            ShootingScreen.setMarginsDp(this.batteryIcon, 0, 5, 16, 0);
            this.leftCloseButton.setVisibility(View.VISIBLE);
            this.rightCloseButton.setVisibility(View.VISIBLE);
            ShootingScreen.setMarginsDp(this.programModeList, 56, 108, 0, 0);
            ((RelativeLayout.LayoutParams) this.programModeList.getLayoutParams()).removeRule(RelativeLayout.CENTER_HORIZONTAL);
            ShootingScreen.setLayoutSize(this.barView, 75, -1, false, true, true);
            ShootingScreen.setMarginsDp(this.menuButton, 0, 25, 21, 0);
            ShootingScreen.setMarginsDp(this.movieBar, 13, 0, 0, 25);
            ShootingScreen.setMarginsDp(this.editBar, 0, 0, 0, 124);
            this.settingsBar.setBackgroundResource(2131166126);
            this.editBar.setBackgroundResource(2131166131);
            ShootingScreen.setLayoutSize(this.settingsBar, 375, 48, true, false, true);
            ShootingScreen.setMarginsDp(this.settingsBar, 0, 0, 0, 8);
            ShootingScreen.setLayoutSize(this.editContainer, 375, 64, true, false, true);
            ShootingScreen.setMarginsDp(this.editContainer, 0, 0, 0, 56);
            this.editBackgroundImage.setImageResource(2131166128);
            this.editCursorImage.setImageResource(2131165740);
            this.countdownText.setGravity(21);
            this.exposureDecButton.setBackgroundResource(2131165998);
            this.exposureIncButton.setBackgroundResource(2131166004);
            ShootingScreen.setLayoutSize(this.zoomPanel, 375, 56, true, false, true);
            ShootingScreen.setMarginsDp(this.zoomPanel, 0, 0, 0, 62);
            this.zoomBarView.setBackgroundColor(ShootingScreen.colorEnabled);
            ShootingScreen.setMarginsDp(this.zoomButtonPanel, 14, 0, 0, 80);
            this.topLeftButton.setVisibility(View.GONE);
            this.topRightButton.setVisibility(View.GONE);
            this.bottomLeftButton.setVisibility(View.VISIBLE);
            this.bottomRightButton.setVisibility(View.VISIBLE);
        }
        // After the layout swap, an open editor is rebuilt at the saved pendingSelect. Exposure
        // compensation is posted instead, so its scale is rebuilt after the new layout is in
        // place.
        this.updateButtonStates();
        this.programModeButton.setBackgroundResource(this.getProgramModeIcon(this.state.programMode, false));
        this.pendingCount = 0;
        this.setPanelVisible(false, false);
        final int mode = this.editMode;
        if (mode == 1) {
            this.showShutterSpeedOptions(this.pendingSelect);
        } else if (mode == 2) {
            this.showApertureOptions(this.pendingSelect);
        } else if (mode == 3) {
            AppState.postUi(new ScreenUpdateTask(this, 19));
        } else if (mode == 4) {
            this.showIsoOptions(this.pendingSelect);
        } else if (mode == 5) {
            this.showWbOptions(this.pendingSelect);
        } else if (mode == 6) {
            this.showSpeedOptions(this.pendingSelect);
        }
    }

    /**
     * The large icons are used in the program-mode list; the small ones, which differ between
     * portrait and landscape, are used for programModeButton. Any other mode gets a shared
     * fallback image.
     */
    public final int getProgramModeIcon(CameraExposureProgramMode mode, boolean large) {
        if (large) {
            if (mode == CameraExposureProgramMode.PROGRAMMED_AUTO) {
                return 2131166030;
            }
            if (mode == CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO) {
                return 2131166034;
            }
            if (mode == CameraExposureProgramMode.APERTURE_PRIORITY_AUTO) {
                return 2131166022;
            }
            if (mode == CameraExposureProgramMode.MANUAL) {
                return 2131166026;
            }
        } else if (this.portrait) {
            if (mode == CameraExposureProgramMode.PROGRAMMED_AUTO) {
                return 2131166045;
            }
            if (mode == CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO) {
                return 2131166051;
            }
            if (mode == CameraExposureProgramMode.APERTURE_PRIORITY_AUTO) {
                return 2131166016;
            }
            if (mode == CameraExposureProgramMode.MANUAL) {
                return 2131166038;
            }
        } else {
            if (mode == CameraExposureProgramMode.PROGRAMMED_AUTO) {
                return 2131166046;
            }
            if (mode == CameraExposureProgramMode.SHUTTER_PRIORITY_AUTO) {
                return 2131166052;
            }
            if (mode == CameraExposureProgramMode.APERTURE_PRIORITY_AUTO) {
                return 2131166017;
            }
            if (mode == CameraExposureProgramMode.MANUAL) {
                return 2131166039;
            }
        }
        return 2131165740;
    }

    /**
     * Sends a still aperture; FNumberListener gets both the callback and the requested value.
     */
    public final void setAperture(int fNumber, ActionCallback callback) {
        final FNumberListener listener = new FNumberListener(this, callback, fNumber);
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.setFNumber(fNumber, listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Records the panel state and swaps the toggle icon, then runs a 500 ms animation (or 0 ms
     * when not animated) through AnimationUpdater. Kind 0 shows the panel and kind 1 hides it. An
     * animated toggle closes the gate first.
     */
    public final void setPanelVisible(boolean visible, boolean animate) {
        if (animate) {
            AppState.uiReady = false;
        }

        this.panelVisible = visible;

        final int animDuration;
        if (animate) {
            animDuration = 500;
        } else {
            animDuration = 0;
        }

        if (visible) {
            this.panelToggleButton.setBackgroundResource(2131166012);
            final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0F);
            valueAnimator.setDuration(animDuration);
            valueAnimator.addUpdateListener(new AnimationUpdater(this, animate, 0));
            valueAnimator.start();
        } else {
            this.panelToggleButton.setBackgroundResource(2131166009);
            final ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(1.0F);
            valueAnimator2.setDuration(animDuration);
            valueAnimator2.addUpdateListener(new AnimationUpdater(this, animate, 1));
            valueAnimator2.start();
        }
    }

    /**
     * On attach: any leftover thumbnail animation view is removed, the thumbnail and controls are
     * refreshed, the navigation body margins are zeroed and the layout for the current orientation
     * is applied.
     */
    @Override
    public final void onAttached() {
        this.active = true;

        final View animView = this.thumbnailAnimView;
        if (animView != null) {
            ((ViewGroup) animView.getParent()).removeView(this.thumbnailAnimView);
            this.thumbnailAnimView = null;
        }

        this.updateThumbnail();
        this.updateUi();
        ((RelativeLayout.LayoutParams) this.getNavigationView().getBody().getLayoutParams()).setMargins(0, 0, 0, 0);

        final Point pt = AppState.screenSize;
        final boolean isPortrait = pt.x < pt.y;
        this.portrait = isPortrait;
        this.applyOrientation(isPortrait);
        AnalyticsTracker.sendScreen(40);
    }

    /**
     * Closes the gate and stops live view; ActionListener kind 3 runs when stopping is done.
     */
    @Override
    public final void dismiss() {
        if (ShootingScreen.currentInstance == null) {
            return;
        }
        AppState.uiReady = false;
        this.stopLiveView(new ActionListener(this, 3));
    }

    /**
     * Central click handler. Tapping the button of the editor already open closes it. Taps on
     * anything other than the setting, exposure minus/plus and close buttons also close an open
     * editor before being handled. The ids compared here are the ones the constructor bound to
     * those buttons.
     */
    @Override
    public final void onClick(View view) {
        final int viewId = view.getId();
        final int mode = this.editMode;
        if (mode == 0 && viewId == 2131230996
            || mode == 1 && viewId == 2131230981
            || mode == 2 && viewId == 2131230982
            || mode == 3 && viewId == 2131230983
            || mode == 4 && viewId == 2131230984
            || mode == 5 && viewId == 2131230985
            || mode == 6 && viewId == 2131231029) {
            this.resetEdit();
            return;
        }
        if (viewId != 2131230996 && viewId != 2131230981 && viewId != 2131230982 && viewId != 2131230983
                && viewId != 2131230984 && viewId != 2131230985 && viewId != 2131231029 && viewId != 2131230968
                && viewId != 2131230969 && viewId != 2131230954 && viewId != 2131230955) {
            this.resetEdit();
        }

        final ShootingState state = this.state;
        // Shutter button. In still bulb mode it toggles the bulb exposure. In normal still mode it
        // starts the timer or takes a picture. In movie mode it starts recording (with the timer
        // if set) or stops the running session.
        if (viewId == 2131231024) {
            ShootingScreen.logAction(AnalyticsTracker.TrackedButton.SHUTTER_BTN, "nml");
            if (state.mode == CameraRemoteShootingMode.STILL) {
                final boolean bulb = this.bulbMode;
                if (bulb && this.canBulb) {
                    if (this.bulbShooting) {
                        AppState.uiReady = false;
                        final ICameraService service = AppState.cameraServiceHolder.service;
                        if (service != null) {
                            try {
                                service.finishBulb();
                            } catch (RemoteException rex) {
                                // service unavailable
                            }
                        }
                    } else {
                        this.startBulb();
                    }
                } else if (!bulb) {
                    AppState.uiReady = false;
                    if (!bulb && AppState.timerState.timerEnabled) {
                        this.beginCountdown();
                    } else {
                        this.takePicture();
                    }
                }
            } else {
                final boolean recording = this.movieRecording;
                if (!recording) {
                    AppState.uiReady = false;
                    if (AppState.timerState.timerEnabled) {
                        this.beginCountdown();
                    } else {
                        this.startMovieRecording();
                    }
                } else if (recording) {
                    // Stopping marks recording as finished at once and shows the busy overlay
                    // until the session ends.
                    AppState.uiReady = false;
                    this.movieRecording = false;
                    this.updateUi();
                    AppState.setBusy(this.busyView, true);
                    AppState.cameraServiceHolder.stopSession();
                }
            }
        } else if (viewId == 2131230974) {
            final ImageView thumbnail = this.thumbnailView;
            if (thumbnail.getDrawable() != null) {
                final Bitmap thumb = AppState.toBitmap(thumbnail.getDrawable());
                if (thumb != null) {
                    if (this.portrait) {
                        final int[] loc = new int[2];
                        thumbnail.getLocationOnScreen(loc);
                        final int[] contentPos = new int[2];
                        this.getNavigationView().getLocationOnScreen(contentPos);
                        final float left = loc[0];
                        final float top = loc[1] - contentPos[1];
                        final float thumbSize = AppState.density * 50.0F;
                        final float bitmapWidth = thumb.getWidth();
                        final float bitmapHeight = thumb.getHeight();
                        final float shiftX;
                        final float shiftY;
                        // The thumbnail is a centre-cropped square, so the start rectangle is
                        // widened to the bitmap's aspect. Example: a 4000x3000 bitmap in a 150 px
                        // square gives 200 px of width and a left shift of 25 px.
                        if (bitmapWidth > bitmapHeight) {
                            shiftX = -(thumbSize * bitmapWidth / bitmapHeight - thumbSize) / 2.0F;
                            shiftY = 0.0F;
                        } else {
                            shiftY = -(thumbSize * bitmapHeight / bitmapWidth - thumbSize) / 2.0F;
                            shiftX = 0.0F;
                        }

                        final Point screenSize = AppState.screenSize;
                        final int screenWidth = screenSize.x;
                        // The end rectangle is full screen width, centred vertically. Example:
                        // 4000x3000 on a 1080x1920 screen gives a height of 810 and a top of 555.
                        final float targetHeight = bitmapHeight * screenWidth / bitmapWidth;
                        final RectF initial;
                        if (screenWidth < screenSize.y) {
                            final float startLeft = left + shiftX;
                            final float startTop = top + shiftY;
                            initial = new RectF(startLeft, startTop, startLeft + thumbSize - shiftX * 2.0F, thumbSize + startTop - shiftY * 2.0F);
                        } else {
                            final float startTop = top + shiftY;
                            initial = new RectF(AppState.screenSize.x - shiftX - thumbSize, startTop, left + shiftX + thumbSize - shiftX * 2.0F, thumbSize + startTop - shiftY * 2.0F);
                        }
                        final Point targetScreen = AppState.screenSize;
                        final float targetTop = (targetScreen.y - targetHeight) / 2.0F;
                        final RectF target = new RectF(0.0F, targetTop, targetScreen.x, targetHeight + targetTop);
                        this.thumbnailAnimView = new ImageView(AppState.context);
                        this.thumbnailAnimView.setPivotX(0.0F);
                        this.thumbnailAnimView.setPivotY(0.0F);
                        final ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams((int) initial.width(), (int) initial.height());
                        params.setMargins((int) initial.left, (int) initial.top, 0, 0);
                        this.thumbnailAnimView.setLayoutParams(params);
                        this.thumbnailAnimView.setImageBitmap(thumb);
                        ((RelativeLayout) this.getNavigationView().getChildAt(0)).addView(this.thumbnailAnimView);
                        final ObjectAnimator moveX = ObjectAnimator.ofFloat(this.thumbnailAnimView, "translationX", 0.0F, target.left - initial.left);
                        final ObjectAnimator moveY = ObjectAnimator.ofFloat(this.thumbnailAnimView, "translationY", 0.0F, target.top - initial.top);
                        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.thumbnailAnimView, "scaleX", 1.0F, target.width() / initial.width());
                        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.thumbnailAnimView, "scaleY", 1.0F, target.height() / initial.height());
                        final AnimatorSet set = new AnimatorSet();
                        set.playTogether(moveX, moveY, scaleX, scaleY);
                        set.setDuration(200L);
                        set.setInterpolator(AppState.sharedInterpolator);
                        set.start();
                    }

                    final PhotoDetailView photoDetail = new PhotoDetailView();
                    photoDetail.setInRemote(true);
                    photoDetail.setPos(0);
                    photoDetail.setTransition(1);
                    photoDetail.show();
                }
            }
        } else if (viewId == 2131231021) {
            final LiveViewFragment liveViewPanel = new LiveViewFragment(2131427555);
            liveViewPanel.setBarTitle(AppState.context.getString(2131821255));
            liveViewPanel.setBarType(4);
            final TextView shootingLabel = liveViewPanel.findViewById(2131231440);
            liveViewPanel.sizeText = liveViewPanel.findViewById(2131231482);
            liveViewPanel.remainingText = liveViewPanel.findViewById(2131231483);
            liveViewPanel.findButton(2131230981);
            liveViewPanel.findButton(2131230982);
            final View shootingSection = liveViewPanel.findViewById(2131232107);
            final View liveViewSection = liveViewPanel.findViewById(2131232108);
            final View saveSection = liveViewPanel.findViewById(2131232110);
            liveViewPanel.liveViewSwitch = liveViewPanel.findSwitch(2131231849);
            liveViewPanel.liveViewContainer = liveViewPanel.findViewById(2131232143);
            final CameraRemoteShootingMode currentMode = state.mode;
            final boolean bulb = this.bulbMode && this.canBulb;
            if (currentMode != CameraRemoteShootingMode.STILL && !bulb) {
                shootingSection.setVisibility(View.GONE);
                shootingLabel.setVisibility(View.GONE);
            } else {
                shootingSection.setVisibility(View.VISIBLE);
                shootingLabel.setVisibility(View.VISIBLE);
            }

            if (!bulb) {
                liveViewSection.setVisibility(View.VISIBLE);
            } else {
                liveViewSection.setVisibility(View.GONE);
            }

            if (currentMode == CameraRemoteShootingMode.STILL && !bulb && AppState.cameraAvailable) {
                saveSection.setVisibility(View.VISIBLE);
            } else {
                saveSection.setVisibility(View.GONE);
            }

            liveViewPanel.setTransition(2);
            liveViewPanel.show();
        } else if (viewId != 2131230954 && viewId != 2131230955) {
            if (viewId == 2131230996) {
                if (!state.programModes.isEmpty()) {
                    this.setEdit(0);
                }
            } else if (viewId == 2131230981) {
                if (!state.currentSettings().shutterSpeeds.isEmpty()) {
                    this.setEdit(1);
                }
            } else if (viewId == 2131230982) {
                if (!state.currentSettings().fNumbers.isEmpty()) {
                    // The aperture editor is not opened directly: the list is refetched first, and
                    // ActionListener kind 4 receives the result.
                    this.refreshFNumbers(new ActionListener(this, 4));
                }
            } else if (viewId == 2131230983) {
                if (!state.currentSettings().exposureBiases.isEmpty()) {
                    this.setEdit(3);
                }
            } else if (viewId == 2131230984) {
                if (!state.currentSettings().exposureIndices.isEmpty()) {
                    this.setEdit(4);
                }
            } else if (viewId == 2131230985) {
                if (!state.currentSettings().balances.isEmpty()) {
                    this.setEdit(5);
                }
            } else if (viewId == 2131231029) {
                this.setEdit(6);
            } else if (viewId == 2131230968) {
                // The exposure minus and plus buttons move one tick from the picker's current
                // index, clamped to 0 and to the last list index, then apply immediately.
                final ExposureScaleView picker = this.expPicker;
                if (picker != null) {
                    this.setCurrentModeExpSelect(Math.max(picker.getSelect() - 1, 0));
                    this.applyExposureBias(true);
                }
            } else if (viewId == 2131230969) {
                final ExposureScaleView picker = this.expPicker;
                if (picker != null) {
                    this.setCurrentModeExpSelect(Math.min(picker.getSelect() + 1, state.currentSettings().exposureBiases.size() - 1));
                    this.applyExposureBias(true);
                }
            } else if (viewId == 2131230992) {
                this.resetEdit();
            } else if (viewId == 2131230980) {
                this.setPanelVisible(!this.panelVisible, true);
            } else if (viewId == 2131230860 || viewId == 2131230861) {
                this.saveShootingMode(CameraRemoteShootingMode.STILL);
            } else if (viewId == 2131230862 || viewId == 2131230863) {
                this.saveShootingMode(CameraRemoteShootingMode.MOVIE);
            }
        } else {
            this.dismiss();
        }
    }

    /**
     * A global layout pass can mean rotation, so orientation is recomputed and fully re-applied
     * every time.
     */
    @Override
    public final void onGlobalLayout() {
        final Point pt = AppState.screenSize;
        final boolean isPortrait = pt.x < pt.y;
        this.portrait = isPortrait;
        this.applyOrientation(isPortrait);
    }

    /**
     * Consumes long presses on the shutter id only, so other views keep their normal long-press
     * handling.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (view.getId() == 2131231024) {
            this.startBulb();
            return true;
        }
        return false;
    }

    /**
     * Leaving the screen stops a running recording, cancels the countdown and finishes a bulb
     * exposure that was started by long press outside bulb mode. It also restores the shooting
     * lock and stops the icon animations.
     */
    @Override
    public final void onPrepareTransition() {
        this.active = false;
        if (this.movieRecording) {
            AppState.uiReady = false;
            this.movieRecording = false;
            this.updateUi();
            AppState.setBusy(this.busyView, true);
            AppState.cameraServiceHolder.stopSession();
        }

        this.resetCountdown();
        if (!this.bulbMode && this.bulbShooting) {
            final ICameraService service = AppState.cameraServiceHolder.service;
            if (service != null) {
                try {
                    service.finishBulb();
                } catch (RemoteException rex) {
                    // service unavailable
                }
            }
        }

        AppState.setShootingLock(true);
        this.pendingCount = 0;
        AppState.stopAnimation(this.recordingIcon);
        AppState.stopAnimation(this.batteryIcon);
    }

    /**
     * A non-null message marks the request batch as failed by setting pendingRequests to -1, which
     * ends both waits in initSettingsAfterWait. When the screen is not active, a null message is
     * passed on instead.
     */
    public final void showErrorMessage(String message, boolean recoverable) {
        if (message != null) {
            this.pendingRequests = -1;
        }

        AppState.showMessage(!this.active ? null : message, recoverable, null);
    }

    /**
     * Shows the lens range and the current focal length and sizes the zoom bar. Focal values are
     * hundredths of a millimetre: 3500 shows "35.0mm", and 1800 shows 18 on the minimum label
     * through integer division.
     */
    public final void updateFocalInfo() {
        if (!AppState.isReady()) {
            AppState.postUi(new ScreenUpdateTask(this, 17));
            return;
        }
        final ShootingState state = this.state;
        if (state.currentSettings() != null) {
            this.focalMinText.setText(String.valueOf(state.currentSettings().focalMin / 100));
            this.focalText.setText(String.format(Locale.US, "%.1fmm", state.currentSettings().focalLength / 100.0));
            this.focalMaxText.setText(String.valueOf(state.currentSettings().focalMax / 100));
        }

        if (state.currentSettings() != null) {
            final int focalMin = state.currentSettings().focalMin;
            final int focalLength = state.currentSettings().focalLength;
            final int focalMax = state.currentSettings().focalMax;
            // The bar is sized only when all three values are positive and the focal length lies
            // within the range, so the Integer.MIN_VALUE defaults skip it. At the minimum it is 0
            // px, at the maximum it is zoomRatio. Example: 18-55 mm at 35 mm with zoomRatio 200
            // gives 0.959 x 198 / 1.611 + 1, about 119 px.
            if (focalMin > 0 && focalMax > 0 && focalLength > 0 && focalLength >= focalMin && focalLength <= focalMax) {
                double barWidth = this.zoomRatio;
                final double minValue = focalMin;
                final double currentRatio = focalLength / minValue;
                final double maxRatio = focalMax / minValue;
                if (currentRatio == 1.0) {
                    barWidth = 0.0;
                } else if (currentRatio != maxRatio) {
                    // logarithmic position of the current focal length between min and max
                    barWidth = Math.log(currentRatio) / Math.log(2.0) * (barWidth - 2.0) / (Math.log(maxRatio) / Math.log(2.0)) + 1.0;
                }

                final View bar = this.zoomBarView;
                final ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
                layoutParams.width = (int) Math.round(barWidth);
                bar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Ignored while a bulb exposure is already running. With bulb support it marks the exposure as
     * running, drops the shooting lock outside bulb mode and asks the camera to start. Without
     * support it falls back to a normal shutter press, but only outside bulb mode.
     */
    public final void startBulb() {
        if (this.bulbShooting) {
            return;
        }

        if (this.canBulb) {
            this.bulbShooting = true;
            if (!this.bulbMode) {
                AppState.setShootingLock(false);
            }
            this.updateUi();

            final BulbShutterListener listener = new BulbShutterListener(this);
            final ICameraService service = AppState.cameraServiceHolder.service;
            if (service != null) {
                try {
                    service.startBulb(true, listener);
                } catch (RemoteException rex) {
                    // service unavailable
                }
            }
        } else {
            final boolean bulb = this.bulbMode;
            if (!bulb) {
                AppState.uiReady = false;
                if (!bulb && AppState.timerState.timerEnabled) {
                    this.beginCountdown();
                } else {
                    this.takePicture();
                }
            }
        }
    }

    /**
     * Ignored while recording. Every outcome clears the busy overlay and reopens the gate, and
     * only onStarted sets movieRecording. A start error reports only the first error code.
     */
    public final void startMovieRecording() {
        if (this.movieRecording) {
            return;
        }

        AppState.uiReady = false;
        AppState.setBusy(this.busyView, true);
        final ICameraTakeMovieListener.Stub listener = new ICameraTakeMovieListener.Stub() {
            @Override
            public final void onFinished() {
                final ShootingScreen screen = ShootingScreen.this;
                AppState.setBusy(screen.busyView, false);
                AppState.uiReady = true;
                screen.movieRecording = false;
                screen.updateUi();
            }

            @Override
            public final void onStartError(List<CameraTakeMovieStartErrorCode> errorCodes) {
                final ShootingScreen screen = ShootingScreen.this;
                AppState.setBusy(screen.busyView, false);
                AppState.uiReady = true;
                screen.movieRecording = false;
                screen.updateUi();
                final String errorString = errorCodes.get(0).toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
            }

            @Override
            public final void onStarted() {
                final ShootingScreen screen = ShootingScreen.this;
                AppState.setBusy(screen.busyView, false);
                AppState.uiReady = true;
                screen.movieRecording = true;
                screen.updateUi();
            }

            @Override
            public final void onTakeMovieError(CameraTakeMovieErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                AppState.setBusy(screen.busyView, false);
                AppState.uiReady = true;
                screen.movieRecording = false;
                screen.updateUi();
                final String errorString = errorCode.toString();
                final String displayText = CameraServiceHolder.getErrorText(errorString);
                final boolean recoverable = CameraServiceHolder.isRecoverable(errorString);
                // A recording interrupted on the camera side gets a dialog with its own follow-up
                // dispatcher instead of the usual error message.
                if (errorString.equals("INTERRUPTED_RECORDING_MOVIE_BY_CAMERA")) {
                    AppState.showDialog(displayText, recoverable, new ResultDispatcher(this, 21));
                } else {
                    screen.showErrorMessage(displayText, recoverable);
                }
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.startMovieRecording(listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Showing is immediate and queues a background task. Hiding fades out over 200 ms through
     * FadeUpdater.
     */
    public void setAlertVisible(boolean visible) {
        if (visible) {
            this.alertView.clearAnimation();
            this.alertView.setAlpha(1.0F);
            this.alertView.setVisibility(View.VISIBLE);
            AppState.runInBackground(new ScreenUpdateTask(this, 20));
        } else {
            final ValueAnimator animator = ValueAnimator.ofFloat(1.0F);
            animator.setDuration(200L);
            animator.setInterpolator(AppState.sharedInterpolator);
            animator.addUpdateListener(new FadeUpdater(this));
            animator.start();
        }
    }

    /**
     * Cancels any earlier countdown, closes the gate, loads the configured seconds and runs the
     * first tick right away.
     */
    public final void beginCountdown() {
        if (!AppState.isReady()) {
            AppState.postUi(new ScreenUpdateTask(this, 2));
            return;
        }
        this.resetCountdown();
        AppState.uiReady = false;
        this.countdown = AppState.timerState.seconds;
        this.countingDown = true;
        this.tickCountdown();
    }

    /**
     * Shutdown order: stop the power zoom if its panel is up, clear currentInstance, end the
     * session, stop live view, then unregister the settings listener. If live view is not drawing,
     * onStopped gets 1 at once. Otherwise the drawing flag is cleared and StopLiveViewCallback
     * reports later.
     */
    public final void stopLiveView(ResultCallback onStopped) {
        if (this.zoomPanel.getVisibility() == View.VISIBLE) {
            final ICameraService service = AppState.cameraServiceHolder.service;
            if (service != null) {
                try {
                    service.stopDriveZZoom(this.zoomDriveListener);
                } catch (RemoteException rex) {
                    // service unavailable
                }
            }
        }

        ShootingScreen.currentInstance = null;
        AppState.cameraServiceHolder.stopSession();

        final NklLiveView liveViewWidget = this.liveView;
        if (!liveViewWidget.drawing) {
            onStopped.onResult(1);
        } else {
            liveViewWidget.drawing = false;
            final StopLiveViewCallback stopCallback = new StopLiveViewCallback(liveViewWidget, onStopped);
            final ICameraService service = AppState.cameraServiceHolder.service;
            if (service != null) {
                try {
                    service.stopLiveView(stopCallback);
                } catch (RemoteException rex) {
                    // service unavailable
                }
            }
        }

        final ICameraService cameraService = AppState.cameraServiceHolder.service;
        if (cameraService != null) {
            try {
                cameraService.unregisterShootingSettingsListener();
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * Cancels the pending tick task (id 1002, the id tickCountdown posts under), zeroes the count
     * and refreshes the timer badge.
     */
    public final void resetCountdown() {
        if (!AppState.isReady()) {
            AppState.postUi(new ScreenUpdateTask(this, 1));
            return;
        }
        AppState.cancelTask(1002);
        this.countdown = 0;
        this.countingDown = false;
        this.updateButtonStates();
    }

    /**
     * Marks a picture as in progress and asks the camera to take it. A call while one is already
     * active is only logged and then goes ahead.
     */
    public final void takePicture() {
        if (this.takingPicture) {
            AppLogger.log("_takePictureActive Already True");
        }

        this.takingPicture = true;
        final ICameraTakePictureListener.Stub listener = new ICameraTakePictureListener.Stub() {
            @Override
            public final void onReceiveError(CameraTakePictureReceiveErrorCode errorCode) {
                ShootingScreen.onShootingFinished(ShootingScreen.this);
                final String errorString = errorCode.toString();
                final String displayText = CameraServiceHolder.getErrorText(errorString);
                final boolean recoverable = CameraServiceHolder.isRecoverable(errorString);
                // Receive errors end the shot first. INVALID_FORMAT shows its text directly. A
                // missing write-storage permission also posts a notification and routes through
                // ReceiveErrorTask kind 0. Every other code goes through kind 1.
                switch (errorString) {
                    case "INVALID_FORMAT":
                        AppState.context.dispatch(new DispatchCallback(displayText, null, recoverable, 4));
                        break;
                    case "WRITE_STORAGE_PERMISSION_DENIED": {
                        final Context context = AppState.context;
                        AppState.showNotification(-6, context, context.getString(2131820892));
                        AppState.context.dispatch(new DispatchCallback(null, new ReceiveErrorTask(this, displayText, recoverable, 0), false, 4));
                        break;
                    }
                    default:
                        AppState.context.dispatch(new DispatchCallback(null, new ReceiveErrorTask(this, displayText, recoverable, 1), false, 4));
                        break;
                }
            }

            @Override
            public final void onReceived() {
                // An image received with auto transfer on triggers ShutterCallback kind 1 on the
                // main thread.
                if (ShootingScreen.isAutoTransferEnabled(ShootingScreen.this)) {
                    AppState.runOnMain(new ShutterCallback(this, 1));
                }
            }

            @Override
            public final void onTakePictureError(CameraTakePictureErrorCode errorCode) {
                final ShootingScreen screen = ShootingScreen.this;
                ShootingScreen.onShootingFinished(screen);
                final String errorString = errorCode.toString();
                screen.showErrorMessage(CameraServiceHolder.getErrorText(errorString), CameraServiceHolder.isRecoverable(errorString));
                screen.takingPicture = false;
            }

            @Override
            public final void onTakenPicture() {
                final ShootingScreen screen = ShootingScreen.this;
                screen.takingPicture = false;
                if (CameraConnectionState2.ptpConnectionState == CameraPtpConnectionState.BTC) {
                    AppState.timerState.setPaused(false);
                }
                screen.flashShutter();

                if (ShootingScreen.isAutoTransferEnabled(screen)) {
                    final ShutterCallback previewCallback = ShootingScreen.canPreviewOriginal(screen) ? new ShutterCallback(this, 0) : null;
                    AppState.showConfirm(AppState.context.getString(2131820678), previewCallback);
                } else {
                    ShootingScreen.onShootingFinished(screen);
                }
            }
        };
        final ICameraService service = AppState.cameraServiceHolder.service;
        if (service != null) {
            try {
                service.takePicture(true, listener);
            } catch (RemoteException rex) {
                // service unavailable
            }
        }
    }

    /**
     * One countdown step. It returns at once if the countdown was cancelled. At 0 it fires the
     * movie or still shot for the current mode. Otherwise it posts the next step one second later
     * under id 1002, so resetCountdown can cancel it.
     */
    public final void tickCountdown() {
        if (!this.countingDown) {
            return;
        }

        this.updateUi();
        if (this.countdown <= 0) {
            this.countingDown = false;
            if (this.state.mode == CameraRemoteShootingMode.MOVIE) {
                this.startMovieRecording();
            } else {
                this.takePicture();
            }
            return;
        }
        AppState.postDelayedTask(new ScreenUpdateTask(this, 4), 1000, 1002);
    }

    /**
     * Same contract as the other selection painters, matching f-numbers against the current
     * aperture selection.
     */
    public final int updateApertureSelection() {
        final LinearLayout scrollChild = (LinearLayout) this.optionScroll.getChildAt(0);
        if (scrollChild.getChildCount() != this.state.currentSettings().fNumbers.size()) {
            return 0;
        }

        int selectedId = 0;
        for (int i = 0; i < scrollChild.getChildCount(); i++) {
            final Button fNumberButton = (Button) scrollChild.getChildAt(i);
            if (this.state.currentSettings().fNumbers.get(i) == this.getCurrentModeAvSelect()) {
                fNumberButton.setTextColor(ShootingScreen.colorSelected);
                selectedId = i;
            } else {
                fNumberButton.setTextColor(ShootingScreen.colorDefault);
            }
        }

        return selectedId;
    }

    /**
     * Mirror of the camera state for this screen. mode starts null until the first read from the
     * service, and the still and movie settings are kept apart so switching modes does not lose
     * values.
     */
    public final class ShootingState {
        public CameraRemoteShootingMode mode = null;

        public CameraExposureProgramMode programMode = null;

        /**
         * Supported program modes reported by the camera. Button tags in the mode list index into
         * it.
         */
        public final ArrayList<CameraExposureProgramMode> programModes = new ArrayList<>();

        /**
         * Remaining-shots figure from the camera, -1 until the first report.
         */
        public int lastIndex = -1;

        public CameraBatteryStatus batteryStatus = null;

        public CameraCompressionMode compressionMode = null;

        public final ModeSettings stillSettings = new ModeSettings();

        public final ModeSettings movieSettings = new ModeSettings();

        /**
         * Any mode other than STILL, including the initial null, selects the movie settings.
         */
        public final ModeSettings currentSettings() {
            if (this.mode == CameraRemoteShootingMode.STILL) {
                return this.stillSettings;
            }
            return this.movieSettings;
        }
    }

    /**
     * One mode's camera values and their allowed lists. Integer.MAX_VALUE means an unknown
     * aperture, bias or ISO, and null an unknown shutter speed or white balance. Focal values use
     * Integer.MIN_VALUE, which updateFocalInfo rejects as not positive.
     */
    public final class ModeSettings {
        public CameraShutterSpeed shutterSpeed = null;

        public final ArrayList<CameraShutterSpeed> shutterSpeeds = new ArrayList<>();

        public int fNumber = Integer.MAX_VALUE;

        public final ArrayList<Integer> fNumbers = new ArrayList<>();

        public int exposureBias = Integer.MAX_VALUE;

        public final ArrayList<Integer> exposureBiases = new ArrayList<>();

        public int exposureIndex = Integer.MAX_VALUE;

        public final ArrayList<Integer> exposureIndices = new ArrayList<>();

        public boolean isoAuto = false;

        public CameraWhiteBalance whiteBalance = null;

        public final ArrayList<CameraWhiteBalance> balances = new ArrayList<>();

        public int focalLength = Integer.MIN_VALUE;

        public int focalMin = Integer.MIN_VALUE;

        public int focalMax = Integer.MIN_VALUE;

        /**
         * Empties only the option lists. The current values stay, so readouts keep showing them
         * while updateUi disables the editors until the lists are refetched.
         */
        public final void clearLists() {
            this.shutterSpeeds.clear();
            this.fNumbers.clear();
            this.exposureBiases.clear();
            this.exposureIndices.clear();
            this.balances.clear();
        }
    }
}
