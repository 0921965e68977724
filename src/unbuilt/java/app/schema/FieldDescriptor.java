package app.schema;

import format.builder.WebViewHolder;

/**
 * Describes a typed field with a default value and name.
 */
public abstract class FieldDescriptor {
    public abstract SpeedItemClick getType();

    /** The default value for this field. */
    public abstract Object getDefaultValue();

    /** The name of this field. */
    public abstract String getName();

    public abstract WebViewHolder getFieldKind();

    /**
     * Final, so every subclass shares this message format.
     */
    @Override
    public final String toString() {
        // A null default value prints as "null".
        return "The field " + getName() + " (default value is " + getDefaultValue() + ")";
    }
}
