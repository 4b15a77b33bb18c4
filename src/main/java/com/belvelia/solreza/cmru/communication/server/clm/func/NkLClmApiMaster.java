/*
 * Fetches master lists of country, timezone and language codes from the registration server and
 * passes them to onMasterSuccess. call() sends a POST with only a Content-Type header and no body,
 * then returns true. The response handler takes the code field of each object in the countries,
 * timezones and languages arrays, keeping server order, before it checks result.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.communication.server.common.NkLRequestContainer;
import com.belvelia.solreza.cmru.communication.server.common.NkLResponseConverter;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class NkLClmApiMaster extends NkLClmApiAbstract {

	/**
	 * コンストラクタ
	 * @param registCallback コールバック
	 */
	public NkLClmApiMaster(NklClmApiCallback registCallback) {
		super(registCallback);
	}


	/**
	 * エラー処理
	 * @param result 結果
	 * @param error エラーコード
	 */
	private void reportError(NklClmApiResults result, int error) {

		// On failure all three arrays are null, so callers must check the result category before
		// using them.
		callbackRef.get().onMasterSuccess(result, error, null, null, null);
	}


	/**
	 * リクエスト
	 */
	public boolean call() {

		// リクエスト作成
		NkLRequestContainer felid = new NkLRequestContainer(
				"https://registration.example/api/v1/master",
				NkLRequestContainer.NkLRequestMethod.NKL_POST);

		felid.addHeader("Content-Type", "application/json");

		// 非同期メソッド呼び出し
		this.connection = new NkLAsyncConnection(this);
		// The new connection replaces the connection field and reports its outcome back into this
		// object.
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

			String paramResult = object.getString("result");

			//レスポンスからCountriesの配列取得
			JSONArray countries = object.getJSONArray("countries");
			// Each String array is sized to its JSON array and filled by index, so order follows
			// the response; an empty JSON array yields an empty String array, not null.
			String[] countryCodes = new String[countries.length()];
			for (int idx = 0; idx < countries.length(); idx++) {
				// If any element is not an object or has no code field, an exception is thrown and
				// the whole response goes to the parse-error path.
				JSONObject country = countries.getJSONObject(idx);
				countryCodes[idx] = country.getString("code");
			}

			//レスポンスからTimezonesの配列取得
			JSONArray timezones = object.getJSONArray("timezones");
			String[] timezoneCodes = new String[timezones.length()];
			for (int idx = 0; idx < timezones.length(); idx++) {
				JSONObject timezone = timezones.getJSONObject(idx);
				timezoneCodes[idx] = timezone.getString("code");
			}

			//レスポンスからLanguagesの配列取得
			JSONArray languages = object.getJSONArray("languages");
			String[] languageCodes = new String[languages.length()];
			for (int idx = 0; idx < languages.length(); idx++) {
				JSONObject language = languages.getJSONObject(idx);
				languageCodes[idx] = language.getString("code");
			}

			// result is evaluated only after all three arrays have parsed, so a malformed list is
			// reported as a parse error even when result marks an error.
			boolean isError = NkLResponseConverter.toBoolean(paramResult);

			// エラーチェック
			if (isError ){
				// A server-reported failure is reported with the fixed code 8193.
				error = 8193;
			} else {
				error = 0;
			}

			//エラー設定
			if(0==error){

				//成功
				callbackRef.get().onMasterSuccess(NklClmApiResults.NKL_SUCCESS, error, countryCodes, timezoneCodes, languageCodes);

			}else{

				reportError(NklClmApiResults.NKL_ERROR_API, error);
			}

		} catch (Exception e) {
			NkLExceptionUtil.log(
					NkLClmApiMaster.class.getSimpleName(),
					e);

			// Parse failures are logged and reported with NKL_ERROR_RESPONSE_PARSE and 8193.
			reportError(NklClmApiResults.NKL_ERROR_RESPONSE_PARSE, 8193);
		}
	}
}
