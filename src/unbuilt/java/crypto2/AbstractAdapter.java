/*
 * Abstract base class implementing RememberLambda without adding members; both adapter classes
 * extend it.
 */
package crypto2;

import base.RememberLambda;

public abstract class AbstractAdapter implements RememberLambda {
}
