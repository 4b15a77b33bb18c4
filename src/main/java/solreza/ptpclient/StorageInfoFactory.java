/*
 * Builds a StorageInfo from a storage id and a DevicePropertyData whose fields carry storage
 * details. Property code becomes storage type, data type becomes filesystem type, and the get/set
 * value becomes access capability. The default and current values become maximum capacity and free
 * bytes, the form flag becomes the free object count, and name and detail become description and
 * volume identifier. The three enum fields go through small switches that fall back to a default
 * for unlisted codes.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.StorageInfo;

public abstract class StorageInfoFactory {

    public static StorageInfo createStorageInfo(int storageId, DevicePropertyData propData) {
        StorageInfo storageInfo = new StorageInfo();

        storageInfo.setStorageId(storageId);
        storageInfo.setStorageType(parseStorageType(propData.getPropCode()));
        storageInfo.setFilesystemType(parseFilesystemType(propData.getDataType()));
        storageInfo.setAccessCapability(parseAccessCapability(propData.getGetSet()));
        storageInfo.setMaxCapacity(propData.getDefaultValue());
        storageInfo.setFreeSpaceInBytes(propData.getCurrentValue());
        storageInfo.setFreeSpaceInObjects(propData.getFormFlag());
        storageInfo.setStorageDescription(propData.getName());
        storageInfo.setVolumeIdentifier(propData.getDetail());

        return storageInfo;
    }

    /**
     * Only 1 and 2 map to read-only modes. 0 and every other value fall through to READ_WRITE, so
     * an unrecognised code reports the widest access.
     */
    private static StorageInfo.AccessCapability parseAccessCapability(short get) {
        switch (get) {
            case 0x0001:
                return StorageInfo.AccessCapability.READ_ONLY_WITHOUT_OBJECT_DELETION;
            case 0x0002:
                return StorageInfo.AccessCapability.READ_ONLY_WITH_OBJECT_DELETION;
            default:
                return StorageInfo.AccessCapability.READ_WRITE;
        }
    }

    private static StorageInfo.FilesystemType parseFilesystemType(short dataType) {
        switch (dataType) {
            case 0x0001:
                return StorageInfo.FilesystemType.GENERIC_FLAT;

            case 0x0002:
                return StorageInfo.FilesystemType.GENERIC_HIERARCHICAL;

            case 0x0003:
                return StorageInfo.FilesystemType.DCF;

            // Code 0 shares the default branch, so it and any unlisted code, such as 4, give
            // UNDEFINED.
            case 0x0000:
            default:
                return StorageInfo.FilesystemType.UNDEFINED;
        }
    }

    private static StorageInfo.StorageType parseStorageType(short propCode) {
        switch (propCode) {
            case 0x0001:
                return StorageInfo.StorageType.FIXED_ROM;

            case 0x0002:
                return StorageInfo.StorageType.REMOVABLE_ROM;

            case 0x0003:
                return StorageInfo.StorageType.FIXED_RAM;

            case 0x0004:
                return StorageInfo.StorageType.REMOVABLE_RAM;

            // As with filesystem type, 0 and any code outside 1 to 4 give UNDEFINED.
            case 0x0000:
            default:
                return StorageInfo.StorageType.UNDEFINED;
        }
    }
}
