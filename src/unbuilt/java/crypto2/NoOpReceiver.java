/*
 * Final class implementing ListScrollFlow, with no fields or methods declared in it.
 */
package crypto2;

import contracts.ListScrollFlow;

public final class NoOpReceiver implements ListScrollFlow {}
