/*
 * Retrieves the signed-up customer's profile for a token through an asynchronous POST and reports
 * it through the callback's onUserSuccess. call sends only the token and content-type headers,
 * replaces the inherited connection with a new NkLAsyncConnection and executes it. The response
 * handler reads the customer id, email, residence, timezone, language and account duration
 * alongside the result flag. Error paths go through notifyUserError, which passes five empty
 * strings and 0.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import org.json.JSONObject;

/**
 * ユーザ情報取得API
 * <p/>
 * <pre>
 * <b>使用例</b>
 *  <code>
 *  NkLClmApiUser user;
 *  user = new NkLClmApiUser(this);
 *
 *  user.call(fx6_signup_token);
 *
 *  public void onUserSuccess(final NklClmApiResults result, final int errCode, final String customer_id, final String email
 *  , final String country_of_residence, final String timezone, final String language, final int account_duration) {
 *  //以下 処理を実行
 *  }
 *
 *  </code>
 * </pre>
 */
public class NkLClmApiUser extends NkLClmApiAbstract {

    private static final String TAG = "NkLClmApiUser";

    /**
     * Constructor
     *
     * @param callback 結果通知先
     */
    public NkLClmApiUser(NklClmApiCallback callback) {
        super(callback);
    }

    /**
     * エラーをコール
     *
     * @param result 結果
     * @param errCode エラーコード
     */
    private void notifyUserError(NklClmApiResults result, int errCode) {

        // The five empty strings fill customer id, email, residence, timezone and language, and 0
        // fills the duration.
        callbackRef.get().onUserSuccess(result, errCode,
                "", "", "", "", "", 0);
    }

    /**
     * 非同期でAPIをCall
     *
     * @param token
     * @return 常にtrue
     */
    public boolean call(String token) {

        // No body is set; the token header is the only input identifying the user.
        NkLRequestContainer requestPartConst = new NkLRequestContainer("https://registration.example/api/v1/user",
                NkLRequestContainer.NkLRequestMethod.NKL_POST);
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

        notifyUserError(NklClmApiResults.NKL_ERROR_API, code.intValue());
    }

    @Override
    public void onRequestError(Exception e) {

        // Transport failures report the fixed code 8193 and drop the exception.
        notifyUserError(NklClmApiResults.NKL_ERROR_NETWORK_ACCESS, 8193);
    }

    @Override
    public void onRequestSuccess(String responseStr) {
        try {
            // All seven keys are required, and any missing one routes to the parse error below
            // with code 8193, so a partial profile is never delivered.
            JSONObject jsonResBody = new JSONObject(responseStr);
            String result = jsonResBody.getString("result");
            String custId = jsonResBody.getString("customer_id");
            String email = jsonResBody.getString("email");
            String countryRecd = jsonResBody.getString("country_of_residence");
            String timezone = jsonResBody.getString("timezone");
            String language = jsonResBody.getString("language");
            String accountDuration = jsonResBody.getString("account_duration");

            // The flag chooses between the API error path and the success callback, which carries
            // the five profile strings and the converted duration.
            boolean isValidRes = NkLResponseConverter.toBoolean(result);
            int resAccountDuration = NkLResponseConverter.toInt(accountDuration);

            if (isValidRes) {
                notifyUserError(NklClmApiResults.NKL_ERROR_API, 8193);
            } else {
                callbackRef.get().onUserSuccess(NklClmApiResults.NKL_SUCCESS,
                        0, custId, email, countryRecd, timezone, language, resAccountDuration);
            }
        } catch (Exception e) {
            NkLExceptionUtil.log(TAG, e);

            notifyUserError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
        }

        return;
    }

}
