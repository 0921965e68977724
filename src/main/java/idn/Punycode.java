/*
 * Punycode helpers that recompute the bias after each encoded code point (adapt) and map a digit
 * value from 0 to 35 to its ASCII letter or number (digitToBasic). ACE_PREFIX holds the prefix as
 * UTF-8 bytes for callers to match or prepend.
 */
package idn;

import okio.ByteString;

public abstract class Punycode {

    private static final int BASE = 36;

    private static final int TMIN = 1;

    private static final int TMAX = 26;

    private static final int SKEW = 38;

    private static final int DAMP = 700;


    public static final ByteString ACE_PREFIX = ByteString.Companion.encodeUtf8("xn--");

    /**
     * Damps delta, then divides it by 35 until it is at most 455, adding 36 per step. Example:
     * delta 1000, numPoints 1, first time: 1000/700=1, plus 1/1 gives 2, no loop, 36*2/40 returns
     * 1. A numPoints of 0 throws ArithmeticException.
     */
    public static int adapt(int delta, int numPoints, boolean firstTime) {
        int value = firstTime ? delta / DAMP : delta / 2;
        value += (value / numPoints);

        int k = 0;
        while (value > (BASE - TMIN) * TMAX / 2) {
            value /= (BASE - TMIN);
            k = k + BASE;
        }
        return (k + ((BASE - TMIN + 1) * value / (value + SKEW)));
    }

    public static int digitToBasic(int digit) {
        if (digit < 26) {
            return digit + 'a';
        } else if (digit < 36) {
            // Digits 26 to 35 map to '0' to '9', so 27 gives 27+22=49, which is '1'.
            return digit + ('0' - 26);
        } else {
            throw new IllegalStateException("unexpected digit: " + digit);
        }
    }
}
