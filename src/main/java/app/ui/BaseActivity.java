/*
 * Abstract Activity base that exposes a DEFAULT_VALUE constant of zero.
 */
package app.ui;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
    public static final int DEFAULT_VALUE = 0;
}
