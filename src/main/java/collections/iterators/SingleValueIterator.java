/*
 * Iterator that yields its single Integer value, which may be null, exactly once: pending starts
 * true, the first next clears it, and any later next throws NoSuchElementException.
 */
package collections.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleValueIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

    public final Integer value;
    public boolean pending;

    public SingleValueIterator(Integer value) {
        this.value = value;
        this.pending = true;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }

    @Override
    public Object next() {
        if (!this.pending) {
            throw new NoSuchElementException();
        }
        this.pending = false;
        return this.value;
    }

    @Override
    public void remove() {
        // Removal is refused even before the value has been read.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
