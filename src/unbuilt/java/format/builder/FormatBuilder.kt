/*
 * A builder whose text appends and whose final build both go through the ScheduleTaskManager from
 * getBuilder, so implementers only supply that manager.
 */
package format.builder

import app.monitor.ScheduleTaskManager
import app.schema.Format2
import app.schema.StringElement

internal interface FormatBuilder : SpeedBtnUpdate {

    fun getBuilder(): ScheduleTaskManager

    override fun appendText(value: String) {
        getBuilder().addFormats(StringElement(value))
    }

    fun newChildBuilder(): FormatBuilder

    fun build(): Format2 {
        return Format2(getBuilder().tasks)
    }

}
