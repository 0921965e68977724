/*
 * Wraps a source iterator in one of three read-only views, chosen by which constructor is called.
 * All progress lives in count, which each mode spends differently. The source iterator is created
 * once, at construction.
 */
package collections.iterators;

import model.LoadState;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

public final class WrappedIterator implements Iterator, markers.MappedMarker {

    // Runtime modes:
    //   0 - drop(): skip the first 'count' items
    //   1 - pair each item with its index
    //   2 - take(): yield up to 'count' items
    public final int mode;

    public final Iterator source;

    // The remaining count (mode 0), index (mode 1) or step budget (mode 2).
    public int count;

    // mode 1
    public WrappedIterator(LoadState loadState) {
        this.mode = 1;
        // loadState.items must be an ItemSource, or the cast throws ClassCastException. count
        // starts at 0, which is the first index.
        this.source = ((ItemSource) loadState.items).iterator();
    }

    // mode 0
    public WrappedIterator(CountedIterable cycles) {
        this.mode = 0;
        this.source = cycles.source.iterator();
        this.count = cycles.count;
    }

    // mode 2
    public WrappedIterator(CountedIterable instance, byte ignored) {
        this.mode = 2;
        this.count = instance.count;
        this.source = instance.source.iterator();
    }

    @Override
    public boolean hasNext() {
        switch (this.mode) {
            case 0:
                // Skipping waits until the first hasNext or next and runs count down to 0, so
                // later calls skip nothing. With count 2 over a, b, c, the first hasNext discards
                // a and b and returns true.
                while (this.count > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.count--;
                }
                return this.source.hasNext();
            case 1:
            default:
                return this.source.hasNext();
            case 2:
                return this.count > 0 && this.source.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                while (this.count > 0 && this.source.hasNext()) {
                    this.source.next();
                    this.count--;
                }
                // The skip is repeated here so that next works without a prior hasNext; past the
                // end, the source's own exception propagates.
                return this.source.next();
            case 1:
            default: {
                int i = this.count;
                this.count = i + 1;
                // A negative index means count wrapped past Integer.MAX_VALUE, which
                // throwIndexOverflow reports.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Object obj = this.source.next();
                return new IndexedValue(i, obj);
            }
            case 2: {
                int i3 = this.count;
                // With count 2 over a, b, c, next returns a, then b, then throws here without
                // reading the source.
                if (i3 == 0) {
                    throw new NoSuchElementException();
                }
                this.count = i3 - 1;
                return this.source.next();
            }
        }
    }

    @Override
    public void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
