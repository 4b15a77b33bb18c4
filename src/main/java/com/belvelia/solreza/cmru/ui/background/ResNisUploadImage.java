/*
 * Processes each reply in a chain of photo uploads. It records the outcome in the image model,
 * then either starts uploading the next file the model returns or reports completion and resets
 * the state to 0. The result sent is 0 for success or already uploaded, 1 for a failure and 2 for
 * out of space. Each upload stores its file name on the NIS service, which the following reply
 * uses to mark that file as uploaded.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.media.ExifInterface;

import com.belvelia.solreza.cmru.communication.server.NkLServerConnector;
import com.belvelia.solreza.cmru.communication.server.nis.data.NkLNisApiItemInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

class ResNisUploadImage implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        int result;

        // メイン処理
        NkLNISServiceUploadPhotoToNis nisUploadPhotoToNis = (NkLNISServiceUploadPhotoToNis) _data;
        NkLImageModel imageModel;
        imageModel = new NkLImageModel();
        imageModel.initializeImageModel(_this);

        // An already-exists error counts as success, so the file is still marked as uploaded and
        // the chain continues.
        if (nisUploadPhotoToNis.getIsOk() || nisUploadPhotoToNis.getErrorCode() == NkLServerConnector.NklUploadErrorCode.NKL_ERROR_ALREADY_EXIST) {
            // 成功、又は、既にアップロード済だった場合
            imageModel.updateIsNISUpload(NkLImageInfo.NKL_FILE_PATH, _this.mNkLNISService.uploadFileName);
            result = 0;
        } else {
            // アップロード失敗
            result = 1;
            // Out of space is reported as result 2 and any other error as 1; both end the chain.
            if (nisUploadPhotoToNis.getErrorCode() == NkLServerConnector.NklUploadErrorCode.NKL_ERROR_OUT_OF_SPACE) {
                result = 2;
            } else if (nisUploadPhotoToNis.getErrorCode() == NkLServerConnector.NklUploadErrorCode.NKL_ERROR_ALREADY_EXIST) {
                // 既にアップロード済の場合
                imageModel.updateIsNISUpload(NkLImageInfo.NKL_FILE_PATH, _this.mNkLNISService.uploadFileName);
                result = 0;
            }
        }

        // アップロードするファイルパスを取得
        String filePath = imageModel.getNISUploadFilePath();
        NkLImageInfo imgInfo = imageModel.getUploadImageInfo();
        // The non-short-circuit & evaluates all operands, so checkReadyCancel runs even with no
        // file path or a failed result; uploading continues only when all four hold.
        if (filePath != null & result != 1 & result != 2 & _this.checkReadyCancel()) {
            // ----------------------------------------------------------
            // アップロード処理
            // ----------------------------------------------------------
            File file = new File(filePath);
            String fileName = new File(filePath).getName();
            // Narrowing the long length to int keeps only its low 32 bits, so lengths above
            // 2,147,483,647 bytes do not survive intact.
            int size = (int) new File(filePath).length();

            String dateTime;
            ExifInterface inf;
            try {
                inf = new ExifInterface(filePath);
                // An unreadable file and a missing DateTime tag both give "-".
                if (inf.getAttribute(ExifInterface.TAG_DATETIME) == null) {
                    dateTime = "-";
                } else {
                    String exifData = inf.getAttribute(ExifInterface.TAG_DATETIME);

                    // The Exif value YYYY:MM:DD HH:MM:SS becomes YYYY-MM-DD HH:MM:SS; a value
                    // shorter than 19 characters throws StringIndexOutOfBoundsException, which the
                    // IOException handler does not catch.
                    dateTime = exifData.substring(0, 4);
                    dateTime += "-";
                    dateTime += exifData.substring(5, 7);
                    dateTime += "-";
                    dateTime += exifData.substring(8, 19);
                }
            } catch (IOException e) {
                NkLExceptionUtil.log("MainNISServiceEventTbl", e);
                dateTime = "-";
            }

            // The modification time uses the device's default time zone and the same shape as the
            // converted Exif value.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String updateTime = fmt.format(file.lastModified());

            boolean iscredit;
            boolean issize2mp;

            iscredit = imgInfo.getIsCredit();
            if (iscredit == false
                    && imgInfo.getSizeFormat() == NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG) {
                // クレジットではなく、転送形式が2MPの場合
                issize2mp = true;
            } else {
                issize2mp = false;
            }
            NkLNisApiItemInfo itemInfo = new NkLNisApiItemInfo(file, fileName, size, dateTime, updateTime, issize2mp);

            Integer.toString(size);
            Boolean.toString(issize2mp);

            _this.mServerConnector.uploadPhotoToNis(itemInfo);

            // ファイル名をセット
            _this.mNkLNISService.uploadFileName = fileName;

            new File(filePath).getParent();
        } else {
            // ----------------------------------------------------------
            // アップロード終了処理
            // ----------------------------------------------------------
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_UPLOAD_IMAGE, result, 0, nisUploadPhotoToNis);
            // Only this branch resets the state; while uploads continue, the state is left
            // unchanged.
            _state.setState(0);
        }

        return false;
    }

}
