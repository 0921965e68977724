/*
 * Final class implementing AdComponents, with no fields or methods declared in it.
 */
package crypto2;

import contracts.AdComponents;

public final class NoOpObserver implements AdComponents {}
