package serialization;

import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.json.JsonElement;

import codec.CompositeEncoder;

/**
 * Encoder that can also write JSON elements.
 */
public interface JsonEncoder extends Encoder, CompositeEncoder {

    /**
     * Returns the codec this encoder works with.
     */
    StreamingCodec getDelegate();

    /**
     * Writes the given JSON element.
     */
    void encodeJsonElement(JsonElement element);
}
