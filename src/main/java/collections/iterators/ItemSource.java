/*
 * Smallest item source contract: anything that can hand out an Iterator.
 */
package collections.iterators;

import java.util.Iterator;

public interface ItemSource {

    Iterator iterator();
}
