/*
 * Stores received photos and movies under the fixed NkLImageInfo.NKL_FILE_PATH directory and keeps
 * an NkLDatabase of their entries. initializeImageModel must run first, since it supplies the
 * context, the database and the stamp settings that the other methods read. Saving a photo writes
 * its bytes and may compose a credit stamp onto the file. It then starts a media scan whose
 * callback stores the entry with its MediaStore id and broadcasts service_notify_file_saved.
 * Movies are moved into place and recorded directly. The other public methods wrap one database
 * call each in a transaction and return false, 0 or null once terminateImageModel has dropped the
 * database.
 */
package com.belvelia.solreza.cmru.ui.common;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.belvelia.solreza.cmru.R;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposer;
import com.belvelia.solreza.cmru.modules.dorvolio.NkLStampComposerResources;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;
import com.belvelia.solreza.cmru.util.NkLPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NkLImageModel {
    /**
     * The entry most recently handed to saveImageData or saveMovieData; scanMediaFile reads it
     * when a scan starts.
     */
    NkLImageInfo imageInfo;
    NkLDatabase database = null;
    private NkLStampInfo stampInfo = null;
    private Context context = null;
    /**
     * Set together with context but never cleared by notifyFileSaved or terminateImageModel, so
     * the scan callback can still open a database after context is gone.
     */
    Context appContext = null;
    /**
     * Starts true, so terminateImageModel clears context unless
     * setContextNullWhenTerminated(false) was called.
     */
    private boolean clearContextOnTerminate = true;

    /**
     * Returns null when no database is held, for example after terminateImageModel.
     */
    private NkLImageInfo queryNisUploadImageInfo() {
        NkLImageInfo ret = null;
        if (null != database) {
            ret = database.getNISUploadImageInfo();
        }
        return ret;
    }

    /**
     * Keeps the name if no file of that name exists in strDir; otherwise tries suffixes _1, _2 and
     * so on before the last dot, so "A.JPG" becomes "A_1.JPG" when "A.JPG" is taken. The name must
     * contain a dot, because substring with lastIndexOf -1 throws.
     */
    private static String makeUniqueFileName(String strDir, String strFilePath) {
        String fname = strFilePath.substring(0, strFilePath.lastIndexOf("."));
        String extname = strFilePath.substring(strFilePath.lastIndexOf("."));
        String strUniqueFileName = fname + extname;
        if (new File(strDir+"/"+strUniqueFileName).exists()) {
            for(int i = 1 ;i<=999 ;i++){
                strUniqueFileName = fname +"_"+i+extname;
                if (false == new File(strDir+"/"+strUniqueFileName).exists()){
                    return strUniqueFileName;
                }
            }
        }

        return strUniqueFileName;
    }

    /**
     * Starts an asynchronous media scan of one saved file; the database row is written only in the
     * completion callback, not before this method returns.
     */
    private void scanMediaFile(String saveFilePath, String saveFileName, boolean isMovie){
        String[] filename = new String[1];
        String[] minetype = new String[1];
        filename[0] = saveFilePath + "/" + saveFileName;

        // The type suffix is everything after the first dot, so "IMG.JPG" gives "image/JPG" and
        // "a.b.jpg" gives "image/b.jpg"; movies get the "movie/" prefix instead.
        int index = saveFileName.indexOf(".");
        String minetypestr = new String(saveFileName.substring(index+1));
        if(true == isMovie){
            minetype[0] = "movie/"+minetypestr;
        }else{
            minetype[0] = "image/"+minetypestr;
        }

        final NkLImageInfo scannedInfo = imageInfo;
        MediaScannerConnection.scanFile(context, filename, minetype,
            new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // Runs later, once the scan finishes, not inside scanFile. It uses the entry
                    // the imageInfo field held when the scan started. The id is the last URI
                    // segment: a URI ending in /42 gives 42. A null
                    // URI or a non-numeric segment throws here.
                    String lastPath = uri.getLastPathSegment();
                    long id = Long.parseLong(lastPath);
                    scannedInfo.setThumbnailIndex(id);

                    // A database object of the callback's own is opened from appContext, not
                    // context, because notifyFileSaved and terminateImageModel may clear context
                    // and the database field before or while the scan completes.
                    NkLDatabase database = new NkLDatabase();
                    database.openDb(appContext);

                    scannedInfo.getTransferMode();
                    String filePath = NkLImageInfo.NKL_FILE_PATH;

                    if (database != null) {
                        database.beginTransaction();
                        try {
                            boolean result = database.saveImageInfo(scannedInfo, filePath);
                            if (result) {
                                database.setTransactionSuccessful();
                            }
                        } finally {
                            database.endTransaction();
                        }
                    }

                    // The broadcast follows the database save, so receivers of the notice can find
                    // the new row; it is sent only if context has not already been cleared.
                    notifyFileSaved();
                }
            });
    }

    /**
     * An entry is usable only if it is non-null and has a transfer mode, a non-empty save file
     * name and a size format; both save methods check this before touching any file.
     */
    private boolean isValidImageInfo(NkLImageInfo imageInfo) {
        boolean isValid = true;

        if (null == imageInfo) {
            isValid = false;

        } else if ((null == imageInfo.getTransferMode())
                   || (!isNonEmpty(imageInfo.getSaveFileName()))
                   || (null == imageInfo.getSizeFormat())) {
            isValid = false;
        }

        return isValid;
    }

    private static boolean isNonEmpty(String value) {
        boolean isNonEmpty = false;

        if ((null != value) && (0 < value.length())) {
            isNonEmpty = true;
        }

        return isNonEmpty;
    }

    /**
     * Returns true only when the rename succeeded, and only then is the media scan started. The
     * parent of the source path must exist or be creatable, or the method returns false without
     * trying the move.
     */
    private boolean moveMovieFile(String strPath, String strDir, String strUniqueFileName) throws SecurityException {
        boolean ret = false;

        File filePath = new File(strPath).getParentFile();
        if (filePath == null || filePath.exists() || filePath.mkdirs()) {
            // 移動元ファイルオブジェクトを取得
            File srcfile = new File(strPath);
            if (!srcfile.exists()) {
                System.out.println("移動ファイルが存在しない");
                return ret;
            }else{
                System.out.println("移動ファイルが存在する");
            }
            // 移動後のファイルを削除
            File deletefile = new File(strDir + "/" + strUniqueFileName);
            if(deletefile.exists()){
                deletefile.delete();
            }

            // 移動先ファイルオブジェクトを取得
            File moveFile = new File(strDir, strUniqueFileName);

            // 移動を実行
            try {
                // File.renameTo reports most failures by returning false rather than throwing, so
                // false is logged and the method returns false.
                boolean actual = srcfile.renameTo(moveFile);
                if (!actual) {
                    System.out.println("移動失敗");
                } else {

                    System.out.println("移動成功");
                    ret = true;
                    // 動画データDB保存、動画をフォルダに保存
                    scanMediaFile(strDir, strUniqueFileName, true);
                }
            } catch (SecurityException | NullPointerException e) {
                NkLExceptionUtil.log("NkLImageModel", e, "例外が発生しました。");
            }
        }

        return ret;
    }

    /**
     * Replaces any existing file of the same name, together with its MediaStore row, before
     * writing. It returns false without throwing when the directory cannot be created; a write
     * failure throws IOException to the caller.
     */
    private boolean writeImageFile(String strDir, String strUniqueFileName, byte[] data) throws IOException, SecurityException {
        boolean ret = false;

        //同一ファイルがMediaStoreに存在するかを確認。
        Cursor c = null;
        File file = new File(strDir+"/"+strUniqueFileName);
        if(file.exists()){
            // The MediaStore row is matched on its _data column holding the full path, so only a
            // row for exactly this file is deleted.
            c = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    "_data = ?",
                    new String[]{strDir+"/"+strUniqueFileName},
                    null);
            if(c.getCount() != 0){
                c.moveToFirst();
                Uri.Builder deleteUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon();
                deleteUri = ContentUris.appendId(deleteUri, c.getLong(c.getColumnIndex("_id")));
                Uri uri = deleteUri.build();
                context.getContentResolver().delete(uri, null, null);
            }

            //同一ファイルが存在する場合は削除する
            file.delete();
            c.close();
        }


        // ファイル保存ディレクトリの確認 / 生成
        file = new File(strDir+"/"+strUniqueFileName);
        File fileDir = file.getParentFile();

        if (fileDir == null || fileDir.exists() || fileDir.mkdirs()) {
            // ファイルの保存
            try(FileOutputStream fos = new FileOutputStream(file)){
                fos.write(data);
                fos.flush();
                // Syncing forces the bytes to storage before the stamp step and the media scan
                // read the file.
                fos.getFD().sync();
                ret = true;
            }
        }


        return ret;
    }

    /**
     * Null and zero-length arrays both count as no data.
     */
    private static boolean hasData(byte[] data) {
        boolean hasData = false;

        if (null != data) {
            hasData = (0 < data.length);
        }

        return hasData;
    }

    /**
     * Sends the broadcast at most once per context: clearing context makes later calls do nothing
     * until initializeImageModel sets it again. saveMovieData calls this itself, so the scan
     * callback that follows a movie save finds context null and sends nothing.
     */
    final void notifyFileSaved() {
        Intent intent = new Intent("service_notify_file_saved");
        if (context != null) {
            context.sendBroadcast(intent);
            context = null;
        }
    }

    /**
     * Does nothing unless both stamp settings and a context are held. Each custom setting is
     * passed by (group, slot) index: Custom1 maps to group 0, Custom2 to group 1, Setting1 to slot
     * 0 and Setting2 to slot 1. exportImage is given the same path the composer was built from.
     */
    private void composeStampImage(String saveFilePath, String saveFileName) {

        String srcImageFilePathAndFileName = saveFilePath + "/" + saveFileName;

        if (null != stampInfo) {
            NkLStampComposer stampComposer = null;
            if (context != null) {
                stampComposer = NkLStampComposer
                        .generateInstanceForExport(srcImageFilePathAndFileName, new NkLStampComposerResources(
                                context.getResources(), R.drawable.dummy_credit_preview_1, R.drawable.stamp_logo_1,
                                R.drawable.stamp_logo_2, R.drawable.stamp_logo_3, R.drawable.stamp_logo_4));
            }

            if (null != stampComposer) {
                boolean AddCreditOnExport = stampInfo.getBooleanAddCreditOnExport();
                int Mode = stampInfo.getMode();

                // スタンプ共通項目の保存
                int PositionInCaptureInfo = stampInfo.getPositionInCaptureInfo();
                String TextInUserComment = stampInfo.getTextInUserComment();
                int PositionInUserComment = stampInfo.getPositionInUserComment();
                int PositionInStamp = stampInfo.getPositionInStamp();
                int StampTypeInStamp = stampInfo.getStampTypeInStamp();
                int PositionInCaptureDate = stampInfo.getPositionInCaptureDate();

                // User Comment 項目の保存
                boolean bSettingEnableInCustom1Setting1 = stampInfo.getBooleanSettingEnableInCustom1Setting1();
                int SettingInCustom1Setting1 = stampInfo.getSettingInCustom1Setting1();
                int StampTypeInCustom1Setting1 = stampInfo.getStampTypeInCustom1Setting1();
                int PositionInCustom1Setting1 = stampInfo.getPositionInCustom1Setting1();
                int FontSizeInCustom1Setting1 = stampInfo.getFontSizeInCustom1Setting1();
                int FontColorInCustom1Setting1 = stampInfo.getFontColorInCustom1Setting1();
                int FontClassifyInCustom1Setting1 = stampInfo.getFontClassifyInCustom1Setting1();
                String CommentTextInCustom1Setting1 = stampInfo.getCommentTextInCustom1Setting1();

                boolean bSettingEnableInCustom1Setting2 = stampInfo.getBooleanSettingEnableInCustom1Setting2();
                int SettingInCustom1Setting2 = stampInfo.getSettingInCustom1Setting2();
                int StampTypeInCustom1Setting2 = stampInfo.getStampTypeInCustom1Setting2();
                int PositionInCustom1Setting2 = stampInfo.getPositionInCustom1Setting2();
                int FontSizeInCustom1Setting2 = stampInfo.getFontSizeInCustom1Setting2();
                int FontColorInCustom1Setting2 = stampInfo.getFontColorInCustom1Setting2();
                int FontClassifyInCustom1Setting2 = stampInfo.getFontClassifyInCustom1Setting2();
                String CommentTextInCustom1Setting2 = stampInfo.getCommentTextInCustom1Setting2();

                boolean bSettingEnableInCustom2Setting1 = stampInfo.getBooleanSettingEnableInCustom2Setting1();
                int SettingInCustom2Setting1 = stampInfo.getSettingInCustom2Setting1();
                int StampTypeInCustom2Setting1 = stampInfo.getStampTypeInCustom2Setting1();
                int PositionInCustom2Setting1 = stampInfo.getPositionInCustom2Setting1();
                int FontSizeInCustom2Setting1 = stampInfo.getFontSizeInCustom2Setting1();
                int FontColorInCustom2Setting1 = stampInfo.getFontColorInCustom2Setting1();
                int FontClassifyInCustom2Setting1 = stampInfo.getFontClassifyInCustom2Setting1();
                String CommentTextInCustom2Setting1 = stampInfo.getCommentTextInCustom2Setting1();

                boolean bSettingEnableInCustom2Setting2 = stampInfo.getBooleanSettingEnableInCustom2Setting2();
                int SettingInCustom2Setting2 = stampInfo.getSettingInCustom2Setting2();
                int StampTypeInCustom2Setting2 = stampInfo.getStampTypeInCustom2Setting2();
                int PositionInCustom2Setting2 = stampInfo.getPositionInCustom2Setting2();
                int FontSizeInCustom2Setting2 = stampInfo.getFontSizeInCustom2Setting2();
                int FontColorInCustom2Setting2 = stampInfo.getFontColorInCustom2Setting2();
                int FontClassifyInCustom2Setting2 = stampInfo.getFontClassifyInCustom2Setting2();
                String CommentTextInCustom2Setting2 = stampInfo.getCommentTextInCustom2Setting2();

                stampComposer.setAddCreditOnExport(AddCreditOnExport);
                stampComposer.setMode(Mode);

                // スタンプ共通項目の保存
                stampComposer.setPositionInCaptureInfo(PositionInCaptureInfo);
                stampComposer.setTextInUserComment(TextInUserComment);
                stampComposer.setPositionInUserComment(PositionInUserComment);
                stampComposer.setPositionInStamp(PositionInStamp);
                stampComposer.setStampTypeInStamp(StampTypeInStamp);
                stampComposer.setPositionInCaptureDate(PositionInCaptureDate);

                // User Comment 項目の保存
                stampComposer.setSettingEnableInCustom(0, 0, bSettingEnableInCustom1Setting1);
                stampComposer.setSettingInCustom(0, 0, SettingInCustom1Setting1);
                stampComposer.setStampTypeInCustom(0, 0, StampTypeInCustom1Setting1);
                stampComposer.setPositionInCustom(0, 0, PositionInCustom1Setting1);
                stampComposer.setFontSizeInCustom(0, 0, FontSizeInCustom1Setting1);
                stampComposer.setFontColorInCustom(0, 0, FontColorInCustom1Setting1);
                stampComposer.setFontClassifyInCustom(0, 0, FontClassifyInCustom1Setting1);
                stampComposer.setCommentTextInCustom(0, 0, CommentTextInCustom1Setting1);

                stampComposer.setSettingEnableInCustom(0, 1, bSettingEnableInCustom1Setting2);
                stampComposer.setSettingInCustom(0, 1, SettingInCustom1Setting2);
                stampComposer.setStampTypeInCustom(0, 1, StampTypeInCustom1Setting2);
                stampComposer.setPositionInCustom(0, 1, PositionInCustom1Setting2);
                stampComposer.setFontSizeInCustom(0, 1, FontSizeInCustom1Setting2);
                stampComposer.setFontColorInCustom(0, 1, FontColorInCustom1Setting2);
                stampComposer.setFontClassifyInCustom(0, 1, FontClassifyInCustom1Setting2);
                stampComposer.setCommentTextInCustom(0, 1, CommentTextInCustom1Setting2);

                stampComposer.setSettingEnableInCustom(1, 0, bSettingEnableInCustom2Setting1);
                stampComposer.setSettingInCustom(1, 0, SettingInCustom2Setting1);
                stampComposer.setStampTypeInCustom(1, 0, StampTypeInCustom2Setting1);
                stampComposer.setPositionInCustom(1, 0, PositionInCustom2Setting1);
                stampComposer.setFontSizeInCustom(1, 0, FontSizeInCustom2Setting1);
                stampComposer.setFontColorInCustom(1, 0, FontColorInCustom2Setting1);
                stampComposer.setFontClassifyInCustom(1, 0, FontClassifyInCustom2Setting1);
                stampComposer.setCommentTextInCustom(1, 0, CommentTextInCustom2Setting1);

                stampComposer.setSettingEnableInCustom(1, 1, bSettingEnableInCustom2Setting2);
                stampComposer.setSettingInCustom(1, 1, SettingInCustom2Setting2);
                stampComposer.setStampTypeInCustom(1, 1, StampTypeInCustom2Setting2);
                stampComposer.setPositionInCustom(1, 1, PositionInCustom2Setting2);
                stampComposer.setFontSizeInCustom(1, 1, FontSizeInCustom2Setting2);
                stampComposer.setFontColorInCustom(1, 1, FontColorInCustom2Setting2);
                stampComposer.setFontClassifyInCustom(1, 1, FontClassifyInCustom2Setting2);
                stampComposer.setCommentTextInCustom(1, 1, CommentTextInCustom2Setting2);

                // Store 保存時の写し込み画像作成
                stampComposer.exportImage(srcImageFilePathAndFileName);
            }
        }
    }

    /**
     * Only the exact NKL_FILE_PATH string matches; because equals is called on the constant, a
     * null path gives false instead of throwing.
     */
    private static boolean isNklFilePath(String filePath) {
        boolean isNklFilePath = false;

        isNklFilePath = NkLImageInfo.NKL_FILE_PATH.equals(filePath);

        return isNklFilePath;
    }

    /**
     * The transaction is marked successful only when the database call reports true; otherwise it
     * ends unmarked.
     */
    public boolean cleanDatabase() {
        boolean result = false;
        if (null != database) {
            database.beginTransaction();
            try {
                result = database.cleanDatabase();
                if (result) {
                    database.setTransactionSuccessful();
                }
            } finally {
                database.endTransaction();
            }
        }
        return result;
    }

    /**
     * Nothing is done for any other directory or for a null or empty name, and the method returns
     * false.
     */
    public boolean cleanDatabase(String filePath, String fileName) {

        boolean result = false;

        if (isNklFilePath(filePath) && isNonEmpty(fileName)) {
            if (null != database) {
                database.beginTransaction();
                try {
                    result = database.deleteImageInfo(filePath, fileName);
                    if (result) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }


        return result;
    }

    /**
     * Stops at the first row that fails to delete. The transaction is marked successful only if
     * every delete succeeded; with an empty list result stays false, so it ends unmarked.
     */
    public void deleteErrorFiles() {
        ArrayList<String> errorFileList = getErrorFileList();
        if (null != database) {
            database.beginTransaction();
            boolean result = false;
            try {
                for (String fileName : errorFileList) {
                    result = database.deleteImageInfo(NkLImageInfo.NKL_FILE_PATH, fileName);
                    if (!result) {
                        break;
                    }
                }
                if (result) {
                    database.setTransactionSuccessful();
                }
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * The returned value is the database result whenever a database is held, overwriting the
     * outcome of the file delete. The row is deleted even when the file is already missing.
     */
    public boolean deleteImageData(String filePath, String fileName) {

        boolean result = false;

        if (isNklFilePath(filePath) && isNonEmpty(fileName)) {
            File deletedFile = new File(filePath + "/" + fileName);

            if (deletedFile.exists()) {
                try {
                    result = deletedFile.delete();
                } catch (SecurityException e) {
                    NkLExceptionUtil.log("NkLImageModel", e);
                }
            }

            if (null != database) {
                database.beginTransaction();
                try {
                    result = database.deleteImageInfo(filePath, fileName);
                    if (result) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }


        return result;
    }

    /**
     * Returns null rather than an empty list when no database is held.
     */
    public ArrayList<String> getErrorFileList() {
        ArrayList<String> errorFileList = null;
        if (null != database) {
            errorFileList = database.getErrorFileList();
        }
        return errorFileList;
    }

    /**
     * A found entry is also marked as displayed through updateScreenDisplay, which runs in a
     * transaction of its own.
     */
    public NkLImageInfo getImageInfo(String filePath, int transferMode, int index) {

        NkLImageInfo imageInfo = null;

        if (isNklFilePath(filePath)) {
            if (null != database) {
                imageInfo = database.getImageInfo(filePath, transferMode, index);
                if (null != imageInfo) {
                    updateScreenDisplay(filePath, imageInfo.getSaveFileName());
                }
            }
        }


        return imageInfo;
    }

    /**
     * Same as the index lookup, but by file name; a null or empty name returns null without any
     * query.
     */
    public NkLImageInfo getImageInfo(String filePath, String fileName) {

        NkLImageInfo imageInfo = null;

        if (isNklFilePath(filePath) && isNonEmpty(fileName)) {
            if (null != database) {
                imageInfo = database.getImageInfoByName(filePath, fileName);
                if (null != imageInfo) {
                    updateScreenDisplay(filePath, fileName);
                }
            }
        }


        return imageInfo;
    }
    
    /**
     * Returns an empty list for any other directory or when no database is held. When the query
     * runs, each entry's updateScreenDisplay transaction begins and ends inside the outer
     * transaction opened here.
     */
    public List<NkLImageInfo> getImageInfoList(String filePath, int transferMode){

        List<NkLImageInfo> imageInfoList = new ArrayList<>();
        if(isNklFilePath(filePath)){
            if(database != null){
                database.beginTransaction();
                imageInfoList = database.getImageInfoList(filePath, transferMode);
                if(imageInfoList != null){
                    for(int i=0; i < imageInfoList.size(); i++){
                        updateScreenDisplay(filePath,imageInfoList.get(i).getSaveFileName());
                    }
                }
                database.setTransactionSuccessful();
                database.endTransaction();
            }
        }

        return imageInfoList;
    }

    public int getImageNum(String filePath, int transferMode) {

        int imageNum = 0;

        if (isNklFilePath(filePath)) {
            if (null != database) {
                imageNum = database.getImageNum(filePath, transferMode);
            }
        }

        return imageNum;
    }

    /**
     * Returns 0 when no database is held.
     */
    public int getIsCacheImageCount() {
        int count = 0;
        if (null != database) {
            count = database.getIsCacheImageCount();
        }
        return count;
    }

    /**
     * Builds the full path as NKL_FILE_PATH + "/" + the entry's save file name; returns null when
     * no upload entry exists.
     */
    public String getNISUploadFilePath() {
        String nisUploadFilePath = null;
        if (null != database) {
            NkLImageInfo imageInfo = queryNisUploadImageInfo();
            if (null != imageInfo) {
                imageInfo.getTransferMode();
                nisUploadFilePath = NkLImageInfo.NKL_FILE_PATH + "/" + imageInfo.getSaveFileName();
            }
        }
        return nisUploadFilePath;
    }

    public int getNewImageFileCount() {
        int ret = 0;
        if (null != database) {
            ret = database.getNewImageFileCount();
        }
        return ret;
    }

    public NkLImageInfo getNewImageInfo() {
        NkLImageInfo imageInfo = null;
        if (null != database) {
            imageInfo = database.getNewImageInfo();
            if (null != imageInfo) {
                imageInfo.getTransferMode();
                updateScreenDisplay(NkLImageInfo.NKL_FILE_PATH, imageInfo.getSaveFileName());
            }
        }
        return imageInfo;
    }

    /**
     * Indexes of 0 or below return null without a query.
     */
    public NkLImageInfo getNewImageInfoFileIndex(int fileIndex) {

        NkLImageInfo imageInfo = null;

        if (fileIndex > 0) {
            if (null != database) {
                imageInfo = database.getNewImageInfoByIndex(fileIndex);
            }
        }

        return imageInfo;
    }

    public NkLImageInfo getUploadImageInfo() {
        return queryNisUploadImageInfo();
    }
    
    public int getValidImageNum(String filePath, int transferMode) {
        
        int imageNum = 0;

        if (isNklFilePath(filePath)) {
            if (null != database) {
                imageNum = database.getValidImageNum(filePath, transferMode);
            }
        }

        return imageNum;
    }
    
    /**
     * A null argument changes nothing. Context and appContext are replaced on every call. Stamp
     * settings and the database are created only when absent, so a second call reuses them, while
     * a call after terminateImageModel creates new ones.
     */
    public void initializeImageModel(Context argContext) {

        if (null != argContext) {
            context = argContext;
            appContext = argContext;
            if (null == stampInfo) {
                stampInfo = new NkLStampInfo(argContext);
            }
            if (null == database) {
                database = new NkLDatabase();
                database.openDb(argContext);
            }
        }
    }

    /**
     * Returns true only after the bytes were written. For an entry marked transfer-failed, the
     * entry is renamed to a unique name but nothing is written, and false is returned. A failed
     * write also returns false and starts no scan.
     */
    public boolean saveImageData(NkLImageInfo imageInfo, byte[] data) {

        boolean result = false;

        if (isValidImageInfo(imageInfo)) {
            boolean isSaved = false;

            // Assigned before the scan starts because the scan takes the entry its callback
            // inserts as the database row from this field.
            this.imageInfo = imageInfo;
            imageInfo.getTransferMode();
            String filePath = NkLImageInfo.NKL_FILE_PATH;
            String saveFileName = makeUniqueFileName(filePath, imageInfo.getSaveFileName());
            boolean isTransferFailed = imageInfo.getIsTransferFailed();

            imageInfo.setSaveFileName(saveFileName);
            if (!isTransferFailed && hasData(data)) {
                try {
                    isSaved = writeImageFile(filePath, saveFileName, data);
                } catch (IOException e) {
                    NkLExceptionUtil.log("NkLImageModel", e);
                } catch (SecurityException e) {
                    NkLExceptionUtil.log("NkLImageModel", e);
                }

                if (isSaved) {
                    boolean execute = false;
                    // The credit stamp is considered only when credit-on-export is on and the name
                    // does not end in ".MOV".
                    if ((null != stampInfo) && stampInfo.getBooleanAddCreditOnExport()
                            && !saveFileName.endsWith(".MOV")) {
                        execute = true;
                        if ((null != stampInfo) && execute) {
                            boolean addCreditOnExport = stampInfo.getBooleanAddCreditOnExport();
                            boolean dorvoLioTimed = stampInfo.getBooleanDorvoLioTimed();
                            String dorvoLioStartTime = stampInfo.getDorvoLioStartTime();
                            String dorvoLioEndingTime = stampInfo.getDorvoLioEndingTime();

                            execute = false;

                            // With timed mode on, the start and end strings are parsed as epoch
                            // milliseconds, and the stamp is applied only when the current time
                            // lies within them, ends included. For example, with start 1000 and
                            // end 2000, a time of 1500 stamps and 2500 does not. Non-numeric
                            // strings make Long.parseLong throw.
                            if (addCreditOnExport && dorvoLioTimed) {

                                Calendar calendar = Calendar.getInstance();
                                String currentTime = String.format("%d", calendar.getTimeInMillis());

                                Date dateTime = new Date(Long.parseLong(currentTime));
                                Date dateStartTime = new Date(Long.parseLong(dorvoLioStartTime));
                                Date dateEndingTime = new Date(Long.parseLong(dorvoLioEndingTime));

                                if (dateTime.before(dateStartTime) || dateTime.after(dateEndingTime)) {
                                    execute = false;
                                } else {
                                    execute = true;
                                }
                            }
                        }

                        // Untimed mode stamps whenever the checks above passed; timed mode stamps
                        // only when the time check set execute.
                        if (stampInfo.getBooleanDorvoLioTimed() && execute) {
                            composeStampImage(filePath, saveFileName);
                            imageInfo.setIsCredit(true);
                        } else if (!stampInfo.getBooleanDorvoLioTimed()) {
                            composeStampImage(filePath, saveFileName);
                            imageInfo.setIsCredit(true);
                        }
                    }

                    // 写真データDB保存、写真をフォルダに保存
                    scanMediaFile(filePath, saveFileName, false);

                    //画像アップロード設定取得
                    NkLPreferences mPrefs = new NkLPreferences(context, "admiral");
                    // The upload flag is set only when the stored value is exactly 1; a missing
                    // key reads as 0.
                    int pictUploadSettingValue = mPrefs.getInt("key_auto_upload_picture", 0);
                    //画像アップロード設定がONの場合
                    if(pictUploadSettingValue == 1)
                    {
                        imageInfo.setIsNISUploadEnable(true);
                    }

                    result = isSaved;
                }
            } else if (!isTransferFailed && !hasData(data)) {
                return result;
            }
        }


        return result;
    }



    /**
     * A valid entry is recorded in the database even when it is marked transfer-failed, in which
     * case no file is moved. A failed move returns false before anything is recorded. The scan
     * started by a successful move also calls saveImageInfo for this entry when it completes.
     * notifyFileSaved runs on every path that reaches the end, including an invalid entry.
     */
    public boolean saveMovieData(String strPath, NkLImageInfo imageInfo) {

        boolean result = false;

        if (isValidImageInfo(imageInfo)) {
            // as in saveImageData: the scan takes the entry its callback records from this field
            this.imageInfo = imageInfo;
            imageInfo.getTransferMode();
            String filePath = NkLImageInfo.NKL_FILE_PATH;
            String saveFileName = makeUniqueFileName(filePath, imageInfo.getSaveFileName());
            boolean isTransferFailed = imageInfo.getIsTransferFailed();

            imageInfo.setSaveFileName(saveFileName);

            // ファイルの移動
            boolean isSaved = false;
            if (!isTransferFailed) {
                try {
                    isSaved = moveMovieFile(strPath, filePath, saveFileName);
                } catch (SecurityException e) {
                    NkLExceptionUtil.log("NkLImageModel", e);
                }
                if (!isSaved) {
                    return result;
                }
            }
            result = isSaved;

            // 動画イメージ情報保存
            if (null != database) {
                database.beginTransaction();
                try {
                    result = database.saveImageInfo(imageInfo, filePath);
                    if (result) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }


        notifyFileSaved();

        return result;
    }

    /**
     * The entry must be non-null. A null name is stored as an empty string; any other name is
     * first made unique in NKL_FILE_PATH, so the recorded name may gain a _n suffix.
     */
    public void saveTransferFailedImageInfo(NkLImageInfo imageInfo) {
        imageInfo.getTransferMode();
        String filePath = NkLImageInfo.NKL_FILE_PATH;
        String fileName = imageInfo.getSaveFileName();

        if (null != fileName) {
            imageInfo.setSaveFileName(makeUniqueFileName(filePath, fileName));
        } else {
            imageInfo.setSaveFileName("");
        }

        if (null != database) {
            database.beginTransaction();
            try {
                boolean result = database.saveImageInfo(imageInfo, filePath);
                if (result) {
                    database.setTransactionSuccessful();
                }
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * With false, terminateImageModel keeps context, so methods that read it, such as
     * notifyFileSaved and composeStampImage, still work after termination.
     */
    public void setContextNullWhenTerminated(boolean contextNullWhenTerminated) {
        clearContextOnTerminate = contextNullWhenTerminated;
    }

    /**
     * Afterwards every method that checks database returns its default (false, 0 or null) until
     * initializeImageModel runs again; appContext stays set.
     */
    public void terminateImageModel() {
        if (clearContextOnTerminate) {
            context = null;
        }
        if (null != database) {
            // The database is the helper's shared connection, which the other models still use,
            // so only this model's reference is dropped.
            database = null;
        }
        if (null != stampInfo) {
            stampInfo = null;
        }
    }

    public boolean updateIsCacheImage() {
        boolean result = false;
        if (null != database) {
            database.beginTransaction();
            try {
                result = database.updateIsCacheImage();
                if (result) {
                    database.setTransactionSuccessful();
                }
            } finally {
                database.endTransaction();
            }
        }
        return result;
    }

    public boolean updateIsNISUpload(String filePath, String fileName) {

        boolean result = false;

        if (isNklFilePath(filePath) && isNonEmpty(fileName)) {
            if (null != database) {
                database.beginTransaction();
                try {
                    result = database.updateIsNISUpload(filePath, fileName);
                    if (result) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }


        return result;
    }

    public boolean updateNewArrivalsImage(String filePath, String fileName) {

        boolean result = false;

        if (isNklFilePath(filePath) && isNonEmpty(fileName)) {
            if (null != database) {
                database.beginTransaction();
                try {
                    result = database.updateNewArrivalsImage(filePath, fileName);
                    if (result) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }


        return result;
    }

    /**
     * Called by each getter that returns entries, so reading an entry also writes its display
     * flag.
     */
    public boolean updateScreenDisplay(String filePath, String fileName) {

        boolean result = false;

        if (isNklFilePath(filePath) && isNonEmpty(fileName)) {
            if (null != database) {
                database.beginTransaction();
                try {
                    result = database.updateScreenDisplay(filePath, fileName);
                    if (result) {
                        database.setTransactionSuccessful();
                    }
                } finally {
                    database.endTransaction();
                }
            }
        }


        return result;
    }

    /**
     * A null argument leaves the current settings in place and returns false; otherwise the given
     * object replaces them by reference.
     */
    public boolean updateStampSetting(NkLStampInfo info) {

        boolean result = false;

        if (null != info) {
            stampInfo = info;
            result = true;
        }

        return result;
    }

}
