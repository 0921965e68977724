/*
 * Runnable that captures the arguments for one SDKMonitor.monitorService call (a service name, a
 * status, four JSON objects and a timestamp) so the call can be made later by whatever thread runs
 * the task.
 */
package app.monitor2;

import com.bytedance.framwork.core.apm.SDKMonitor;

import org.json.JSONObject;

public final class MonitorServiceTask
implements Runnable {
    public final SDKMonitor monitor;
    public final String serviceName;
    public final int status;
    public final JSONObject categoryJson;
    public final JSONObject metricJson;
    public final JSONObject commonJson;
    public final JSONObject extraJson;
    public final long timestamp;

    public MonitorServiceTask(SDKMonitor sDKMonitor, String string, int n2, JSONObject jSONObject, JSONObject jSONObject2, JSONObject jSONObject3, JSONObject jSONObject4, long l2) {
        this.monitor = sDKMonitor;
        this.serviceName = string;
        this.status = n2;
        this.categoryJson = jSONObject;
        this.metricJson = jSONObject2;
        this.commonJson = jSONObject3;
        this.extraJson = jSONObject4;
        this.timestamp = l2;
    }

    public final void run() {
        SDKMonitor sDKMonitor = this.monitor;
        String string = this.serviceName;
        int n2 = this.status;
        JSONObject jSONObject = this.categoryJson;
        JSONObject jSONObject2 = this.metricJson;
        JSONObject jSONObject3 = this.commonJson;
        JSONObject jSONObject4 = this.extraJson;
        long l2 = this.timestamp;
        // Every argument is forwarded in constructor order; the JSON objects are passed by
        // reference, so changes made to them after construction are what monitorService sees.
        sDKMonitor.monitorService(string, n2, jSONObject, jSONObject2, jSONObject3, jSONObject4, l2);
    }
}
