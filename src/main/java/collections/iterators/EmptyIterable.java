/*
 * Empty item source shared through EMPTY: drop and take ignore their count, even a negative one,
 * and return EMPTY, while iteration uses Kotlin's EmptyIterator.
 */
package collections.iterators;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements ItemSource, SliceableIterable {

    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public ItemSource drop(int i) {
        return EMPTY;
    }

    @Override
    public ItemSource take(int i) {
        return EMPTY;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
