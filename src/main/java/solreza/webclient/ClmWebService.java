/*
 * Declares the Retrofit endpoints of one JSON web API. It covers master data, two presence checks,
 * terms of service and agreement, two sign-ins, sign-up, sign-up with linking, user details and
 * the product list. Retrofit builds the implementation from these annotations, and each call
 * returns an RxJava Observable that sends its POST only when subscribed. Results are wrapped in
 * Response, so HTTP error statuses arrive as ordinary emissions carrying the status code, and only
 * transport or conversion failures reach onError. Three calls add a token string as a request
 * header; the others carry only a JSON body or nothing.
 */
package solreza.webclient;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetClmUserPresenceRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetClmUserPresenceResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetMasterResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetNisUserPresenceRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetNisUserPresenceResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetProductsResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetTermsOfServiceRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetTermsOfServiceResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmGetUserResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterTermsOfServiceAgreementRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmRegisterTermsOfServiceAgreementResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInClmRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInClmResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInNisRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignInNisResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpAndLinkRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpAndLinkResponse;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpRequest;
import com.belvelia.solreza.cmru.webclient.clm.entities.ClmSignUpResponse;

import retrofit2.Response;
import rx.Observable;

public interface ClmWebService {
    /**
     * The fixed Content-Type header replaces the media type the body converter would set. Paths
     * have no leading slash, so they are appended to the path of the base URL given to the
     * Retrofit builder. getMaster takes no argument, so its POST goes out with an empty body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/master")
    Observable<Response<ClmGetMasterResponse>> getMaster();

    @Headers("Content-Type: application/json")
    @POST("api/v1/user/presence")
    Observable<Response<ClmGetClmUserPresenceResponse>> getClmUserPresence(@Body ClmGetClmUserPresenceRequest request);

    @Headers("Content-Type: application/json")
    @POST("api/v1/nikonimagespace/presence")
    Observable<Response<ClmGetNisUserPresenceResponse>> getNisUserPresence(@Body ClmGetNisUserPresenceRequest request);

    @Headers("Content-Type: application/json")
    @POST("api/v1/terms-of-service")
    Observable<Response<ClmGetTermsOfServiceResponse>> getTermsOfService(@Body ClmGetTermsOfServiceRequest request);

    /**
     * This call needs both the agreement body and a token, and the token goes out as a request
     * header rather than inside the JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/terms-of-service/agree")
    Observable<Response<ClmRegisterTermsOfServiceAgreementResponse>> registerTermsOfServiceAgreement(
        @Body ClmRegisterTermsOfServiceAgreementRequest request,
        @Header("X-Nikon-Customer-API-Token") String token);

    @Headers("Content-Type: application/json")
    @POST("api/v1/signin")
    Observable<Response<ClmSignInClmResponse>> signInClm(@Body ClmSignInClmRequest request);

    @Headers("Content-Type: application/json")
    @POST("api/v1/nikonimagespace/signin")
    Observable<Response<ClmSignInNisResponse>> signInNis(@Body ClmSignInNisRequest request);

    @Headers("Content-Type: application/json")
    @POST("api/v1/nikonimagespace/link")
    Observable<Response<ClmSignUpAndLinkResponse>> signUpAndLink(@Body ClmSignUpAndLinkRequest request);

    @Headers("Content-Type: application/json")
    @POST("api/v1/signup")
    Observable<Response<ClmSignUpResponse>> signUp(@Body ClmSignUpRequest request);
    
    /**
     * getUser and getProducts take no body parameter, so the token header is their only input and
     * the POST carries an empty body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/user")
    Observable<Response<ClmGetUserResponse>> getUser(@Header("X-Nikon-Customer-API-Token") String token);
    
    @Headers("Content-Type: application/json")
    @POST("api/v1/products/list")
    Observable<Response<ClmGetProductsResponse>> getProducts(@Header("X-Nikon-Customer-API-Token") String token);
    
}
