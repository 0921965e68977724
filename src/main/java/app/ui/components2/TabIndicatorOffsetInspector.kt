/*
 * Gives layout inspectors the tabIndicatorOffset name, with the tab position as its value.
 */
package app.ui.components2

import androidx.compose.ui.platform.InspectorInfo

class TabIndicatorOffsetInspector(private val tabPosition: TabPosition) : Function1<InspectorInfo, Unit> {
    override fun invoke(info: InspectorInfo) {
        info.name = "tabIndicatorOffset"
        info.value = tabPosition
    }
}
