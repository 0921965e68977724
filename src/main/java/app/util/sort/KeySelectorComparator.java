/*
 * Compares two objects by the keys a selector function pulls from each, casting both keys to
 * Comparable. Kotlin's compareValues does the comparison and ranks a null key below any non-null
 * key.
 */
package app.util.sort;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

import kotlin.comparisons.ComparisonsKt;

/**
 * 比较器类，通过 Kotlin Lambda 提取排序键。
 * kind 为 0 时升序，否则降序。
 */
public final class KeySelectorComparator implements Comparator {

    public final Function1 selector;
    public final int kind;

    public KeySelectorComparator(Function1 selector, int kind) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function1 function1 = selector;
        switch (kind) {
            case 0:
                // A key that is not Comparable makes the cast throw ClassCastException.
                return ComparisonsKt.compareValues((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
            default:
                // The arguments are swapped here, which reverses the order. Example: keys 1 and 2
                // give a negative result at kind 0 and a positive one on this branch.
                return ComparisonsKt.compareValues((Comparable) function1.invoke(obj2), (Comparable) function1.invoke(obj));
        }
    }
}
