/*
 * Declares the failure codes for reading automatic-transfer information and the result codes for
 * receiving an automatically transferred image.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement;

public interface CameraAutoTransferImageRepository {
    public enum AutoTransferInfoErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        FAILED_GET_LIST,
        UNSUPPORTED_ACTION,
        TIMEOUT,
        SYSTEM_ERROR
    }

    /**
     * Covers communication and timeout failures, object and storage conditions, thumbnail states,
     * reconnection and retry failures, cancellation, and a generic SYSTEM_ERROR.
     */
    public enum ReceiveAutoImageResultCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        PARAMETER_NOT_SUPPORTED,
        UNSUPPORTED_ACTION,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INVALID_OBJECT_HANDLE,
        STORE_NOT_AVAILABLE,
        ACCESS_DENIED,
        INCOMPLETE_TRANSFER,
        TRANSFER_CANCELED,
        NO_THUMBNAIL_PRESENT,
        NO_THUMBNAIL_GENERATE,
        THUMBNAIL_GENERATE_BUSY,
        CAMERA_ERROR,
        NOT_ENOUGH_STORAGE,
        FAILED_RECONNECTION,
        FAILED_RETRY_RECEIVE,
        DISABLED_BLUETOOTH,
        CANCEL,
        SYSTEM_ERROR
    }
}
