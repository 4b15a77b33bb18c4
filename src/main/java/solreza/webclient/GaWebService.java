/*
 * Declares the Retrofit endpoints of a second server. One is a GET of a static release-status JSON
 * file, and five are form-encoded POSTs whose fields the caller supplies as a map. Each call
 * yields an RxJava Observable of a Response, so HTTP error codes arrive as emissions and not as
 * errors.
 */
package solreza.webclient;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import retrofit2.Response;
import rx.Observable;

import com.belvelia.solreza.cmru.webclient.ga.entities.GaCheckSoftTokenEnableResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGenerateDeviceUuidResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetProfileResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetReleaseStatusResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaRefreshMdataResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaSaveProductResponse;

import java.util.Map;

public interface GaWebService {
    /**
     * A plain GET of a fixed file path, so it takes no parameters and sends no form body.
     */
    @GET("res/server/releaseStatus.json")
    Observable<Response<GaGetReleaseStatusResponse>> getReleaseStatus();

    /**
     * With encoded = true, Retrofit writes keys and values into the form body unchanged, so the
     * caller must percent-encode them first. A null key or value in the map makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("conf/api/CheckSoftTokenEnable.do")
    Observable<Response<GaCheckSoftTokenEnableResponse>> checkSoftTokenEnable(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/GetProfile.do")
    Observable<Response<GaGetProfileResponse>> getProfile(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/GenerateDeviceUuid.do")
    Observable<Response<GaGenerateDeviceUuidResponse>> generateDeviceUuid(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/RefreshMdata.do")
    Observable<Response<GaRefreshMdataResponse>> refreshMdata(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/SaveProduct.do")
    Observable<Response<GaSaveProductResponse>> saveProduct(@FieldMap(encoded = true) Map<String, String> params);
}
