/*
 * Reads the movie ISO auto control setting asynchronously. Callback receives a Boolean or an
 * ErrorCode.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.remote;

public interface MovieIsoAutoControlRepository {

    enum ErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        UNSUPPORTED_ACTION,
        SYSTEM_ERROR,
    }

    interface Callback {
        void onSuccess(Boolean isoAutoControl);
        void onError(ErrorCode errorCode);
    }

    void getMovieIsoAutoControl(Callback callback);
}
