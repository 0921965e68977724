/*
 * Holds an untyped list of tasks and posts each one to its own Handler. The factories build a list
 * of one PostTask, or of one DelayedTask when the network is available. addFormat instead appends
 * formats, splitting a MultiFormat into its single formats. Each execute method casts every entry
 * to the type it expects.
 */
package app.monitor

import android.content.Context
import android.os.Handler
import common.AppGlobals
import common.DebugLog
import format.Format
import format.MultiFormat
import format.SingleFormat
import network.NetworkUtils
import task.PostTask

class ScheduleTaskManager {
    lateinit var tasks: ArrayList<Any>

    constructor(kind: Int) {
        tasks = when (kind) {
            2 -> ArrayList()
            3 -> ArrayList()
            5 -> ArrayList()
            else -> ArrayList()
        }
    }

    /**
     * Leaves tasks unset, and reading it first throws, so each factory assigns it at once.
     */
    constructor()

    fun executeTasks() {
        DebugLog.log("[ScheduleTaskManager] execute, task size=" + tasks.size)
        for (item in tasks) {
            // An entry that is not a DelayedTask throws ClassCastException here, outside the try.
            val task = item as DelayedTask
            try {
                // Errors from posting are dropped so the remaining tasks still get posted.
                task.handler.post(task)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 添加格式，组合格式会逐个展开
     */
    fun addFormat(format: Format) {
        when (format) {
            is SingleFormat -> {
                tasks.add(format)
            }
            is MultiFormat -> {
                // Each part must be a SingleFormat, and other Format types add nothing.
                for (single in format.formats) {
                    tasks.add(single as SingleFormat)
                }
            }
        }
    }

    fun executeHandlerTasks() {
        tasks.size
        val context = AppGlobals.context
        for (item in tasks) {
            val task = item as PostTask
            try {
                task.handler.post(task)
            } catch (e: Throwable) {
            }
        }
    }

    companion object {
        /**
         * 网络可用时加入延时任务
         */
        @JvmStatic
        fun createForContext(context: Context, handler: Handler): ScheduleTaskManager {
            val manager = ScheduleTaskManager()
            manager.tasks = ArrayList(3)
            // Without a network connection the manager is returned with an empty list.
            if (NetworkUtils.isNetworkAvailable(context)) {
                manager.tasks.add(DelayedTask(1, 15000L, handler))
            }
            return manager
        }

        @JvmStatic
        fun createForHandler(handler: Handler): ScheduleTaskManager {
            val manager = ScheduleTaskManager()
            manager.tasks = ArrayList(3)
            val postTask = PostTask()
            postTask.handler = handler
            manager.tasks.add(postTask)
            return manager
        }
    }
}
