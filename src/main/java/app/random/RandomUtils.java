package app.random;

import kotlin.random.Random;
import kotlin.random.XorWowRandom;

public final class RandomUtils {
    // Seeds the generator with the low and high 32 bits of the seed.
    public static final Random createRandom(long seed) {
        // Example: seed (1L << 32) | 5 gives the arguments 5 and 1.
        return new XorWowRandom(
                (int) seed,
                (int) (seed >> 32)
        );
    }


    public static final String rangeErrorMessage(Object from, Object until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * The range is half-open, so until must exceed from: (5, 5) throws and (5, 6) passes.
     */
    public static final void checkRangeNotEmpty(int from, int until) {
        boolean notEmpty = false;
        if (until > from)
            notEmpty = true;
        if (!(notEmpty))
            throw new IllegalArgumentException(rangeErrorMessage(from, until).toString());
    }

    public static final int floorLog2(int value) {
        // Examples: 1 gives 0, 8 and 9 give 3, and 0 gives -1 because it has 32 leading zeros.
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    /**
     * The mask term is needed because Java masks int shift counts to 5 bits: when from is 0 the
     * shift is 0, not 32, and n would come back whole.
     */
    public static final int rangeMask(int n, int from) {
        // Keeps the upper `from` bits of n; yields 0 when `from` is 0.
        return (n >>> (32 - from)) & (-from >> 31);
    }
}
