/*
 * Immutable wrapper around one int that hands it out as an Integer and compares by that int alone.
 */
package solreza.backend;

public final class IntPropertyValue implements IntegerValueSource {
    public final int value;

    public IntPropertyValue(final int i) {
        this.value = i;
    }

    /**
     * Equal only to another IntPropertyValue with the same int: new IntPropertyValue(5) equals
     * another built with 5, and hashCode returns 5, so equal objects hash alike.
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPropertyValue)) {
            return false;
        }
        if (this.value != ((IntPropertyValue) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final Integer getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "ReadOnlyISOAutoShutterTimePropertyValue32(value=" + this.value + ")";
    }
}
