/*
 * Works out how many payload bytes remain once a frame's padding is removed, and rejects padding
 * larger than what is left.
 */
package app.http2;

import java.io.IOException;

public abstract class Http2Padding {
  public static int unpaddedLength(int length, int flags, int padding) throws IOException {
    if ((flags & 0x08) != 0) {
      length--; // Account for reading the padding length.
    }
    // Example: length 10 with flag 0x08 set drops to 9, so padding 9 gives 0 and padding 10
    // throws.
    if (padding > length) {
      throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
    }
    return length - padding;
  }
}
