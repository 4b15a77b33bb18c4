/*
 * Movie exposure bias compensation get and set. The value set is an int, while get answers with a
 * List<Short> and a short current index.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

import java.util.List;

public interface MovieExposureBiasCompensationRepository {

    /**
     * Get and set share this one enum.
     */
    enum ErrorType {
        FAILED_COMMUNICATION_TO_CAMERA,
        DEVICE_BUSY,
        NOT_SUPPORT_ACTION,
        SYSTEM_ERROR
    }

    interface GetCallback {
        void onSuccess(List<Short> exposureBiasCompensation, short currentIndex);
        void onError(ErrorType errorType);
    }

    interface SetCallback {
        void onSuccess();
        void onError(ErrorType errorType);
    }

    void setMovieExposureBiasCompensation(int exposureBiasCompensation, SetCallback callback);
    void getMovieExposureBiasCompensation(GetCallback callback);
}
