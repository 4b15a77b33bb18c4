/*
 * Implements nextInt and nextBits on the java.util.Random that a subclass returns.
 */
package random;

import java.util.Random;

public abstract class RandomSourceBase extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final int nextBits(int bitCount) {
        // The mask is zero when bitCount is 0, so nextBits(0) returns 0.
        return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
