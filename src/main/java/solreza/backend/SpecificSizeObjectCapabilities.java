/*
 * Declares camera support for specific-size object retrieval and for picup transfer. Param2 maps
 * package kind 2 to 0 and 1 to 1, and any other kind to 2. Param3 is -65279 for every kind.
 */
package solreza.backend;

public final class SpecificSizeObjectCapabilities extends CameraBaseAdapter {
    @Override
    public final int getGetSpecificSizeObjectParam2(int packageKind) {
        if (packageKind == 2) {
            return 0;
        }
        if (packageKind == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int packageKind) {
        return -65279;
    }

    @Override
    public final boolean isSupportedGetSpecificSizeObject() {
        return true;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }
}
