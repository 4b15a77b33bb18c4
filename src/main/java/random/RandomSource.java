/*
 * Abstract integer random source whose shared default instance forwards every call to a delegate.
 * The delegate is chosen once, at class load, by platform SDK level. Subclasses supply nextBits
 * and nextInt, and nextIntInRange builds on them to draw uniformly from a half-open range.
 */
package random;

import app.shared.SharedInstances;
import platform.PlatformSupport;
import random.local.ThreadLocalRandomSource;

import java.io.Serializable;

public abstract class RandomSource {
    public static final SerializableRandomSource DEFAULT_SOURCE = new SerializableRandomSource();
    public static final RandomSourceBase DELEGATE;

    static {
        RandomSourceBase randomSourceBase;
        Integer sdkLevel;

        // Calling getClass throws NullPointerException if the shared instance is null, before the
        // SDK level is read.
        SharedInstances.instance.getClass();
        sdkLevel = PlatformSupport.SdkVersionHolder.sdkVersion;
        // Platforms below SDK 34 use the per-thread implementation
        randomSourceBase = (sdkLevel != null && sdkLevel.intValue() < 34) ? new PerThreadRandom() : new ThreadLocalRandomSource();

        // A null SDK level selects ThreadLocalRandomSource, the same as level 34 or above.
        DELEGATE = randomSourceBase;
    }

    public abstract int nextBits(int bitCount);
    public abstract int nextInt();

    /**
     * Keeps no state of its own, so a deserialized copy still draws from DELEGATE.
     */
    public static final class SerializableRandomSource extends RandomSource implements Serializable {
        @Override
        public final int nextBits(int bitCount) {
            return DELEGATE.nextBits(bitCount);
        }

        @Override
        public final int nextInt() {
            return DELEGATE.nextInt();
        }

        @Override
        public final int nextIntInRange(int from, int until) {
            return DELEGATE.nextIntInRange(from, until);
        }
    }

    public int nextIntInRange(int from, int until) {
        int n;
        int n2;
        int n3;
        int n4;

        if (until <= from) {
            throw new IllegalArgumentException("Random range is empty: [" + from + ", " + until + ").");
        }

        // For from = -5 and until = 3 the width is 8. For from = Integer.MIN_VALUE and until = 1
        // the subtraction wraps to -2147483647 and takes the loop below.
        n4 = until - from;

        // The range width overflowed: draw until a value falls inside the range
        if (n4 <= 0 && n4 != Integer.MIN_VALUE) {
            do {
                n = this.nextInt();
            } while (from > n || n >= until);

            return n;
        }

        // Power-of-two width: take exactly the needed number of bits
        if ((-n4 & n4) == n4) {
            n2 = Integer.numberOfLeadingZeros(n4);
            // Width 8 has 28 leading zeros, so 3 bits give 0 to 7. A width of exactly 2^31 wraps
            // to Integer.MIN_VALUE, has no leading zeros and takes 31 bits.
            return from + nextBits(31 - n2);
        }

        // Reject draws from the incomplete last block to avoid modulo bias
        do {
            n3 = this.nextInt();
            // The unsigned shift drops the sign bit, leaving a non-negative 31-bit draw.
            n3 = n3 >>> 1;

            // With width 3 and n3 = 2147483647, n2 is 1, and 2 + 2147483646 wraps negative, so
            // this draw from the partial block is rejected.
            n2 = n3 % n4;
        } while (n4 - 1 + (n3 - n2) < 0);

        return from + n2;
    }
}
