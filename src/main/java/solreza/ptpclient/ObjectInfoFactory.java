/*
 * Builds an image, folder or plain card object-info model from an ObjectInfoDataset. The dataset's
 * getPtpVersion value, matched as a signed short, decides first. If it matches nothing, the top
 * five bits of objectFormat choose between image and plain. Every model gets the shared fields
 * from fillBaseInfo, and image models also get size, protection and pixel fields.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.BaseObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.FolderObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ImageObjectInfo;
import com.belvelia.solreza.cmru.ptpclient.actions.cards.models.ObjectFormats;

import java.util.Locale;

public abstract class ObjectInfoFactory {
    private static final String TAG = "i9";

    /**
     * Passes 1 to 9, 11 and 12 through and maps everything else, including 0 and 13 to 31, to 10.
     */
    private static int normalizeFormatCode(int code) {
        switch (code) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
                return code;
            default:
                return 10;
        }
    }

    private static FolderObjectInfo createFolderInfo(ObjectInfoDataset info) {
        FolderObjectInfo folderObjectInfo = new FolderObjectInfo();
        fillBaseInfo(folderObjectInfo, info);
        return folderObjectInfo;
    }

    public static BaseObjectInfo createObjectInfo(ObjectInfoDataset info, int objectFormat) {
        switch (info.getPtpVersion()) {
            case (short) -19968:
            case (short) -18046:
                return createImageInfo(info);
            case (short) 12289:
                return createFolderInfo(info);
            // The nested switch has no default, so unmatched values reach the objectFormat test
            // below.
            default:
                switch (info.getPtpVersion()) {
                    case (short) 12301:
                    case (short) 14349:
                    case (short) 12298:
                    case (short) 12299:
                    case (short) 14336:
                    case (short) 14337:
                        return createImageInfo(info);
                }
        }
        // Only a format code of 1 gives an image model. For example, 0x08000000 has top bits 00001
        // and yields an image, while 0 normalizes to 10 and yields a plain BaseObjectInfo.
        return extractFormatCode(objectFormat) == 1 ? createImageInfo(info) : createBaseInfo(info);
    }

    // Takes the top five bits of the 32-bit value.
    private static int extractFormatCode(int value) {
        // toBinaryString drops leading zeros, so the text is space-padded on the left to 32
        // characters and the spaces become zeros before the first five are parsed in base 2. A
        // negative value gives 16 or more.
        return normalizeFormatCode(Integer.parseInt(String.format(Locale.JAPAN, "%32s",
                Integer.toBinaryString(value)).replace(" ", "0").substring(0, 5), 2));
    }

    private static BaseObjectInfo createBaseInfo(ObjectInfoDataset info) {
        BaseObjectInfo baseObjectInfo = new BaseObjectInfo();
        fillBaseInfo(baseObjectInfo, info);
        return baseObjectInfo;
    }

    private static void fillBaseInfo(BaseObjectInfo info, ObjectInfoDataset deviceProperties) {
        info.setStorageId(deviceProperties.getStandardVersion());
        info.setObjectFormats(ObjectFormats.convertObjectFormatCode(deviceProperties.getPtpVersion()));
        info.setParentObjectHandle(deviceProperties.getPropertyCount());
        info.setFileName(deviceProperties.getModelName());
        // Each date is tried separately, so one failure does not skip the other. A text that is
        // not 15 characters throws and is logged here, while a 15-character text that fails to
        // parse returns null, which the setter still receives.
        try {
            info.setCreateDate(PtpDateText.parseDateTime(deviceProperties.getFirmwareVersion()));
        } catch (Exception ex) {
            PtpLogger.error(TAG, "CaptureDate parse error", ex);
        }
        try {
            info.setModificationDate(PtpDateText.parseDateTime(deviceProperties.getSerialNumber()));
        } catch (Exception ex2) {
            PtpLogger.error(TAG, "ModificationDate parse error", ex2);
        }
    }

    private static ImageObjectInfo createImageInfo(ObjectInfoDataset info) {
        ImageObjectInfo imageObjectInfo = new ImageObjectInfo();
        fillBaseInfo(imageObjectInfo, info);
        imageObjectInfo.setProtectionStatus(info.getVendorVersion() == 1);
        imageObjectInfo.setFileSize(info.getVendorId());
        imageObjectInfo.setThumbFileSize(info.getDeviceType());
        imageObjectInfo.setThumbPixWidth(info.getProductVersion());
        imageObjectInfo.setThumbPixHeight(info.getMaxBatchSize());
        imageObjectInfo.setPixWidth(info.getOperationCount());
        imageObjectInfo.setPixHeight(info.getEventCount());
        return imageObjectInfo;
    }
}
