/*
 * Receives the result of a NIS sign-in started by the upload thread. On failure it picks a
 * breakType on that thread, and on success or failure it counts down signInLatch so the waiting
 * thread can go on. breakType is written before countDown, so a thread returning from await sees
 * it. Success leaves breakType untouched.
 */
package com.belvelia.solreza.cmru.backend.presentation.services.web.threads;

import android.content.Intent;

import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSignInResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nis.WebNisSystemErrorResponse;
import com.belvelia.solreza.cmru.backend.presentation.notification.web.WebNisLogoutNotification;
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInNisErrorCode;

import java.util.concurrent.CountDownLatch;

import solreza.backend.BackendServiceHolder;
import solreza.backend.CameraSessionContext;
import solreza.backend.NisLogoutNotifier;
import solreza.backend.SignInCallback;

/**
 * NIS service sign-in handler that is used by the automatic upload process.
 *
 */
public final class NisSignInUploadCallback implements SignInCallback {
    /**
     * This callback reads breakType and cameraSessionContext from this thread and writes
     * breakType.
     */
    public final NisUploadImageManagementThread uploadThread;
    /**
     * Each callback method counts it down once. If neither is called, a waiter is never released.
     */
    public final CountDownLatch signInLatch;

    /**
     * Constructor.
     *
     * @param thread Upload image management thread
     * @param signInLatch CountDownLatch object that waits for sign in
     */
    public NisSignInUploadCallback(final NisUploadImageManagementThread thread,
                                   final CountDownLatch signInLatch) {
        this.uploadThread = thread;
        this.signInLatch = signInLatch;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCompleted(final WebNisSignInResponse result) {
        // Complete
        NisUploadImageManagementThread.LOGGER.t("Nis sign in uploading");
        // Countdown latch
        signInLatch.countDown();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onError(final WebSignInNisErrorCode errorCode,
                        final WebNisSystemErrorResponse errorResponse) {
        // Error
        String errorCodeNo = null;
        // With a null response, errorCodeNo stays null and only the TOKEN_ERROR check can pick a
        // branch below.
        if (errorResponse == null) {
            NisUploadImageManagementThread.LOGGER.e("Nis sign in error uploading : %s, null",
                    errorCode.name());
        } else {
            NisUploadImageManagementThread.LOGGER.e("Nis sign in error uploading : %s, %s",
                    errorCode.name(), errorResponse.getCode());
            errorCodeNo = errorResponse.getCode();
        }

        // Calling equals on the constants keeps these checks null-safe. A code of NSERO90001 leads
        // to MAINTENANCE, a null response with TOKEN_ERROR takes this branch, and anything else
        // becomes NIS_LOGIN_ERROR.
        if ("NSSYS00702".equals(errorCodeNo)
                || "NSSYS00701".equals(errorCodeNo)
                || errorCode.equals(WebSignInNisErrorCode.TOKEN_ERROR)) {
            NisUploadImageManagementThread.LOGGER.d("\"mdata\" error was returned when sign in to NIS.");

            // End upload due to mdata error
            uploadThread.breakType = NisUploadImageManagementThread.BreakType.NIS_LOGIN_MDATA_ERROR;

            // The token is cleared through the token manager's holder and the metadata through the
            // logout notifier's holder. Each holder is cast to BackendServiceHolder, which throws
            // ClassCastException for another type.
            CameraSessionContext sessionContext = uploadThread.cameraSessionContext;
            // Clear nis token and mdata
            ((BackendServiceHolder) sessionContext.tokenManager.serviceHolder).repository.clearNisToken();
            NisLogoutNotifier logoutNotifier = sessionContext.logoutNotifier;
            ((BackendServiceHolder) logoutNotifier.serviceHolder).repository.clearMetadata();
            // Logout to NIS to destroy the session
            Intent intent = new WebNisLogoutNotification().toIntent(logoutNotifier.context);
            // The broadcast goes out after local data is cleared. The latch is still counted down
            // afterward, so the upload thread resumes without waiting for the logout.
            logoutNotifier.context.sendBroadcast(intent);
        } else if ("NSERO90001".equals(errorCodeNo) || "NSERO90002".equals(errorCodeNo)) {
            // Maintenance
            uploadThread.breakType = NisUploadImageManagementThread.BreakType.MAINTENANCE;
        } else {
            // Other error
            uploadThread.breakType = NisUploadImageManagementThread.BreakType.NIS_LOGIN_ERROR;
        }

        // Countdown latch
        signInLatch.countDown();
    }
}
