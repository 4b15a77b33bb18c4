package solreza.backend;

/**
 * Stored record: creation time, label, count and enabled flag, on top of the base id.
 */
public final class PairingInductionImage extends BaseToggleState {
    public long createdAt;
    public String label;
    public int count;
    public boolean enabled;

    public PairingInductionImage() {
    }

    public PairingInductionImage(long id, long createdAt, String label, int count, boolean enabled) {
        super(id);
        this.createdAt = createdAt;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }
}
