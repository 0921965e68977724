/*
 * Looks up a list entry by index, which throws if the index is out of range, and always returns
 * null.
 */
package app.search.component

private class ListIndexLookup<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // 仅按索引取值，内容类型恒为 null
        items[index]
        return null
    }
}
