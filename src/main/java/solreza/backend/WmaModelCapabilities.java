/*
 * Capability adapter with fixed answers: a WMA internal model with specific-size object and picup
 * transfer supported, the WMA setting hidden and no null added after the SSID.
 */
package solreza.backend;

public final class WmaModelCapabilities extends CameraBaseAdapter {
    @Override
    public final boolean isVisibleWMASettingModel() {
        return false;
    }

    @Override
    public final boolean isWMAInternalModel() {
        return true;
    }

    @Override
    public final boolean isSupportedGetSpecificSizeObject() {
        return true;
    }

    @Override
    public final int getGetSpecificSizeObjectParam2(int i) {
        // Maps 2 to 0, 1 to 1 and any other input to 2; for example, 5 yields 2.
        byte result;
        if (i == 2) {
            result = 0;
        } else if(i == 1){
            result = 1;
        } else result = 2;

        return result;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i) {
        return -65279;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final boolean isAddNullToEndSSIDCamera() {
        return false;
    }


}
