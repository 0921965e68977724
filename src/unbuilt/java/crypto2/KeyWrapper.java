/*
 * NetworkClient subclass whose only constructor hands the given Key straight to the superclass.
 */
package crypto2;

import client.NetworkClient;

import java.security.Key;

public final class KeyWrapper extends NetworkClient {
    public KeyWrapper(Key key) {
        super(key);
    }
}
