/*
 * Carries the transfer details of one image: mode, size format, save name, transfer time, upload
 * and failure flags, camera name, group and thumbnail index. These are plain fields with defaults,
 * and the setters store values as given. Static constants give the storage folders, derived once
 * from the external storage root, and a date-time pattern.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.os.Environment;

/**
 *
 * 画像情報クラス
 */
public class NkLImageInfo {
    public enum NKL_TRANSFER_MODE {
        NKL_AUTO,
        NKL_MANUAL,
        NKL_REMOTE
    };
    public enum NKL_SIZE_FORMAT {
        NKL_2MP_JPEG,
        NKL_ORI_JPEG,
        NKL_ORI_MOVE
    };

    /**
     * Boolean aliases for result values, where success maps to true and failure to false.
     */
    public static final boolean NKL_SUCCESS = true;
    public static final boolean NKL_FAILURE = false;

    /**
     * Read once when the class is first loaded, so later changes to the storage root are not seen.
     */
    private static final String storageRoot = Environment.getExternalStorageDirectory().getPath();
    /**
     * For example, a root of "/storage/emulated/0" yields that path followed by the fixed suffix.
     */
    public static final String NKL_FILE_PATH = storageRoot + "/Nikon/SolreZa";
    /**
     * Nested one level inside NKL_FILE_PATH and built from the same root.
     */
    public static final String NKL_TMP_MOVIE_FILE_PATH = storageRoot + "/Nikon/SolreZa/TransferCache";
    /**
     * A java.text.SimpleDateFormat-style pattern with a 24-hour hour field. transferDateTime is
     * stored as plain text and is not checked against it.
     */
    public static final String NKL_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * The defaults describe an automatic 2MP JPEG transfer that is neither uploaded nor failed.
     * String fields start empty rather than null.
     */
    private NKL_TRANSFER_MODE transferMode = NKL_TRANSFER_MODE.NKL_AUTO;
    private String saveFileName = "";
    private NKL_SIZE_FORMAT sizeFormat = NKL_SIZE_FORMAT.NKL_2MP_JPEG;
    private boolean isNISUpload = false;
    private String transferDateTime = "";
    private boolean isTransferFailed = false;
    private boolean isCredit = false;
    private boolean isNISUploadEnable = false;
    private String cameraName = "";
    private int timeGroup = 0;
    /**
     * Stays zero until setThumbnailIndex is called.
     */
    private long thumbnailIndex = 0;

    public String getCameraName() {
        return cameraName;
    }

    public boolean getIsCredit() {
        return isCredit;
    }

    public boolean getIsNISUpload() {
        return isNISUpload;
    }

    public boolean getIsNISUploadEnable() {
        return isNISUploadEnable;
    }

    public boolean getIsTransferFailed() {
        return isTransferFailed;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public NKL_SIZE_FORMAT getSizeFormat() {
        return sizeFormat;
    }

    public long getThumbnailIndex() {
        return thumbnailIndex;
    }

    public int getTimeGroup() {
        return timeGroup;
    }

    public String getTransferDateTime() {
        return transferDateTime;
    }

    public NKL_TRANSFER_MODE getTransferMode() {
        return transferMode;
    }

    public void setCameraName(String mCameraName) {
        cameraName = mCameraName;
    }

    public void setIsCredit(boolean mIsCredit) {
        isCredit = mIsCredit;
    }

    public void setIsNISUpload(boolean mIsNISUpload) {
        isNISUpload = mIsNISUpload;
    }

    public void setIsNISUploadEnable(boolean mIsNISUploadEnable) {
        isNISUploadEnable = mIsNISUploadEnable;
    }

    public void setIsTransferFailed(boolean mIsTransferFailed) {
        isTransferFailed = mIsTransferFailed;
    }

    public void setSaveFileName(String mSaveFileName) {
        // Stores the name as given, so a null argument makes getSaveFileName return null instead
        // of the empty default.
        saveFileName = mSaveFileName;;
    }

    public void setSizeFormat(NKL_SIZE_FORMAT mSizeFormat) {
        sizeFormat = mSizeFormat;
    }

    public void setThumbnailIndex(long mThumbnailIndex) {
        thumbnailIndex = mThumbnailIndex;
    }

    public void setTimeGroup(int mTimeGroup) {
        timeGroup = mTimeGroup;
    }

    public void setTransferDateTime(String mTransferDateTime) {
        transferDateTime = mTransferDateTime;
    }

    public void setTransferMode(NKL_TRANSFER_MODE mTransferMode) {
        transferMode = mTransferMode;
    }
    
}
