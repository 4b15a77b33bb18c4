/*
 * Decodes the support flags returned by GetCommandFeature for GetSpecificSizePartialObjectInfo at
 * index 0, using the same layout as the partial-thumbnail dataset. deserialize fills the 32-byte
 * supportData from the payload, and each getter tests one of the first five bytes against SUPPORT.
 * Until deserialize runs, the array is all zero and every getter returns false.
 */
package com.belvelia.solreza.cmru.ptpclient.datasets.getcommandfeature;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** GetCommandFeature データセット（コマンドコード=GetSpecificSizePartialObjectInfo/インデックス=0） */
public class GetSpecificSizePartialObjectInfoDatasetForIndex0 extends GetCommandFeatureDataset {
    /**
     * Fixed slots in supportData; only offsets 0 to 4 are ever read.
     */
    public static final int THUMBNAIL_TYPE_SUPPORT_INFO_CAMERA_SIDE_JUDGMENT_SUPPORT = 0;
    public static final int THUMBNAIL_TYPE_SUPPORT_INFO_MPF_CLASS1_VGA_SUPPORT = 1;
    public static final int THUMBNAIL_TYPE_SUPPORT_INFO_VIEW_SUPPORT = 2;
    public static final int THUMBNAIL_TYPE_SUPPORT_INFO_MPF_CLASS2_FHD_SUPPORT = 3;
    public static final int THUMBNAIL_TYPE_SUPPORT_INFO_EIGHT_MEGA_PIXEL_SUPPORT = 4;

    /**
     * Only a byte equal to 1 means supported; any other value, not just 0, yields false.
     */
    public static final byte SUPPORT = (byte) 1;
    public static final byte NOT_SUPPORT = (byte) 0;

    /**
     * Its 32-byte length decides how much of the payload deserialize consumes.
     */
    private final byte[] supportData = new byte[32];

    /**
     * Requires at least 32 bytes in data, otherwise BufferUnderflowException is thrown; extra
     * bytes are skipped, and repeated calls replace the earlier flags.
     */
    public void deserialize(byte[] data) {
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        buf.get(supportData);
    }

    /**
     * Example: a payload beginning 00 01 gives false here and true for MPF class 1 VGA.
     */
    public boolean getThumbnailTypeSupportInfoCameraSideJudgmentSupport() {
        return supportData[THUMBNAIL_TYPE_SUPPORT_INFO_CAMERA_SIDE_JUDGMENT_SUPPORT] == SUPPORT;
    }

    public boolean getThumbnailTypeSupportInfoMpfClass1VgaSupport() {
        return supportData[THUMBNAIL_TYPE_SUPPORT_INFO_MPF_CLASS1_VGA_SUPPORT] == SUPPORT;
    }

    public boolean getThumbnailTypeSupportInfoViewSupport() {
        return supportData[THUMBNAIL_TYPE_SUPPORT_INFO_VIEW_SUPPORT] == SUPPORT;
    }

    public boolean getThumbnailTypeSupportInfoMpfClass2FhdSupport() {
        return supportData[THUMBNAIL_TYPE_SUPPORT_INFO_MPF_CLASS2_FHD_SUPPORT] == SUPPORT;
    }

    public boolean getThumbnailTypeSupportInfoEightMegaPixelSupport() {
        return supportData[THUMBNAIL_TYPE_SUPPORT_INFO_EIGHT_MEGA_PIXEL_SUPPORT] == SUPPORT;
    }
}
