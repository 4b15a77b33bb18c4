/*
 * Finishes a file received from a camera once its bytes have been streamed into the MediaStore or
 * onto disk. commit closes the output and then edits the file in up to three optional passes:
 * resizing, adding a credit stamp, and writing location data. It registers the file with the
 * content provider and increments a persisted transfer count. Each pass edits a cache copy rather
 * than the file in place: on API 29 and later a MediaStore uri is copied out and back, and
 * otherwise the file is moved out and back. The shared fields (the output, the request and the
 * resized flag) carry state between passes. close deletes a MediaStore row that is still pending,
 * so anything not committed is discarded.
 */
package solreza.backend;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.CameraService;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.FileUtil;
import com.belvelia.solreza.cmru.image.exif.ExifGetter;
import com.belvelia.solreza.cmru.image.exif.ExifInfoData;
import com.belvelia.solreza.cmru.image.exif.ExifSetter;
import com.belvelia.solreza.cmru.image.exif.ExifTagJUNO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Each instance handles one received file: commit is called first, and close runs afterwards.
 * Because close only deletes rows still marked pending, it leaves a committed item alone and
 * removes an abandoned one.
 */
public final class ImageBuffer implements AutoCloseable {
    public static final BackendLogger LOGGER = new BackendLogger(ImageBuffer.class);

    /**
     * Supplies the file name, MediaStore uri, pending handle, overwrite flag and closed flag that
     * choose each branch in commit.
     */
    public final MediaFileOutput output;
    /**
     * Must be a MediaScanner, because registerToContentProvider casts it to scan files on the
     * non-uri path.
     */
    public final ServiceCallbackMarker serviceCallback;
    /**
     * Must be an ImageEventNotifierImpl; after a uri-based registration it is told the new row id
     * and the image type.
     */
    public final ConnectionMarker connectionMarker;
    public final EmptyStub executor;
    /**
     * request.type decides which passes run (video skips location, and video, RAW and HEIF skip
     * the credit stamp); commit may overwrite request.size.
     */
    public final SmartDeviceImageRequest request;
    /**
     * Cast to DorvoLioManager in commit, both to read the credit-stamp setting and to stamp the
     * file.
     */
    public final ImageTransferObserver imageTransferObserver;
    /**
     * Its countStore is the lock and the storage for the transfer count that is incremented after
     * a successful registration.
     */
    public final CameraInfoHolder cameraInfoHolder;
    public final Context context;
    /**
     * Every file operation casts this to SmartDeviceFileRepositoryImpl, so any other
     * implementation fails with ClassCastException.
     */
    public final SmartDeviceRepositoryMarker smartDeviceRepository;
    /**
     * Cast to LocationInfoWriter, which writes either location-log data or a single Location into
     * the cached file.
     */
    public final SyncListener gpsWriter;
    /**
     * Cast to CameraConnectionModeProvider; its registry's connection mode chooses which location
     * pass, if any, runs.
     */
    public final StateMarker2 stateMarker;
    /**
     * Cast to LocationSyncManager; only its lastLocation is read, and only in the WMU location
     * pass.
     */
    public final SyncObserver syncObserver;
    /**
     * Cast to LocationSyncRepositoryImpl to ask whether the WMU location setting is enabled.
     */
    public final BackendCallbackMarker backendCallback;
    /**
     * Cast to CameraConnectionInfoProvider to check whether the camera supports an auto-transfer
     * list.
     */
    public final CameraConnectionListener connectionListener;

    public long value;

    /**
     * Set to true by resizeToPath only when a JPEG already fit within the size limits and was kept
     * as is. It is never reset by commit, so it keeps the value from the last resizeToPath call on
     * this instance.
     */
    public boolean resized = false;

    public ImageBuffer(MediaFileOutput output, SmartDeviceImageRequest request,
                ServiceCallbackMarker serviceCallback,
                ConnectionMarker connectionMarker, EmptyStub executor,
                ImageTransferObserver imageTransferObserver,
                CameraInfoHolder cameraInfoHolder, SmartDeviceRepositoryMarker smartDeviceRepository,
                SyncListener gpsWriter, StateMarker2 stateMarker,
                SyncObserver syncObserver, BackendCallbackMarker backendCallback,
                CameraConnectionListener connectionListener) {
        // The context comes from the running CameraService singleton rather than from a parameter,
        // so that service must already exist when this is constructed.
        this.context = CameraService.getCameraService().getApplicationContext();
        this.output = output;
        this.serviceCallback = serviceCallback;
        this.connectionMarker = connectionMarker;
        this.executor = executor;
        this.request = request;
        this.imageTransferObserver = imageTransferObserver;
        this.cameraInfoHolder = cameraInfoHolder;
        this.smartDeviceRepository = smartDeviceRepository;
        this.gpsWriter = gpsWriter;
        this.stateMarker = stateMarker;
        this.syncObserver = syncObserver;
        this.backendCallback = backendCallback;
        this.connectionListener = connectionListener;
    }

    /**
     * Finalizes a received image: closes the output stream, then optionally resizes, stamps a
     * credit and writes location data into the file, clears the MediaStore pending flag, registers
     * the file and increments the transfer count. Returns true only when registration succeeded;
     * returns false early when the output is not pending, a location copy or move fails, or a file
     * cannot be moved back from the cache. Throws
     * InterruptedException when the thread was interrupted during these steps.
     */
    public final boolean commit(boolean needResize) throws InterruptedException {
        LOGGER.t("commit() start.");
        try {
            // クローズ済みフラグを立ててから close する
            output.closed = true;
            // Closing first makes sure every received byte reaches the file before any copy, move
            // or resize reads it.
            output.close();
        } catch (final IOException e) {
            // A close failure is only logged, and commit goes on with whatever the file holds.
            MediaFileOutput.logger.w("ImageStorageWriter.commit IOException.");
        }

        // mediaFileがnull以外かつペンディング中でない場合は登録しない
        if (null != output.mediaFile && !output.mediaFile.isPending()) {
            // A null mediaFile is allowed through; only a handle that exists and is no longer
            // pending stops the commit here, before any file is touched.
            return false;
        }
        // 動画・RAW・HEIFは付加情報付加処理の処理対象外
        List<SmartDeviceImageType> IMAGE_TYPES_EXCEPT_ADDITIONAL = Arrays.asList(SmartDeviceImageType.VIDEO, SmartDeviceImageType.STILL_RAW, SmartDeviceImageType.STILL_HEIF);

        CameraService.getCameraService().getApplicationContext().getSharedPreferences("ApplicationUpdate", Context.MODE_PRIVATE);
        boolean isResized = false;
        // Resizing happens before stamping and location writing, so those later passes work on the
        // already resized file.
        if (needResize) {
            LOGGER.d("needResize resize() start.");
            boolean overwrite = output.overwrite;

            // The repository also supplies the cache directory used as scratch space for every
            // pass below.
            SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
            final File tempStorage = impl.context.getCacheDir();
            // On API 29 and later without overwrite, the file is reachable only through
            // output.uri, so its content is copied into the cache, edited there and copied back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && overwrite == false) {
                // The cache name is built from the whole output.fileName; the overwrite branches
                // below use only the last path component.
                String cachePath = FileUtil.join(tempStorage.getAbsolutePath()) + output.fileName;
                boolean fail = false;
                try {
                    //MediaStore内のファイルを指定のキャッシュパスにコピー
                    impl.copyFromMediaStore(cachePath, output.uri);
                } catch (final IOException e) {
                    LOGGER.e(e, "Failed first file copy.");
                    impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                    impl.deleteCacheFile(cachePath);
                    // A failed copy-out skips the resize, but commit still continues with the file
                    // unchanged.
                    fail = true;
                }

                if (!fail) {
                    //リサイズを行う
                    isResized = resizeToPath(cachePath);
                    LOGGER.t("resize result:%s", isResized);
                    try {
                        //キャッシュのファイルをMediaStoreにコピー
                        impl.copyToMediaStore(cachePath, output.uri);
                    } catch (final IOException e) {
                        LOGGER.e(e, "Failed second file copy.");
                        // A failed copy-back only marks the resize as failed; commit is not
                        // aborted, unlike the overwrite branch below.
                        isResized = false;
                    } finally {
                        // The finally block removes the cache copy whether or not the copy-back
                        // succeeded.
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                    }

                    if(isResized) {
                        LOGGER.t("Success resize.");
                    } else {
                        LOGGER.t("Failed resize.");
                    }
                }
            } else {
                // With overwrite, the file itself is moved into the cache and then moved back to
                // its own path. On API 29 and later it is taken from the pending handle; before
                // that it is taken from the file path.
                if (overwrite) {
                    String path = output.fileName;
                    File f = new File(path);
                    String sSrcFileName = f.getName();
                    // Example: for a fileName of /x/DCIM/a.jpg, the cache path becomes the cache
                    // directory joined with a.jpg.
                    String cachePath = FileUtil.join(tempStorage.getAbsolutePath()) + sSrcFileName;
                    final PendingFiles.PendingFileHandle mediaFile = output.mediaFile;
                    boolean fail = false;
                    try {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            //uri.pathを指定のキャッシュパスに移動
                            impl.moveFromPendingFile(mediaFile, cachePath);
                        }
                        else{
                            //ファイルパスを指定のキャッシュパスに移動
                            impl.moveFile(path, cachePath, false, mediaFile);
                        }
                    } catch (final IOException e) {
                        LOGGER.e(e, "Failed first file moved. Failed resize.");
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                        fail = true;
                    }

                    // resizeToPath renames and rewrites the cache file, so it must finish before
                    // the file is moved back.
                    if (!fail) {
                        isResized = resizeToPath(cachePath);
                        LOGGER.t("resize result:%s", isResized);
                        try {
                            //キャッシュパスから元のパスに移動
                            impl.moveFile(cachePath, path, true, mediaFile);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed second file moved.");
                            isResized = false;
                            // Failing to move the file back ends commit with false, so neither
                            // registration nor the count increment happens. The cache copy is not
                            // deleted on this path.
                            return false;
                        }
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);

                        if (isResized) {
                            LOGGER.t("Success resize.");
                        } else {
                            LOGGER.t("Failed resize.");
                        }
                    }
                } else {
                    // Before API 29 without overwrite, the file is resized at its final path;
                    // resizeToPath makes its own temporary copy beside it.
                    isResized = resizeToPath(output.fileName);
                    if(isResized) {
                        LOGGER.t("Success resize.");
                    } else {
                        LOGGER.t("Failed resize.");
                    }
                }
            }
            // When the JPEG was small enough to keep untouched, the request is recorded as having
            // the original size.
            if (resized) {
                // 元のサイズのまま保存した場合は、処理対象の「写真サイズ設定」の設定値に"元画像のみ"を設定する。
                request.size = SmartDeviceImageSize.IMAGE_ORIGINAL;
            }
            LOGGER.d("needResize resize() end.");
        }

        // The credit-stamp pass only runs for types outside the list built above, and only when
        // the common stamp setting is enabled.
        if (!IMAGE_TYPES_EXCEPT_ADDITIONAL.contains(request.type)) {
            DorvoLioManager manager = (DorvoLioManager) imageTransferObserver;
            if (((DorvoLioSettingRepository) manager.settingsRepository).getCommonSetting().isEnabled()) {
                LOGGER.d("appendDorvoLio() start.");
                CameraService.getCameraService().getApplicationContext().getSharedPreferences("ApplicationUpdate", Context.MODE_PRIVATE);
                boolean appended = false;
                boolean overwrite = output.overwrite;

                SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                final File cacheDir3 = impl.context.getCacheDir();
                // This is the same three-way choice as the resize pass, written with the inverse
                // condition: a move round trip for overwrite, in-place work before API 29, and a
                // MediaStore copy round trip otherwise.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || overwrite) {
                    if (overwrite) {
                        String path = output.fileName;
                        File f = new File(path);
                        String sSrcFileName = f.getName();
                        String cachePath = FileUtil.join(cacheDir3.getAbsolutePath()) + sSrcFileName;
                        final PendingFiles.PendingFileHandle mediaFile = output.mediaFile;
                        boolean fail = false;
                        try {
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                //uri.pathを指定のキャッシュパスに移動
                                impl.moveFromPendingFile(mediaFile, cachePath);
                            }
                            else{
                                //ファイルパスを指定のキャッシュパスに移動
                                impl.moveFile(path, cachePath, false, mediaFile);
                            }
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed first file moved. Failed append credit stamp.");
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                            fail = true;
                        }
                        if (!fail) {
                            // The stamp is applied to the cache file while it is away from its
                            // real location; the result only drives logging.
                            appended = manager.appendDorvoLio(cachePath, request.type);
                            LOGGER.t("append credit stamp result:%s", appended);
                            try {
                                //キャッシュパスから元のパスに移動
                                impl.moveFile(cachePath, path, true, mediaFile);
                            } catch (final IOException e) {
                                LOGGER.e(e, "Failed second file moved.");
                                appended = false;
                                // As in the resize pass, failing to move the file back aborts
                                // commit with false and leaves the cache copy in place.
                                return false;
                            }
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);

                            if(appended) {
                                LOGGER.t("Success append credit stamp.");
                            } else {
                                LOGGER.t("Failed append credit stamp.");
                            }
                        }
                    } else {
                        // Before API 29 without overwrite, the stamp is written straight into the
                        // file at output.fileName.
                        appended = manager.appendDorvoLio(output.fileName, request.type);
                        if(appended) {
                            LOGGER.t("Success append credit stamp.");
                        } else {
                            LOGGER.t("Failed append credit stamp.");
                        }
                    }
                } else {
                    // The API 29+ copy path, which mirrors the resize pass: copy out, stamp, copy
                    // back, and always delete the cache copy.
                    String cachePath = FileUtil.join(cacheDir3.getAbsolutePath()) + output.fileName;
                    boolean fail = false;
                    try {
                        //MediaStore内のファイルを指定のキャッシュパスにコピー
                        impl.copyFromMediaStore(cachePath, output.uri);
                    } catch (final IOException e) {
                        LOGGER.e(e, "Failed first file copy.");
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                        fail = true;
                    }

                    if (!fail) {
                        //クレジットスタンプを付加する
                        appended = manager.appendDorvoLio(cachePath, request.type);
                        LOGGER.t("append credit stamp result:%s", appended);
                        try {
                            //キャッシュのファイルをMediaStoreにコピー
                            impl.copyToMediaStore(cachePath, output.uri);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed second file copy.");
                            // A failed copy-back here only clears the appended flag, so commit
                            // continues.
                            appended = false;
                        } finally {
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                        }

                        if(appended) {
                            LOGGER.t("Success append credit stamp.");
                        } else {
                            LOGGER.t("Failed append credit stamp.");
                        }
                    }
                }
                LOGGER.d("appendDorvoLio() end.");
            }
        }
        // Phone-log location is written only when the camera is connected neither by Wi-Fi Direct
        // nor by station mode. In this branch a copy or move failure on API 29 and later, or a
        // failed move back from the cache before API 29, aborts commit with false, without
        // registering the file.
        if (((CameraConnectionModeProvider) this.stateMarker).registry.getConnectionMode() != CameraConnectionMode.WIFI_DIRECT
            && ((CameraConnectionModeProvider) this.stateMarker).registry.getConnectionMode() != CameraConnectionMode.WIFI_STATION) {
            // Despite its name, this flag is true only on API 29 (Q) and later.
            boolean sdkLollipopOver = false;
            LOGGER.t("Set Location Info To Image start. android VERSION :" + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdkLollipopOver = true;
            }
            //SDK29以降
            if (sdkLollipopOver) {
                // Videos never receive location data, so for them this whole pass does nothing.
                if (request.type != SmartDeviceImageType.VIDEO) {
                    // When a MediaStore uri exists, the file content is copied round trip. When
                    // there is no uri, the pending handle is used instead.
                    if (output.uri != null){
                        LOGGER.d("Set Location Info int.");
                        SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        final File cacheDir = impl.context.getCacheDir();
                        String cachePath = FileUtil.join(cacheDir.getAbsolutePath()) + output.fileName;
                        try {
                            //MediaStore内のファイルを指定のキャッシュパスにコピー
                            impl.copyFromMediaStore(cachePath, output.uri);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed setLocationInfoToImage first file copy.");
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                            return false;
                        }
                        // The write result is only logged; a failed location write does not stop
                        // the commit.
                        boolean result = ((LocationInfoWriter) this.gpsWriter).writeGpsFromLocationLog(cachePath, request.type);
                        LOGGER.t("Set Location Info To Image result:%s", result);
                        try {
                            //キャッシュのファイルをMediaStoreにコピー
                            impl.copyToMediaStore(cachePath, output.uri);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed setLocationInfoToImage second file copy.");
                            // The finally block below still deletes the cache copy before this
                            // false is returned.
                            return false;
                        } finally {
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                        }
                    }else if(null != output.mediaFile){
                        LOGGER.d("Set Location Info ex.");
                        String path = output.fileName;
                        SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        final File cacheDir2 = impl.context.getCacheDir();
                        File f = new File(path);
                        String sSrcFileName = f.getName();
                        String cachePath = FileUtil.join(cacheDir2.getAbsolutePath()) + sSrcFileName;
                        final PendingFiles.PendingFileHandle mediaFile = output.mediaFile;
                        try {
                            //uri.pathを指定のキャッシュパスに移動
                            impl.moveFromPendingFile(mediaFile, cachePath);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed first file moved. Failed append credit stamp.");
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                            return false;
                        }
                        boolean result = ((LocationInfoWriter) this.gpsWriter).writeGpsFromLocationLog(cachePath, request.type);
                        LOGGER.t("Set Location Info To Image result:%s", result);
                        try {
                            //キャッシュパスから元のパスに移動
                            impl.moveFile(cachePath, path, true, mediaFile);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed second file moved.");
                            return false;
                        }
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                    }else{
                        LOGGER.t("Set Location Info Failed to get path.");
                        // Reached on API 29+ for a non-video with neither a uri nor a pending
                        // handle, which ends commit without registering the file.
                        return false;
                    }
                }
            } else {
                // Before API 29, the file is always moved to the cache and back. A failed move-out
                // only skips the write; a failed move-back aborts commit.
                if (request.type != SmartDeviceImageType.VIDEO) {
                    String path = output.fileName;
                    SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                    final File cacheDir2 = impl.context.getCacheDir();
                    File f = new File(path);
                    String sSrcFileName = f.getName();
                    String cachePath = FileUtil.join(cacheDir2.getAbsolutePath()) + sSrcFileName;
                    final PendingFiles.PendingFileHandle mediaFile = output.mediaFile;
                    boolean fail = false;
                    try {
                        //ファイルパスを指定のキャッシュパスに移動
                        impl.moveFile(path, cachePath, false, mediaFile);
                    } catch (final IOException e) {
                        LOGGER.e(e, "Failed first file moved. Failed set location.");
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                        fail = true;
                    }
                    if (!fail) {
                        boolean result = ((LocationInfoWriter) this.gpsWriter).writeGpsFromLocationLog(cachePath, request.type);
                        LOGGER.t("Set Location Info To Image result:%s", result);
                        try {
                            //キャッシュパスから元のパスに移動
                            impl.moveFile(cachePath, path, true, mediaFile);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed second file moved.");
                            return false;
                        }
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                    }
                }
            }
        } else if(((CameraConnectionModeProvider) this.stateMarker).registry.getConnectionMode() == CameraConnectionMode.WIFI_DIRECT
                && !(((CameraConnectionInfoProvider)connectionListener).supportsAutoTransferList())
                && ((LocationSyncRepositoryImpl)backendCallback).isWmuLocationEnabled()){//WMU の位置情報付加設定が有効な場合
            boolean sdkLollipopOver = false;
            LOGGER.t("WMU Set Location Info To Image start. android VERSION :" + Build.VERSION.SDK_INT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sdkLollipopOver = true;
            }
            //SDK29以降
            if (sdkLollipopOver) {
                if (request.type != SmartDeviceImageType.VIDEO) {
                    if (output.uri != null){
                        LOGGER.d("WMU Set Location Info int.");
                        SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        final File cacheDir = impl.context.getCacheDir();
                        String cachePath = FileUtil.join(cacheDir.getAbsolutePath()) + output.fileName;
                        try {
                            impl.copyFromMediaStore(cachePath, output.uri);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed setWmuLocationInfoToImage first file copy.");
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                            return false;
                        }
                        // The location used is whatever LocationSyncManager last stored; this code
                        // passes it to the writer even if it is null.
                        Location lastLocation = ((LocationSyncManager) syncObserver).lastLocation;
                        boolean result = ((LocationInfoWriter) this.gpsWriter).writeGpsFromLocation(cachePath, lastLocation);
                        LOGGER.t("WMU Set Location Info To Image result:%s", result);
                        try {
                            impl.copyToMediaStore(cachePath, output.uri);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed setWmuLocationInfoToImage second file copy.");
                            return false;
                        } finally {
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                        }
                    }else if(null != output.mediaFile){
                        LOGGER.d("WMU Set Location Info ex.");
                        String path = output.fileName;
                        SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        final File cacheDir2 = impl.context.getCacheDir();
                        File f = new File(path);
                        String sSrcFileName = f.getName();
                        String cachePath = FileUtil.join(cacheDir2.getAbsolutePath()) + sSrcFileName;
                        final PendingFiles.PendingFileHandle mediaFile = output.mediaFile;
                        try {
                            impl.moveFromPendingFile(mediaFile, cachePath);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed first file moved. Failed append credit stamp.");
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                            return false;
                        }
                        Location lastLocation = ((LocationSyncManager) syncObserver).lastLocation;
                        boolean result = ((LocationInfoWriter) this.gpsWriter).writeGpsFromLocation(cachePath, lastLocation);
                        LOGGER.t("WMU Set Location Info To Image result:%s", result);
                        try {
                            impl.moveFile(cachePath, path, true, mediaFile);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed second file moved.");
                            return false;
                        } finally {
                            // Unlike the matching non-WMU branch, the cache copy here is deleted
                            // in finally, so it is removed even when the move back fails.
                            impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                            impl.deleteCacheFile(cachePath);
                        }
                    }else{
                        LOGGER.t("WMU Set Location Info Failed to get path.");
                        return false;
                    }
                }
            } else {
                if (request.type != SmartDeviceImageType.VIDEO) {
                    // Before API 29 the WMU pass follows the same move-out, write, move-back order
                    // as the non-WMU pass.
                    LOGGER.t("WMU Set Location Info another.");
                    String path = output.fileName;
                    SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                    final File cacheDir2 = impl.context.getCacheDir();
                    File f = new File(path);
                    String sSrcFileName = f.getName();
                    String cachePath = FileUtil.join(cacheDir2.getAbsolutePath()) + sSrcFileName;
                    final PendingFiles.PendingFileHandle mediaFile = output.mediaFile;
                    boolean fail = false;
                    try {
                        impl.moveFile(path, cachePath, false, mediaFile);
                    } catch (final IOException e) {
                        LOGGER.e(e, "Failed first file moved. Failed set location.");
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                        fail = true;
                    }
                    if (!fail) {
                        Location lastLocation = ((LocationSyncManager) syncObserver).lastLocation;
                        boolean result = ((LocationInfoWriter) this.gpsWriter).writeGpsFromLocation(cachePath, lastLocation);
                        LOGGER.t("WMU Set Location Info To Image result:%s", result);
                        try {
                            impl.moveFile(cachePath, path, true, mediaFile);
                        } catch (final IOException e) {
                            LOGGER.e(e, "Failed second file moved.");
                            return false;
                        }
                        impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
                        impl.deleteCacheFile(cachePath);
                    }
                }
            }
        }
        LOGGER.t("Set Location Info To Image end.");

        // The interrupt is checked after all file edits and before the pending flag is cleared. An
        // interrupted transfer therefore cancels its pending item and never becomes visible.
        if (Thread.currentThread().isInterrupted()) {
            // move/save 中に中断された場合は、ペンディング中の mediaFile をキャンセルし、例外を飛ばす
            if (null != output.mediaFile && output.mediaFile.isPending()) {
                output.mediaFile.cancel();
            }
            throw new InterruptedException();
        }

        // MediaStore のペンディング状態を解除
        if (output.uri != null) {
            LOGGER.t("commit() mediaInsertPendingOff.");
            // Both branches below write the same value, so the type does not change what gets
            // written.
            boolean isImage = request.type != SmartDeviceImageType.VIDEO;
            SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
            ContentValues values = new ContentValues();
            ContentResolver contentResolver = impl.context.getContentResolver();
            if (isImage) {
                values.put("is_pending", 0);
            } else {
                values.put("is_pending", 0);
            }
            // Setting is_pending to 0 publishes the MediaStore row. After this, the pending-only
            // delete in close no longer matches it.
            contentResolver.update(output.uri, values, null, null);
        }

        // コンテントプロバイダに登録
        try {
            LOGGER.t("commit() registerToContentProviderWithRetry.");
            // The argument is the file path, which is only used on the scan path before API 29 or
            // when there is no uri.
            registerToContentProvider(output.fileName);
        } catch (final InterruptedException ignored) {
            // 中断された場合は、ペンディング中の mediaFile をキャンセルし、例外を飛ばす
            if (null != output.mediaFile && output.mediaFile.isPending()) {
                output.mediaFile.cancel();
            }
            // The interrupt is passed on to the caller after the pending item is cancelled.
            throw ignored;
        } catch (final IllegalStateException ignored) {
            // リトライオーバーの場合は、ペンディング中の mediaFile をキャンセルして、画像は保存されていないものとして扱う
            if (null != output.mediaFile && output.mediaFile.isPending()) {
                output.mediaFile.cancel();
            }
            // Running out of scan retries is treated as "not saved": the pending item is cancelled
            // and commit returns false without counting the file.
            return false;
        }

        // 転送枚数を加算
        ImageTransferCountStore countStore = this.cameraInfoHolder.countStore;
        // Locking on the shared store stops two commits from reading the same value and losing an
        // increment.
        synchronized (countStore) {
            // A missing key counts as 0. For example, a stored 41 is rewritten as 42.
            long count = countStore.preferences.sharedPreferences.getLong("ImageTransferCount", 0L);
            countStore.preferences.setImageTransferCount(count + 1L);
        }

        // 正常完了
        LOGGER.t("commit() end.");
        return true;
    }

    /**
     * Renames the file at path to a temporary name, then rebuilds path from that temporary file. A
     * JPEG or MPO that is too large is scaled down, re-encoded and has its metadata copied over; a
     * JPEG within bounds, or any other type, is put back as it was. Returns true only when result
     * ends at 0: for a kept-size JPEG, a scaled JPEG, or a non-JPEG moved back successfully.
     */
    public final boolean resizeToPath(String path) {
        // Result codes: 3 is the default failure, 0 is success, and 4 comes from moveToUniquePath
        // when it is used as the fallback after a decode or encode failure. Only 0 makes this
        // method return true.
        int result = 3;

        File fin = new File(path);
        String pubPath = fin.getPath(); // パスを取得
        // getPath returns the full path, so for /c/a.jpg the temporary file becomes
        // /c/a.jpgtemp_a.jpg.
        pubPath += "temp_"; // 更新用一時ファイル名を付加
        pubPath += fin.getName();
        File fout = new File(pubPath); //更新用一時ファイル
        // If the rename fails, nothing has changed, and the method returns false at once without
        // touching the original file.
        if (!fin.renameTo(fout)) { // 一時ファイルに移す（更新用一時ファイル名をつける）
            LOGGER.t("Failed resizeToPath() renameTo.");
            return false;
        }
        LOGGER.t("Success resizeToPath() renameTo.");

        // From here on, pubPath holds the original bytes, and path names the output that will be
        // written.
        pubPath = fout.getPath();

        String fileName = output.fileName;
        String ext = "";

        // The do/while(false) lets each failure exit with break and still reach the temporary-file
        // delete and the result check below.
        do {
            try {
                Uri uri = null;
                try {
                    // The URI is built from the original path, which no longer exists after the
                    // rename. It is only used to read the extension from the name.
                    uri = Uri.fromFile(new File(path));
                } catch (Exception e) {
                    // URIが取得できない場合は拡張子なしとして扱う
                }
                if (uri != null) {
                    // The extension is upper-cased here. A name with no extension leaves ext
                    // empty, so the file falls through to the non-JPEG move-back.
                    ext = MimeTypeMap.getFileExtensionFromUrl(uri.getEncodedPath()).toUpperCase();
                }

                // 取込ファイルと拡張子が異なる場合、拡張子を取込ファイルと同じにする
                String lExt = ext.toUpperCase();
                // lFName is the extension of output.fileName, which may differ from the extension
                // of path. With no dot, it falls back to the path's extension.
                int iN = fileName.lastIndexOf(".");
                String lFName = lExt;
                if (iN != -1) {
                    lFName = fileName.substring(iN + 1);
                }
                // Only JPG, JPEG and MPO paths are decoded and possibly scaled; every other
                // extension is moved back unchanged in the else branch.
                if (lExt.equalsIgnoreCase("JPG") || lExt.equalsIgnoreCase("JPEG") ||lExt.equalsIgnoreCase("MPO")) {
                    Bitmap bitmap = BitmapUtil.loadBitmap(pubPath);
                    if (null == bitmap) {
                        // 異常終了
                        result = moveToUniquePath(pubPath, replaceExtension(path, lFName, lExt), true);// 本来格納したかったフルパスのファイル名にする
                        break;
                    }
                    // Reset before the size check, so the flag ends up true only when the image is
                    // kept at its original size below.
                    resized = false;

                    // Example: 4000x3000 goes over the limit and is scaled against 1920; 2000x2000
                    // is square and is scaled against 1080; 1920x1080 is kept. An MPO output is
                    // always scaled, whatever its size.
                    if (bitmap.getWidth() > 1920 || bitmap.getHeight() > 1080 || lFName.equalsIgnoreCase("MPO")) {
                        // 最長辺1920pix（正方形の場合は1080pix）にサイズ修正
                        if(bitmap.getWidth() == bitmap.getHeight()) {
                            bitmap = BitmapUtil.scaleBitmap(bitmap, 1080, lFName);
                        }
                        else{
                            bitmap = BitmapUtil.scaleBitmap(bitmap, 1920, lFName);
                        }
                        if (null == bitmap) {
                            // 異常終了
                            result = moveToUniquePath(pubPath, replaceExtension(path, lFName, lExt), true);// 本来格納したかったフルパスのファイル名にする
                            break;
                        }
                    } else {
                        // Within the limits, the original is restored, possibly renamed to the
                        // output file's extension, and the result comes from moveToUniquePath with
                        // usePri false (0 on success).
                        path = replaceExtension(path, lFName, lExt);
                        resized = true;
                        result = moveToUniquePath(pubPath, path, false); // 一時ファイルにしていたものを本ファイルに戻す
                        break;
                    }
                    // リサイズ後の幅と高さをExifに設定するため保持する
                    int oldWidth = 0;
                    int oldHeight = 0;
                    oldWidth = bitmap.getWidth();
                    oldHeight = bitmap.getHeight();
                    // bitmap から byte[] に変換
                    try {
                        ByteArrayOutputStream bStream1 = new ByteArrayOutputStream();
                        // The re-encode uses JPEG quality 100. The bitmap is recycled right after
                        // compressing, so its pixel memory is released before the file write.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream1);
                        bitmap.recycle();
                        bitmap = null;
                        System.gc();
                        // ファイルに書き込み
                        FileOutputStream fos = null;
                        // The new JPEG is written to path, while the original bytes and metadata
                        // stay in the temporary file at pubPath.
                        fos = new FileOutputStream(path);
                        fos.write(bStream1.toByteArray()); //これでbitmapを書き込んでる
                        fos.close();
                    } catch (Exception ex) {
                        // 異常終了
                        result = moveToUniquePath(pubPath, replaceExtension(path, lFName, lExt), true);// 本来格納したかったフルパスのファイル名にする
                        break;
                    }
                    // The new file has no metadata after re-encoding, so the selected tags are
                    // copied into it from the temporary original.
                    ExifInterface inputexif = new ExifInterface(path);  //出力先を対象にexif情報を設定する
                    //NEFの場合はexif情報の抽出に独自クラスを使用
                    if (lFName.equalsIgnoreCase("NEF") || lFName.equalsIgnoreCase("NRW"))
                    {
                        //Exif情報の抽出
                        copyNefMetadata(pubPath, inputexif);
                        inputexif.saveAttributes();
                    } else {
                        // Each tag below is copied only when the source has a value, so missing
                        // tags stay absent instead of being written as empty.
                        ExifInterface originexif = new ExifInterface(pubPath);  //参照元からexif情報を抽出する

                        String exifData = originexif.getAttribute(ExifInterface.TAG_DATETIME);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_DATETIME, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_FLASH);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_FLASH, exifData);
                        }
                        exifData = originexif.getAttribute("FocalLength");
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_DATESTAMP);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_DATESTAMP, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_PROCESSING_METHOD, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_GPS_TIMESTAMP);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_GPS_TIMESTAMP, exifData);
                        }
                        // Length and width are set to the scaled bitmap's size, not copied from
                        // the source. String.valueOf never returns null, so both are always
                        // written.
                        String stringData = String.valueOf(oldHeight);
                        exifData = ((stringData != null ? stringData : null));
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, exifData);
                        }
                        stringData = String.valueOf(oldWidth);
                        exifData = ((stringData != null ? stringData : null));
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_MAKE);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_MAKE, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_MODEL);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_MODEL, exifData);
                        }
                        exifData = originexif.getAttribute(ExifInterface.TAG_ORIENTATION);
                        if (exifData != null) {
                            inputexif.setAttribute(ExifInterface.TAG_ORIENTATION, exifData);
                        }
                        // saveAttributes rewrites the JPEG so that the tags set above become part
                        // of the file.
                        inputexif.saveAttributes();

                        //撮影日時、著作権者、著作権、ユーザーコメントの引用設定
                        ExifGetter getter = new ExifGetter();
                        ExifInfoData data = getter.getExifInfoData(pubPath);
                        if (data != null) {
                            ExifSetter setter = new ExifSetter();
                            HashMap<ExifTagJUNO, String> param = new HashMap<ExifTagJUNO, String>();
                            param.put(ExifTagJUNO.TAG_DATETIME_ORIGINAL, data.getDateTimeInfo());
                            param.put(ExifTagJUNO.TAG_ARTIST, data.getArtistInfo());
                            param.put(ExifTagJUNO.TAG_COPYRIGHT, data.getCopyRightInfo());
                            param.put(ExifTagJUNO.TAG_USER_COMMENT, data.getCommentInfo());
                            setter.setTagValues(param, path);
                        }
                    }
                } else {
                    // Any other file type is moved back unchanged; if that move fails, result
                    // stays 3.
                    if (!moveFile(pubPath, path)) { // 一時ファイルにしていたものを本ファイルに戻す
                        break; // 異常終了
                    }

                }
            } catch (IOException e) {
                // IOExceptions raised by the ExifInterface or ExifSetter steps end up here; the
                // new file is kept, but result stays 3.
                e.printStackTrace(); // エラーの場合、スタックトレースを出力
                break; // 異常終了
            }
            // 正常終了
            result = 0;
        } while(false);

        // This deletes the temporary original after a scale. On the fallback and keep-size paths,
        // moveToUniquePath has already renamed it, so nothing is found to delete.
        fout.delete(); // 一時ファイル削除

        return (result == 0 ? true : false);
    }

    @Override
    public final void close() throws IOException {
        // ストリームをクローズし、MediaStore のペンディング中のファイルを削除する
        output.close();
        Uri uri = output.uri;
        boolean isImage = request.type != SmartDeviceImageType.VIDEO;
        SmartDeviceFileRepositoryImpl impl = (SmartDeviceFileRepositoryImpl) this.smartDeviceRepository;
        if (uri != null) {
            ContentResolver contentResolver = impl.context.getContentResolver();
            try {
                if (isImage) {
                    // The is_pending=1 selection means a row already published by commit is never
                    // deleted here.
                    contentResolver.delete(uri, "is_pending=?", new String[]{"1"});
                } else {
                    contentResolver.delete(uri, "is_pending=?", new String[]{"1"});
                }
            } catch (SecurityException e) {
                // Without write permission for the uri, the pending row is left behind and only a
                // log entry is made.
                SmartDeviceFileRepositoryImpl.logger.e("mediaDeletePending SecurityException.");
            }
        }
    }

    /**
     * Registers the finished file. On API 29+ with a uri, it records the item through a
     * transaction and notifies listeners. Otherwise it runs media scans until one reports success.
     * Throws IllegalStateException once the retries run out, and InterruptedException if a sleep
     * or wait is interrupted.
     */
    public final void registerToContentProvider(final String newFilename) throws InterruptedException {
        // The threshold is 29, which matches the Q checks used elsewhere.
        int versionLollipop = 29;
        // コンテントプロバイダへの登録は、API 29 以上で URI がある場合と、それ以外で処理が変わる
        CameraService.getCameraService().getApplicationContext().getSharedPreferences("ApplicationUpdate", Context.MODE_PRIVATE);
        if (android.os.Build.VERSION.SDK_INT >= versionLollipop) {
            LOGGER.d("wait for register to content provider.[versionCode : %d (>=%d)]", android.os.Build.VERSION.SDK_INT, versionLollipop);
            // Pauses 100 ms before recording the item. An interrupt here is passed back to commit,
            // which cancels the pending file.
            Thread.sleep(100);

            if (output.uri != null) {
                int hlg = 0;
                if (request.type != SmartDeviceImageType.VIDEO) {
                    // The HLG value is only queried for non-video items; video always passes 0.
                    hlg = CameraService.getCameraService().isHLG(output.uri);
                }
                // The transaction's result is cast to Long and used as the id passed to the
                // listeners. After that the method returns, and no scan is done.
                long id = (Long) TransactionExecutor.executeTransaction(new SaveImageTransaction2(this, request,output.uri ,hlg)); // トランザクションの実行
                ((ImageEventNotifierImpl)connectionMarker).notifyListeners(id, request.type);
                return;
            }
        }
        // With retry running from 0 to 50 inclusive, the scan is tried 51 times before the
        // exception is thrown.
        for (int retry = 0, maxRetry = 50; retry <= maxRetry; retry++) {
            CountDownLatch countDownLatch = new CountDownLatch(1);

            // The callback records whether the scan succeeded and releases the latch, which the
            // thread waits on below.
            MediaScanCallback callback = new MediaScanCallback(this, request, countDownLatch);
            ((MediaScanner)serviceCallback).scanFile(newFilename, callback);

            // スキャンが完了するまで待つ
            countDownLatch.await();

            // スキャンすることができた場合は処理を抜ける
            if (true == callback.scanned) {
                // The await has no timeout, so each attempt blocks until the callback counts the
                // latch down.
                return;
            }

            // 10ms待つ
            Thread.sleep(10);
            LOGGER.d("retry save file.(%d/%d)", retry + 1, maxRetry);
        }
        // Raised only after every attempt has failed; commit treats it as "not saved".
        throw new IllegalStateException("Can't register file to ContentProvider (retry limit)"); // リトライ上限まで登録できなかった
    }

    /**
     * Copies a single attribute by key and leaves the target's value unchanged when the source has
     * none.
     */
    public static void copyExifAttribute(ExifInterface origin,  ExifInterface target, String key) {
            String exif = origin.getAttribute(key);
            if (exif != null) {
                target.setAttribute(key, exif);
            }
    }
    // NEFのexif情報抽出
    public static void copyNefMetadata(String originPath, ExifInterface inputexif) {
            // Reads tags from a raw file with ExifReader and sets the date, flash, size, make,
            // model and orientation on inputexif. The caller must call saveAttributes afterwards.
            // Flash, length, width and orientation are always written, using 0 when the tag is
            // absent.
            ExifReader reader = new ExifReader(originPath);
            reader.parseIfds();
            String model = null;
            int orientation = 0;

            String dateTime;
            if (reader.ifdEntryCounts.size() != 0) {
                // The date-time tag is looked up only in the first IFD, using the entry count
                // stored for that IFD, and decoded as UTF-8.
                byte[] buf = reader.getTagBytes(reader.ifdEntries[0], ((Integer)reader.ifdEntryCounts.get(0)).intValue(), 36867);
                if (buf != null) {
                    try {
                        dateTime = new String(buf, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        dateTime = null;
                    }
                } else {
                    dateTime = null;
                }
            } else {
                dateTime = null;
            }
            // The value is cut at fixed positions, so it needs at least 19 characters. For
            // example, YYYY:MM:DD hh:mm:ss becomes YYYY/MM/DD hh:mm:ss.
            if (dateTime != null) {
                String _y = (dateTime.substring(0, 4));
                String _m = (dateTime.substring(5, 7));
                String _d = (dateTime.substring(8, 10));
                String _h = (dateTime.substring(11, 13));
                String _mi = (dateTime.substring(14, 16));
                String _ss = (dateTime.substring(17, 19));
                StringBuilder _dt = new StringBuilder().append(_y).append("/");
                _dt.append(_m).append("/");
                _dt.append(_d).append(" ");
                _dt.append(_h).append(":");
                _dt.append(_mi).append(":");
                _dt.append(_ss);
                String stringData = _dt.toString();
                if (stringData != null) {
                    inputexif.setAttribute(ExifInterface.TAG_DATETIME, stringData);
                }
            }

            IfdEntry[] exifEntries = reader.exifEntries;
            byte[] flashBytes;
            int flash;
            // Flash is read as an unsigned 16-bit value from the EXIF sub-IFD entries; if that IFD
            // or the tag is missing, 0 is written.
            if (exifEntries != null && (flashBytes = reader.getTagBytes(exifEntries, reader.exifEntryCount, 37385)) != null) {
                flash = reader.readUint16(flashBytes, 0);
            } else {
                flash = 0;
            }
            String flashData = String.valueOf(flash);
            if (flashData != null) {
                inputexif.setAttribute(ExifInterface.TAG_FLASH, flashData);
            }

            IfdEntry[] thumbnailEntries = reader.thumbnailEntries;
            byte[] lengthBytes;
            int imageLength;
            // Length and width come from the thumbnail IFD entries as 32-bit values, and each
            // defaults to 0 when missing.
            if (thumbnailEntries != null && (lengthBytes = reader.getTagBytes(thumbnailEntries, reader.thumbnailEntryCount, 257)) != null) {
                imageLength = reader.readInt32(lengthBytes, 0);
            } else {
                imageLength = 0;
            }
            String lengthData = String.valueOf(imageLength);
            if (lengthData != null) {
                inputexif.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, lengthData);
            }

            IfdEntry[] thumbnailEntries2 = reader.thumbnailEntries;
            byte[] widthBytes;
            int imageWidth;
            if (thumbnailEntries2 != null && (widthBytes = reader.getTagBytes(thumbnailEntries2, reader.thumbnailEntryCount, 256)) != null) {
                imageWidth = reader.readInt32(widthBytes, 0);
            } else {
                imageWidth = 0;
            }
            String widthData = String.valueOf(imageWidth);
            if (widthData != null) {
                inputexif.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, widthData);
            }

            String make;
            if (reader.ifdEntryCounts.size() != 0) {
                byte[] buf = reader.getTagBytes(reader.ifdEntries[0], ((Integer)reader.ifdEntryCounts.get(0)).intValue(), 271);
                if (buf != null) {
                    try {
                        make = new String(buf, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        make = null;
                    }
                } else {
                    make = null;
                }
            } else {
                make = null;
            }
            // The last character of the decoded make is dropped before it is stored. The model
            // below is handled the same way.
            if (make != null) {
                // 末尾の終端文字を除く
                String stringData = (make.substring(0, make.length() - 1));
                if (stringData != null) {
                    inputexif.setAttribute(ExifInterface.TAG_MAKE, stringData);
                }
            }

            if (reader.ifdEntryCounts.size() != 0) {
                byte[] buf = reader.getTagBytes(reader.ifdEntries[0], ((Integer)reader.ifdEntryCounts.get(0)).intValue(), 272);
                if (buf != null) {
                    try {
                        model = new String(buf, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (model != null) {
                // 末尾の終端文字を除く
                String stringData = (model.substring(0, model.length() - 1));
                if (stringData != null) {
                    inputexif.setAttribute(ExifInterface.TAG_MODEL, stringData);
                }
            }

            // Orientation is read as an unsigned 16-bit value from the first IFD; when the tag is
            // missing it stays 0, and 0 is written.
            if (reader.ifdEntryCounts.size() != 0) {
                byte[] buf = reader.getTagBytes(reader.ifdEntries[0], ((Integer)reader.ifdEntryCounts.get(0)).intValue(), 274);
                if (buf != null) {
                    orientation = reader.readUint16(buf, 0);
                }
            }
            String stringData = String.valueOf(orientation);
            if (stringData != null) {
                inputexif.setAttribute(ExifInterface.TAG_ORIENTATION, stringData);
            }
    }

    // 拡張子が異なる場合、パスの拡張子を置き換える
    public static String replaceExtension(final String path, final String ext, final String fileExt) {

        // Returns path unchanged when the two extensions match ignoring case, or when the path
        // contains no dot.
        String ret = path;

        do {
            if (fileExt.equalsIgnoreCase(ext)) {
                break; // 拡張子が同じの場合は処理をしない
            }

            // 拡張子を抽出
            int n = path.lastIndexOf(".");
            if (n == -1) {
                break; // 拡張子が見つからない場合終了
            }

            // Example: path /d/a.jpg with ext MPO and fileExt JPG becomes /d/a.MPO. Everything
            // after the last dot is replaced with ext.
            String dstPath = path.substring(0, n); // パスの拡張子より前を取得
            dstPath += "."; // 拡張子の区切り記号を配置
            dstPath += ext;

            ret = dstPath; // 拡張子を含めたフルパス
        } while (false);

        return ret;
    }

    /**
     * Moves src to dst, picking a numbered name if dst is already taken, then geotags the result.
     * Returns 3 if the move fails. Otherwise it returns 4 when usePri is set and 0 when it is not,
     * so callers can tell a fallback restore from a normal one.
     */
    public final int moveToUniquePath(String src, String dst, boolean usePri) {
        int result = 3;

        File file = new File(dst);
        // If dst already exists, a free name is chosen as fn[0]_i.fn[1], trying i from 1 to 9999.
        // Example: with /d/img.jpg taken, /d/img_1.jpg is tried next. If all 9999 are taken, dst
        // is left unchanged.
        if(file.exists()) {
            /* ファイルの分割(filename.extension) */
            String[] fn;
            try {
                fn = dst.split("\\.");
            } catch (Exception e) {
                return result;
            }
            // A destination with no dot cannot be split into name and extension, so 3 is returned
            // and nothing is moved.
            if(fn.length < 2) {
                return result;
            }
            for(int i=1; i <= 9999; i++) {
                String lName =  String.format("%s_%d.%s", fn[0], i, fn[1]);
                file = new File(lName);
                if(!file.exists()) {
                    dst = lName;
                    break;
                }
            }
        }

        file = new File(src);

        //強制的に拡張子をdatに変更する
        int n = src.lastIndexOf(".");
        // The source is first renamed to the same base name with a .dat extension, and that .dat
        // path is what gets moved. A source with no dot keeps its name.
        if (n != -1) {
            src = src.substring(0, n) + ".dat";
            file.renameTo(new File(src));
        }

        // A failed move returns 3 before any geotag is written.
        if (!moveFile(src, dst)) {
            return result; // 異常終了
        }
        //--------ジオタグを付加する--------
        Context context = this.context;
        // The GeoTagWriter instance is created on first use with this object's context and then
        // shared through its static field.
        if (GeoTagWriter.instance == null) {
            GeoTagWriter.instance = new GeoTagWriter(context);
        }
        GeoTagWriter.instance.tagImageWithLocation(dst);

        // The moved file is geotagged in either case; usePri changes only the returned code.
        if (usePri) {
            result = 4; // Exif 生成で失敗している場合
        } else {
            result = 0; // 正常終了
        }
        return result;
    }

    /**
     * Tries a rename first. If that fails, it copies the bytes through file channels, and in that
     * case the source file is left in place. Returns false on an IOException or SecurityException.
     */
    public static boolean moveFile(String src, String dst) {
        // リネームで移動できない場合はファイルをコピーする
        File file;
        FileInputStream in;
        FileOutputStream out;
        FileChannel  inChannel;
        FileChannel  outChannel;

        try{
            file = new File(src);
            // Renaming is enough when the source and destination are on the same filesystem, and
            // in that case no copy is needed.
            if(true == file.renameTo(new File(dst))){
                return true;
            }
            // コピー元ファイル
            in = new FileInputStream(src);
            // コピー先ファイル
            out = new FileOutputStream(dst);

            // コピー処理
            inChannel = in.getChannel();
            outChannel = out.getChannel();
            // transferTo copies from position 0 for the full size of the source into the newly
            // created or truncated destination.
            inChannel.transferTo(0, inChannel.size(), outChannel);

            in.close();
            out.close();
        }catch(IOException e){
            // 異常処理(処理中）
            e.printStackTrace();
            return false;
        }catch(SecurityException e){
            e.printStackTrace();
            return false;
        }
        // The copy path also reports true once both streams have closed without an exception.
        return true;
    }

}
