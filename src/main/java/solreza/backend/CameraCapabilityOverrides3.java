/*
 * Overrides capability answers with constants: camera capture mode, WMA internal model and Picup
 * transfer report true, the WMA setting reports false, and live-view size index 2 maps to 0, 1 to
 * 1 and any other value to 2.
 */
package solreza.backend;

public final class CameraCapabilityOverrides3 extends CameraCapabilityOverrides{

    @Override
    public final int getGetSpecificSizeObjectParam2(int LiveViewSizeIndex) {
        if(LiveViewSizeIndex == 2){
            return 0;
        }else if(LiveViewSizeIndex == 1){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int LiveViewSize) {
        // Returns the same constant for every input; the argument is not read.
        return -65279;
    }

    @Override
    public final boolean isEnabledCameraCaptureMode() {
        return true;
    }

    @Override
    public final boolean isEnabledWMASetting() {
        return false;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }
}
