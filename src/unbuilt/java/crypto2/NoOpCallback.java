/*
 * Final class implementing Callback without declaring any fields or methods of its own.
 */
package crypto2;

import contracts.Callback;

public final class NoOpCallback implements Callback {}
