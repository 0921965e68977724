/*
 * Final class implementing Subscriber, declaring no fields or methods of its own.
 */
package crypto2;

import contracts.Subscriber;

public final class NoOpSubscriber implements Subscriber {}
