package app.schema;

/** A typed value for a field in a schema. */
public final class FieldValue {
    public final SpeedItemClick field;

    public final Object value;

    /**
     * Neither the field nor the value is checked for null.
     */
    public FieldValue(SpeedItemClick field, Object value) {
        this.field = field;
        this.value = value;
    }
}
