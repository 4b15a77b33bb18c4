/*
 * Wraps one immutable short burst count with value-based equality, so two instances holding the
 * same count are equal and have the same hash.
 */
package solreza.backend;

/**
 * 連写枚数カウント用
 */
public final class ReadOnlyBurstNumberValue implements ShortValueSource
{
    public final short value;

    /**
     * クラス インスタンスを生成します。
     */
    public ReadOnlyBurstNumberValue(final short value)
    {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof also rejects null. Because the class is final, no subclass can make equals
        // asymmetric.
        if (!(o instanceof ReadOnlyBurstNumberValue))
        {
            return false;
        }
        final ReadOnlyBurstNumberValue that = (ReadOnlyBurstNumberValue) o;
        return this.value == that.value;
    }

    @Override
    public final short getValue()
    {
        return this.value;
    }

    @Override
    public final int hashCode()
    {
        // Widening the short to int gives distinct values distinct hashes; for example, 5 hashes
        // to 5 and -1 to -1.
        return this.value;
    }

    @Override
    public final String toString()
    {
        return "ReadOnlyBurstNumberPropertyValue(value=" + this.value + ")";
    }
}
