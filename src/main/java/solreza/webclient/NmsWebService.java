package solreza.webclient;

import S4.Body;
import S4.POST;

import O4.n_2;
import rx.a_2;

import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationRequest;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationResponse;

/**
 * Single endpoint that posts device details and receives the latest firmware information.
 */
public interface NmsWebService {
    @POST("nms/fwupdate")
    a_2<n_2<NmsGetLatestFirmwareInformationResponse>> getLatestFirmwareInformation(@Body NmsGetLatestFirmwareInformationRequest request);
}
