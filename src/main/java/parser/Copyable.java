/*
 * Declares producing a copy typed as S.
 */
package parser;

public interface Copyable<S> {
    S copy();
}
