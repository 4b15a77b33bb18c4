/*
 * Declares listener-driven operations on images held in a camera: listing storages and
 * directories, listing image objects by depth and start index, and fetching details, thumbnails
 * and image data in a chosen size. Each operation has its own listener and error enum, and every
 * error enum shares a core of twelve codes. cancelRequests and cancelThumbnail stop work, while
 * isBusy and isInitialized report state.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.imagemanagement;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraDirectory;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageConditions;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraStorage;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectMetaData;

import java.io.IOException;
import java.util.List;

/**
 * カメラ内の画像の管理（ファイルハンドルの取得や静止画のダウンロード）を担う
 */
public interface CameraImageManagementRepository {

    /**
     * Takes no arguments, unlike cancelThumbnail, which names one thumbnail request by its summary
     * and listener.
     */
    void cancelRequests();

    void getDirectoryList(int storageId,
                          int depth,
                          DirectoryListListener directoryListListener);

    void getImageDetail(int objectHandle,
                        ImageDetailListener receiveImageDetailListener);

    /**
     * Unlike the other listeners, ImageObjectListListener brackets its results with onStart and
     * onComplete, and its onSuccess receives raw ObjectMetaData from the PTP client rather than a
     * camera entity.
     */
    void getImageObjectList(CameraImageConditions cameraImageConditions,
                            int depth,
                            int start,
                            ImageObjectListListener imageObjectListListener);

    void getThumbnail(CameraImageSummary cameraImageSummary,
                      ThumbnailListener thumbnailListener);

    /**
     * This is the only method here that declares IOException, which matches
     * ImageReceiveListener.onDataReceived being allowed to throw it while handling received bytes.
     */
    void receiveImage(CameraImageSummary cameraImageSummary,
                      CameraReceiveImageSize cameraReceiveImageSize,
                      ImageReceiveListener imageReceiveListener) throws IOException;

    interface ImageDetailListener {
        void onError(ImageDetailErrorCode receiveImageDetailErrorCode);

        void onSuccess(CameraImageDetail cameraImageDetail);
    }

    interface ImageObjectListListener {
        void onComplete();

        void onError(ImageErrorCode imageErrorCode);

        void onStart();

        void onSuccess(List<ObjectMetaData> list);
    }

    /**
     * Has no completion callback: data arrives through onDataReceived and failures through
     * onError.
     */
    public static interface ImageReceiveListener {
        void onDataReceived(byte[] data) throws IOException;

        void onError(ReceiveImageErrorCode receiveImageErrorCode);
    }

    /**
     * Adds UNEXPECTED_OBJECT_INFO and INTERRUPTED_ACTION to the shared core of codes.
     */
    public static enum ImageDetailErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        PARAMETER_NOT_SUPPORTED,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INCOMPLETE_TRANSFER,
        INVALID_OBJECT_HANDLE,
        STORE_NOT_AVAILABLE,
        ACCESS_DENIED,
        UNEXPECTED_OBJECT_INFO,
        INTERRUPTED_ACTION,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR
    }

    /**
     * Adds SPECIFICATION_BY_FORMAT_UNSUPPORTED and CANCEL to the shared core of codes.
     */
    public static enum ImageErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        PARAMETER_NOT_SUPPORTED,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INCOMPLETE_TRANSFER,
        INVALID_OBJECT_HANDLE,
        STORE_NOT_AVAILABLE,
        SPECIFICATION_BY_FORMAT_UNSUPPORTED,
        ACCESS_DENIED,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR,
        CANCEL
    }

    /**
     * ThumbnailListener is the only listener with onCancel, so a cancelled thumbnail is reported
     * as neither success nor error.
     */
    interface ThumbnailListener {
        void onCancel();

        void onError(ThumbnailErrorCode thumbnailErrorCode);

        void onSuccess(byte[] thumbData);
    }

    public static interface DirectoryListListener {
        void onError(DirectoryErrorCode directoryErrorCode);

        void onSuccess(List<CameraDirectory> list);
    }

    /**
     * Adds NOT_EXIST_DCIM_DIRECTORY, so a missing DCIM directory has its own code outside the
     * shared core.
     */
    public static enum DirectoryErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        PARAMETER_NOT_SUPPORTED,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INCOMPLETE_TRANSFER,
        INVALID_OBJECT_HANDLE,
        STORE_NOT_AVAILABLE,
        NOT_EXIST_DCIM_DIRECTORY,
        ACCESS_DENIED,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR
    }

    /**
     * This is the largest set here at twenty codes, adding ones such as DISABLED_BLUETOOTH,
     * NOT_ENOUGH_STORAGE, FAILED_SAVE_IMAGE, FAILED_RECONNECTION and FAILED_RETRY_RECEIVE to the
     * shared core.
     */
    public static enum ReceiveImageErrorCode {
        CANCEL,
        FAILED_RECONNECTION,
        PARAMETER_NOT_SUPPORTED,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INCOMPLETE_TRANSFER,
        FAILED_RETRY_RECEIVE,
        FAILED_COMMUNICATION_TO_CAMERA,
        DISABLED_BLUETOOTH,
        FAILED_IMAGE_DETAIL,
        INVALID_OBJECT_HANDLE,
        NOT_ENOUGH_STORAGE,
        STORE_NOT_AVAILABLE,
        FAILED_SAVE_IMAGE,
        TIMEOUT,
        NO_THUMBNAIL_PRESENT,
        ACCESS_DENIED,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR
    }

    /**
     * Holds exactly the twelve codes found in every other error enum here, but the order varies
     * between enums, so mapping between them must go by name: ACCESS_DENIED has ordinal 8 here and
     * 9 in ImageErrorCode.
     */
    public static enum StorageErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        PARAMETER_NOT_SUPPORTED,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INCOMPLETE_TRANSFER,
        INVALID_OBJECT_HANDLE,
        STORE_NOT_AVAILABLE,
        ACCESS_DENIED,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR
    }

    /**
     * Adds NO_THUMBNAIL_PRESENT, which ReceiveImageErrorCode also has.
     */
    public static enum ThumbnailErrorCode {
        FAILED_COMMUNICATION_TO_CAMERA,
        TIMEOUT,
        PARAMETER_NOT_SUPPORTED,
        SESSION_NOT_OPEN,
        INVALID_TRANSACTION_ID,
        INCOMPLETE_TRANSFER,
        INVALID_OBJECT_HANDLE,
        STORE_NOT_AVAILABLE,
        NO_THUMBNAIL_PRESENT,
        ACCESS_DENIED,
        UNSUPPORTED_ACTION,
        CAMERA_ERROR,
        SYSTEM_ERROR
    }

    interface StorageListListener {
        void onError(StorageErrorCode storageErrorCode);

        void onSuccess(List<CameraStorage> list);
    }

    void getStorageList(StorageListListener storageListListener);

    /**
     * Takes the same two arguments as getThumbnail, so the request to cancel is identified by that
     * summary and listener pair.
     */
    void cancelThumbnail(CameraImageSummary cameraImageSummary, ThumbnailListener thumbnailListener);

    /**
     * 画像操作が実行中かどうか
     *
     * @return 実行中か
     */
    boolean isBusy();

    /**
     * initializeされているか
     *
     * @return initialized
     */
    boolean isInitialized();

}
