/*
 * Runs one of several background jobs chosen by taskId. The jobs reschedule a delayed task, drive
 * the push scheduler, refresh an ad helper, call native entry points, trim a process-track folder
 * or upload common parameters as JSON. Most branches go through the shared ProcessManager from
 * BaseResult.getInstance() to submit, register or post work, and several check connectivity
 * against the same static context first. The GdtConfig constructor fixes taskId to 8.
 */
package app.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import json.JsonHelper;

import com.apm.insight.h;
import com.apm.insight.nativecrash.NativeImpl;

import collector.AdHelper;
import collector.PushScheduler;
import collector.ServiceChecker;

import app.telemetry.FileUtils;

import connectivity.ConnectivityChecker;

import deviceid.NetworkUtils;

import executor.BaseResult;
import executor.NativeState;
import executor.ProcessManager;

import globals.AppGlobals;

import app.ads.gdt.GdtConfig;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

public final class MonitorTask implements Runnable {
    public final int taskId;

    public MonitorTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        int i = 0;
        switch (id) {
            case 0:
                // Removes any pending post of this runnable from the shared handler so an earlier
                // queued copy does not also run. It then submits a DelayedTask built with id 0, a
                // 30000 value and that same handler.
                ProcessManager manager = BaseResult.getInstance();
                Handler handler = manager.handler;
                handler.removeCallbacks(this);
                ProcessManager processManager = BaseResult.getInstance();
                Handler handler2 = BaseResult.getInstance().handler;
                Context context = h.a;
                processManager.submit(new DelayedTask(0, 30000L, handler2));
                return;
            case 1:
                // Registers the scheduler and flushes it when the network check passes. While
                // pendingCount stays above zero, it reposts the scheduler after 15000 if connected
                // or 60000 if not; with a count of 0, nothing is reposted.
                ProcessManager processManager2 = BaseResult.getInstance();
                MonitorTask pushScheduler = PushScheduler.instance;
                processManager2.register(pushScheduler);
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(h.a);
                if (networkAvailable) {
                    PushScheduler.flush();
                }
                int pending = PushScheduler.pendingCount;
                if (pending > 0) {
                    boolean connected = ConnectivityChecker.isConnected(h.a);
                    if (connected) {
                        BaseResult.getInstance().postDelayed(pushScheduler, 15000L);
                        return;
                    } else {
                        BaseResult.getInstance().postDelayed(pushScheduler, 60000L);
                        return;
                    }
                }
                return;
            case 2:
                AdHelper.getInstance().refresh();
                return;
            case 3:
                ServiceChecker.init();
                if (ServiceChecker.isRunning()) {
                    // pendingCount is raised to 40 and the scheduler submitted only when the
                    // service check reports running; otherwise this branch does nothing.
                    PushScheduler.pendingCount = 40;
                    BaseResult.getInstance().submit(PushScheduler.instance);
                    return;
                }
                return;
            case 4:
                // Any Throwable from the native call goes to the reporting call, and a Throwable
                // from that report is dropped, so this branch never propagates an error.
                try {
                    NativeImpl.A();
                    return;
                } catch (Throwable t) {
                    try {
                        com.apm.insight.c.a(t);
                        return;
                    } catch (Throwable ignored) {
                        return;
                    }
                }
            case 5:
                // The flag is set before calling w, so it already reads true while w runs.
                NativeState.enabled = true;
                NativeImpl.w();
                return;
            case 6:
                boolean connected2 = ConnectivityChecker.isConnected(h.a);
                if (connected2) {
                    String dataDir = BaseResult.getDataDir(h.a);
                    File file = new File(dataDir, "apminsight/ProcessTrack/");
                    String[] list = file.list();
                    // A null listing, from a missing directory or an I/O error, or 25 entries or
                    // fewer, leaves the folder untouched.
                    if (list != null && list.length > 25) {
                        // 排序后删除多余的文件，只保留 25 个
                        Arrays.sort(list);
                        // Deletion starts at index 0 of the name-sorted array, so the names that
                        // sort first go. With 30 files, length is 5 and entries 0 through 4 are
                        // deleted.
                        int length = list.length - 25;
                        while (i < length) {
                            String fileName = list[i];
                            File oldFile = new File(file, fileName);
                            FileUtils.delete(oldFile);
                            i++;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 7:
                Map map = AppGlobals.instance.getCommonParams();
                try {
                    // The parameters are serialized to JSON and encoded as UTF-8 bytes, which form
                    // the upload body.
                    String string = JsonHelper.toJson(map).toString();
                    byte[] bytes = string.getBytes("UTF-8");
                    StringBuilder sb = new StringBuilder();
                    String baseUrl = "https://apmplus.volces.com/monitor/collect/c/session?device_platform=android&version_code=137&iid=iid&aid=";
                    sb.append(baseUrl);
                    // append(Object) writes the value through String.valueOf, so a missing aid key
                    // appends the text null.
                    Object aid = map.get("aid");
                    sb.append(aid);
                    String url = sb.toString();
                    try {
                        FileUtils.upload(url, bytes, true);
                        return;
                    } catch (Throwable e) {
                        Context appContext = AppGlobals.context;
                        e.getMessage();
                        return;
                    }
                } catch (Throwable e) {
                    return;
                }
            default:
                SystemClock.uptimeMillis();
                throw null;
        }
    }

    public MonitorTask(GdtConfig config) {
        this.taskId = 8;
    }
}
