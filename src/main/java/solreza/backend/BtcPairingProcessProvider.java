package solreza.backend;

public final class BtcPairingProcessProvider implements K3.b_2 {
    /**
     * The camera module is unused. Every get call returns a new BtcPairingProcess.
     */
    public BtcPairingProcessProvider(CameraModule cameraModule) {
    }

    @Override
    public final Object get() {
        return new BtcPairingProcess();
    }
}
