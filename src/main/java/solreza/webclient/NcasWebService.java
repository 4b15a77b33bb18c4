package solreza.webclient;

import S4.FieldMap;
import S4.FormUrlEncoded;
import S4.POST;

import O4.n_2;
import rx.a_2;

import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAdminTokenResponse;
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAppMemberTokenResponse;
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasRefreshAppMemberTokenResponse;

import java.util.Map;

/**
 * Token endpoints; encoded = false lets the library percent-encode the field values.
 */
public interface NcasWebService {
    @FormUrlEncoded
    @POST("snb/get_token")
    a_2<n_2<NcasGetAppMemberTokenResponse>> getAppMemberToken(@FieldMap(encoded = false) Map<String, String> fieldMap);

    @FormUrlEncoded
    @POST("snb/refresh_token")
    a_2<n_2<NcasRefreshAppMemberTokenResponse>> refreshAppMemberToken(@FieldMap(encoded = false) Map<String, String> fieldMap);

    /**
     * Admin token comes from an OpenID Connect token path, separate from the app member token
     * calls.
     */
    @FormUrlEncoded
    @POST("auth/realms/system/protocol/openid-connect/token")
    a_2<n_2<NcasGetAdminTokenResponse>> getAdminToken(@FieldMap(encoded = false) Map<String, String> fieldMap);
}
