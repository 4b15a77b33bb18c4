/*
 * Dagger factory that returns a new BtcPairingProcess on every get() and ignores its module
 * argument.
 */
package solreza.backend;

public final class BtcPairingProcessProvider implements dagger.internal.Factory {
    public BtcPairingProcessProvider(CameraModule cameraModule) {
    }

    @Override
    public final Object get() {
        return new BtcPairingProcess();
    }
}
