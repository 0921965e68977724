/*
 * Final class implementing Handler without declaring any fields or methods of its own.
 */
package crypto2;

import contracts.Handler;

public final class NoOpHandler implements Handler {}
