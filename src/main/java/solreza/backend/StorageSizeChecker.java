/*
 * Decides whether an image of a given byte size can be saved. The image storage path must exist,
 * and at least 104857600 bytes must stay free after the image is saved. The repository result code
 * is translated to the use-case code through RESULT_CODE_MAP. If that check passes and useCache is
 * true, it also checks whether the DorvoLio setting is enabled and a target document Uri is set.
 * In that case it logs whether the app cache directory keeps the same headroom, but this never
 * changes the returned result.
 */
package solreza.backend;

import android.net.Uri;

import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.ImageStorageRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.smartdevice.SmartDeviceRepositoryMarker;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.SmartDeviceListener;
import com.belvelia.solreza.cmru.backend.domain.usecases.smartdevice.StorageSizeCheckUseCase;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;
import com.belvelia.solreza.cmru.backend.utils.MapUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class StorageSizeChecker implements SmartDeviceListener {

    public static final BackendLogger logger = new BackendLogger(StorageSizeChecker.class);

    /**
     * All three repository codes that checkStorageSize looks up have an entry here, so that lookup
     * never returns null.
     */
    public static final HashMap RESULT_CODE_MAP = MapUtil.newHashMap(Arrays.asList(new Map.Entry[]{
                    MapUtil.newEntry(ImageStorageRepository.ResultCode.OK, StorageSizeCheckUseCase.ResultCode.OK),
                    MapUtil.newEntry(ImageStorageRepository.ResultCode.NOT_ENOUGH_STORAGE, StorageSizeCheckUseCase.ResultCode.NOT_ENOUGH_STORAGE),
                    MapUtil.newEntry(ImageStorageRepository.ResultCode.NOT_EXISTS, StorageSizeCheckUseCase.ResultCode.NOT_EXISTS)
            })
    );

    public final SmartDeviceRepositoryMarker imageStorageRepository;
    public final ImageTransferObserver cameraSettingsRepository;
    public final ProviderHolder4 cacheDirRepository;

    public StorageSizeChecker(SmartDeviceRepositoryMarker imageStorageRepository, ImageTransferObserver cameraSettingsRepository, ProviderHolder4 cacheDirRepository) {
        this.imageStorageRepository = imageStorageRepository;
        this.cameraSettingsRepository = cameraSettingsRepository;
        this.cacheDirRepository = cacheDirRepository;
    }

    public final StorageSizeCheckUseCase.ResultCode checkStorageSize(long imageSize, boolean useCache) {

        // At least 100 MB must stay free after saving the image.
        String storagePath = ((SmartDeviceFileRepositoryImpl) imageStorageRepository).getImageStoragePath();
        // Example: with 500 MB free, a 300 MB image leaves 200 MB, so the result is OK. A 450 MB
        // image leaves 50 MB, so the result is NOT_ENOUGH_STORAGE. A null path gives NOT_EXISTS
        // without measuring free space.
        StorageSizeCheckUseCase.ResultCode result = (StorageSizeCheckUseCase.ResultCode) RESULT_CODE_MAP.get(storagePath == null
                ? ImageStorageRepository.ResultCode.NOT_EXISTS
                : SmartDeviceFileRepositoryImpl.getFreeSize(storagePath) - imageSize >= 104857600L
                ? ImageStorageRepository.ResultCode.OK
                : ImageStorageRepository.ResultCode.NOT_ENOUGH_STORAGE);
        // Returning early means the cache directory is only examined when the main storage already
        // passed.
        if (!result.equals(StorageSizeCheckUseCase.ResultCode.OK)) {
            return result;
        }

        // Check cache dir.
        if (useCache) {
            // Both casts need the injected objects to be these concrete classes; any other
            // implementation throws ClassCastException.
            boolean isCreditAssist = ((DorvoLioSettingStore) ((DorvoLioManager) cameraSettingsRepository).settingStore).load().isEnabled();
            Uri cacheDirUri = ((TargetDocumentStore) cacheDirRepository.store).getTargetDocument();
            if (isCreditAssist && cacheDirUri != null) {
                // The cache directory uses the same free-space rule as the main storage, but the
                // outcome is only logged.
                if (SmartDeviceFileRepositoryImpl.getFreeSize(((SmartDeviceFileRepositoryImpl) imageStorageRepository).context.getCacheDir().getPath()) - imageSize >= 104857600L) {
                    logger.i("Can save image to cache dir.");
                } else {
                    logger.i("Cannot save image to cache dir...");
                }
            }
        }

        // The result is always OK here, because every other code was returned above.
        return result;
    }

}
