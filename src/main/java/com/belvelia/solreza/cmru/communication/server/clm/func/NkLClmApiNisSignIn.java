/*
 * Links a sign-in account by POSTing email, password, residence, timezone, language, one product's
 * model and serial number, and the newsletter choice as JSON. The token, mdata and account
 * duration from the response are passed to onNisSignInSuccess. call() builds the body, starts an
 * NkLAsyncConnection with this object as the listener, and returns true. The response handler
 * requires all four response fields before it checks result, and converts the duration with
 * NkLResponseConverter.toInt.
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

public class NkLClmApiNisSignIn
		extends NkLClmApiAbstract {

	public NkLClmApiNisSignIn(NklClmApiCallback registCallback) {
		super(registCallback);
	}

	private void reportError(NklClmApiResults result, int error) {

		// Fallback values sent with any failure: empty token and mdata, and a duration of 0.
		callbackRef.get().onNisSignInSuccess(result, error, "", "", 0);
	}


	/**
	 * ボディを作成し、リクエストにセットする
	 *
	 * @param email 						メールアドレス
	 * @param password 						パスワード
	 * @param countryOfResidence			国コード
	 * @param timezone						タイムゾーン
	 * @param language						言語
	 * @param productInfo					製品情報
	 * @param specialOffersNewsletter		ニュースレター登録
	 * @param req 非同期リクエスト
	 * @return true:成功 false:失敗
	 */
	private static boolean buildRequestBody(
			String email,
			String password,
			String countryOfResidence,
			String timezone,
			String language,
			NkLClmApiProductInfo productInfo,
			String specialOffersNewsletter,
			NkLRequestContainer req) {

		// ボディ作成
		JSONObject body = new JSONObject();

		try {
			//　JSON文字列に変換 各項目
			body.put("email", toJsonValue(email));
			// Each string argument is wrapped by toJsonValue, so null arguments appear as JSON
			// nulls under their keys.
			body.put("password", toJsonValue(password));
			body.put("country_of_residence", toJsonValue(countryOfResidence));
			body.put("timezone", toJsonValue(timezone));
			body.put("language", toJsonValue(language));
			// productInfo must be non-null: its getters are called here, and a
			// NullPointerException is not caught by the JSONException handler, so it propagates
			// out of call().
			body.put("model_number", toJsonValue(productInfo.getModelNumber()));
			body.put("serial_number", toJsonValue(productInfo.getSerialNumber()));
			// mail_news is sent as the string it was given, with no conversion.
			body.put("mail_news", toJsonValue(specialOffersNewsletter));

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
	 * @param email 						メールアドレス
	 * @param password 						パスワード
	 * @param countryOfResidence			国コード
	 * @param timezone						タイムゾーン
	 * @param language						言語
	 * @param productInfo					製品情報
	 * @param specialOffersNewsletter		ニュースレター登録
	 * @return true:成功 false:失敗
	 */
	public boolean call(
			String email,
			String password,
			String countryOfResidence,
			String timezone,
			String language,
			NkLClmApiProductInfo productInfo,
			String specialOffersNewsletter)
	{

		NkLRequestContainer felid = new NkLRequestContainer(
				"https://registration.example/api/v1/nikonimagespace/link",
				NkLRequestContainer.NkLRequestMethod.NKL_POST);

		felid.addHeader("Content-Type", "application/json");

		//ボディ作成 & set
		buildRequestBody(email,
				password,
				countryOfResidence,
				timezone,
				language,
				productInfo,
				specialOffersNewsletter,
				felid);

		// 非同期メソッド呼び出し
		this.connection = new NkLAsyncConnection(this);
		// The new connection replaces the connection field and reports back into this object.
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

			String result = object.getString("result");
			String token = object.getString("token");
			String mdata = object.getString("mdata");
			// account_duration is read as a string, and all four fields must exist even when
			// result marks an error; otherwise the response goes to the parse-error path.
			String accountDuration = object.getString("account_duration");

			// When result converts to true, the server reported a failure.
			boolean isError = NkLResponseConverter.toBoolean(result);

			// The conversion runs before the error check, so if toInt throws, the response is
			// reported as a parse error.
			int duration = NkLResponseConverter.toInt(accountDuration);


			// エラーチェック
			if (isError) {
				//エラー設定
				reportError(NklClmApiResults.NKL_ERROR_API, 8193);

			} else {
				//成功
				callbackRef.get().onNisSignInSuccess(
						NklClmApiResults.NKL_SUCCESS,
						0,
						token,
						mdata,
						duration);
			}


		} catch (Exception e) {
			NkLExceptionUtil.log(
					NkLClmApiNisSignIn.class.getSimpleName(),
					e);

			// Invalid JSON or missing fields are logged and reported as NKL_ERROR_RESPONSE_PARSE
			// with 8193.
			reportError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
		}
	}
}
