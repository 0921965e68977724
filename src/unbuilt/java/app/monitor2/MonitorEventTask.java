/*
 * Runnable that holds one monitoring event (timestamp, duration, service name, category, metric,
 * status and extra JSON) and, when run, hands all of them to the held SDKMonitor. The type code
 * given at construction picks which of two SDKMonitor methods receives them.
 */
package app.monitor2;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public final class MonitorEventTask
implements Runnable {
    public final int type;
    public final SDKMonitor monitor;
    public final long timestamp;
    public final long duration;
    public final String serviceName;
    public final String category;
    public final String metric;
    public final int status;
    public final JSONObject extra;

    public MonitorEventTask(SDKMonitor sDKMonitor, long l2, long l3, String string, String string2, String string3, int n2, JSONObject jSONObject, int n3) {
        this.type = n3;
        this.monitor = sDKMonitor;
        this.timestamp = l2;
        this.duration = l3;
        this.serviceName = string;
        this.category = string2;
        this.metric = string3;
        this.status = n2;
        this.extra = jSONObject;
    }

    public final void run() {
        // Type 0 leaves the switch and reaches the a call below; every other type value takes the
        // b call in the default branch, with the same arguments in the same order.
        switch (this.type) {
            default: {
                int n2 = this.status;
                JSONObject jSONObject = this.extra;
                this.monitor.b(this.timestamp, this.duration, this.serviceName, this.category, this.metric, n2, jSONObject);
                return;
            }
            case 0: 
        }
        int n3 = this.status;
        JSONObject jSONObject = this.extra;
        this.monitor.a(this.timestamp, this.duration, this.serviceName, this.category, this.metric, n3, jSONObject);
    }
}
