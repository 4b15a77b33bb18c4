package solreza.webclient;

import S4.FieldMap;
import S4.FormUrlEncoded;
import S4.GET;
import S4.POST;

import O4.n_2;
import rx.a_2;

import com.belvelia.solreza.cmru.webclient.ga.entities.GaCheckSoftTokenEnableResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGenerateDeviceUuidResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetProfileResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetReleaseStatusResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaRefreshMdataResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaSaveProductResponse;

import java.util.Map;

/**
 * Form-encoded service; the parameter maps are sent as fields in the request body.
 */
public interface GaWebService {
    /**
     * The only GET here, fetching a static JSON file with no parameters.
     */
    @GET("res/server/releaseStatus.json")
    a_2<n_2<GaGetReleaseStatusResponse>> getReleaseStatus();

    /**
     * encoded = true sends map keys and values as given, so callers must percent-encode them first
     * or reserved characters will corrupt the form.
     */
    @FormUrlEncoded
    @POST("conf/api/CheckSoftTokenEnable.do")
    a_2<n_2<GaCheckSoftTokenEnableResponse>> checkSoftTokenEnable(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/GetProfile.do")
    a_2<n_2<GaGetProfileResponse>> getProfile(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/GenerateDeviceUuid.do")
    a_2<n_2<GaGenerateDeviceUuidResponse>> generateDeviceUuid(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/RefreshMdata.do")
    a_2<n_2<GaRefreshMdataResponse>> refreshMdata(@FieldMap(encoded = true) Map<String, String> params);

    @FormUrlEncoded
    @POST("conf/api/SaveProduct.do")
    a_2<n_2<GaSaveProductResponse>> saveProduct(@FieldMap(encoded = true) Map<String, String> params);
}
