package solreza.backend;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.impl.BaseRemoteShootingUseCaseImpl;

public abstract class ReceiveErrorCodeSwitchMap {

    /**
     * Switch table indexed by ReceiveErrorCode ordinal; values 1 to 7 are case numbers in
     * declaration order, e.g. INVALID_FORMAT becomes 7.
     */
    public static final int[] $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode = new int[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.values().length];

    static {
        // Each entry is guarded separately, so a missing constant leaves that slot 0 and the
        // switch goes to its default.
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_COMMUNICATION_TO_CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_IMAGE_DETAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.DISABLED_BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.NOT_ENOUGH_STORAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.FAILED_SAVE_IMAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$nikon$solreza$cmru$backend$domain$usecases$camera$remote$impl$BaseRemoteShootingUseCaseImpl$ReceiveErrorCode[BaseRemoteShootingUseCaseImpl.ReceiveErrorCode.INVALID_FORMAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
