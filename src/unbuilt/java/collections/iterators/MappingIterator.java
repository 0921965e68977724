/*
 * Lazy mapping iterator. The constructor takes the source iterator once from mapping.source, and
 * hasNext delegates to it. Each next applies mapping.transform to the next source element, so the
 * transform runs only when an element is requested. Removal is refused.
 */
package collections.iterators;

import java.util.Iterator;

public final class MappingIterator implements Iterator, markers.MappedMarker {

    public final MappedIterable mapping;
    public final Iterator iterator;

    public MappingIterator(MappedIterable mapping) {
        this.mapping = mapping;
        this.iterator = mapping.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.mapping.transform.invoke(this.iterator.next());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
