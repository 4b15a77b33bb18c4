/*
 * A holder for one camera's advertised details: its name and address, its sleep and wake flags, a
 * client id and its feature flags. Every field is set once in the constructor and never changes
 * afterwards.
 */
package com.belvelia.solreza.cmru.backend.data.entities.camera;

/**
 * Cameraアドバタイズ情報
 */
public class AdvertiseCameraInfo {
    private final String cameraName;
    private final String address;
    private final boolean deepSleep;
    private final boolean quickWakeUp;
    private final boolean btcCoopWait;
    private final byte[] clientId;
    private final boolean autoTransfer;
    private final boolean remoteControl;

    /**
     * The arguments are stored without checks, so a null cameraName, address or clientId is kept
     * as is.
     */
    public AdvertiseCameraInfo(String cameraName, String address, boolean deepSleep, boolean quickWakeUp, boolean btcCoopWait, byte[] clientId, boolean autoTransfer, boolean remoteControl) {
        this.cameraName = cameraName;
        this.address = address;
        this.deepSleep = deepSleep;
        this.quickWakeUp = quickWakeUp;
        this.btcCoopWait = btcCoopWait;
        this.clientId = clientId;
        this.autoTransfer = autoTransfer;
        this.remoteControl = remoteControl;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDeepSleep() {
        return deepSleep;
    }

    /**
     * The getter prefixes vary between is, has and can, but each getter only returns its
     * constructor argument.
     */
    public boolean hasQuickWakeUp() {
        return quickWakeUp;
    }

    public boolean isBtcCoopWait() {
        return btcCoopWait;
    }

    public byte[] getClientId() {
        return clientId;
    }

    public boolean canAutoTransfer() {
        return autoTransfer;
    }
}
