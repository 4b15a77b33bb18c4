/*
 * Bundles the collaborators a remote shooting use case needs and provides a polling wait that
 * blocks the caller until the receive can end. The fields are assigned once in the constructor and
 * read by BaseRemoteShootingUseCaseImpl, which casts several of them to concrete classes.
 * waitForReceive sleeps in fixed steps and re-reads that use case's abortRequested and
 * objectAddedReceived flags between them. The static logger is shared with
 * BaseRemoteShootingUseCaseImpl.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import camerainfo.ConnectedCameraInfo;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.remote.RemoteBatteryCallback;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraConnectionUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraAutoTransferImageForRemoteUseCase;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.LiveViewUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import solreza.backend.AutoTransferImageSizeSetting;
import solreza.backend.CameraCompressionModeRepository;
import solreza.backend.CameraConnectionFacade;
import solreza.backend.CameraConnectionModeRepository;
import solreza.backend.CameraConnector;
import solreza.backend.CameraSupportStatusProvider;
import solreza.backend.CameraWifiConnector;
import solreza.backend.LiveviewMarker;
import solreza.backend.RegisteredCameraRepository;

/**
 * Holds all dependencies and shared state required for remote shooting operations in BaseRemoteShootingUseCaseImpl.
 */
public abstract class RemoteShootingContext {

    /**
     * Logger for this class.
     */
    public static final BackendLogger logger = new BackendLogger(RemoteShootingContext.class);

    /**
     * Interval between internal retry.
     */
    public static final Integer sleepIntervalMillis = 100;

    /**
     * Max try count (1800 x 100 ms = 180 s).
     */
    public static final Integer maxWaitCount = 1800;

    /**
     * These are declared as interfaces, but BaseRemoteShootingUseCaseImpl and waitForReceive cast
     * eight of them to concrete classes: connectionRepository, remoteShootingUseCase,
     * imageTransferUseCase, imageRepository, cameraCapabilities, connectionUseCase,
     * connectionModeRepository and cameraStatus, for example to CameraConnector and
     * CameraWifiConnector. Any other implementation fails with ClassCastException when those paths
     * run.
     */
    public final CameraConnectionRepository connectionRepository;
    public final CameraAutoTransferImageForRemoteUseCase remoteShootingUseCase;
    public final LiveviewMarker deviceService;
    public final AutoTransferImageSizeSetting cameraStateHolder;
    public final LiveViewUseCase imageTransferUseCase;
    public final CameraConnectionFacade transferSettings;
    public final RemoteBatteryCallback remoteRepository;
    public final CameraCompressionModeRepository imageRepository;
    public final RegisteredCameraRepository cameraRegistry;
    public final CameraSupportStatusProvider cameraCapabilities;
    public final CameraConnectionUseCase connectionUseCase;
    public final CameraConnectionModeRepository connectionModeRepository;
    public final CameraConnectionListener cameraStatus;

    /**
     * No argument is checked, so a null surfaces only when the code path that uses it runs.
     */
    public RemoteShootingContext(final CameraConnectionRepository connectionRepository,
                                 final CameraAutoTransferImageForRemoteUseCase remoteShootingUseCase,
                                 final LiveviewMarker deviceService,
                                 final AutoTransferImageSizeSetting cameraStateHolder,
                                 final LiveViewUseCase imageTransferUseCase,
                                 final CameraConnectionFacade transferSettings,
                                 final RemoteBatteryCallback remoteRepository,
                                 final CameraCompressionModeRepository imageRepository,
                                 final RegisteredCameraRepository cameraRegistry,
                                 final CameraSupportStatusProvider cameraCapabilities,
                                 final CameraConnectionUseCase connectionUseCase,
                                 final CameraConnectionModeRepository connectionModeRepository,
                                 final CameraConnectionListener cameraStatus
    ) {


        this.connectionRepository = connectionRepository;
        this.remoteShootingUseCase = remoteShootingUseCase;
        this.deviceService = deviceService;
        this.cameraStateHolder = cameraStateHolder;
        this.imageTransferUseCase = imageTransferUseCase;
        this.transferSettings = transferSettings;
        this.remoteRepository = remoteRepository;
        this.imageRepository = imageRepository;
        this.cameraRegistry = cameraRegistry;
        this.cameraCapabilities = cameraCapabilities;
        this.connectionUseCase = connectionUseCase;
        this.connectionModeRepository = connectionModeRepository;
        this.cameraStatus = cameraStatus;
    }

    /**
     * Waits for the completion of image reception or termination conditions.
     *
     * <p>This method blocks the current thread until one of the following conditions is met:</p>
     * <ul>
     *   <li>The maximum wait count is reached.</li>
     *   <li>An abort request is received.</li>
     *   <li>The camera is disconnected.</li>
     *   <li>If capture-complete events are not notified, an ObjectAdded event has been received.</li>
     *   <li>The thread is interrupted.</li>
     * </ul>
     *
     * @param useCase Use case containing the abort status and ObjectAdded status.
     */
    public final void waitForReceive(final BaseRemoteShootingUseCaseImpl useCase) {
        // The camera info is read once before the loop, so the early-exit rule stays fixed for the
        // whole wait.
        final ConnectedCameraInfo connectedCameraInfo = ((CameraWifiConnector) connectionUseCase).connectedCameraInfo;
        int waitCount = 0;
        // An ObjectAdded event ends the wait only for cameras that skip the capture-complete
        // event; with a null connectedCameraInfo the wait ignores objectAddedReceived.
        final boolean isCaptureCompleteNotificationSkipped = connectedCameraInfo != null
                ? connectedCameraInfo.modelSpec.isNoNotifyCaptureCompleteEvent()
                : false;
        // All conditions are re-read after every 100 ms sleep. The loop ends after maxWaitCount
        // steps (1800 × 100 ms, about 180 s of sleeping), on abort, on disconnect, or by the
        // ObjectAdded rule above. It returns nothing, so the reason for stopping is not reported.
        while (waitCount < maxWaitCount
                && !useCase.abortRequested
                &&  ((CameraConnector) connectionRepository).isConnected()
                && !(isCaptureCompleteNotificationSkipped && useCase.objectAddedReceived)) {
            waitCount += 1;
            try {
                Thread.sleep(sleepIntervalMillis);
            } catch (final InterruptedException e) {
                // An interrupt ends the wait early: the exception is swallowed and the method
                // returns normally, with the thread's interrupt status left cleared by sleep.
                break;
            }
        }
    }
}
