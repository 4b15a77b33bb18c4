/*
 * Builds an ImageBuffer transfer task for one file on a camera. It first chooses the output file
 * name and the smart-device image type, then creates a media file output and passes it, with most
 * of the injected collaborators, to a new ImageBuffer. createAutoTransferTask converts an
 * auto-transfer size and delegates to createImageTransferTask. For a RAW image requested at a
 * receivable size, it may probe the camera's converted image through GetPartialImageAction,
 * blocking on a latch until HeifDetectionListener reports whether the image is HEIF.
 * isImageSizeReceivable decides whether the original size of a NEF or RAW file is replaced by a
 * converted image.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageType;
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraOperation;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSize;
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageType;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionListener;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.syncmanagement.SyncObserver;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraReceiveImageSize;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraSupportStatus;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;
import com.belvelia.solreza.cmru.ptpclient.actions.Actions;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.GetPartialImageAction;
import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

import app.camera.dialog.CameraDialogAction;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public final class CameraImageFileTransfer implements CommandMarker {
    /**
     * Camera image types absent from this map make createImageTransferTask throw BackendException.
     */
    public static final HashMap<CameraImageType, SmartDeviceImageType> imageTypeMap = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry(CameraImageType.STILL_JPEG, SmartDeviceImageType.STILL_JPEG), MapUtil.newEntry(CameraImageType.STILL_RAW, SmartDeviceImageType.STILL_RAW), MapUtil.newEntry(CameraImageType.STILL_HEIF, SmartDeviceImageType.STILL_HEIF), MapUtil.newEntry(CameraImageType.VIDEO, SmartDeviceImageType.VIDEO)));
    public static final HashMap<CameraImageAutoTransferImageSize, SmartDeviceImageSize> autoTransferSizeMap = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry(CameraImageAutoTransferImageSize.IMAGE_2MP, SmartDeviceImageSize.IMAGE_2MP), MapUtil.newEntry(CameraImageAutoTransferImageSize.IMAGE_8MP, SmartDeviceImageSize.IMAGE_8MP), MapUtil.newEntry(CameraImageAutoTransferImageSize.IMAGE_ORIGINAL, SmartDeviceImageSize.IMAGE_ORIGINAL)));
    /** JPEG start-of-image marker (0xFF 0xD8). */
    public static final byte[] jpegStartMarker = {-1, -40};
    public static final HashMap<CameraReceiveImageSize, SmartDeviceImageSize> receiveSizeMap = MapUtil.newHashMap(Arrays.asList(MapUtil.newEntry(CameraReceiveImageSize.IMAGE_2MP, SmartDeviceImageSize.IMAGE_2MP), MapUtil.newEntry(CameraReceiveImageSize.IMAGE_8MP, SmartDeviceImageSize.IMAGE_8MP), MapUtil.newEntry(CameraReceiveImageSize.IMAGE_ORIGINAL, SmartDeviceImageSize.IMAGE_ORIGINAL)));
    /**
     * Most fields are passed unchanged into each new ImageBuffer. supportStatusProvider,
     * cameraControllerHolder and connectionTypeProvider are consulted here to choose the file name
     * and image type.
     */
    public final CameraConnectionListener connectionRepository;
    public final CameraConnectionFacade connectionTypeProvider;
    public final CameraConnectionRepository cameraControllerHolder;
    public final BackendCallbackMarker imageFileHelper;
    public final SyncListener imageDownloader;
    public final ImageFileWriter fileWriter;
    public final ConnectionMarker imageSource;
    public final CameraSupportProvider supportStatusProvider;
    public final RegisteredCameraRepository registeredCameraProvider;
    public final TransferScheduler scheduler;
    public final SmartDeviceRepositoryMarker smartDeviceRepository;
    public final ImageTransferObserver settingsStore;
    public final SyncObserver syncManager;
    public final ServiceCallbackMarker transferSettings;
    public final CameraInfoHolder cameraInfoHolder;

    public CameraImageFileTransfer(SmartDeviceRepositoryMarker smartDeviceRepository2, ServiceCallbackMarker transferSettings2, ConnectionMarker imageSource2, ImageFileWriter fileWriter2, ImageTransferObserver settingsStore2, CameraInfoHolder session, CameraSupportProvider supportStatusProvider2, RegisteredCameraRepository registeredCameraProvider2, CameraConnectionFacade connectionTypeProvider2, SyncListener imageDownloader2, TransferScheduler scheduler2, SyncObserver syncManager2, BackendCallbackMarker imageFileHelper2, CameraConnectionListener connectionRepository2, CameraConnectionRepository cameraControllerHolder2) {
        this.smartDeviceRepository = smartDeviceRepository2;
        this.transferSettings = transferSettings2;
        this.imageSource = imageSource2;
        this.fileWriter = fileWriter2;
        this.settingsStore = settingsStore2;
        this.cameraInfoHolder = session;
        this.supportStatusProvider = supportStatusProvider2;
        this.registeredCameraProvider = registeredCameraProvider2;
        this.connectionTypeProvider = connectionTypeProvider2;
        this.imageDownloader = imageDownloader2;
        this.scheduler = scheduler2;
        this.syncManager = syncManager2;
        this.imageFileHelper = imageFileHelper2;
        this.connectionRepository = connectionRepository2;
        this.cameraControllerHolder = cameraControllerHolder2;
    }

    public final ImageBuffer createImageTransferTask(String serverFileName, CameraImageType imageType, int objectId, SmartDeviceImageSize imageSize, Date timestamp) throws FileNotFoundException {
        // The split is at the last dot: "DSC_0001.NEF" becomes ["DSC_0001", "NEF"]. A name with no
        // dot gets an empty extension, so it is never renamed to JPG.
        int pos = serverFileName.lastIndexOf(".");
        boolean isHeifReceivable = false;
        String[] fileNameSplitResizableExt;
        if (pos != -1) {
            fileNameSplitResizableExt = new String[]{serverFileName.substring(0, pos), serverFileName.substring(pos + 1)};
        } else {
            fileNameSplitResizableExt = new String[]{serverFileName, ""};
        }
        // A resized NEF arrives as JPEG, so its name gets the JPEG extension
        String fileName = !fileNameSplitResizableExt[1].toUpperCase().equals("NEF") || !isImageSizeReceivable(imageSize) ? serverFileName : CameraDialogAction.concatTwo(fileNameSplitResizableExt[0], ".JPG");
        SmartDeviceImageType deviceImageType;
        // A RAW image at a size that is not receivable falls to the map lookup below and stays
        // STILL_RAW. At a receivable size it becomes STILL_JPEG unless the HEIF probe succeeds.
        if (imageType == CameraImageType.STILL_RAW && isImageSizeReceivable(imageSize)) {
            if (((CameraSupportChecker) this.supportStatusProvider).getFormatStatus(CameraImageType.STILL_HEIF) == CameraSupportStatus.SUPPORTED) {
                // Without a controller or the partial-image action, isHeifReceivable stays false
                // and the type is STILL_JPEG.
                CameraController cameraController = ((CameraControllerHolder) this.cameraControllerHolder).cameraController;
                if (cameraController != null) {
                    GetPartialImageAction getPartialImageAction = (GetPartialImageAction) cameraController.getAction(Actions.GET_PARTIAL_IMAGE);
                    boolean[] isHeif = {false};
                    if (getPartialImageAction != null) {
                        getPartialImageAction.objectHandle(objectId);
                        // IMAGE_8MP maps to the action's IMAGE_8MP and IMAGE_2MP to FULL_HD. Any
                        // other size leaves the action's image size as it was.
                        if (imageSize == SmartDeviceImageSize.IMAGE_8MP) {
                            getPartialImageAction.setImageSize(GetPartialImageAction.ImageSize.IMAGE_8MP);
                        } else if (imageSize == SmartDeviceImageSize.IMAGE_2MP) {
                            getPartialImageAction.setImageSize(GetPartialImageAction.ImageSize.FULL_HD);
                        }
                        // Only the first bytes are fetched to inspect the image header
                        getPartialImageAction.setMaxSize(jpegStartMarker.length);
                        // The latch starts at 1 and is counted down by HeifDetectionListener.
                        // await blocks the calling thread until the asynchronous call reports
                        // back.
                        CountDownLatch latch = new CountDownLatch(1);
                        // An already interrupted thread skips the probe entirely, so the image is
                        // treated as not HEIF.
                        if (!Thread.currentThread().isInterrupted()) {
                            getPartialImageAction.asyncCall(new HeifDetectionListener(latch, isHeif));
                            try {
                                // If the wait is interrupted, the stack trace is printed and
                                // isHeif keeps whatever the listener has set, which is false
                                // unless it already reported. The thread's interrupt status is
                                // cleared by the exception.
                                latch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            isHeifReceivable = isHeif[0];
                        }
                    }
                }
                if (isHeifReceivable) {
                    // The regex strips the last extension, replacing any .JPG name chosen above.
                    // For example, "DSC_0001.NEF" becomes "DSC_0001.HIF", and a name with no dot
                    // just gains ".HIF".
                    fileName = serverFileName.replaceAll("\\.[^.]*$", "") + ".HIF";
                    deviceImageType = SmartDeviceImageType.STILL_HEIF;
                } else {
                    deviceImageType = SmartDeviceImageType.STILL_JPEG;
                }
            } else {
                deviceImageType = SmartDeviceImageType.STILL_JPEG;
            }
        } else {
            if (imageTypeMap.containsKey(imageType)) {
                deviceImageType = imageTypeMap.get(imageType);
            } else {
                deviceImageType = null;
            }
        }
        // This is reached only when the map lookup finds no entry for imageType.
        if (deviceImageType == null) {
            throw new BackendException("CameraImageType not found");
        }
        SmartDeviceImageRequest imageRequest = new SmartDeviceImageRequest(deviceImageType, imageSize, timestamp);
        // The output file is created under the name chosen above, so the extension reflects the
        // type actually received.
        MediaFileOutput fileOutput = ((SmartDeviceFileRepositoryImpl) this.smartDeviceRepository).createMediaFileOutput(fileName);
        return new ImageBuffer(fileOutput, imageRequest, this.transferSettings, this.imageSource, this.fileWriter, this.settingsStore, this.cameraInfoHolder, this.smartDeviceRepository, this.imageDownloader, this.scheduler, this.syncManager, this.imageFileHelper, this.connectionRepository);
    }

    /**
     * Every size other than IMAGE_ORIGINAL is receivable. IMAGE_ORIGINAL is refused only when
     * three conditions all hold: neither zoom operation is supported, the RAW format is supported,
     * and a Wi-Fi path exists. For example, a RAW-capable camera without zoom support on a WIFI
     * connection returns false.
     */
    public final boolean isImageSizeReceivable(SmartDeviceImageSize description) {
        boolean recordable;
        if (description != SmartDeviceImageSize.IMAGE_ORIGINAL) {
            return true;
        }
        if (!(((CameraSupportChecker) this.supportStatusProvider).getOperationStatus(CameraOperation.ZOOM_CONTROL_OPERATION) == CameraSupportStatus.SUPPORTED || ((CameraSupportChecker) this.supportStatusProvider).getOperationStatus(CameraOperation.POWER_ZOOM_BY_FOCAL_LENGTH) == CameraSupportStatus.SUPPORTED)) {
            recordable = false;
        } else {
            recordable = true;
        }
        boolean rawDevMode = ((CameraSupportChecker) this.supportStatusProvider).getFormatStatus(CameraImageType.STILL_RAW) == CameraSupportStatus.SUPPORTED;
        // When no camera is selected, only the current connection type decides wifiAvailable.
        RegisteredCamera savedCamera = RegisteredCameraRepository.getSelectedCamera();
        boolean wifiAvailable = this.connectionTypeProvider.getConnectionType() == CameraControllerRepository.ConnectionType.WIFI || (savedCamera != null && savedCamera.isHasWiFiAfterBleConnected());
        if (!recordable && rawDevMode && wifiAvailable) {
            return false;
        }
        return true;
    }

    public final ImageBuffer createAutoTransferTask(String serverFileName, CameraImageType imageType, int objectId, CameraImageAutoTransferImageSize imageSize, Date timestamp) throws FileNotFoundException {
        SmartDeviceImageSize deviceImageSize;
        // Video always uses the VIDEO size whatever imageSize is given. Still images are mapped
        // through autoTransferSizeMap, with IMAGE_ORIGINAL as the fallback for an unmapped size.
        if (imageType.equals(CameraImageType.VIDEO)) {
            deviceImageSize = SmartDeviceImageSize.VIDEO;
        } else {
            deviceImageSize = (SmartDeviceImageSize) MapUtil.getOrDefault(autoTransferSizeMap, imageSize, SmartDeviceImageSize.IMAGE_ORIGINAL);
        }
        return createImageTransferTask(serverFileName, imageType, objectId, deviceImageSize, timestamp);
    }
}
