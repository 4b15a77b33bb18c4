package solreza.webclient;

import S4.Body;
import S4.GET;
import S4.Headers;
import S4.POST;
import S4.Query;
import S4.QueryMap;
import S4.Streaming;
import S4.Url;

import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdResponse;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdResponse;

import java.util.Map;

import O4.n_2;
import rx.a_2;
import u4.A_2;

/**
 * Push notification registration plus redirect helpers.
 */
public interface NpnsWebService {
    @Headers("Content-Type: application/json")
    @POST("npns-front/platformtoken/delete")
    a_2<n_2<NpnsDeleteDeviceIdResponse>> deleteDeviceId(@Body NpnsDeleteDeviceIdRequest request);

    @Headers("Content-Type: application/json")
    @POST("npns-front/platformtoken/registration")
    a_2<n_2<NpnsRegisterDeviceIdResponse>> registerDeviceId(@Body NpnsRegisterDeviceIdRequest request);

    @GET
    @Streaming
    a_2<n_2<A_2>> fetchRedirectTarget(@Url String url);

    @GET("ndred/redirect")
    @Streaming
    a_2<n_2<A_2>> fetchRedirectWithQuery(@Query("id") String id, @QueryMap Map<String, String> queryMap);

    /**
     * Returns Void, so only the status in the wrapper is of use.
     */
    @S4.g_2
    @Streaming
    a_2<n_2<Void>> deleteRedirectTarget(@Url String url);
}
