package solreza.webclient;

import S4.Body;
import S4.Multipart;
import S4.POST;
import S4.Part;
import S4.Query;

import O4.n_2;
import rx.a_2;

import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInResponse;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadResponse;

import u4.r_2;

/**
 * Credentials travel as query parameters, not in the body.
 */
public interface NisWebService {
    @POST("myphoto/nis-auth")
    a_2<n_2<NisSignInResponse>> signIn(
        @Query("apiKey") String apiKey,
        @Query("mdata") String mdata,
        @Body NisSignInRequest request);

    /**
     * Multipart upload: the file part plus a JSON metadata part named "jsondata" with 8-bit
     * transfer encoding.
     */
    @Multipart
    @POST("myphoto/nis-upload")
    a_2<n_2<NisUploadResponse>> upload(
            @Query("tokenId") String tokenId,
            @Query("apiKey") String apiKey,
            @Part r_2.c_2 file,
            @Part(value ="jsondata", encoding = "8-bit") NisUploadRequest request);
}
