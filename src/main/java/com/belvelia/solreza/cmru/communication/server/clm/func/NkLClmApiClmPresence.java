/*
 * Asks the registration server whether an account exists for an email address and reports the
 * answer through onClmPresenceSuccess. call() builds a JSON POST body that holds the email, starts
 * an NkLAsyncConnection with this object as the listener, and returns. The connection later
 * reports back through onAPIError, onRequestError or onRequestSuccess, and each of these ends in a
 * callback call carrying a NklClmApiResults category.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class NkLClmApiClmPresence
		extends NkLClmApiAbstract {

	/**
	 * コンストラクタ
	 * @param registCallback コールバック
	 */
	public NkLClmApiClmPresence(NklClmApiCallback registCallback) {
		super(registCallback);
	}


	/**
	 * エラー処理
	 * @param result 結果
	 * @param error エラーコード
	 */
	private void reportError(NklClmApiResults result, int error) {

		// Fallback values sent with any failure: not present, an empty customer ID, and activated
		// true.
		callbackRef.get().onClmPresenceSuccess(result, error, false, "", true);
	}


	/**
	 * ボディを作成し、リクエストにセットする
	 *
	 * @param email アカウントの登録に使用したメールアドレス
	 * @param req 非同期リクエスト
	 * @return true:成功 false:失敗
	 */
	private static boolean buildRequestBody(
			String email,
			NkLRequestContainer req) {

		// ボディ作成
		JSONObject body = new JSONObject();

		// The body holds only the email field, and toJsonValue keeps it as a JSON null when email
		// is null.
		try {
			//　JSON文字列に変換
			body.put("email", toJsonValue(email));

		} catch (JSONException e) {
			NkLExceptionUtil.log(
					NkLClmApiClmPresence.class.getSimpleName(),
					e);
			return false;
		}

		// If convertByteArray returns null, no write data is set and the method returns false.
		byte[] tmp = req.convertByteArray(body.toString());
		if (tmp != null){

			// The bytes are copied into a buffer of exactly their length, and array() returns that
			// backing array, which becomes the request body.
			ByteBuffer writeData = ByteBuffer.allocate(tmp.length);
			writeData.put(tmp);
			req.setWriteData(writeData.array());

			return true;
		}
		return false;
	}




	/**
	 * リクエスト
	 *
	 * @param email アカウントの登録に使用したメールアドレス
	 * @return true:成功 false:失敗
	 */
	public boolean call(
			String email)
	{

		NkLRequestContainer felid = new NkLRequestContainer(
				"https://registration.example/api/v1/user/presence",
				NkLRequestContainer.NkLRequestMethod.NKL_POST);

		felid.addHeader("Content-Type", "application/json");

		//ボディ作成 & set
		buildRequestBody(email,
				felid);

		// 非同期メソッド呼び出し
		this.connection = new NkLAsyncConnection(this);
		// A fresh connection replaces any earlier one in the connection field; call returns true
		// on every path once it is started.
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

			// Every field is read with getString before result is checked, so a body missing
			// presence, customer_id or activate_status is reported as NKL_ERROR_RESPONSE_PARSE
			// even if result would mark an error.
			JSONObject object = new JSONObject(response);

			int error;
			String paramResult = object.getString("result");
			String presence = object.getString("presence");
			String clmCustomerID = object.getString("customer_id");
			String activateStatus = object.getString("activate_status");

			// When result converts to true, the server reported a failure.
			boolean isError = NkLResponseConverter.toBoolean(paramResult);
			boolean isPresent = NkLResponseConverter.toBoolean(presence);
			// activate_status is inverted: when it converts to true, the account is reported as
			// not activated.
			boolean isActivated = !NkLResponseConverter.toBoolean(activateStatus);


			// エラーチェック
			if (isError ){
				// A reported failure always uses 8193 here, not a server-supplied code.
				error = 8193;
			} else {
				error = 0;
			}

			//エラー設定
			if(0==error){

				//成功
				callbackRef.get().onClmPresenceSuccess(NklClmApiResults.NKL_SUCCESS, error, isPresent, clmCustomerID, isActivated);

			}else{

				reportError(NklClmApiResults.NKL_ERROR_API, error);
			}


		} catch (Exception e) {
			NkLExceptionUtil.log(
					NkLClmApiClmPresence.class.getSimpleName(),
					e);

			// Invalid JSON and missing fields both end here, are logged, and are reported as
			// NKL_ERROR_RESPONSE_PARSE with 8193.
			reportError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
		}
	}
}
