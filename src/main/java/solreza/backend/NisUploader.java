/*
 * Uploads one image file to the NIS upload service and reduces the reply to a NisResultCode.
 * upload takes the token from NisSessionManager and the API key from the session, then streams the
 * file with its details. It blocks on a latch until NisUploadSubscriber holds the result.
 * resultToCode then classifies the HTTP code, the body status, the upload item status and any
 * system error. A null return means a failure that was not classified. Invalid-token and
 * expired-session errors also clear the stored account and broadcast a logout notification.
 */
package solreza.backend;

import android.content.Intent;

import com.belvelia.solreza.cmru.backend.presentation.notification.web.WebNisLogoutNotification;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.nis.apis.NisUploadApi;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisResultCode;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisResultStatus;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSystemError;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadResponse;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;

import progress.UploadProgressListener;

public final class NisUploader extends BackendBase implements ExtensionMarker4 {

    /**
     * Cast to NisApiKeyHolder in upload to read the API key, so the injected object must be of
     * that type.
     */
    public final ListenerMarker3 session;
    /**
     * Provides the upload token, plus the account repository and app context used for a forced
     * logout.
     */
    public final NisSessionManager context;
    public static final BackendLogger logger = new BackendLogger(NisUploader.class);

    public NisUploader(final ListenerMarker3 session, final NisSessionManager context) {
        this.session = session;
        this.context = context;
    }

    /**
     * Logs the most specific detail available. That is the system error code if present, else
     * notes that it and possibly the upload item are null. With no parsed body, the raw error body
     * is logged instead.
     */
    public static void logUploadError(final WebApiResult<NisUploadResponse, WebApiEmptyResponse> result) {
        if (result.getBody() != null) {
            if (result.getBody().getSystemError() != null) {
                NisUploader.logger.e("NIS upload error:SystemError[%s]", result.getBody().getSystemError().getCode().toString());
            } else {
                NisUploader.logger.e("NIS upload error:SystemError Null");
                if (result.getBody().getUploadItem() == null) {
                    NisUploader.logger.e("NIS upload error:UploadItem Null");
                }
            }
        } else {
            NisUploader.logger.e("NIS upload error:%s", result.getRawErrorBody());
        }
    }

    /**
     * 画像のアップロード
     *
     * @return アップロード結果
     */
    public final NisResultCode upload(final File file, final Date shootDate, final boolean isAdditionalGps, final UploadProgressListener uploadProgressListener) {
        // A new API object per call ties the progress listener to this upload only.
        final var uploadApi = new NisUploadApi("https://upload.photostore.example/", uploadProgressListener);

        final String token = this.context.getNisToken();
        // With no token, no request is sent and the caller gets TOKEN_INVALID.
        if (token == null) {
            NisUploader.logger.e("Nis upload token null");
            return NisResultCode.TOKEN_INVALID;
        }

        // Details carry the file name, size, shoot and modification times in milliseconds, and the
        // GPS flag. shootDate is dereferenced here, so it must be non-null.
        final var details = new NisUploadRequest.Details(file.getName(), file.length(), shootDate.getTime(), file.lastModified(), isAdditionalGps);
        final var uploadRequest = new NisUploadRequest(details);

        NisResultCode resultCode;
        // The stream is closed only after the blocking wait below, so it stays open for the whole
        // request.
        try (final var fileStream = new FileInputStream(file)) {
            final var observable = uploadApi.upload(token, ((NisApiKeyHolder) this.session).apiKey, uploadRequest, fileStream);
            final var subscriber = new NisUploadSubscriber();
            observable.subscribe(subscriber);
            WebApiResult<NisUploadResponse, WebApiEmptyResponse> webApiResult;
            try {
                // Blocks the calling thread until the subscriber releases the latch. An interrupt
                // leaves the result null, which resultToCode turns into a null code.
                subscriber.completionLatch.await();
                webApiResult = subscriber.response;
            } catch (final InterruptedException e) {
                webApiResult = null;
            }
            resultCode = resultToCode(webApiResult);
        } catch (final IOException e) {
            NisUploader.logger.e(e, "NisUploadError");
            // An IOException from opening or closing the file gives null, the same as an
            // unclassified failure.
            return null;
        }
        return resultCode;
    }

    /**
     * Checks in order: a null result, then HTTP 500 to 599 as maintenance regardless of body, then
     * a missing body, then the body status. For example, a 503 reply returns SERVICE_MAINTENANCE
     * without reading the body.
     */
    public final NisResultCode resultToCode(final WebApiResult<NisUploadResponse, WebApiEmptyResponse> result) {
        if (result == null) {
            NisUploader.logger.e("Nis upload api result null");
            return null;
        } else if (500 <= result.getCode() && result.getCode() <= 599) {
            NisUploader.logger.t("NIS upload error:SystemError[SERVICE_MAINTENANCE]");
            return NisResultCode.SERVICE_MAINTENANCE;
        } else if (result.getBody() == null) {
            NisUploader.logUploadError(result);
            return null;
        } else if (result.getBody().getStatus().equals(NisResultStatus.SUCCESS)) {
            if (result.getBody().getUploadItem() == null) {
                NisUploader.logUploadError(result);
                return null;
            } else {
                final NisUploadStatus status = result.getBody().getUploadItem().getUploadStatus();
                if (status == null) {
                    NisUploader.logUploadError(result);
                    return null;
                } else if (status.equals(NisUploadStatus.DUPLICATION_ERROR)) {
                    return NisResultCode.SUCCESS;
                } else if (status.equals(NisUploadStatus.STORAGE_SHORTAGE)) {
                    return NisResultCode.STORAGE_QUOTA_EXCEEDED;
                } else {
                    return result.getBody().getUploadItem().getCode();
                }
            }
        } else {
            final NisSystemError systemError = result.getBody().getSystemError();
            if (systemError == null) {
                NisUploader.logUploadError(result);
                return null;
            }

            final NisResultCode errorCode = systemError.getCode();

            // Token invalid and session expired both clear the stored account and broadcast
            // WebNisLogoutNotification before returning their own code.
            if (errorCode.equals(NisResultCode.TOKEN_INVALID)) {
                final NisSessionManager sessionManager = this.context;
                ((NisAccountRepository) sessionManager.accountRepository).accountStore.clear();
                final Intent intent = new WebNisLogoutNotification().toIntent(sessionManager.appContext);
                sessionManager.appContext.sendBroadcast(intent);
                return NisResultCode.TOKEN_INVALID;
            } else if (errorCode.equals(NisResultCode.SESSION_EXPIRED)) {
                final NisSessionManager sessionManager = this.context;
                ((NisAccountRepository) sessionManager.accountRepository).accountStore.clear();
                final Intent intent = new WebNisLogoutNotification().toIntent(sessionManager.appContext);
                sessionManager.appContext.sendBroadcast(intent);
                return NisResultCode.SESSION_EXPIRED;
            } else if (errorCode.equals(NisResultCode.SERVICE_MAINTENANCE)) {
                return NisResultCode.SERVICE_MAINTENANCE;
            } else if (errorCode.equals(NisResultCode.CACHE_SERVICE_MAINTENANCE)) {
                return NisResultCode.CACHE_SERVICE_MAINTENANCE;
            } else {
                // Any other system error code is logged and gives null.
                NisUploader.logUploadError(result);
                return null;
            }
        }
    }
}
