/*
 * Base class for the CLM web API clients. It plugs ClmConverterFactory into the inherited Retrofit
 * setup and supplies two operators that subclasses chain onto each service call. A maintenance
 * page sent with status 200 fails JSON parsing and arrives as ClmMaintenanceException;
 * maintenanceFallback turns that error into a 503 Response. wrapWithErrorResult then maps the
 * Response to a WebApiResult whose error type is ClmErrorResponse. When deserialize is asked for a
 * ClmErrorResponse and the body does not parse but contains "Maintenance", it returns an error
 * with code MAINTENANCE.
 */
package com.belvelia.solreza.cmru.webclient.clm.apis;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorCode;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmErrorResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

import solreza.webclient.WebLogger;

/**
 * CLMサービスAPI。
 */

public class ClmApi extends WebJsonApi {
    private static final WebLogger logger = new WebLogger(ClmApi.class);

    /**
     * コンストラクタ。
     *
     * @param baseUrl ベースURL。
     */
    public ClmApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * コンストラクタ。
     *
     * @param baseUrl      ベースURL。
     * @param tokenService トークンサービス。
     */
    public ClmApi(final String baseUrl, final OkHttpClient tokenService) {
        super(baseUrl, tokenService);
    }

    /**
     * ログ。
     *
     * @return ログ。
     */
    public static WebLogger getLogger() {
        return logger;
    }

    @Override
    public Converter.Factory createConverterFactory() {
        // Responses are read through ClmConverterFactory so that a maintenance page surfaces as
        // ClmMaintenanceException instead of a plain parse error.
        return ClmConverterFactory.create(createObjectMapper());
    }

    /**
     * メンテナンス時のフォールバック。
     *
     * @param <T> 型。
     * @return フォールバック。
     */
    public <T> Func1<Throwable, Observable<? extends Response<T>>> maintenanceFallback() {
        return new Func1<Throwable, Observable<? extends Response<T>>>() {
            @Override
            public Observable<? extends Response<T>> call(Throwable throwable) {
                if (throwable instanceof ClmMaintenanceException) {
                    // CLMの、ステータスが200のメンテナンス中はエラーレスポンスに置き換えてリカバリする。
                    getLogger().logDebug("Convert status:200 maintenance to status:503.");
                    // The body text holds the word Maintenance, the substring
                    // maintenanceErrorResponse checks for, so the fake 503 can still be recognized
                    // as maintenance.
                    final ResponseBody responseBody = ResponseBody.create(
                            MediaType.parse("text/html"), "Maintenance");
                    final Response<T> response = Response.error(503, responseBody);
                    return Observable.just(response);
                }
                // Any other error passes on unchanged, so network failures and other parse
                // failures still reach the subscriber as onError.
                return Observable.error(throwable);
            }
        };
    }

    /**
     * エラーレスポンス処理をラップする。
     *
     * @param <T> 型。
     * @return 関数。
     */
    public <T extends WebApiResponse> Func1<Response<T>,
            WebApiResult<T, ClmErrorResponse>> wrapWithErrorResult() {
        return createResponseMapper(ClmErrorResponse.class);
    }

    /**
     * メンテナンス時のエラーレスポンスを組み立てる。
     *
     * @param body レスポンスJSON。
     * @return エラーレスポンス。メンテナンス時以外はnull。
     */
    private ClmErrorResponse maintenanceErrorResponse(final String body) {
        // The test is a case-sensitive substring match; any other body that fails to parse yields
        // null.
        if (body.contains("Maintenance")) {
            return new ClmErrorResponse(new ClmErrorResponse.Error(body, ClmErrorCode.MAINTENANCE));
        } else {
            return null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialize(String json, Class<T> clazz) {
        // A missing body yields null before any parsing is attempted.
        if (json == null) {
            return null;
        }

        try {
            return createObjectMapper().readValue(json, clazz);
        } catch (Exception e) {
            // Only the error type gets the maintenance fallback; a failed parse into any other
            // class returns null and the exception is dropped.
            if (clazz == ClmErrorResponse.class) {
                // メンテナンスの場合はparseに失敗するので、メンテナンスのレスポンスの場合はエラーレスポンスを組み立てる。
                return (T) maintenanceErrorResponse(json);
            } else {
                return null;
            }
        }
    }
}
