/*
 * Immutable short value with value-based equality; equals, hashCode and toString all read the
 * value through getValue.
 */
package solreza.backend;

public final class ReadOnlyFNumberPropertyValue implements ShortValue {
    public final short value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so only instances of this exact class can compare equal. Another
        // ShortValue holding the same short does not.
        if (!(obj instanceof ReadOnlyFNumberPropertyValue)) {
            return false;
        }
        return getValue() == ((ReadOnlyFNumberPropertyValue) obj).getValue();
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: two instances holding 28 are equal and both hash to
        // Short.valueOf(28).hashCode(), which is 28.
        return Short.valueOf(getValue()).hashCode();
    }

    @Override
    public final String toString() {
        return "ReadOnlyFNumberPropertyValue(value=" + getValue() + ")";
    }

    @Override
    public final short getValue() {
        return this.value;
    }

    public ReadOnlyFNumberPropertyValue(short value) {
        this.value = value;
    }
}
