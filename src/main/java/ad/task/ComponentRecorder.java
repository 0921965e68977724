/*
 * Holds process-wide task plumbing: submitTask and executeTask hand work to one lazily created
 * pool, postToMain queues work on the main looper, and storeGdtTestFlag writes a sampled string to
 * SharedPreferences. The pool has one core and one maximum thread over an unbounded queue, so its
 * work runs one item at a time in arrival order.
 */
package ad.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ComponentRecorder {
    /**
     * Stays null until the first submitTask or executeTask call builds it.
     */
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static Future submitTask(Callable callable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        return executor.submit(callable);
    }

    // Stores the value for roughly 5% of calls only
    public static void storeGdtTestFlag(Context context, String content) {
        // nextInt(100) gives 0 to 99 and only 0 to 4 pass; a null context writes nothing, and
        // exceptions are printed rather than thrown.
        if (context != null && (random.nextInt(100)) < 5) {
            try {
                SharedPreferences prefs = context.getSharedPreferences("cb_test", 0);
                prefs.edit().putString("gdt", content).apply();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static void executeTask(Runnable runnable) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
        executor.execute(runnable);
    }

    public static void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
