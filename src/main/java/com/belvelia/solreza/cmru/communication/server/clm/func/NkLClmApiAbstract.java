/*
 * Shared base for the request classes. Each subclass builds a request, hands it to a fresh
 * NkLAsyncConnection with itself as the listener, and turns the connection's outcome into a call
 * on the registered NklClmApiCallback. The callback is held through a weak reference that is set
 * once in the constructor. Subclasses store each new connection in the connection field.
 * toJsonValue keeps null fields present in request bodies, and getErrorCode maps a code string
 * from a server error body to an integer code.
 */
package com.belvelia.solreza.cmru.communication.server.clm.func;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.common.NkLAsyncConnection;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class NkLClmApiAbstract
		implements NkLAsyncConnection.NkLAsyncConnectionCallback {


	/**
	 * Result category passed first to every callback method: success, an API failure (the
	 * connection's onAPIError path or a response whose result field marks an error), a response
	 * that could not be parsed, or a network failure from onRequestError.
	 */
	public enum NklClmApiResults {
		NKL_SUCCESS,
		NKL_ERROR_API,
		NKL_ERROR_RESPONSE_PARSE,
		NKL_ERROR_NETWORK_ACCESS
	}

	/**
	 * コールバック
	 */
	public interface NklClmApiCallback {
		/**
		 * In the shown subclasses, error is 0 with NKL_SUCCESS, and when result is anything else
		 * the remaining arguments carry fixed fallback values chosen by each subclass's
		 * reportError.
		 */
		public void onNisCheckPasswordNisUserSuccess(NklClmApiResults result, int error);
		public void onNisPresenceSuccess(NklClmApiResults results, int error,
				boolean isPresence, boolean activated);
		public void onNisSignInSuccess(NklClmApiResults result, int error,
				String token, String mdata, int accountDuration);
		public void onSignUpSuccess(NklClmApiResults results, int error,
				String token, String mdata, int accountDuration);
		public void onTermsSuccess(NklClmApiResults results, int error,
				String term, String end, String include,
				String non_personal, String personal);
		public void onTermsAgreeSuccess(NklClmApiResults results, int error,
				int termId);
		public void onClmPresenceSuccess(NklClmApiResults results, int error,
				boolean isPresence, String clmCustomerID, boolean activated);
		public void onUserSuccess(NklClmApiResults results, int error,
				String email, String country_of_residence, String timezone,
				String language, String mail_news, int status);
		public void onProductsListSuccess(NklClmApiResults results, int error,
				NkLClmApiProductInfo[] names, int accountDuration);
		public void onLogInSuccess(NklClmApiResults results, int error,
				boolean isNewUser, String sessionId, String token,
				int accountDuration, NkLClmApiProductInfo[] products,
				String nisToken, String nisMdata);
		public void onProductsNewSuccess(NklClmApiResults results, int error,
				int accountDuration);
		public void onMasterSuccess(NklClmApiResults results, int error,
				String[] countries, String[] timezones, String[] languages);
	}

	/** コールバック（[NklClmApiCallback]） */
	final WeakReference<NklClmApiCallback> callbackRef;

	/**非同期を行うオブジェクト*/
	NkLAsyncConnection connection;



	/**
	 * コンストラクタ
	 * @param registCallback コールバック
	 */
	NkLClmApiAbstract(NklClmApiCallback registCallback){

		// Only a weak reference is kept, so the caller must hold its own strong reference to the
		// callback until a result arrives, because every result path in the subclasses calls get()
		// on it.
		this.callbackRef = new WeakReference<>(registCallback);
	}


	/**
	 * nullをJSONObject.NULLに置換する
	 * @param inValue オブジェクト
	 * @return nullであればNULLを返す
	 */
	protected static Object toJsonValue(Object inValue) {

		Object outValue;

		// org.json's put removes a key whose value is null, so null is swapped for JSONObject.NULL
		// to keep the field in the body as a JSON null; a null email, for example, yields
		// {"email":null}.
		if (inValue == null) {
			outValue = JSONObject.NULL;
		} else {
			outValue = inValue;
		}

		return outValue;}




	/**
	 * サーバーのエラーコードを共通が使用しているエラーコードに変換する
	 * *ハードコーディングなのでエラーコード変更の場合は変更すること！*
	 * @param response
	 * @return code
	 */
	public static int getErrorCode(String response){

		// エラーコード
		String code = "";

		// Invalid JSON, a missing Error object or a missing Code are all caught and logged here,
		// and code then stays empty.
		try {
			JSONObject obj = new JSONObject(response);

			JSONObject obj_err = obj.getJSONObject("Error");

			// code is assigned before Message is read, so a body with a Code but no Message still
			// maps by its code, even though the exception is logged.
			code = obj_err.getString("Code");
			// Read only so that a missing Message field still fails and is logged.
			obj_err.getString("Message");


		} catch (Exception e) {
			NkLExceptionUtil.log(
					NkLClmApiAbstract.class.getSimpleName(),
					e);
		}

		int nikon_code;

		// エラーコード切り替え
		if (code.equals("E001")) {
			nikon_code = 4097;
		} else if (code.equals("E002")) {
			nikon_code = 4098;
		} else if (code.equals("E003")) {
			nikon_code = 4099;
		} else if (code.equals("E004")) {
			nikon_code = 4100;
		} else if (code.equals("E005")) {
			nikon_code = 4101;
		} else if (code.equals("E006")) {
			nikon_code = 4102;
		} else if (code.equals("E007")) {
			nikon_code = 4103;
		} else if (code.equals("E008")) {
			nikon_code = 4104;
		} else if (code.equals("E009")) {
			nikon_code = 4105;
		} else if (code.equals("E010")) {
			nikon_code = 4112;
		} else if (code.equals("E011")) {
			nikon_code = 4113;
		} else if (code.equals("E014")) {
			nikon_code = 4116;
		} else if (code.equals("E100")) {
			nikon_code = 4352;
		} else if (code.equals("E101")) {
			nikon_code = 4353;
		} else if (code.equals("E200")) {
			nikon_code = 4608;
		} else if (code.equals("E201")) {
			nikon_code = 4609;
		} else if (code.equals("C009")) {
			// C009 and N001 both map to the same value, 6153.
			nikon_code = 6153;
		} else if (code.equals("N001")) {
			nikon_code = 6153;
		} else {
			// Any other code, including the empty string left after a parse failure, maps to 8209.
			nikon_code = 8209;
		}

		return nikon_code;

	}

}
