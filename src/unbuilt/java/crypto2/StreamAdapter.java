/*
 * Final AbstractAdapter subclass that also implements Streamable and declares nothing of its own.
 */
package crypto2;

import contracts.Streamable;

public final class StreamAdapter extends AbstractAdapter implements Streamable {}
