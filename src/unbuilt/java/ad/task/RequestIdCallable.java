/*
 * Looks up request_id in the extra info of the holder's ladi object and returns it as a string.
 */
package ad.task;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class RequestIdCallable implements Callable {
    public final NativeAdHolder holder;


    public RequestIdCallable(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        try {
            LADI next = holder.ladi;
            if (next != null) {
                Object o = next.getExtraInfo().get("request_id");
                if (o != null) {
                    return o.toString();
                }
            }
        } catch (Throwable throwable) {
            //ignore
        }
        return null;
    }
}
