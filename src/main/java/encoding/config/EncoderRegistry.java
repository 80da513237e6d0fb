/*
 * Maps a content class to its Firebase ObjectEncoder; registerEncoder returns a registry, so calls
 * can chain.
 */
package encoding.config;

import com.google.firebase.encoders.ObjectEncoder;

public interface EncoderRegistry {
    EncoderRegistry registerEncoder(Class contentType, ObjectEncoder encoder);
}
