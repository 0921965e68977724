/*
 * Runtime-retained marker annotation with no elements, detectable through reflection at run time.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerialMarker {

}
