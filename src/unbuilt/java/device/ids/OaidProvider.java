/*
 * Contract pairing a support check with fetching an IdResult.
 */
package device.ids;

import model.IdResult;

import android.content.Context;

public interface OaidProvider {

    IdResult fetchOaid(Context context);

    boolean isSupported(Context context);
}
