/*
 * Retrieves the products registered to a customer, along with the account duration, and delivers
 * them through onProductsListSuccess. call() sends a bodyless POST that carries the customer ID in
 * a request header, then returns true. The response handler turns the users_products object into
 * an NkLClmApiProductInfo array before it checks result.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import org.json.JSONObject;

public class NkLClmApiProductsList
		extends NkLClmApiAbstract {

	public NkLClmApiProductsList(NklClmApiCallback registCallback) {
		super(registCallback);
	}

	private void reportError(NklClmApiResults result, int error){

		// On failure the product array is null and the duration is 0, so callers must check the
		// result category first.
		callbackRef.get().onProductsListSuccess(result, error, null,0);
	}

	/**
	 * リクエスト
	 *
	 * @param customerID APIトークンとしてヘッダーに設定する値
	 * @return true:成功 false:失敗
	 */
	public boolean call(
			String customerID)
	{

		NkLRequestContainer felid = new NkLRequestContainer(
				"https://registration.example/api/v1/products/list",
				NkLRequestContainer.NkLRequestMethod.NKL_POST);

		// customerID is passed through unchanged as the header value.
		felid.addHeader("X_NIKON_CUSTOMER_API_TOKEN", customerID);
		felid.addHeader("Content-Type", "application/json");

		// 非同期メソッド呼び出し
		this.connection = new NkLAsyncConnection(this);
		// The new connection replaces the connection field and calls back into this object.
		this.connection.execute(felid);

		return true;
	}



	////////////////////////////////////////////
	/**
	 * 非同期通信側からの失敗通知を受け取る
	 * @param responseCodeInt 失敗通知を受け取る
	 */
	@Override
	public void onAPIError(Integer responseCodeInt) {

		//エラー設定
		reportError(NklClmApiResults.NKL_ERROR_API, responseCodeInt);
	}

	/**
	 * 非同期通信側からのエラー通知を受け取る
	 * @param e 例外
	 */
	@Override
	public void onRequestError(Exception e) {

		//エラーを設定
		reportError(NklClmApiResults.NKL_ERROR_NETWORK_ACCESS, 8193);
	}

	/**
	 * 非同期通信側からの通知を受け取る
	 * @param response 通知を受け取る
	 */
	@Override
	public void onRequestSuccess(String response) {

		try {

			JSONObject responseJson = new JSONObject(response);

			// 結果
			String result = responseJson.getString("result");

			// アカウント有効日数
			String accountDuration = responseJson.getString("account_duration");


			// users_products is read as a JSON object, not an array, whose keys are 1-based index
			// strings.
			JSONObject names = responseJson.getJSONObject("users_products");

			// The array length is the object's key count, and entry i is read from key i+1: with
			// keys "1" and "2", productInfos[0] comes from "1" and productInfos[1] from "2". If
			// the keys do not run contiguously from "1", getJSONObject throws and the response
			// goes to the parse-error path.
			NkLClmApiProductInfo[] productInfos = new NkLClmApiProductInfo[names.length()];
			for (int i = 0; i < names.length(); i++) {
				JSONObject productInfoObject = names.getJSONObject(Integer.toString(i + 1));

				// Both fields must exist on every product entry.
				String modelNumber = productInfoObject.getString("model_number");
				String serialNumber = productInfoObject.getString("serial_number");

				productInfos[i] = new NkLClmApiProductInfo(modelNumber, serialNumber);
			}

			// result and account_duration are checked only after every product has parsed.
			boolean isError = NkLResponseConverter.toBoolean(result);

			int duration = NkLResponseConverter.toInt(accountDuration);


			// エラーチェック
			if (isError) {
				//エラー設定
				reportError(NklClmApiResults.NKL_ERROR_API, 8193);

			} else {

				//成功
				callbackRef.get().onProductsListSuccess(
						NklClmApiResults.NKL_SUCCESS,
						0,
						productInfos,
						duration);
			}


		} catch (Exception e) {
			NkLExceptionUtil.log(
					NkLClmApiProductsList.class.getSimpleName(),
					e);

			// Parse failures are logged and reported as NKL_ERROR_RESPONSE_PARSE with 8193.
			reportError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
		}
	}
}
