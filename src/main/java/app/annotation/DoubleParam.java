/*
 * Runtime retention lets reflection read the double value.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 双精度参数注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DoubleParam {
    double value();
}
