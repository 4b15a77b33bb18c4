/*
 * Translates an image-receive error code into the matching remote-shooting receive result and
 * stores it in the first slot of a caller-supplied array. A caller holding that same array can
 * read the outcome after mapErrorCode returns.
 */
package com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.CameraAutoTransferImageForRemoteUseCase;

public final class ReceiveImageErrorHandler {
    public final RemoteShootingContext listener;
    /**
     * Shared with the caller, and only index 0 is written, so it needs a length of at least one.
     */
    public final BaseRemoteShootingUseCaseImpl.ReceiveResultCode[] resultCodes;

    public ReceiveImageErrorHandler(RemoteShootingContext listener, BaseRemoteShootingUseCaseImpl.ReceiveResultCode[] resultCodes) {
        this.listener = listener;
        this.resultCodes = resultCodes;
    }

    public final void mapErrorCode(CameraAutoTransferImageForRemoteUseCase.ReceiveImageErrorCode errorCode) {
        BaseRemoteShootingUseCaseImpl.ReceiveResultCode[] results = this.resultCodes;
        // Throws NullPointerException here if listener is null, before any mapping takes place.
        this.listener.getClass();
        BaseRemoteShootingUseCaseImpl.ReceiveResultCode code;
        // A null errorCode makes the switch throw NullPointerException.
        switch (errorCode) {
	case CANCEL:
	    code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.CANCEL;
	    break;
        case FAILED_COMMUNICATION_TO_CAMERA:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_COMMUNICATION_TO_CAMERA;
            break;
        // Among the listed cases, only TIMEOUT maps to a differently named result,
        // TIMEOUT_TO_CAMERA.
        case TIMEOUT:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.TIMEOUT_TO_CAMERA;
            break;
        case NOT_ENOUGH_STORAGE:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.NOT_ENOUGH_STORAGE;
            break;
        case UNEXPECTED_OBJECT_INFO:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.UNEXPECTED_OBJECT_INFO;
            break;
        case FAILED_IMAGE_DETAIL:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_IMAGE_DETAIL;
            break;
        case FAILED_SAVE_IMAGE:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.FAILED_SAVE_IMAGE;
            break;
        case INVALID_FORMAT:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.INVALID_FORMAT;
            break;
        case WRITE_STORAGE_PERMISSION_DENIED:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.WRITE_STORAGE_PERMISSION_DENIED;
            break;
        // Any other error constant falls back to SYSTEM_ERROR.
        default:
            code = BaseRemoteShootingUseCaseImpl.ReceiveResultCode.SYSTEM_ERROR;
            break;
        }
        // Overwrites any earlier value at index 0, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        results[0] = code;
    }
}
