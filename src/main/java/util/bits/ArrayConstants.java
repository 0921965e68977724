package util.bits;

/**
 * BIT_MASKS is a mutable array adjusted once at class load.
 */
public abstract class ArrayConstants {
    public static final float[] EMPTY_FLOATS = new float[0];
    public static final long[] BIT_MASKS = {-9187201950435737345L, -1L};

    static {
        // Sets the low byte of the first mask to 0xFF.
        BIT_MASKS[0] = BIT_MASKS[0] & ~0xFFL | 0xFFL;
    }
}
