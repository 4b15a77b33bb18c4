/*
 * Gets, sets and checks support for the movie exposure index, with separate get and set error
 * enums.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface MovieExposureIndexRepository {

    enum CameraGetMovieExposureIndexErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR
    }

    /**
     * Only the set enum has DEVICE_BUSY.
     */
    enum CameraSetMovieExposureIndexErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        DEVICE_BUSY,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR
    }

    interface GetCallback {
        /**
         * The current value and the supported values arrive together as an int and an int array.
         */
        void onSuccess(int currentExposureIndex, int[] supportExposureIndex);
        void onError(CameraGetMovieExposureIndexErrorCode cameraGetMovieExposureIndexErrorCode);
    }

    interface SetCallback {
        void onSuccess();
        void onError(CameraSetMovieExposureIndexErrorCode cameraSetMovieExposureIndexErrorCode);
    }

    void setMovieExposureIndex(int exposureIndex, SetCallback callback);
    void getMovieExposureIndex(GetCallback callback);
    boolean isMovieExposureIndexSupported();
}
