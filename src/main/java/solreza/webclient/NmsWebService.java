/*
 * Declares a single Retrofit POST that sends a firmware-information request body and returns an
 * RxJava Observable of the wrapped response.
 */
package solreza.webclient;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Response;
import rx.Observable;

import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationRequest;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationResponse;

public interface NmsWebService {
    @POST("nms/fwupdate")
    Observable<Response<NmsGetLatestFirmwareInformationResponse>> getLatestFirmwareInformation(@Body NmsGetLatestFirmwareInformationRequest request);
}
