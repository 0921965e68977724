/*
 * Wraps one ScheduleTaskManager and sends both visited and inserted structures into it, alongside
 * the text appends inherited from FormatBuilder.
 */
package format.builder

import app.monitor.ScheduleTaskManager
import app.schema.Format

internal class FormatBuilderImpl(
    private val actualBuilder: ScheduleTaskManager,
) : FormatBuilder, StructureHandler, FormatSink,
    StructureSink, FormatWriter {

    override fun getBuilder(): ScheduleTaskManager = actualBuilder

    override fun newChildBuilder(): FormatBuilder {
        // Each child gets a fresh manager of its own, so its formats stay separate from this
        // builder's.
        return FormatBuilderImpl(ScheduleTaskManager(3))
    }

    override fun visitStructure(structure: Format) {
        actualBuilder.addFormats(structure)
    }

    override fun insertStructure(structure: Format) {
        actualBuilder.addFormats(structure)
    }
}
