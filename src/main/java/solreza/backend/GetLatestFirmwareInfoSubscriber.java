/*
 * Receives the result of the latest firmware information web request and turns it into either a
 * response for the remote listener or an error report. onNext unwraps the WebApiResult: a missing
 * body reports a communication failure, a non-success result code reports a server error, and a
 * success converts each firmware entry into a WebNmsFwInfo and passes the wrapped response to the
 * listener held by the error reporter. onError reports every stream failure as a communication
 * failure, and onCompleted does nothing.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsFwInfo;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsGetLatestFirmwareInfoResponse;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsResultCode;
import com.belvelia.solreza.cmru.backend.data.entities.web.nms.WebNmsResultInfo;
import com.belvelia.solreza.cmru.backend.data.repositories.web.nms.NmsGetFirmwareInformationRepository;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebApiSafetyEnum;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationResponse;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsResultCode;

import java.util.ArrayList;
import java.util.Date;

/**
 * 最新のカメラFW情報取得結果を受け取るサブスクライバー.
 */
public final class GetLatestFirmwareInfoSubscriber extends T4.d_2 {

    /**
     * タスク.
     */
    public final NmsRepositoryAdapter task;

    /**
     * コールバック.
     */
    public final FirmwareInfoErrorReporter callback;

    /**
     * コンストラクタ.
     *
     * @param task     タスク
     * @param callback コールバック
     */
    public GetLatestFirmwareInfoSubscriber(final NmsRepositoryAdapter task,
                                           final FirmwareInfoErrorReporter callback) {
        super();
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onError(final Throwable t) {
        // リポジトリからのエラーは全てFailedCommunicationToServerとして扱う
        callback.reportError(NmsGetFirmwareInformationRepository.ErrorType.FAILED_COMMUNICATION_TO_SERVER);
        NmsRepositoryAdapter.logger.e(t, "NmsGetFirmwareInformation onError");
    }

    /**
     * Completion carries no data; success and failure are delivered from onNext and onError.
     */
    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onNext(final Object o) {
        // The cast assumes the stream emits WebApiResult; any other item throws ClassCastException
        // out of onNext.
        final WebApiResult webApiResult = (WebApiResult) o;
        // A result without a body is reported as a communication failure, not as a server error.
        if (webApiResult.getBody() == null) {
            callback.reportError(NmsGetFirmwareInformationRepository.ErrorType.FAILED_COMMUNICATION_TO_SERVER);
            return;
        }

        final NmsGetLatestFirmwareInformationResponse nmsResponse =
                (NmsGetLatestFirmwareInformationResponse) webApiResult.getBody();

        //最新のFW情報取得の結果codeを確認
        if (nmsResponse.getResultInfo().getResultCode().equals(NmsResultCode.SUCCESS)) {
            // In this success path an empty list is sent when the response has no firmware
            // entries, so the listener gets a list rather than null.
            final ArrayList<WebNmsFwInfo> fwInfoList = new ArrayList<>();
            if (nmsResponse.getFwInfo() != null) {
                for (NmsGetLatestFirmwareInformationResponse.FwInfo info : nmsResponse.getFwInfo()) {
                    final String dataExistFlg = info.getDataExistFlg();
                    final boolean dataExists;
                    // The flag must be exactly "0" or "1"; any other value, such as "2", throws
                    // IllegalArgumentException out of onNext with neither a listener call nor an
                    // error report, and a null flag throws NullPointerException.
                    if (dataExistFlg.equals("0")) {
                        dataExists = false;
                    } else if (dataExistFlg.equals("1")) {
                        dataExists = true;
                    } else {
                        throw new IllegalArgumentException("FwInfo dataExistFlg unknown");
                    }
                    // The remaining fields are copied unchanged into the WebNmsFwInfo.
                    final String productName1 = info.getProductName1();
                    final String productName2 = info.getProductName2();
                    final String fwVersion = info.getFwVersion();
                    final String dlUrl = info.getDlUrl();
                    final Date publishDate = info.getPublishDate();
                    fwInfoList.add(new WebNmsFwInfo(dataExists, productName1, productName2, fwVersion, dlUrl,
                            publishDate));
                }
            }

            // Within this branch the code was already checked to equal SUCCESS, so this mapping
            // yields WebNmsResultCode.SUCCESS.
            final WebApiSafetyEnum resultCode = nmsResponse.getResultInfo().getResultCode();
            final WebNmsResultCode code;
            if (resultCode.equals(NmsResultCode.SUCCESS)) {
                code = WebNmsResultCode.SUCCESS;
            } else if (resultCode.equals(NmsResultCode.ERROR)) {
                code = WebNmsResultCode.ERROR;
            } else {
                throw new IllegalArgumentException("NmsResultCode unknown");
            }

            final WebNmsGetLatestFirmwareInfoResponse response =
                    new WebNmsGetLatestFirmwareInfoResponse(new WebNmsResultInfo(code), fwInfoList);
            // The success listener is reached through the error reporter's holder rather than
            // through task.
            final FirmwareInfoListenerHolder holder = callback.listenerHolder;
            try {
                // A RemoteException from the listener is only logged; no reportError call follows.
                holder.listener.onCompleted(response);
            } catch (RemoteException e) {
                FirmwareInfoService.logger.e(e, "GetLatestFirmwareInfo OnComplete Error");
            }
        } else {
            // Any result code other than SUCCESS, including ERROR, is reported as SERVER_ERROR and
            // no response object is built.
            callback.reportError(NmsGetFirmwareInformationRepository.ErrorType.SERVER_ERROR);
        }
    }
}
