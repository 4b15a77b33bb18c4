/*
 * Starts and pauses a single background image-upload thread built from the injected stores,
 * listeners and system services. The constructor hands the retry receiver and the network callback
 * manager a wrapped reference back to this manager. startUpload is synchronized and does nothing
 * while a thread is alive or uploading is paused; otherwise it replaces the thread with a fresh
 * one. pauseUpload is not synchronized: it sets the paused flag and, only when auto upload is
 * enabled, detaches the receivers, cancels the retry alarm, stops the thread and waits up to about
 * ten seconds for the upload to end.
 */
package solreza.backend;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.belvelia.solreza.cmru.backend.domain.usecases.web.nis.NisListener;
import com.belvelia.solreza.cmru.backend.presentation.services.web.threads.NisUploadImageManagementThread;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

public final class ImageUploadManager {

    public static final BackendLogger LOGGER = new BackendLogger(ImageUploadManager.class);
    public final MarkerInterfaceOne markerInterface;
    public final SolreZaMarkerA pauseSettings;
    public final SolreZaMarkerB webStore;
    public final NisListener nisUseCase;
    public final NisSignIn uploadQueue;
    public final WebRegisteredAccountProvider accountProvider;
    public final RetryUploadReceiver retryReceiver;
    public final NetworkCallbackManager networkCallbackManager;
    public final Context context;
    public final CameraConnectionState2 connectionState;
    public final CameraSessionContext sessionContext;
    /**
     * Null until the first start; each start replaces it, and nothing here clears it again.
     */
    public NisUploadImageManagementThread uploadThread = null;

    public ImageUploadManager(MarkerInterfaceOne markerInterface, SolreZaMarkerA pauseSettings, SolreZaMarkerB webStore, final NisListener nisUseCase, NisSignIn uploadQueue, WebRegisteredAccountProvider accountProvider, RetryUploadReceiver retryReceiver,
                              NetworkCallbackManager networkCallbackManager, Context context, CameraConnectionState2 connectionState, CameraSessionContext sessionContext) {
        this.markerInterface = markerInterface;
        this.pauseSettings = pauseSettings;
        this.webStore = webStore;
        this.nisUseCase = nisUseCase;
        this.uploadQueue = uploadQueue;
        this.accountProvider = accountProvider;
        this.retryReceiver = retryReceiver;
        this.networkCallbackManager = networkCallbackManager;
        this.context = context;
        this.connectionState = connectionState;
        this.sessionContext = sessionContext;

        // Both wrappers are created before any thread exists, so the callbacks can reach this
        // manager from the start.
        retryReceiver.pendingRetry = new ReferenceWrapper(this);
        networkCallbackManager.monitor = new OwnerHolder2(this);
    }

    public final void pauseUpload() {
        ((NisAutoUploadController) pauseSettings).setAutoUploadPaused(true);
        // The paused flag is already set even when auto upload is disabled, and in that case the
        // receivers and the thread are left untouched.
        if (!((NisAutoUploadController) pauseSettings).getAutoUploadSetting().isEnable()) {
            LOGGER.t("pauseImagesUploading:don't start stopUpload");
            return;
        }

        retryReceiver.unregisterRetryReceiver();
        networkCallbackManager.unregisterCallback();
        final NisUploadImageManagementThread nisThread = uploadThread;
        if (nisThread != null && nisThread.isAlive()) {
            // Both the PendingIntent and the alarm are cancelled, so a scheduled retry cannot fire
            // after the pause.
            final AlarmManager manager =
                    (AlarmManager) nisThread.context.getSystemService(Context.ALARM_SERVICE);
            final PendingIntent intent = nisThread.createRetryPendingIntent();
            intent.cancel();
            manager.cancel(intent);
            // offRequested is set before the interrupt, so the thread sees the request when it
            // wakes.
            nisThread.offRequested = true;
            nisThread.interrupt();
        }

        // poll up to 100 times for the running upload to stop; an interrupted wait is not counted
        int i = 0;
        // At 100 ms per counted sleep the wait is about 10 s at most. It ends early once there is
        // no thread or the thread has stopped uploading, and the thread is not joined.
        while (i < 100) {
            final NisUploadImageManagementThread thread = uploadThread;
            if (thread == null) {
                break;
            }
            if (!thread.uploading) {
                break;
            }
            try {
                Thread.sleep(100);
                i++;
            } catch (Exception ignored) {
            }
        }
    }

    public final synchronized void startUpload() {
        LOGGER.t("startUpload start");
        // The check and the creation happen under the instance lock, so two concurrent calls
        // cannot both start a thread.
        if (uploadThread != null && uploadThread.isAlive()) {
            LOGGER.t("Upload thread alive...");
            return;
        }
        if (((NisAutoUploadController) pauseSettings).isAutoUploadPaused()) {
            LOGGER.t("Now Upload Pause");
            return;
        }
        // The retry receiver is unregistered before the new thread starts.
        retryReceiver.unregisterRetryReceiver();
        uploadThread = new NisUploadImageManagementThread(markerInterface, pauseSettings, webStore, nisUseCase, uploadQueue, accountProvider, retryReceiver, networkCallbackManager, context, connectionState, sessionContext);
        uploadThread.start();
        LOGGER.t("startUpload end");
    }
}
