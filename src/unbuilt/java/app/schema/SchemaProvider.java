package app.schema;

import app.text.ValueAppender;

import parser.PlayerOverlay;

/**
 * Provides metadata for a type and its fields.
 */
public interface SchemaProvider {
    /**
     * Same schema and metadata getters as Format, but this interface does not extend it.
     */
    ValueAppender getSchema();

    PlayerOverlay getMetadata();

    FieldDescriptor getFieldDescriptor();
}
