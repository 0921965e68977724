/*
 * A no-argument function, shared through one instance, that returns a fixed message about input
 * remaining.
 */
package parser;

import kotlin.jvm.functions.Function0;

public final class UnconsumedInputMessage implements Function0 {
    public static final UnconsumedInputMessage instance = new UnconsumedInputMessage();

    @Override
    public Object invoke() {
        return "There is more input to consume";
    }
}
