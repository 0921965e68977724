/*
 * Final class implementing DefaultSpeedCallback, declaring no fields or methods of its own.
 */
package crypto2;

import contracts.DefaultSpeedCallback;

public final class NoOpSink implements DefaultSpeedCallback {}
