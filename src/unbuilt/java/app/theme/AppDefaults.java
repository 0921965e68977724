/*
 * Final subclass of MessageBase that declares no members of its own.
 */
package app.theme;

import message.MessageBase;

public final class AppDefaults extends MessageBase {
}
