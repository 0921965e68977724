/*
 * Five log levels from LevelDebug up to LevelNone; ordinals follow declaration order.
 */
package quaromex.model;

public enum LogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
