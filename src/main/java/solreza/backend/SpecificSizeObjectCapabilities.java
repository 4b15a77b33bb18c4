package solreza.backend;

public final class SpecificSizeObjectCapabilities extends CameraBaseAdapter {
    @Override
    public final int getGetSpecificSizeObjectParam2(int i10) {
        if (i10 == 2) {
            return 0;
        }
        if (i10 == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i10) {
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
