/*
 * Reports event retrieval, specific-size object retrieval and isSupportedPicupTransfer as
 * supported, and fixes the parameters used for specific-size object requests.
 */
package solreza.backend;

public final class SupportedFeaturesOverride extends BaseCameraOverrides {
    @Override
    public final boolean isSupportedGetEventCommand() {
        return true;
    }

    @Override
    public final int checkLiveviewProhibitionCondition(int i) {
        // If bit 27 (mask 134217728) of the input is set, returns 127 without asking the base
        // class; otherwise returns the base result.
        return (i & 134217728) > 0 ? 127 : super.checkLiveviewProhibitionCondition(i);
    }

    @Override
    public final boolean isSupportedGetSpecificSizeObject() {
        return true;
    }

    @Override
    public final boolean isSupportedPicupTransfer() {
        return true;
    }

    @Override
    public final int getGetSpecificSizeObjectParam2(int i) {
        // Maps 2 to 0, 1 to 1, and every other value, e.g. 0 or 5, to 2.
        if (i == 2) {
            return 0;
        }
        return i == 1 ? 1 : 2;
    }

    @Override
    public final int getGetSpecificSizeObjectParam3(int i) {
        // Ignores the argument; every call returns the same constant.
        return -65279;
    }
}
