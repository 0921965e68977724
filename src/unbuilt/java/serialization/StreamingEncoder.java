/*
 * Final StreamingCodec subclass whose constructor forwards the Json instance and registry to the
 * superclass.
 */
package serialization;

import serialization.registry.SerializersRegistry;

public final class StreamingEncoder extends StreamingCodec {
    public StreamingEncoder(Json json, SerializersRegistry registry) {
        super(json, registry);
    }
}
