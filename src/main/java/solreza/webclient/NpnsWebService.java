/*
 * Declares Retrofit endpoints that register and delete a device ID with JSON bodies, plus three
 * calls that fetch or probe redirect targets.
 */
package solreza.webclient;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdResponse;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdResponse;

import java.util.Map;

import retrofit2.Response;
import rx.Observable;
import okhttp3.ResponseBody;

public interface NpnsWebService {
    @Headers("Content-Type: application/json")
    @POST("npns-front/platformtoken/delete")
    Observable<Response<NpnsDeleteDeviceIdResponse>> deleteDeviceId(@Body NpnsDeleteDeviceIdRequest request);

    @Headers("Content-Type: application/json")
    @POST("npns-front/platformtoken/registration")
    Observable<Response<NpnsRegisterDeviceIdResponse>> registerDeviceId(@Body NpnsRegisterDeviceIdRequest request);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> fetchRedirectTarget(@Url String url);

    /**
     * The extra parameters come from the map, and a null key or value in it makes Retrofit throw.
     */
    @GET("ndred/redirect")
    @Streaming
    Observable<Response<ResponseBody>> fetchRedirectWithQuery(@Query("id") String id, @QueryMap Map<String, String> queryMap);

    /**
     * HEAD returns only a status and headers, which is why the body type is Void.
     */
    @HEAD
    @Streaming
    Observable<Response<Void>> deleteRedirectTarget(@Url String url);
}
