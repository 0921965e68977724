/*
 * Keeps two running counters for one stream, total and acknowledged. update adds non-negative
 * deltas to both and refuses any step that would leave acknowledged above total. update and
 * getUnacknowledged both lock the instance.
 */
package app.flow;

public final class WindowCounter {
    public long acknowledged;
    public final int streamId;
    public long total;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Bit 1 of mask zeroes totalDelta and bit 2 zeroes acknowledgedDelta. For example, mask 3
     * becomes update(0, 0), which changes nothing.
     */
    public static void updateDefault$default(WindowCounter windowCounter, long totalDelta, long acknowledgedDelta, int mask) {
        if ((mask & 1) != 0) {
            totalDelta = 0;
        }
        if ((mask & 2) != 0) {
            acknowledgedDelta = 0;
        }
        windowCounter.update(totalDelta, acknowledgedDelta);
    }

    public final synchronized long getUnacknowledged() {
        // For example, total 100 and acknowledged 40 give 60.
        return total - acknowledged;
    }

    @Override
    public final String toString() {
        return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + getUnacknowledged() + ")";
    }

    /**
     * Both deltas must be non-negative. Both fields are written only after the final check, so if
     * it throws, the old values remain stored.
     */
    public final synchronized void update(long totalDelta, long acknowledgedDelta) {
        if (!(totalDelta >= 0)) {
            throw new IllegalStateException("Check failed.");
        }
        if (!(acknowledgedDelta >= 0)) {
            throw new IllegalStateException("Check failed.");
        }
        long newTotal = this.total + totalDelta;
        long newAcknowledged = this.acknowledged + acknowledgedDelta;
        // For example, with total 10 and acknowledged 8, update(0, 3) yields 11, which exceeds 10,
        // so it throws.
        if (!(newAcknowledged <= newTotal)) {
            throw new IllegalStateException("Check failed.");
        }
        this.total = newTotal;
        this.acknowledged = newAcknowledged;
    }
}
