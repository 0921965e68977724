package selection

import androidx.compose.runtime.mutableStateOf

/** The ids picked in an edit mode; every change assigns a new set, so observers see it. */
class SelectionState<T> {
    val selectedState = mutableStateOf(setOf<T>())
    val selected: Set<T> get() = selectedState.value

    fun selectedIds(): Set<T> = selected

    fun toggle(id: T) {
        // Toggling twice gives the old set back. A new set is assigned each time and never
        // mutated.
        selectedState.value = if (id in selected) selected - id else selected + id
    }

    fun selectAll(ids: List<T>) {
        // Replaces the whole selection. Duplicate ids collapse, and ids not in the list are
        // dropped.
        selectedState.value = ids.toSet()
    }

    fun clear() {
        selectedState.value = emptySet()
    }
}
