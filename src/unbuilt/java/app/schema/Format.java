/*
 * Exposes a schema and its metadata for a format.
 */
package app.schema;

import app.text.ValueAppender;

import parser.PlayerOverlay;

public interface Format {
    ValueAppender getSchema();

    PlayerOverlay getMetadata();
}
