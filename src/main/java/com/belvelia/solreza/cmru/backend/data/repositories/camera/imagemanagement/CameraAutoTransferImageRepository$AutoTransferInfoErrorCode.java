package com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement;

public enum CameraAutoTransferImageRepository$AutoTransferInfoErrorCode {
    FAILED_COMMUNICATION_TO_CAMERA,
    FAILED_GET_LIST,
    UNSUPPORTED_ACTION,
    TIMEOUT,
    SYSTEM_ERROR
}
