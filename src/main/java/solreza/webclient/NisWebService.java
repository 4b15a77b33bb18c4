/*
 * Declares two Retrofit endpoints, a sign-in POST and a multipart upload, both of which pass the
 * API key and related values as query parameters.
 */
package solreza.webclient;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import retrofit2.Response;
import rx.Observable;

import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInResponse;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadResponse;

import okhttp3.MultipartBody;

public interface NisWebService {
    @POST("myphoto/nis-auth")
    Observable<Response<NisSignInResponse>> signIn(
        @Query("apiKey") String apiKey,
        @Query("mdata") String mdata,
        @Body NisSignInRequest request);

    /**
     * The file part is a prebuilt MultipartBody.Part that must carry its own part name. The
     * request object is turned by the configured converter into a part named jsondata with an
     * 8-bit transfer encoding.
     */
    @Multipart
    @POST("myphoto/nis-upload")
    Observable<Response<NisUploadResponse>> upload(
            @Query("tokenId") String tokenId,
            @Query("apiKey") String apiKey,
            @Part MultipartBody.Part file,
            @Part(value ="jsondata", encoding = "8-bit") NisUploadRequest request);
}
