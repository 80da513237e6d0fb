package encoding.config;

import encoders.Encoder;

public interface EncoderRegistry {
    /**
     * Returns an EncoderRegistry, so registrations can be chained.
     */
    EncoderRegistry registerEncoder(Class contentType, Encoder encoder);
}
