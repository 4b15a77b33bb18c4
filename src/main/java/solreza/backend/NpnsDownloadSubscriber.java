/*
 * Turns the result of the NPNS file download API into a result code, written into element 0 of an
 * array the caller passes in, so the array must have at least one element. onNext maps the
 * HTTP-style code, onError records a communication failure, and onCompleted leaves the value as it
 * is.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.web.npns.NpnsDownloadFileRepository;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;

/**
 * NPNSのファイルダウンロードAPIのSubscriber<br>
 * <br>
 */
public final class NpnsDownloadSubscriber extends rx.Subscriber {

  /** レスポンス結果を格納するための配列(要素0に格納する) */
  public final NpnsDownloadFileRepository.DownloadFileResultCode[] resultCodes;

  /**
   * コンストラクタ<br>
   * <br>
   */
  public NpnsDownloadSubscriber(NpnsDownloadFileRepository.DownloadFileResultCode[] codes) {
    this.resultCodes = codes;
  }

  @Override
  public void onNext(Object object) {
    WebApiResult result = (WebApiResult)object;
    int code = result.getCode();
    // Code 200 gives SUCCESS, 404 gives FAILED_COMMUNICATION_TO_SERVER, and any other code, such
    // as 500, gives SERVER_ERROR.
    if (code == 200) {
      WebNpnsHolder.LOGGER.d("NpnsDownload Success");
      this.resultCodes[0] = NpnsDownloadFileRepository.DownloadFileResultCode.SUCCESS;
    } else {
      WebNpnsHolder.LOGGER.e("downloadFile Failed... : [%d]", code);
      if (code == 404) {
        this.resultCodes[0] = NpnsDownloadFileRepository.DownloadFileResultCode.FAILED_COMMUNICATION_TO_SERVER;
      } else {
        this.resultCodes[0] = NpnsDownloadFileRepository.DownloadFileResultCode.SERVER_ERROR;
      }
    }
  }

  @Override
  public void onCompleted() {
    // NOP
  }

  @Override
  public void onError(Throwable error) {
    WebNpnsHolder.LOGGER.e(error, "API onError : %s", error.getMessage());
    // A stream error is recorded the same way as a 404 result.
    this.resultCodes[0] = NpnsDownloadFileRepository.DownloadFileResultCode.FAILED_COMMUNICATION_TO_SERVER;
  }
}
