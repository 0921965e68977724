/*
 * Holds a config manager and a value adapter built over a task dispatcher that receives this
 * holder and 5.
 */
package app.telemetry

import app.jsonio.ValueAdapter
import app.tasks.TaskDispatcher
import config.ConfigManager

class ManagerHolder(manager: ConfigManager) {
    val manager: ConfigManager = manager
    val adapter: ValueAdapter = ValueAdapter(TaskDispatcher(this, 5))
}
