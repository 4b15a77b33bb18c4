/*
 * Base class for the GA endpoint clients, built on WebJsonApi. It installs a Jackson-based
 * converter factory and gives subclasses a mapper that turns each Retrofit Response into a
 * WebApiResult typed with GaErrorResponse. It also offers an onErrorResumeNext handler that turns
 * GaMaintenanceException into an HTTP 503 response. Subclasses call createService, then optionally
 * the maintenance handler, then errorResultConverter, in that order.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;

import retrofit2.Converter;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

import solreza.webclient.WebLogger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

public class GaApi extends WebJsonApi {
    private static final WebLogger logger = new WebLogger(GaApi.class);

    public GaApi(String baseUrl) {
        super(baseUrl);
    }

    public GaApi(String appName, OkHttpClient config) {
        super(appName, config);
    }

    @Override
    public Converter.Factory createConverterFactory() {
        // Each call builds a fresh object mapper from createObjectMapper, so request and response
        // bodies share that mapper's settings.
        return GaConverterFactory.create(createObjectMapper());
    }

    @SuppressWarnings("WeakerAccess")
    public <T extends WebApiResponse> Func1<Response<T>, WebApiResult<T, GaErrorResponse>> errorResultConverter() {
        // The error body type is fixed to GaErrorResponse, so every subclass result carries that
        // error type.
        return createResponseMapper(GaErrorResponse.class);
    }

    /**
    * GAからのレスポンスは、メンテナンス時も 2XX で返ってくる。
    * メンテナンス時({@link GaMaintenanceException})は status:503 のレスポンスに変換する。
    * @param <T> 変換先の型
    * @return 変換後
    */
    @SuppressWarnings("WeakerAccess")
    public <T> Func1<Throwable, Observable<? extends Response<T>>> maintenanceErrorHandler() {
        return new Func1<Throwable, Observable<? extends Response<T>>>() {
            @Override
            public Observable<? extends Response<T>> call(Throwable e) {
                // Only GaMaintenanceException becomes a value; any other throwable is re-emitted
                // unchanged through Observable.error.
                if (e instanceof GaMaintenanceException) {
                    logger.logDebug("Convert status:200 maintenance to status:503.");
                    // The empty text/html body means the later mapping sees status 503 with no GA
                    // payload.
                    Response<T> response = Response.error(503, ResponseBody.create(MediaType.parse("text/html"), ""));
                    return Observable.just(response);
                }
                return Observable.error(e);
            }
        };
    }

    /**
     * レスポンス(JSON)を復元する。復元できない場合は null を返す。
     * @param text レスポンス(JSON)
     * @param clazz 復元後のクラス
     * @param <T> 型
     * @return  復元後のインスタンス
    */
    @Override
    public <T> T deserialize(String text, Class<T> clazz) {
        // res stays null when parsing fails for any class other than GaErrorResponse, so callers
        // must check for null.
        T res = null;
        if (text == null) {
            return null;
        }
        try {
            res = createObjectMapper().readValue(text, clazz);
        } catch (Exception e) {
            if (clazz == GaErrorResponse.class) {
                res = (T) parseErrorResponse(text);
            }
        }
        return res;
    }

    private GaErrorResponse parseErrorResponse(String text) {
        return null;
    }
}
