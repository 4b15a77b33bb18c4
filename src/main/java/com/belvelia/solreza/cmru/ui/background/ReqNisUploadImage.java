/*
 * Starts one photo upload to the NIS server, or reports completion at once when there is no path
 * to upload. The path comes from the image model when no message is given, and otherwise from the
 * file in the request item. A new request item is then built with the name, size, EXIF shoot date,
 * last-modified time and a low-quality flag, and handed to the server connector. The state is set
 * to 1 and the file name is recorded on the NIS service.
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

class ReqNisUploadImage implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int what, Object message, int msgID) {
        // The model must be initialized with the service before its upload settings and upload
        // path are read.
        NkLImageModel model = new NkLImageModel();
        NkLImageInfo uploadImageInfo;
        String targetImage = null;
        model.initializeImageModel(service);
        uploadImageInfo = model.getUploadImageInfo();
        if (message == null) {
            targetImage = model.getNISUploadFilePath();
        } else {
            // A non-null message must be an NkLNisApiItemInfo or this cast throws; an item whose
            // file is null leaves the path null, which is handled like an empty upload.
            NkLNisApiItemInfo reqItem = (NkLNisApiItemInfo)message;
            File file = reqItem.getFile();
            if(file != null) {
                targetImage = file.getAbsolutePath();
            }
        }

        if (targetImage == null) {
            NkLNISServiceUploadPhotoToNis reqNis = new NkLNISServiceUploadPhotoToNis();

            reqNis.setIsOk(true);
            reqNis.setErrorCode(NkLServerConnector.NklUploadErrorCode.NKL_ERROR_NONE);
            Integer.toString(what);
            // No upload starts and the state is left unchanged; the completion message carries a
            // result marked OK with no error code.
            service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_UPLOAD_IMAGE, 0, 0, reqNis);
        } else {
            File file = new File(targetImage);
            String filename = new File(targetImage).getName();
            int byteSize = (int)new File(targetImage).length();

            String shootDate = "-" ;
            try {
                ExifInterface exif = new ExifInterface(targetImage);
                if (exif.getAttribute(ExifInterface.TAG_DATETIME) == null) {
                    shootDate = "-";
                } else {
                    String tmpShootDate = exif.getAttribute(ExifInterface.TAG_DATETIME);
                    // The EXIF form "YYYY:MM:DD hh:mm:ss" becomes "YYYY-MM-DD hh:mm:ss" by
                    // replacing the two date colons; a missing tag or an IOException while reading
                    // leaves "-".
                    shootDate = tmpShootDate.substring(0,4) + "-"
                            + tmpShootDate.substring(5,7) + "-"
                            + tmpShootDate.substring(8,19);
                }
            } catch (IOException e) {
                NkLExceptionUtil.log("MainNISServiceEventTbl",e);
            }
            // modifiedDateの変換
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Long lastModify = file.lastModified();
            // The Long is formatted as epoch milliseconds in the default time zone;
            // File.lastModified returns 0 when the file does not exist.
            String modifiedDate = sdf.format(lastModify);
            boolean isLowQuality;
            // Only a non-credit upload whose size format is 2MP JPEG is flagged for resizing.
            if (!uploadImageInfo.getIsCredit() && uploadImageInfo.getSizeFormat() == NkLImageInfo.NKL_SIZE_FORMAT.NKL_2MP_JPEG){
                // リサイズ対象写真
                isLowQuality = true;
            } else {
                // リサイズ対象外
                isLowQuality = false;
            }

            NkLNisApiItemInfo reqItem = new NkLNisApiItemInfo( file, filename, byteSize, shootDate, modifiedDate,  isLowQuality);
            Integer.toString(byteSize);
            Boolean.toString(isLowQuality);
            service.mServerConnector.uploadPhotoToNis(reqItem);
            state.setState(1);

            service.mNkLNISService.uploadFileName = filename;
            new File(targetImage).getParent();
        }
        return false;
    }
}
