package com.belvelia.solreza.cmru.backend.domain.usecases.web.nis;

import android.content.Context;

import javax.net.SocketFactory;

public interface NisUploadUseCase {

    /**
     * Result codes returned by uploadImage, which the upload thread maps one by one to its own
     * break types.
     */
    enum UploadResult {
        SUCCESS,
        STORAGE_ERROR,
        TOKEN_ERROR,
        SESSION_ERROR,
        MAINTENANCE,
        RETRY,
        UPLOAD_FILE_NO_EXIST,
    }

    /**
     * Upload image to NIS.
     *
     * @param targetImageId id of the image to be uploaded.
     * @param socketFactory socket factory to connect with, or null
     * @param context       service context
     * @return the upload result code
     */
    UploadResult uploadImage(long targetImageId, SocketFactory socketFactory, Context context);
}
