/*
 * Immutable value type describing a lens, with eight public final fields. equals and hashCode both
 * use all eight fields, so equal instances hash alike and can be used as map keys.
 */
package solreza.backend;

public final class LensData {
    /**
     * Parameters are renamed on the way in: stored becomes isRetracted, and the F-number arguments
     * become the aperture fields.
     */
    public LensData(final boolean lensSort, final short id, final int wideEndFocal, final int teleEndFocal, final short wideEndFNumber, final short teleEndFNumber, final boolean stored, final long lensTypeML) {
        this.isLensSort = lensSort;
        this.lensId = id;
        this.wideEndFocalLength = wideEndFocal;
        this.teleEndFocalLength = teleEndFocal;
        this.wideEndAperture = wideEndFNumber;
        this.teleEndAperture = teleEndFNumber;
        this.isRetracted = stored;
        this.lensTypeML = lensTypeML;
    }

    public final boolean isLensSort;
    public final short lensId;
    public final int wideEndFocalLength;
    public final int teleEndFocalLength;
    public final short wideEndAperture;
    public final short teleEndAperture;
    public final boolean isRetracted;
    public final long lensTypeML;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so comparing with null returns false without throwing.
        if ((obj instanceof LensData) == false) {
            return false;
        }

        LensData rhs = (LensData) obj;

        if (this.isLensSort != rhs.isLensSort) {
            return false;
        }
        if (this.lensId != rhs.lensId) {
            return false;
        }
        if (this.wideEndFocalLength != rhs.wideEndFocalLength) {
            return false;
        }
        if (this.teleEndFocalLength != rhs.teleEndFocalLength) {
            return false;
        }
        if (this.wideEndAperture != rhs.wideEndAperture) {
            return false;
        }
        if (this.teleEndAperture != rhs.teleEndAperture) {
            return false;
        }
        if (this.isRetracted != rhs.isRetracted) {
            return false;
        }
        return this.lensTypeML == rhs.lensTypeML;
    }

    @Override
    public final int hashCode() {
        // The hash starts at 1 or 0 from the boolean; then each field is mixed in with a
        // multiplier of 31, in the same order equals compares them.
        int h = this.isLensSort ? 1 : 0;
        // short and int fields are added directly, widened to int with their sign.
        h = (h * 31) + this.lensId;
        h = (h * 31) + this.wideEndFocalLength;
        h = (h * 31) + this.teleEndFocalLength;
        h = (h * 31) + this.wideEndAperture;
        h = (h * 31) + this.teleEndAperture;
        h = (h * 31) + (this.isRetracted ? 1 : 0);
        // The long is folded by XOR of its high and low 32-bit halves, so 1L << 32 contributes 1.
        h = (h * 31) + (int) (this.lensTypeML ^ (this.lensTypeML >>> 32));
        return h;
    }

    @Override
    public final String toString() {
        // The text starts with "Lens", not with the class name.
        return "Lens" +
                "(isLensSort=" + isLensSort +
                ", lensId=" + lensId +
                ", wideEndFocalLength=" + wideEndFocalLength +
                ", teleEndFocalLength=" + teleEndFocalLength +
                ", wideEndAperture=" + wideEndAperture +
                ", teleEndAperture=" + teleEndAperture +
                ", isRetracted=" + isRetracted +
                ", lensTypeML=" + lensTypeML +
                ")";
    }
}
