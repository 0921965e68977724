/*
 * A thread whose run either calls a coroutine debug-probes routine or lowers its own priority and
 * then runs the given target.
 */
package app.thread;

import android.os.Process;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class PriorityThread extends Thread {
    // 0 runs the debug probes task, anything else a low-priority worker
    public final int priority;

    public PriorityThread(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
        this.priority = 1;
    }

    public PriorityThread(io.ktor.network.util.a_2 owner) {
        super();
        this.priority = 0;
    }

    @Override
    public final void run() {
        switch (this.priority) {
            case 0:
                DebugProbesImpl.a();
                return;
            default:
                // Process.setThreadPriority acts on the calling thread, which is why it is called
                // inside run. The value 10 is Android's background priority.
                Process.setThreadPriority(10);
                super.run();
                return;
        }
    }
}
