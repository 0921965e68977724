/*
 * Holds a mutable long identifier and a title string in public fields.
 */
package app.model;

public final class Record {
    public long playletId;

    public String title;
}
