package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the property that holds the class discriminator.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonClassDiscriminator {
    /**
     * Property name that holds the discriminator, kept readable at runtime.
     */
    String discriminator();
}
