/*
 * Records a customer's agreement to a terms version for a country through an asynchronous POST
 * authenticated with the token header, reporting through the callback's onTermsAgreeSuccess. call
 * puts the country, agreed version and token into headers with no body, then replaces the
 * inherited connection with a new NkLAsyncConnection and executes it. The response yields a result
 * flag and an account duration. Failures pass through notifyTermsAgreeError with a duration of 0.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import org.json.JSONObject;

/**
 * 利用規約同意API
 * <p/>
 * <pre>
 * <b>使用例</b>
 *  <code>
 *  NkLClmApiTermsAgree termsAgree;
 *  termsAgree = new NkLClmApiTermsAgree(this);
 *
 *  termsAgree.call(fx6_signup_token, country_code, version);
 *
 *  public void onTermsAgreeSuccess(final NklClmApiResults result, final int errCode, final int account_duration) {
 *  //以下 処理を実行
 *  }
 *
 *  </code>
 * </pre>
 */
public class NkLClmApiTermsAgree extends NkLClmApiAbstract {

    private static final String TAG = "NkLClmApiTermsAgree";


    /**
     * Constructor
     *
     * @param callback 結果通知先
     */
    public NkLClmApiTermsAgree(NklClmApiCallback callback) {
        super(callback);
    }

    /**
     * エラーをコール
     *
     * @param result 結果
     * @param errCode エラーコード
     */
    private void notifyTermsAgreeError(NklClmApiResults result, int errCode) {

        // Every error carries a duration of 0, and a successful response may also convert to 0, so
        // callers should decide by result rather than by duration.
        callbackRef.get().onTermsAgreeSuccess(result, errCode, 0);
    }

    /**
     * 非同期でAPIをCall
     *
     * @param token
     * @param countryCode
     * @param agreedVer
     * @return 常にtrue
     */
    public boolean call(String token, String countryCode, String agreedVer) {

        NkLRequestContainer requestPartConst = new NkLRequestContainer("https://registration.example/api/v1/terms-of-service/agree",
                NkLRequestContainer.NkLRequestMethod.NKL_POST);
        requestPartConst.addHeader("country_of_residence", countryCode);
        // agreedVer goes out verbatim in the agreed_version header; nothing here checks its format
        // or that it is non-null.
        requestPartConst.addHeader("agreed_version", agreedVer);
        requestPartConst.addHeader("X_NIKON_CUSTOMER_API_TOKEN", token);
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

        notifyTermsAgreeError(NklClmApiResults.NKL_ERROR_API, code.intValue());
    }

    @Override
    public void onRequestError(Exception e) {

        // Any transport exception is reported with the fixed code 8193.
        notifyTermsAgreeError(NklClmApiResults.NKL_ERROR_NETWORK_ACCESS, 8193);
    }

    @Override
    public void onRequestSuccess(String responseStr) {
        try {
            // Both keys must exist; otherwise getString throws and the catch reports a parse error
            // with code 8193.
            JSONObject jsonResBody = new JSONObject(responseStr);
            String result = jsonResBody.getString("result");
            String accountDuration = jsonResBody.getString("account_duration");

            // The flag selects either the API error path or the success callback carrying the
            // converted duration.
            boolean isReqOk = NkLResponseConverter.toBoolean(result);
            int resAccountDuration = NkLResponseConverter.toInt(accountDuration);

            if (isReqOk) {
                notifyTermsAgreeError(NklClmApiResults.NKL_ERROR_API, 8193);
            } else {
                callbackRef.get().onTermsAgreeSuccess(
                        NklClmApiResults.NKL_SUCCESS, 0, resAccountDuration);
            }
        } catch (Exception e) {
            NkLExceptionUtil.log(TAG, e);

            notifyTermsAgreeError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE,
                    8193);
        }

        return;
    }

}
