/*
 * Message that wraps one text field; toString uses the ShowMessage label.
 */
package app.theme

import message.MessageBase

data class ShowMessageResult(val messageExt: String) : MessageBase() {
    override fun toString(): String = "ShowMessage(messageExt=" + messageExt + ")"
}
