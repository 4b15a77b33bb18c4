/*
 * Movie aperture get and set as ints. Results come through SetCallback and GetCallback, each with
 * its own error enum.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface MovieFNumberRepository {

    /**
     * DEVICE_BUSY appears only among set errors.
     */
    enum SetMovieFNumberErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        DEVICE_BUSY,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR
    }

    enum GetMovieFNumberErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR
    }

    interface SetCallback {
        void onSuccess();
        void onError(SetMovieFNumberErrorCode setFNumberErrorCode);
    }

    interface GetCallback {
        /**
         * Current and supported apertures arrive together in one call.
         */
        void onSuccess(int currentAperture, int[] supportApertures);
        void onError(GetMovieFNumberErrorCode getFNumberErrorCode);
    }

    void setMovieFNumber(int value, SetCallback setCallback);
    void getMovieFNumber(GetCallback getCallback);
}
