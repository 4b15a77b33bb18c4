/*
 * Asks the registration server whether a sign-in account exists for an email address and whether
 * it is activated, then reports both through onNisPresenceSuccess. call() sends the email as a
 * JSON POST body on a new NkLAsyncConnection and returns true. The response handler requires the
 * result, presence and activate_status fields and converts each with
 * NkLResponseConverter.toBoolean.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class NkLClmApiNisPresence
	extends NkLClmApiAbstract {

	public NkLClmApiNisPresence(NklClmApiCallback registCallback) {
		super(registCallback);
	}

	private void reportError(NklClmApiResults result, int error) {

		// Fallback values sent with any failure: not present and activated true.
		callbackRef.get().onNisPresenceSuccess(result, error, false, true);
	}

	/**
	 * ボディを作成し、リクエストにセットする
	 *
	 * @param email 	メールアドレス
	 * @param req 非同期リクエスト
	 * @return true:成功 false:失敗
	 */
	private static boolean buildRequestBody(
			String email,
			NkLRequestContainer req) {

		// ボディ作成
		JSONObject body = new JSONObject();

		try {
			//　JSON文字列に変換 各項目
			body.put("email", toJsonValue(email));

		} catch (JSONException e) {
			NkLExceptionUtil.log(
					NkLClmApiNisPresence.class.getSimpleName(),
					e);
			return false;
		}

		// If conversion returns null, no body is set and the method returns false.
		byte[] tmp = req.convertByteArray(body.toString());
		if (tmp != null){

			// The bytes are copied into a buffer sized to their length, and its backing array is
			// set as the write data.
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
	 * @param email 	メールアドレス
	 * @return true:成功 false:失敗
	 */
	public boolean call(
			String email)
	{

		NkLRequestContainer felid = new NkLRequestContainer(
				"https://registration.example/api/v1/nikonimagespace/presence",
				NkLRequestContainer.NkLRequestMethod.NKL_POST);

		felid.addHeader("Content-Type", "application/json");

		//ボディ作成 & set
		buildRequestBody(email,
				felid);

		// 非同期メソッド呼び出し
		this.connection = new NkLAsyncConnection(this);
		// Each call stores a new connection in the connection field, and that connection delivers
		// its outcome to this object.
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

			JSONObject object = new JSONObject(response);

			int error;
			// All three fields must exist before result is checked; if any is missing, the
			// response goes to the parse-error path.
			String paramResult = object.getString("result");
			String presence = object.getString("presence");
			String activateStatus = object.getString("activate_status");

			boolean isError = NkLResponseConverter.toBoolean(paramResult);
			boolean isPresent = NkLResponseConverter.toBoolean(presence);
			// A true activate_status means activation is not done, and the callback receives the
			// negation, so true here reports activated false.
			boolean isActivationNotDone = NkLResponseConverter.toBoolean(activateStatus);

			// エラーチェック
			if (isError ){
				// Server-reported failures use the fixed code 8193.
				error = 8193;
			} else {
				error = 0;
			}

			//エラー設定
			if(0==error){

				//成功
				callbackRef.get().onNisPresenceSuccess(NklClmApiResults.NKL_SUCCESS, error, isPresent, !isActivationNotDone);

			}else{

				reportError(NklClmApiResults.NKL_ERROR_API, error);
			}


		} catch (Exception e) {
			NkLExceptionUtil.log(
				NkLClmApiNisPresence.class.getSimpleName(),
					e);

			// Parse failures are logged and reported as NKL_ERROR_RESPONSE_PARSE with 8193.
			reportError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
		}
	}
}
