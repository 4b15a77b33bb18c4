/*
 * Declares three form-encoded Retrofit POSTs that obtain or refresh tokens, each taking its fields
 * as a map and returning an RxJava Observable of a Response.
 */
package solreza.webclient;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import retrofit2.Response;
import rx.Observable;

import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAdminTokenResponse;
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAppMemberTokenResponse;
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasRefreshAppMemberTokenResponse;

import java.util.Map;

public interface NcasWebService {
    /**
     * Here encoded = false, so Retrofit percent-encodes every key and value itself, unlike
     * GaWebService, where callers pre-encode.
     */
    @FormUrlEncoded
    @POST("snb/get_token")
    Observable<Response<NcasGetAppMemberTokenResponse>> getAppMemberToken(@FieldMap(encoded = false) Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("snb/refresh_token")
    Observable<Response<NcasRefreshAppMemberTokenResponse>> refreshAppMemberToken(@FieldMap(encoded = false) Map<String, String> fieldMap);

    /**
     * The path follows the OpenID Connect token endpoint layout, which expects its fields
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("auth/realms/system/protocol/openid-connect/token")
    Observable<Response<NcasGetAdminTokenResponse>> getAdminToken(@FieldMap(encoded = false) Map<String, String> fieldMap);
}
