/*
 * Sends an email and password to the registration server's sign-in check and reports only success
 * or failure through onNisCheckPasswordNisUserSuccess. call() builds the JSON body, starts an
 * NkLAsyncConnection with this object as the listener, and returns true. The response handler
 * reads only the result field. Network failures, API failures and unparseable responses each map
 * to a NklClmApiResults category with an error code.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class NkLClmApiNisCheckPasswordNISUserToCLM
		extends NkLClmApiAbstract {

	/**
	 * コンストラクタ
	 * @param registCallback コールバック
	 */
	public NkLClmApiNisCheckPasswordNISUserToCLM(NklClmApiCallback registCallback) {
		super(registCallback);
	}


	/**
	 * エラー処理
	 * @param result 結果
	 * @param error エラーコード
	 */
	private void reportError(NklClmApiResults result, int error) {

		// No data accompanies the result here, so the failure call carries only the category and
		// the code.
		callbackRef.get().onNisCheckPasswordNisUserSuccess(result, error);
	}


	/**
	 * ボディを作成し、リクエストにセットする
	 *
	 * @param email 	メールアドレス
	 * @param password 	パスワード
	 * @param req 非同期リクエスト
	 * @return true:成功 false:失敗
	 */
	private static boolean buildRequestBody(
			String email,
			String password,
			NkLRequestContainer req) {

		// ボディ作成
		JSONObject body = new JSONObject();

		try {
			//　JSON文字列に変換
			body.put("email", toJsonValue(email));
			// Both keys are always written, and a null email or password is sent as a JSON null
			// through toJsonValue.
			body.put("password", toJsonValue(password));

		} catch (JSONException e) {
			NkLExceptionUtil.log(
					NkLClmApiNisSignIn.class.getSimpleName(),
					e);
			return false;
		}

		// A null conversion leaves the request without write data and returns false.
		byte[] tmp = req.convertByteArray(body.toString());
		if (tmp != null){

			// The bytes are copied into a buffer of exactly their length, whose backing array
			// becomes the request body.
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
	 * @param password 	パスワード
	 * @return true:成功 false:失敗
	 */
	public boolean call(
			String email,
			String password)
	{

		NkLRequestContainer felid = new NkLRequestContainer(
				"https://registration.example/api/v1/nikonimagespace/signin",
				NkLRequestContainer.NkLRequestMethod.NKL_POST);

		felid.addHeader("Content-Type", "application/json");

		//ボディ作成 & set
		buildRequestBody(email,
				password,
				felid);

		// 非同期メソッド呼び出し
		this.connection = new NkLAsyncConnection(this);
		// The fresh connection replaces the connection field and calls back into this object.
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

			int error = 0;

			// Only result is required; any other fields in the response are ignored.
			String paramResult = object.getString("result");

			// When result converts to true, the server reported a failure.
			boolean isError = NkLResponseConverter.toBoolean(paramResult);

			// エラーチェック
			if (isError ){
				// Server-reported failures always carry 8193 rather than a code from the response.
				error = 8193;
			} else {
				error = 0;
			}

			//エラー設定
			if(0==error){

				//成功
				callbackRef.get().onNisCheckPasswordNisUserSuccess(NklClmApiResults.NKL_SUCCESS, error);

			}else{

				reportError(NklClmApiResults.NKL_ERROR_API, error);
			}

		} catch (Exception e) {
			NkLExceptionUtil.log(
					NkLClmApiNisSignIn.class.getSimpleName(),
					e);

			// Invalid JSON or a missing result field is logged and reported as
			// NKL_ERROR_RESPONSE_PARSE with 8193.
			reportError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
		}
	}
}
