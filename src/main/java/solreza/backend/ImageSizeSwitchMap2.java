/*
 * Lookup table from CameraImageAutoTransferImageSize ordinals to the case numbers 1 to 3, used
 * when switching on an image size.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageAutoTransferImageSize;

public abstract class ImageSizeSwitchMap2
{
    /**
     * Sized to the enum's constant count at runtime; any constant not assigned below keeps the
     * default 0, which matches no case.
     */
    public static final int[] cameraImageAutoTransferImageSizeSwitchMap = new int[CameraImageAutoTransferImageSize.values().length];

    static
    {
        // Each assignment sits in its own try, so a constant missing from the enum at runtime
        // raises NoSuchFieldError for that entry only and the other entries are still filled.
        try
        {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_2MP.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_8MP.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            cameraImageAutoTransferImageSizeSwitchMap[CameraImageAutoTransferImageSize.IMAGE_ORIGINAL.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
