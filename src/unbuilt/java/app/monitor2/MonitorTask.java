/*
 * Runnable that does one of three jobs on an SDKMonitor, picked by the type code. Type 0 walks the
 * strings from SDKMonitor.d and builds a URL and body for each. It stops at the first entry whose
 * request and JSON parse do not throw, storing the converted settings back through SDKMonitor.a.
 * Type 1 and every other value call b on the object from SDKMonitor.i or SDKMonitor.j after null
 * checks.
 */
package app.monitor2;

import common.JsonUtils;
import common.NetworkClient;

import android.text.TextUtils;

import com.bytedance.framwork.core.apm.SDKMonitor;

import logging.DebugLog;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitorTask
implements Runnable {
    public final int type;
    public final SDKMonitor monitor;

    public MonitorTask(SDKMonitor sDKMonitor, int n2) {
        this.type = n2;
        this.monitor = sDKMonitor;
    }

    public final void run() {
        block33 : {
            // Type 0 falls through to the fetch below the switch. Type 1 needs only SDKMonitor.i
            // to be non-null, while the default branch needs both i and j. A failed check breaks
            // out of block33, so run ends doing nothing.
            switch (this.type) {
                default: {
                    SDKMonitor sDKMonitor = this.monitor;
                    if (SDKMonitor.i(sDKMonitor) == null) break block33;
                    if (SDKMonitor.j(sDKMonitor) == null) break block33;
                    SDKMonitor.j((SDKMonitor)sDKMonitor).b(true);
                    return;
                }
                case 1: {
                    SDKMonitor sDKMonitor = this.monitor;
                    if (SDKMonitor.i(sDKMonitor) == null) break block33;
                    SDKMonitor.i((SDKMonitor)sDKMonitor).b(0L, true);
                    return;
                }
                case 0: 
            }
            SDKMonitor sDKMonitor = this.monitor;
            try {
                if (SDKMonitor.c(sDKMonitor) == null) break block33;
                Iterator iterator = SDKMonitor.d((SDKMonitor)sDKMonitor).iterator();
                while (iterator.hasNext()) {
                    String string = SDKMonitor.a((SDKMonitor)sDKMonitor, (String)iterator.next()).append("&encrypt=close").toString();
                    byte[] payload;
                    try {
                        // Body building has its own catch, so a failure skips only this entry. A
                        // null or empty string from SDKMonitor.f leaves payload null, and the
                        // default charset is used if UTF-8 is rejected.
                        SDKMonitor.e((SDKMonitor)sDKMonitor);
                        String settings = SDKMonitor.f(sDKMonitor);
                        payload = null;
                        if (settings != null && settings.length() > 0) {
                            try {
                                payload = settings.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                                payload = settings.getBytes();
                            }
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        continue;
                    }
                    try {
                        // A JSON parse error in the lines below is caught by this try's handler,
                        // so the loop moves on to the next entry.
                        byte[] response = (byte[]) NetworkClient.request(string, payload, false, null).body;
                        if (response != null) {
                            JSONObject jSONObject = null;
                            JSONObject settingsJson = new JSONObject(new String(response));
                            if (SDKMonitor.g(sDKMonitor)) {
                                DebugLog.log("SDK origin settings:" + settingsJson.toString());
                            }
                            String key = SDKMonitor.h(sDKMonitor);
                            try {
                                // Settings are taken only when the key is non-empty and error_no
                                // is 0, which optInt also returns when the field is missing. The
                                // first data element holding the key wins: for data [{},
                                // {key:{...}}] the loop stops at index 1.
                                if (!TextUtils.isEmpty(key) && settingsJson.optInt("error_no") == 0) {
                                    JSONArray data = settingsJson.optJSONArray("data");
                                    if (data != null && data.length() > 0) {
                                        int n2 = 0;
                                        while (n2 < data.length()) {
                                            JSONObject jSONObject2 = data.optJSONObject(n2);
                                            if (jSONObject2 != null) {
                                                jSONObject2 = jSONObject2.optJSONObject(key);
                                                if (jSONObject2 != null) {
                                                    jSONObject = jSONObject2;
                                                    break;
                                                }
                                            }
                                            ++n2;
                                        }
                                    }
                                }
                            } catch (Exception exception) {}
                            // This runs even when no element matched or the search threw, in which
                            // case JsonUtils.fromJson gets a null object.
                            SDKMonitor.a(sDKMonitor, JsonUtils.fromJson(SDKMonitor.h(sDKMonitor), jSONObject));
                        }
                        // Only the first request that completes is used.
                        return;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                return;
            } catch (Throwable throwable) {
                // Reached only for errors outside the per-entry try blocks, such as from
                // SDKMonitor.c or d; the stack trace is printed whichever way this check goes.
                if (!SDKMonitor.a(sDKMonitor)) {
                    SDKMonitor.a(sDKMonitor, true);
                    SDKMonitor.b(sDKMonitor).a(sDKMonitor);
                }
                throwable.printStackTrace();
            }
        }
    }
}
