package solreza.backend;

/**
 * Stored record: camera category id, image, number and enabled flag, on top of the base id.
 */
public final class PairingInductionImage extends BaseToggleState {
    public long cameraCategoryId;
    public String image;
    public int number;
    public boolean enabled;

    public PairingInductionImage() {
    }

    public PairingInductionImage(long id, long cameraCategoryId, String image, int number, boolean enabled) {
        super(id);
        this.cameraCategoryId = cameraCategoryId;
        this.image = image;
        this.number = number;
        this.enabled = enabled;
    }
}
