/*
 * Implements OaidProvider with a system property for support and a content provider query for the
 * id. isSupported goes through a shared kind-4 IdProbe, whose probe compares readSupportFlag's
 * result with "1". fetchOaid reads the "value" column of the first row from the provider URI and
 * returns it in a new IdResult.
 */
package device.ids;

import model.IdResult;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import app.tasks.Logger2;
import util.IoUtils;

public final class VivoOaidProvider implements OaidProvider {

    public static final IdProbe supportCheck = new IdProbe(4);

    public static String readSupportFlag() {
        try {
            // Any Throwable from the lookup is treated as "0", which means unsupported.
            return SystemProperties.get("persist.sys.identifierid.supported", "0");
        } catch (Throwable th) {
            return "0";
        }
    }

    @Override
    public IdResult fetchOaid(Context context) {
        IdResult oidResult = new IdResult(0);
        Uri parse = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        String str = null;
        if (parse != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(parse, null, null, null, null);
                // Only the first row is read. A null cursor or an empty cursor leaves str null, so
                // the result then carries a null value.
                if (cursor != null && cursor.moveToNext()) {
                    str = cursor.getString(cursor.getColumnIndex("value"));
                }
            } catch (Throwable th) {
                // On any failure the error is logged and the cursor is closed in finally, even if
                // logging throws. str is assigned last in the try block, so the returned value is
                // always null on this path.
                try {
                    Logger2.log("", th);
                } finally {
                    IoUtils.closeQuietly(cursor);
                }
                oidResult.value = str;
                return oidResult;
            }
            // Closes the cursor on the normal path, since the catch block handles its own close.
            IoUtils.closeQuietly(cursor);
        }
        oidResult.value = str;
        return oidResult;
    }

    @Override
    public boolean isSupported(Context context) {
        return ((Boolean) supportCheck.get(new Object[0])).booleanValue();
    }
}
