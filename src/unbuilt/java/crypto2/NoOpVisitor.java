/*
 * Final class implementing TopBarUpdate, declaring no fields or methods of its own.
 */
package crypto2;

import contracts.TopBarUpdate;

public final class NoOpVisitor implements TopBarUpdate {}
