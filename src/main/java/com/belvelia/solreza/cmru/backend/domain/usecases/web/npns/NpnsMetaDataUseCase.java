package com.belvelia.solreza.cmru.backend.domain.usecases.web.npns;

/**
 * NPNS meta data fetching UseCase
 */
public interface NpnsMetaDataUseCase {

    /**
     * Result of a metadata fetch, passed to onError and to MetaDataProgressListener.onResult.
     */
    enum ResultCode {
        SUCCESS,
        /** Internet error (mainly caused by user's network environment) */
        FAILED_COMMUNICATION_TO_SERVER,
        /** Server error */
        SERVER_ERROR,
        /** System error in the user's device */
        SYSTEM_ERROR,
    }

    /**
     * Progress listener for fetchMetaDataProgress; unlike MetaDataCallback it receives no total
     * count.
     */
    interface MetaDataProgressListener {
        void onProgress(int nowCount);
        void onResult(ResultCode result);
    }


    /**
     * Fetch meta data.<br>
     * <br>
     * Callback {@link MetaDataCallback#onSuccess()} or {@link MetaDataCallback#onError(ResultCode)}
     * is called depending on the result.<br>
     * 
     * @param areaCode area code
     * @param callback Callback for receiving the result.
     */
    void fetchMetaData(String areaCode, MetaDataCallback callback);

    /**
     * Result callback for fetchMetaData. onSuccess and onError each end the fetch, and onProgress
     * may be called before either.
     */
    interface MetaDataCallback {
        /**
         * Call when this fetch operation has been successfully finished.
         */
        void onSuccess();


        /**
         * Call while downloading updated data.
         * @param nowCount Number of downloaded files so far.
         * @param totalCount Number of files to be downloaded.
         */
        void onProgress(int nowCount, int totalCount);

        /**
         * Call when this fetch operation has NOT been successfully finished.
         */
        void onError(ResultCode code);

    }

    /**
     * Fetch meta data.<br>
     * 
     * @param areaCode area code
     * @param listener Listener for receiving the result of the progress.
     */
    void fetchMetaDataProgress(String areaCode, MetaDataProgressListener listener);
}
