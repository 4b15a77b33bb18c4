/*
 * Uploads one stored image, looked up by content id, and turns the service's answer into an upload
 * result. The record becomes a summary, and its content URI is resolved to a File. Unknown
 * negative timestamps on the file and the taken-at date are filled from each other. An HTTP client
 * is chosen from the optional socket factory. On API level 29 and above the image is streamed
 * through the content resolver and the call blocks on a subscriber; older levels pass the File to
 * NisUploader.upload. The resulting service code maps to SUCCESS, STORAGE_ERROR, TOKEN_ERROR,
 * SESSION_ERROR, MAINTENANCE or RETRY.
 */
package solreza.backend;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.nis.NisListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.web.nis.NisUploadUseCase;
import com.belvelia.solreza.cmru.backend.presentation.services.web.WebService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.FileUtil;
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;
import com.belvelia.solreza.cmru.webclient.nis.apis.NisUploadApi;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisResultCode;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.net.SocketFactory;

import dbcolumn.ColumnDefinition;
import dbquery.QueryBuilder;
import dbquery.QueryBuilderOptions;
import httpclient.HttpClient;

public final class NisUploader2 implements NisListener
{
    /**
     * A base client cached on the first upload that supplies a socket factory; later calls derive
     * their own clients from it.
     */
    public HttpClient httpClient = null;

    public final SettingsHolder settingsHolder;
    public final ExtensionMarker4 uploader;
    public final BackendEventListener contextProvider;
    public final TimeoutConfigFactory clientFactory;

    static
    {
        new BackendLogger(NisUploader2.class);
    }

    public NisUploader2(
       final SettingsHolder cmruInstance,
       final ExtensionMarker4 instance,
       final BackendEventListener callback,
       final TimeoutConfigFactory timeoutConfigFactory)
    {
        this.settingsHolder = cmruInstance;
        this.uploader = instance;
        this.contextProvider = callback;
        this.clientFactory = timeoutConfigFactory;
    }

    @Override
    public NisUploadUseCase.UploadResult upload(long contentId, SocketFactory socketFactory, Context context)
    {
        SmartDeviceImageSummary imageSummary = null;

        // The settings holder's store is cast to the image repository, and getClass() below throws
        // NullPointerException if it is null.
        SmartDeviceImageSummaryRepository imageRepository = (SmartDeviceImageSummaryRepository)settingsHolder.settingsStore;
        imageRepository.getClass();
        // The options are given no columns, and the query filters only on the id column.
        QueryBuilderOptions queryOptions = new QueryBuilderOptions(new ColumnDefinition[0]);
        QueryBuilder<SmartDeviceImageInfo> queryBuilder = new QueryBuilder<>(queryOptions, SmartDeviceImageInfo.class);
        // Looks up the record whose id equals contentId; with no record, imageSummary stays null
        // and the result is UPLOAD_FILE_NO_EXIST.
        SmartDeviceImageInfo imageInfo = (SmartDeviceImageInfo) queryBuilder.where(ImageRecordColumns.idColumn.equalTo(contentId)).execute();

        if (imageInfo != null)
        {
            imageSummary = new SmartDeviceImageSummary(
               imageInfo.id,
               imageInfo.imageType,
               imageInfo.imageSize,
               imageInfo.uri,
               imageInfo.dateCreated,
               imageInfo.dateTaken,
               imageInfo.dateModified,
               imageInfo.sequenceNumber);
        }

        if (imageSummary == null)
        {
            return NisUploadUseCase.UploadResult.UPLOAD_FILE_NO_EXIST;
        }

        Date tookAt = imageSummary.getTookAt();

        // An image without a taken-at date gets the same result as a missing file.
        if (tookAt == null)
        {
            return NisUploadUseCase.UploadResult.UPLOAD_FILE_NO_EXIST;
        }

        Uri uri = imageSummary.getUri();
        ContextBoundComponent component = (ContextBoundComponent)this.contextProvider;
        component.getClass();

        ContextBoundComponent.logger.t("Nis upload uri:%s", uri.toString());

        ContentResolver resolver = component.context.getContentResolver();
        // A null File and a File that does not exist both end in UPLOAD_FILE_NO_EXIST.
        File file = FileUtil.convertContentUriToFile(resolver, uri);

        if (file == null)
        {
            return NisUploadUseCase.UploadResult.UPLOAD_FILE_NO_EXIST;
        }

        if (!file.exists())
        {
            return NisUploadUseCase.UploadResult.UPLOAD_FILE_NO_EXIST;
        }
        // Negative times count as unknown. If only the file's time is negative, the file takes the
        // taken-at time, e.g. lastModified -1 and tookAt 1000 sets the file to 1000.
        if (file.lastModified() < 0L && tookAt.getTime() >= 0L)
        {
            file.setLastModified(tookAt.getTime());
        }
        // In the other direction, a negative taken-at time is replaced by the file's time; if both
        // are negative, neither changes.
        if (tookAt.getTime() < 0L && file.lastModified() >= 0L)
        {
            tookAt = new Date(file.lastModified());
        }

        Context applicationContext2 = WebService.getWebService().getApplicationContext();
        // This reads the ApplicationUpdate preferences in mode 0 (MODE_PRIVATE) without keeping
        // the result.
        applicationContext2.getSharedPreferences("ApplicationUpdate", 0);
        // Stays null when opening the stream or the upload throws IOException, and null maps to
        // RETRY below.
        WebApiSafetyEnum resultCode = null;

        if (Build.VERSION.SDK_INT >= 29)
        {
            ExtensionMarker4 uploader2 = this.uploader;
            Uri uri2 = imageSummary.getUri();
            // The request is flagged as 2MP when the stored image size equals IMAGE_2MP.
            boolean is2MPImageSize = imageSummary.getImageSize().equals(SmartDeviceImageSize.IMAGE_2MP);
            HttpClient client;

            if (socketFactory != null)
            {
                // The first call with a socket factory builds and caches a timeout-configured base
                // client, and this class never rebuilds it.
                if (httpClient == null)
                {
                    TimeoutConfigFactory timerFactory = this.clientFactory;
                    timerFactory.getClass();
                    HttpClient.Builder builder = TimeoutConfigFactory.createTimeoutConfig();
                    builder.setSocketFactory(socketFactory);
                    client = new HttpClient(builder);
                    httpClient = client;
                }

                // Each call derives a new client from the cached one so that it uses this call's
                // factory, e.g. a second call with a different factory gets that factory, not the
                // first.
                HttpClient.Builder clientBuilder = httpClient.newBuilder();
                clientBuilder.setSocketFactory(socketFactory);
                client = new HttpClient(clientBuilder);
            }
            else
            {
                // Without a socket factory, a new client is built from the timeout factory and is
                // not cached.
                client = ConfigBuilder.build(this.clientFactory);
            }
            NisUploader nisUploader = (NisUploader) uploader2;
            nisUploader.getClass();

            NisUploadApi uploadApi = new NisUploadApi("https://upload.photoservice.example/", client);
            String token = nisUploader.context.getToken();

            // A missing token skips the request, and TOKEN_INVALID maps to TOKEN_ERROR.
            if (token == null)
            {
                NisUploader.logger.e("Nis upload token null");
                resultCode = NisResultCode.TOKEN_INVALID;
            }
            else
            {
                String fileName = file.getName();
                long fileSize = file.length();
                long tookAtTime = tookAt.getTime();
                long lastUpdatedTime = file.lastModified();
                Boolean is2MP = is2MPImageSize;

                // The details carry the file name, its byte length, the taken-at and last-modified
                // times in milliseconds, and the 2MP flag.
                NisUploadRequest.Details details = new NisUploadRequest.Details(fileName, fileSize, tookAtTime, lastUpdatedTime, is2MP);
                NisUploadRequest uploadRequest = new NisUploadRequest(details);

                try
                {
                    ContentResolver iContentResolver1 = context.getContentResolver();
                    // try-with-resources closes the stream only after the blocking wait below
                    // returns, so the stream stays open while the upload runs.
                    try (InputStream inputStream = iContentResolver1.openInputStream(uri2))
                    {

                    NisApiKeyHolder nisApiKeyHolder = (NisApiKeyHolder)nisUploader.session;
                    String apiKey = nisApiKeyHolder.apiKey;
                    rx.Observable<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> observable = uploadApi.upload(token, apiKey, uploadRequest, inputStream);
                    NisUploadSubscriber subscriber = new NisUploadSubscriber();
                    observable.c(subscriber);

                    WebApiResult uploadResult;

                    // Block until the subscriber has received the upload response.
                    try {
                        // upload() blocks its calling thread here until the subscriber counts its
                        // latch down.
                        subscriber.completionLatch.await();
                        uploadResult = subscriber.response;
                    } catch (final InterruptedException exception) {
                        // An interrupt leaves the result null, and that null is still passed to
                        // resultToCode.
                        uploadResult = null;
                    }
                    resultCode = nisUploader.resultToCode(uploadResult);
                    }
                }
                catch (final IOException exception) {
                    // I/O failures are only logged, so resultCode stays null and the upload is
                    // reported as RETRY.
                    NisUploader.logger.e(exception, "NisUploadError");
                }
            }
        } else
        {
            ExtensionMarker4 uploader1 = this.uploader;
            boolean is2MPImageSize = imageSummary.getImageSize().equals(SmartDeviceImageSize.IMAGE_2MP);
            HttpClient client;

            if (socketFactory != null)
            {
                if (this.httpClient == null)
                {
                    TimeoutConfigFactory timerFactory = this.clientFactory;
                    timerFactory.getClass();
                    HttpClient.Builder clientBuilder = TimeoutConfigFactory.createTimeoutConfig();
                    clientBuilder.setSocketFactory(socketFactory);
                    client = new HttpClient(clientBuilder);
                    this.httpClient = client;
                }

                HttpClient.Builder clientBuilder = this.httpClient.newBuilder();
                clientBuilder.setSocketFactory(socketFactory);
                client = new HttpClient(clientBuilder);
            }
            else
            {
                client = ConfigBuilder.build(this.clientFactory);
            }
            boolean is2MP = is2MPImageSize;

            // Below API level 29, NisUploader.upload sends the request with the file, the
            // reconciled taken-at date, the flag and the chosen client.
            resultCode = ((NisUploader) uploader1).upload(file, tookAt, is2MP, client);

        }
        NisUploadUseCase.UploadResult result;

        // null covers a skipped or failed request and asks the caller to retry.
        if (resultCode == null)
        {
            result = NisUploadUseCase.UploadResult.RETRY;
        }
        else if (resultCode.equals(NisResultCode.SUCCESS))
        {
            result = NisUploadUseCase.UploadResult.SUCCESS;
        }
        else if (resultCode.equals(NisResultCode.STORAGE_QUOTA_EXCEEDED))
        {
            result = NisUploadUseCase.UploadResult.STORAGE_ERROR;
        }
        else if (resultCode.equals(NisResultCode.TOKEN_INVALID))
        {
            result = NisUploadUseCase.UploadResult.TOKEN_ERROR;
        }
        else if (resultCode.equals(NisResultCode.SESSION_EXPIRED))
        {
            result = NisUploadUseCase.UploadResult.SESSION_ERROR;
        }
        else if (resultCode.equals(NisResultCode.SERVICE_MAINTENANCE) || resultCode.equals(NisResultCode.CACHE_SERVICE_MAINTENANCE))
        {
            result = NisUploadUseCase.UploadResult.MAINTENANCE;
        }
        else
        {
            // Any other service code also becomes RETRY.
            result = NisUploadUseCase.UploadResult.RETRY;
        }

        return result;
    }
}
