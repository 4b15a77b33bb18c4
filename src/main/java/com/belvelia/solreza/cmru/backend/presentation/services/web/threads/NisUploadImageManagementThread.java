/*
 * Runs one auto-upload session on a background thread: it loads the pending image records, checks
 * that auto upload is enabled, that an account is signed in and that the network rules hold, then
 * uploads each image and deletes its record on success. Each per-image failure is written to the
 * shared breakType field by uploadImage and by the checks in run. After each pass, that field
 * decides the next step: a NIS sign-in followed by another pass, a retry alarm one hour later,
 * registering the uploadProgress callback, an error broadcast, or stopping. Start and finish
 * broadcasts bracket the passes, and the uploading flag is true between them.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.threads;

import dbquery.QueryBuilder;
import dbquery.QueryBuilderOptions;
import dbcolumn.ColumnDefinition;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.nis.NisListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.nis.NisUploadUseCase;
import com.belvelia.solreza.cmru.backend.presentation.notification.web.WebNisUploadErrorNotification;
import com.belvelia.solreza.cmru.backend.presentation.notification.web.WebNisUploadFinishedNotification;
import com.belvelia.solreza.cmru.backend.presentation.notification.web.WebNisUploadStartNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.net.SocketFactory;

import solreza.backend.BackendException;
import solreza.backend.BroadcastReceiverRegistrationKt;
import solreza.backend.NisSignIn;
import solreza.backend.CameraConnectionState2;
import solreza.backend.CameraSessionContext;
import solreza.backend.DatabaseTransactions;
import solreza.backend.DeleteUploadImageTransaction;
import solreza.backend.ImageIdColumns;
import solreza.backend.MarkerInterfaceOne;
import solreza.backend.NetworkCallbackManager;
import solreza.backend.NisAutoUploadController;
import solreza.backend.NisSignInImpl;
import solreza.backend.NisUploadUseCaseImpl;
import solreza.backend.RetryUploadReceiver;
import solreza.backend.SequencedEvent;
import solreza.backend.ServiceBundle;
import solreza.backend.SessionPair;
import solreza.backend.SolreZaMarkerA;
import solreza.backend.SolreZaMarkerB;
import solreza.backend.UpdateDateTransaction;
import solreza.backend.WebRegisteredAccountProvider;
import solreza.backend.WrappedRuntimeException;

public final class NisUploadImageManagementThread extends Thread {
    public static final BackendLogger LOGGER = new BackendLogger(NisUploadImageManagementThread.class);

    /**
     * Cast to SessionPair when building the delete transaction after a successful upload.
     */
    public final MarkerInterfaceOne sessionSource;

    /**
     * Always cast to NisAutoUploadController in run to read the enable and Wi-Fi-only settings.
     */
    public final SolreZaMarkerA settings;

    /**
     * Cast to ServiceBundle for the transaction that records the upload date.
     */
    public final SolreZaMarkerB uploadRecords;

    /**
     * Must be a NisUploadUseCaseImpl, since uploadImage casts it before uploading.
     */
    public final NisListener uploadUseCase;

    /**
     * Must be a NisSignInImpl, since run casts it to start a sign-in after token, session or login
     * breaks.
     */
    public final NisSignIn nisLoginHandler;

    public final WebRegisteredAccountProvider loginState;

    /**
     * Its registered flag, guarded by locking the receiver itself, keeps the retry receiver from
     * being registered twice.
     */
    public final RetryUploadReceiver retryReceiverRegistry;

    /**
     * registerCallback is called when run stops before uploading and after retry, skip or Wi-Fi
     * breaks; unregisterCallback is called just before uploading starts.
     */
    public final NetworkCallbackManager uploadProgress;

    public final Context context;

    /**
     * activeStatus and connectionMode decide whether a camera Wi-Fi link blocks uploading.
     */
    public final CameraConnectionState2 cameraStatus;

    public final CameraSessionContext cameraConnectionStore;

    /**
     * Reason the latest pass stopped. It is reset to NONE at the start of every pass and written
     * by uploadImage and the checks in run; the sign-in callback is also handed this thread.
     */
    public NisUploadImageManagementThread.BreakType breakType = NisUploadImageManagementThread.BreakType.NONE;
    /**
     * Reset to false before each upload; if it is true once a pass ends, the pass counts as OFF
     * whatever break it had.
     */
    public boolean offRequested = false;
    /**
     * True from the start broadcast until the finish broadcast; the early return leaves it false.
     */
    public boolean uploading = false;

    public NisUploadImageManagementThread(MarkerInterfaceOne sessionSource, SolreZaMarkerA settings,
                                          SolreZaMarkerB uploadRecords, NisListener uploadUseCase,
                                          NisSignIn nisLoginHandler, WebRegisteredAccountProvider loginState,
                                          RetryUploadReceiver retryReceiverRegistry, NetworkCallbackManager uploadProgress,
                                          Context context, CameraConnectionState2 cameraStatus,
                                          CameraSessionContext cameraConnectionStore) {
        this.sessionSource = sessionSource;
        this.settings = settings;
        this.uploadRecords = uploadRecords;
        this.uploadUseCase = uploadUseCase;
        this.nisLoginHandler = nisLoginHandler;
        this.loginState = loginState;
        this.retryReceiverRegistry = retryReceiverRegistry;
        this.uploadProgress = uploadProgress;
        this.context = context;
        this.cameraStatus = cameraStatus;
        this.cameraConnectionStore = cameraConnectionStore;
    }

    /**
     * Uploads one record and maps the use case result to a BreakType. It returns true only for
     * results not listed below, and those leave breakType untouched, so an earlier SKIP in the
     * same pass survives a later success. Example: MAINTENANCE sets breakType to MAINTENANCE and
     * returns false, so run keeps the record and later broadcasts the maintenance error.
     */
    public final boolean uploadImage(long uploadId, SocketFactory socketFactory, Context context) {
        NisUploadUseCase.UploadResult result = ((NisUploadUseCaseImpl) this.uploadUseCase).upload(uploadId, socketFactory, context);
        LOGGER.t("Nis upload result : %s", new Object[]{result.name()});
        switch(result) {
            case SESSION_ERROR:
                this.breakType = NisUploadImageManagementThread.BreakType.SESSION_ERROR;
                return false;
            case  STORAGE_ERROR:
                this.breakType = NisUploadImageManagementThread.BreakType.STORAGE_ERROR;
                return false;
            case  TOKEN_ERROR:
                this.breakType = NisUploadImageManagementThread.BreakType.TOKEN_ERROR;
                return false;
            case RETRY:
                this.breakType = NisUploadImageManagementThread.BreakType.RETRY;
                return false;
            // A missing file is not fatal: SKIP lets run move on to the next image while still
            // scheduling a retry after the pass.
            case UPLOAD_FILE_NO_EXIST:
                this.breakType = NisUploadImageManagementThread.BreakType.SKIP;
                return false;
            case MAINTENANCE:
                this.breakType = NisUploadImageManagementThread.BreakType.MAINTENANCE;
                return false;
            default:
                return true;
        }
    }

    /**
     * True only when an active status exists and its PTP link is Wi-Fi; a null status counts as
     * not on Wi-Fi.
     */
    public final boolean isCameraOnWifi() {
        ActiveCameraConnectionStatus status = this.cameraStatus.activeStatus;
        LOGGER.d("status:" + status);
        if (status != null && status.getPtpConnectionState().equals(CameraPtpConnectionState.WIFI)) {
            return true;
        }
        return false;
    }

    /**
     * Checks only the system's active network: a Wi-Fi network that is still connecting counts as
     * connected, while any other active type returns false.
     */
    public final boolean isWifiNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            LOGGER.t("Nis upload NetworkInfo null");
            return false;
        }
        if (!networkInfo.isConnectedOrConnecting()) {
            LOGGER.t("Nis upload network not connected");
            return false;
        } else if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            LOGGER.t("Nis upload network connected not Wifi");
            return false;
        }
        return true;
    }

    @Override
    public final void run() {
        // Pending records ordered by the smart device image id field; an empty list ends run at
        // once with only a debug log.
        List<SequencedEvent> run_images = new QueryBuilder<>(new QueryBuilderOptions(new ColumnDefinition[0]), SequencedEvent.class).orderBy(ImageIdColumns.smartDeviceImageIdField, true).queryList();
        LOGGER.t("NisUpload run_images[%d]", new Object[]{run_images.size()});
        boolean isNisLogin = false;

        // Auto upload counts as on only when the setting is enabled and either account login is
        // active. A WrappedRuntimeException while reading them is logged and leaves the value
        // false, so nothing is uploaded.
        try {
            isNisLogin = Boolean.valueOf(((NisAutoUploadController) this.settings).getAutoUploadSetting().isEnable() && (this.loginState.getRegisteredAccount().isLoggedInClm() || this.loginState.getRegisteredAccount().isNcasLoggedIn()));
        } catch (WrappedRuntimeException e) {
            LOGGER.e(e, "DecryptErrorException.");
        }

        if (run_images.size() != 0 && isNisLogin) {
            // Parsed as (camera on Wi-Fi and not in station mode) or (Wi-Fi only and no Wi-Fi
            // connection). Example: a camera linked over Wi-Fi in a mode other than WIFI_STATION
            // blocks upload even when the phone is on Wi-Fi. This return sends neither a start nor
            // a finish broadcast.
            if (isCameraOnWifi() && (this.cameraStatus.connectionMode != CameraConnectionMode.WIFI_STATION) || ((NisAutoUploadController) this.settings).getAutoUploadSetting().isWiFiOnly() && !this.isWifiNetworkConnected()) {
                LOGGER.d("disable upload status(hasCameraWiFiConnection:%s, WiFiOnly:%s, hasConnectWiFi:%s, cameraConnectionMode=%s",
                        new Object[]{this.isCameraOnWifi(), ((NisAutoUploadController) this.settings).getAutoUploadSetting().isWiFiOnly(), this.isWifiNetworkConnected(), this.cameraStatus.connectionMode});
                this.uploadProgress.registerCallback();
                return;
            }
            this.uploadProgress.unregisterCallback();
            this.uploading = true;
            Intent startIntent = (new WebNisUploadStartNotification()).toIntent(this.context);
            this.context.sendBroadcast(startIntent);

            // Each pass walks the list loaded before it; records whose upload fails without a
            // break stay in the database and return on the next query.
            uploadLoop:
            while(run_images.size() > 0) {
                this.breakType = NisUploadImageManagementThread.BreakType.NONE;
                Iterator iterator = run_images.iterator();

                imageLoop:
                while(iterator.hasNext()) {
                    SequencedEvent run_image = (SequencedEvent)iterator.next();
                    boolean isRun = false;

                    try {
                        // Settings and login are checked again before every image, so turning auto
                        // upload off or signing out stops the pass at the next image with OFF; a
                        // read failure becomes RETRY.
                        isRun = ((NisAutoUploadController) this.settings).getAutoUploadSetting().isEnable() && (this.loginState.getRegisteredAccount().isLoggedInClm() || this.loginState.getRegisteredAccount().isNcasLoggedIn());
                    } catch (WrappedRuntimeException e) {
                        LOGGER.e(e, "DecryptErrorException.");
                        this.breakType = NisUploadImageManagementThread.BreakType.RETRY;
                        break imageLoop;
                    }

                    if (!isRun) {
                        this.breakType = NisUploadImageManagementThread.BreakType.OFF;
                        break imageLoop;
                    }

                    try {
                        // The other account logins are not enough to upload; without a NIS login
                        // the pass stops so the sign-in after the pass can run.
                        if (!this.loginState.getRegisteredAccount().isLoggedInNis()) {
                            this.breakType = NisUploadImageManagementThread.BreakType.NOT_NIS_LOGIN;
                            break imageLoop;
                        }
                    } catch (WrappedRuntimeException e) {
                        LOGGER.e(e, "DecryptErrorException.");
                        this.breakType = NisUploadImageManagementThread.BreakType.RETRY;
                        break imageLoop;
                    }

                    this.offRequested = false;
                    SocketFactory socketFactory = null;
                    // With Wi-Fi only, the upload must go through a Wi-Fi network's socket
                    // factory; otherwise socketFactory stays null and is passed as is.
                    if (((NisAutoUploadController) this.settings).getAutoUploadSetting().isWiFiOnly()) {
                        if (!this.isWifiNetworkConnected() || this.isCameraOnWifi() && (this.cameraStatus.connectionMode != CameraConnectionMode.WIFI_STATION)) {
                            this.breakType = NisUploadImageManagementThread.BreakType.NOT_CONNECT_WIFI;
                            break imageLoop;
                        }

                        // Bind the upload to a Wi-Fi network
                        ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService("connectivity");
                        Network[] allNetworks = cm.getAllNetworks();
                        if (allNetworks != null) {
                            Network[] candidates = allNetworks;
                            int networkCount = allNetworks.length;

                            for(int index = 0; index < networkCount; ++index) {
                                Network network = candidates[index];
                                // Type 1 is ConnectivityManager.TYPE_WIFI; the first Wi-Fi network
                                // found is used and the rest are ignored.
                                if (cm.getNetworkInfo(network).getType() == 1) {
                                    socketFactory = network.getSocketFactory();
                                    break;
                                }
                            }
                        }

                        // The active network may be Wi-Fi while no Wi-Fi Network appears in the
                        // list; that case also stops the pass as NOT_CONNECT_WIFI.
                        if (socketFactory == null) {
                            this.breakType = NisUploadImageManagementThread.BreakType.NOT_CONNECT_WIFI;
                            break imageLoop;
                        }
                    }

                    boolean uploadResult = false;

                    try {
                        // A WrappedRuntimeException here leaves uploadResult false and breakType
                        // unchanged, so the record stays and the pass continues with the next
                        // image.
                        uploadResult = this.uploadImage(run_image.sequenceNumber, socketFactory, this.context);
                    } catch (WrappedRuntimeException e) {
                        LOGGER.e(e, "DecryptErrorException.");
                    }

                    if (uploadResult) {
                        try {
                            // The upload record is deleted first, then the date is recorded under
                            // the same sequence number. A BackendException from either step is
                            // logged and does not stop the pass.
                            DeleteUploadImageTransaction transactionDelete = new DeleteUploadImageTransaction((SessionPair)this.sessionSource,  run_image.sequenceNumber);
                            DatabaseTransactions.execute(transactionDelete);
                            UpdateDateTransaction transaction = new UpdateDateTransaction((ServiceBundle)this.uploadRecords, run_image.sequenceNumber, new Date());
                            DatabaseTransactions.execute(transaction);
                        } catch (BackendException e) {
                            LOGGER.e(e, "DataNotFoundException.");
                        }
                    }

                    // Only NONE and SKIP keep the pass going; any other break ends it after the
                    // current image.
                    if (this.breakType != NisUploadImageManagementThread.BreakType.NONE && this.breakType != NisUploadImageManagementThread.BreakType.SKIP) {
                        break imageLoop;
                    }
                }

                if (this.offRequested) {
                    this.breakType = NisUploadImageManagementThread.BreakType.OFF;
                }

                // Token, session and login breaks start a NIS sign-in and block this thread until
                // the callback releases the latch. Because the callback receives this thread, the
                // breakType read afterwards decides whether another pass runs.
                switch(this.breakType) {
                    case TOKEN_ERROR:
                    case SESSION_ERROR:
                    case NIS_LOGIN_ERROR:
                    case NOT_NIS_LOGIN:
                        CountDownLatch guard = new CountDownLatch(1);
                        ((NisSignInImpl) this.nisLoginHandler).signIn2(new NisSignInUploadCallback(this, guard));

                        try {
                            guard.await();
                        } catch (InterruptedException e) {
                            // An interrupt becomes NIS_LOGIN_ERROR, which neither reloads nor
                            // broadcasts, so the session ends.
                            this.breakType = NisUploadImageManagementThread.BreakType.NIS_LOGIN_ERROR;
                            LOGGER.e(e, "Nis sign in interrupted uploading");
                        }
                        break;
                    case RETRY:
                    case SKIP:
                        // Schedule a retry broadcast 60 minutes from now
                        AlarmManager am = (AlarmManager)this.context.getSystemService(Context.ALARM_SERVICE);
                        Calendar current = Calendar.getInstance();
                        // Field 12 is Calendar.MINUTE, so the alarm time is the current wall-clock
                        // time plus one hour.
                        current.add(12, 60);
                        // Type 1 is AlarmManager.RTC, a wall-clock alarm that does not wake the
                        // device; reusing the same PendingIntent replaces any retry alarm already
                        // set.
                        am.set(1, current.getTimeInMillis(), this.createRetryPendingIntent());
                        RetryUploadReceiver retryReceiver = this.retryReceiverRegistry;
                        // The registered flag is read and set under the receiver's lock, so
                        // concurrent callers register it at most once.
                        synchronized (retryReceiver) {
                            if (!retryReceiver.registered) {
                                retryReceiver.registered = true;
                                IntentFilter filter = new IntentFilter();
                                filter.addAction("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.RETRY_UPLOAD_RECEIVER");
                                BroadcastReceiverRegistrationKt.register(retryReceiver.context, retryReceiver, filter);
                                RetryUploadReceiver.LOGGER.t("add Retry BroadcastReceiver.");
                            }
                        }
                        this.uploadProgress.registerCallback();
                        break;
                    // NOT_CONNECT_WIFI only registers the callback; OFF, STORAGE_ERROR,
                    // MAINTENANCE and the other values take no action here.
                    case NOT_CONNECT_WIFI:
                        this.uploadProgress.registerCallback();
                }

                // These breaks are reported through an error broadcast; TOKEN_ERROR is reported
                // only if it is still set after the sign-in above.
                if (this.breakType == NisUploadImageManagementThread.BreakType.STORAGE_ERROR || this.breakType == NisUploadImageManagementThread.BreakType.TOKEN_ERROR ||
                        this.breakType == NisUploadImageManagementThread.BreakType.MAINTENANCE) {
                    try {
                        Intent intent;
                        switch(this.breakType) {
                            case STORAGE_ERROR:
                                intent = (new WebNisUploadErrorNotification(WebNisUploadErrorNotification.ErrorCode.NOT_ENOUGH_STORAGE)).toIntent(this.context);
                                break;
                            case TOKEN_ERROR:
                                intent = (new WebNisUploadErrorNotification(WebNisUploadErrorNotification.ErrorCode.TOKEN_INVALID)).toIntent(this.context);
                                break;
                            case MAINTENANCE:
                                intent = (new WebNisUploadErrorNotification(WebNisUploadErrorNotification.ErrorCode.MAINTENANCE)).toIntent(this.context);
                                break;
                            default:
                                throw new IllegalArgumentException("Nis upload notification type error");
                        }

                        this.context.sendBroadcast(intent);
                    } catch (IllegalArgumentException e) {
                        LOGGER.e(e, "Nis upload send broadcast error");
                    }
                }

                // Reload the pending images and go on only when the break allows another pass
                if (this.breakType == NisUploadImageManagementThread.BreakType.NONE || this.breakType == NisUploadImageManagementThread.BreakType.SESSION_ERROR ||
                        this.breakType == NisUploadImageManagementThread.BreakType.NOT_NIS_LOGIN) {
                    run_images = (new QueryBuilder<>(new QueryBuilderOptions(new ColumnDefinition[0]), SequencedEvent.class)).orderBy(ImageIdColumns.smartDeviceImageIdField, true).queryList();
                    continue uploadLoop;
                }
                break uploadLoop;
            }

            // Reached however the loop ends, so the finish broadcast always follows the start
            // broadcast sent above.
            this.uploading = false;
            Intent finishIntent = (new WebNisUploadFinishedNotification()).toIntent(this.context);
            this.context.sendBroadcast(finishIntent);
        } else {
            LOGGER.d("no upload image or auto upload off");
        }
    }

    /**
     * The intent is addressed to this app's package only. Request code 0 with the same action
     * gives the same PendingIntent on every call, and flag 67108864 is
     * PendingIntent.FLAG_IMMUTABLE.
     */
    public final PendingIntent createRetryPendingIntent() {
        Intent retryIntent = new Intent();
        retryIntent.setPackage(this.context.getPackageName());
        retryIntent.setAction("com.belvelia.solreza.cmru.backend.presentation.services.camera.receivers.RETRY_UPLOAD_RECEIVER");
        return PendingIntent.getBroadcast(this.context, 0, retryIntent, 67108864);
    }

    /**
     * Reasons a pass stops: NONE means it ran through, and SKIP lets the pass continue while still
     * asking for a retry alarm.
     */
    public enum BreakType {
        NONE, MAINTENANCE, NIS_LOGIN_ERROR, NIS_LOGIN_MDATA_ERROR, NOT_CONNECT_WIFI, NOT_NIS_LOGIN, OFF, RETRY,
        SESSION_ERROR, SKIP, STORAGE_ERROR, TOKEN_ERROR
    }
}
