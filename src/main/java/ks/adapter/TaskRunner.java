/*
 * Runs work off the main thread on one shared single-worker executor, posts work back to the main
 * thread, and randomly persists a tag into preferences. Both submit and execute create the
 * executor on first use. Tasks from either method therefore wait in one unbounded FIFO queue and
 * run one at a time.
 */
package ks.adapter;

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

public abstract class TaskRunner {
    /**
     * Created lazily by submit or execute, with one core and one max thread and an unbounded
     * queue, so extra tasks wait instead of being rejected.
     */
    public static volatile ThreadPoolExecutor executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Random random = new Random();

    public static Future<?> submit(Callable<?> task) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return executor.submit(task);
    }

    public static void saveSampledTag(Context ctx, String tag) {
        if (ctx == null) return;
        // nextInt(100) yields 0 to 99, so only 0 to 4 pass: about 5 calls in 100 write the tag.
        if (random.nextInt(100) < 5) {
            try {
                SharedPreferences sp = ctx.getSharedPreferences("cb_test", 0);
                // apply writes asynchronously, and each sampled call overwrites the same "ks" key.
                sp.edit().putString("ks", tag).apply();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static void execute(Runnable command) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        executor.execute(command);
    }

    public static void postToMain(Runnable r) {
        mainHandler.post(r);
    }
}
