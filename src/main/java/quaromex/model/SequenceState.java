/*
 * Mutable holder pairing an int count with a long timestamp, both public.
 */
package quaromex.model;

public final class SequenceState {
    public int count;
    public long timestamp;
}
