/*
 * ItemSource that can also derive new sources through drop(n) and take(n).
 */
package collections.iterators;

public interface SliceableIterable extends ItemSource {

    ItemSource drop(int n);

    ItemSource take(int n);
}
