/*
 * Registers a product for a signed-up customer through an asynchronous POST and reports the
 * outcome through the callback's onProductsNewSuccess. call builds the request with the token
 * header and a JSON body from fillProductsNewRequestBody, stores a new NkLAsyncConnection in the
 * inherited connection field and starts it without waiting. The overridden onAPIError,
 * onRequestError and onRequestSuccess handlers turn the outcome into a callback call. Error cases
 * go through notifyProductsNewError, which passes an account duration of 0.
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

/**
 * 新規製品登録API
 *
 * <pre>
 * <b>使用例</b>
 *  <code>
 *  NkLClmApiProductsNew productsNew;
 *  productsNew = new NkLClmApiProductsNew(this);
 *
 *  productsNew.call(fx6_signup_token, productInfo);
 *
 *  public void onProductsNewSuccess(final NklClmApiResults result, final int errCode, final int account_duration) {
 *  //以下 処理を実行
 *  }
 *
 *  </code>
 * </pre>
 */
public class NkLClmApiProductsNew extends NkLClmApiAbstract {

    /**
     * Log tag handed to NkLExceptionUtil when building the body or parsing the response throws.
     */
    private static final String TAG = "NkLClmApiProductsNew";

    /**
     * Constructor
     *
     * @param callback 結果通知先
     */
    public NkLClmApiProductsNew(NklClmApiCallback callback) {
        super(callback);
    }

    /**
     * エラーをコール
     *
     * @param result 結果
     * @param errCode エラーコード
     */
    private void notifyProductsNewError(NklClmApiResults result, int errCode) {

        // Errors reuse the success-named callback, so callers tell outcomes apart by result and
        // errCode; account duration is 0 because none was received.
        callbackRef.get().onProductsNewSuccess(result, errCode, 0);
    }

    /**
     * HTTPリクエストBodyを設定
     *
     * @param productInfo 製品情報
     * @param req HTTPリクエスト情報格納先
     * @return true:成功 false:失敗
     */
    private static boolean fillProductsNewRequestBody(NkLClmApiProductInfo productInfo, NkLRequestContainer req) {

        // Stays false unless the body is both built and converted; on a JSON failure the early
        // return means setWriteData is never called.
        boolean result = false;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("model_number", toJsonValue(productInfo.getModelNumber()));
            jsonBody.put("serial_number", toJsonValue(productInfo.getSerialNumber()));

        } catch (JSONException jsonExcep) {
            NkLExceptionUtil.log(TAG, jsonExcep);
            return result;
        }

        // A null from convertByteArray leaves the body unset and the method returns false.
        byte[] byteBody = req.convertByteArray(jsonBody.toString());
        if (byteBody != null) {
            // The buffer is sized to exactly the body length, so array() yields only the body
            // bytes; for example, a 40-byte JSON string gives a 40-byte array.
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
     * @param token
     * @param productInfo
     * @return 常にtrue
     */
    public boolean call(String token, NkLClmApiProductInfo productInfo) {

        // Each call builds a fresh container and replaces the inherited connection, so an instance
        // holds only its latest request's connection.
        NkLRequestContainer requestPartConst = new NkLRequestContainer("https://registration.example/api/v1/products/new",
                NkLRequestContainer.NkLRequestMethod.NKL_POST);
        requestPartConst.addHeader("X_NIKON_CUSTOMER_API_TOKEN", token);
        requestPartConst.addHeader("Content-Type", "application/json");
        fillProductsNewRequestBody(productInfo, requestPartConst);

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

        // The server's code is passed through unchanged, paired with the API error result.
        notifyProductsNewError(NklClmApiResults.NKL_ERROR_API, code.intValue());
    }

    @Override
    public void onRequestError(Exception e) {

        // The exception is not forwarded; every transport failure is reported as a network access
        // error with the fixed code 8193.
        notifyProductsNewError(NklClmApiResults.NKL_ERROR_NETWORK_ACCESS, 8193);
    }

    @Override
    public void onRequestSuccess(String responseStr) {

        try {
            // getString throws when a key is missing, and any exception here, including one from
            // the converters, reaches the catch below and is reported as a parse error with code
            // 8193.
            JSONObject jsonResBody = new JSONObject(responseStr);
            String result = jsonResBody.getString("result");
            String accountDuration = jsonResBody.getString("account_duration");

            // The converted result flag chooses between the API error path and the success
            // callback, which carries the converted account duration.
            boolean isReqSuccess = NkLResponseConverter.toBoolean(result);
            int resAccountDuration = NkLResponseConverter.toInt(accountDuration);

            if (isReqSuccess) {
                notifyProductsNewError(NklClmApiResults.NKL_ERROR_API, 8193);
            } else {
                callbackRef.get().onProductsNewSuccess(
                        NklClmApiResults.NKL_SUCCESS, 0, resAccountDuration);
            }

        } catch (Exception excep) {
            NkLExceptionUtil.log(TAG, excep);

            notifyProductsNewError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE,
                    8193);
        }

        return;
    }

}
