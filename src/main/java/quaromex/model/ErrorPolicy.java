/*
 * Two constants choosing between discarding or recovering when an error occurs.
 */
package quaromex.model;

public enum ErrorPolicy {
    OnErrorDiscard, OnErrorRecover
}
