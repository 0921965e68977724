/*
 * IdResult subclass adding a mutable timestamp, zero until set.
 */
package device.ids;

import model.IdResult;

public final class TimestampHolder extends IdResult {

    public long timestamp;

    public TimestampHolder() {
        super(0);
    }
}
