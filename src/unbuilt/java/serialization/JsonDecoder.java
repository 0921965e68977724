package serialization;

import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.json.JsonElement;

import codec.CompositeDecoder;

/**
 * Decoder that can also read JSON elements.
 */
public interface JsonDecoder extends Decoder, CompositeDecoder {

    /**
     * Returns the codec this decoder works with.
     */
    StreamingCodec getDelegate();

    /**
     * Reads the current value as a JSON element.
     */
    JsonElement decodeJsonElement();
}
