/*
 * Signs a customer up by POSTing email, password, residence, timezone, language, product model and
 * serial number, and mail-news choices as JSON, then reports through the callback's
 * onSignUpSuccess. call assembles the container with fillSignUpRequestBody, replaces the inherited
 * connection with a new NkLAsyncConnection and executes it without waiting. No token header is
 * sent. Instead the response supplies a token and mdata, which the success callback forwards along
 * with the account duration. Error paths go through notifySignUpError, which passes empty strings
 * and a duration of 0.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class NkLClmApiSignUp extends NkLClmApiAbstract {
    private static final String TAG = "NkLClmApiSignUp";


    /**
     * Constructor
     *
     * @param callback 結果通知先
     */
    public NkLClmApiSignUp(NklClmApiCallback callback) {
        super(callback);
    }

    /**
     * エラーをコール
     *
     * @param result 結果
     * @param errCode エラーコード
     */
    private void notifySignUpError(NklClmApiResults result, int errCode) {

        // Token and mdata are passed as empty strings and duration as 0, so callers must check
        // result before using them.
        callbackRef.get().onSignUpSuccess(result, errCode, "", "", 0);
        return;
    }

    /**
     * HTTPリクエストBodyを設定
     *
     * @return true:成功 false:失敗
     */
    private static boolean fillSignUpRequestBody(String email, String passwd, String addresFrom,
            String timestamp, String langCode,
            NkLClmApiProductInfo productInfo, String mailNews, String mailNewsNis,
            NkLRequestContainer req) {

        // The timestamp argument is written under the timezone key, and addresFrom under
        // country_of_residence; only the key names reach the server.
        boolean result = false;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("country_of_residence", toJsonValue(addresFrom));
            jsonBody.put("password", toJsonValue(passwd));
            jsonBody.put("timezone", toJsonValue(timestamp));
            jsonBody.put("email", toJsonValue(email));

            // productInfo must be non-null; its getters are called directly, and a
            // NullPointerException is not caught by the JSONException handler.
            jsonBody.put("serial_number", toJsonValue(productInfo.getSerialNumber()));
            jsonBody.put("language", toJsonValue(langCode));
            jsonBody.put("model_number", toJsonValue(productInfo.getModelNumber()));
            jsonBody.put("mail_news", toJsonValue(mailNews));
            jsonBody.put("mail_news_nis", toJsonValue(mailNewsNis));
        } catch (JSONException jsonExcep) {
            NkLExceptionUtil.log(TAG, jsonExcep);
            return result;
        }

        // A null byte array means no body and a return of false; otherwise the array of an
        // exact-length buffer becomes the write data.
        byte[] byteBody = req.convertByteArray(jsonBody.toString());
        if (byteBody != null) {
            ByteBuffer wb = ByteBuffer.allocate(byteBody.length);
            wb.put(byteBody);
            req.setWriteData(wb.array());
            result = true;
        }
        return result;

    }

    /**
     * 非同期でAPIをCall
     *
     * @param email
     * @param passwd
     * @param addresFrom
     * @param timestamp
     * @param langCode
     * @param productInfo
     * @param mailNews
     * @param mailNewsNis
     * @return 常にtrue
     */
    public boolean call(String email, String passwd, String addresFrom,
            String timestamp, String langCode,
            NkLClmApiProductInfo productInfo, String mailNews, String mailNewsNis) {

        // No token header is added here; the token is read from this call's response instead.
        NkLRequestContainer requestPartConst = new NkLRequestContainer("https://registration.example/api/v1/signup",
                NkLRequestContainer.NkLRequestMethod.NKL_POST);
        requestPartConst.addHeader("Content-Type", "application/json");
        fillSignUpRequestBody(email,
                passwd,
                addresFrom,
                timestamp,
                langCode,
                productInfo,
                mailNews,
                mailNewsNis,
                requestPartConst);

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

        notifySignUpError(NklClmApiResults.NKL_ERROR_API, code.intValue());
    }

    @Override
    public void onRequestError(Exception e) {

        // Network failures map to the fixed code 8193, and the exception itself is dropped.
        notifySignUpError(NklClmApiResults.NKL_ERROR_NETWORK_ACCESS, 8193);
    }

    @Override
    public void onRequestSuccess(String responseStr) {

        try {
            // All five keys are required. A missing one throws from getString, which skips both
            // callbacks in the try and reports a parse error instead.
            JSONObject jsonResBody = new JSONObject(responseStr);
            String result = jsonResBody.getString("result");
            String token = jsonResBody.getString("token");
            String mdata = jsonResBody.getString("mdata");
            String accountDuration = jsonResBody.getString("account_duration");

            // The converted flag selects between the API error path and the success callback,
            // which forwards the token, mdata and the converted duration.
            boolean isReqOK = NkLResponseConverter.toBoolean(result);
            int resAccountDuration = NkLResponseConverter.toInt(accountDuration);

            if (isReqOK) {
                notifySignUpError(NklClmApiResults.NKL_ERROR_API, 8193);
            } else {
                callbackRef.get().onSignUpSuccess(NklClmApiResults.NKL_SUCCESS, 0, token, mdata, resAccountDuration);
            }
        } catch (Exception e) {
            NkLExceptionUtil.log(TAG, e);

            notifySignUpError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
        }

        return;
    }

}
