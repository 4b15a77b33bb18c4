/*
 * Fetches terms-of-service text and version numbers for a country and language through an
 * asynchronous POST, reporting through the callback's onTermsSuccess. call sends both inputs as
 * request headers and sets no body, then replaces the inherited connection with a new
 * NkLAsyncConnection and runs it. The response handler reads the result flag, separate major and
 * minor versions for the clm and nis terms, and the body text. Errors go through notifyTermsError,
 * which passes five empty strings.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import org.json.JSONObject;

/**
 * 利用規約情報取得API
 * <p/>
 * <pre>
 * <b>使用例</b>
 *  <code>
 *  NkLClmApiTerms terms;
 *  terms = new NkLClmApiTerms(this);
 *
 *  terms.call(country_code, language_code);
 *
 *  public void onTermsSuccess(final NklClmApiResults result, final int errCode, final String tos_clm_major_version,
 *  final String tos_clm_minor_version, final String tos_nis_major_version, final String tos_nis_minor_version, final String body) {
 *  //以下 処理を実行
 *  }
 *  </code>
 * </pre>
 */
public class NkLClmApiTerms extends NkLClmApiAbstract {

    private static final String TAG = "NkLClmApiTerms";

    /**
     * Constructor
     *
     * @param callback 結果通知先
     */
    public NkLClmApiTerms(NklClmApiCallback callback) {
        super(callback);
    }

    /**
     * エラーをコール
     *
     * @param result 結果
     * @param errCode エラーコード
     */
    private void notifyTermsError(NklClmApiResults result, int errCode) {

        // The five empty strings fill the four version slots and the body, so every outcome calls
        // the same callback method with the same arguments shape.
        callbackRef.get().onTermsSuccess(result, errCode, "", "", "", "", "");
        return;
    }

    /**
     * 非同期でAPIをCall
     *
     * @param countryCode
     * @param langCode
     * @return 常にtrue
     */
    public boolean call(String countryCode, String langCode) {

        // Nothing is written as a body; country and language travel only as headers, named like
        // the JSON keys used by the signup call.
        NkLRequestContainer requestPartConst = new NkLRequestContainer("https://registration.example/api/v1/terms-of-service",
                NkLRequestContainer.NkLRequestMethod.NKL_POST);
        requestPartConst.addHeader("country_of_residence", countryCode);
        requestPartConst.addHeader("language", langCode);
        requestPartConst.addHeader("Content-Type", "application/json");

        this.connection = new NkLAsyncConnection(this);
        this.connection.execute(requestPartConst);

        return true;
    }

    /**
     * APIエラーを通知する
     *
     * @param code エラーコード
     */
    @Override
    public void onAPIError(Integer code) {

        notifyTermsError(NklClmApiResults.NKL_ERROR_API, code.intValue());
    }

    @Override
    public void onRequestError(Exception e) {

        // Transport failures collapse to code 8193, and e is not forwarded.
        notifyTermsError(NklClmApiResults.NKL_ERROR_NETWORK_ACCESS, 8193);
    }

    @Override
    public void onRequestSuccess(String responseStr) {
        try {
            // Six keys are read with getString, which throws on any missing key. A response
            // lacking tos_nis_minor_version, for example, is reported as a parse error with code
            // 8193 and no terms text.
            JSONObject jsonResBody = new JSONObject(responseStr);
            String result = jsonResBody.getString("result");
            String clmMajarVersion = jsonResBody.getString("tos_clm_major_version");
            String clmMinorVersion = jsonResBody.getString("tos_clm_minor_version");
            String nisMajarVersion = jsonResBody.getString("tos_nis_major_version");
            String nisMinorVersion = jsonResBody.getString("tos_nis_minor_version");
            String body = jsonResBody.getString("body");

            // The flag chooses between the API error path and the success callback. The versions
            // are passed as the received strings; none is converted to a number here.
            boolean isReqOK = NkLResponseConverter.toBoolean(result);

            if (isReqOK) {
                notifyTermsError(NklClmApiResults.NKL_ERROR_API, 8193);
            } else {
                callbackRef.get().onTermsSuccess(
                        NklClmApiResults.NKL_SUCCESS, 0, clmMajarVersion, clmMinorVersion,
                        nisMajarVersion, nisMinorVersion, body);
            }
        } catch (Exception e) {
            NkLExceptionUtil.log(TAG, e);

            notifyTermsError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
        }
        return;
    }

}
