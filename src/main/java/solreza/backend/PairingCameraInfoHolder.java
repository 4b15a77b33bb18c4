/*
 * Holds the PairingCameraInfoRepository given at construction in a public final field.
 */
package solreza.backend;

public final class PairingCameraInfoHolder {
    public final PairingCameraInfoRepository provider;

    public PairingCameraInfoHolder(PairingCameraInfoRepository pairingCameraInfoRepository) {
        this.provider = pairingCameraInfoRepository;
    }
}
