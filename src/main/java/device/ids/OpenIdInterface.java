/*
 * Interface over IInterface that adds no members of its own.
 */
package device.ids;

import android.os.IInterface;

public interface OpenIdInterface extends IInterface {
}
