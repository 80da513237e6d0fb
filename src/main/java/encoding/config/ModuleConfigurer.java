/*
 * Contract with one method, configure, which receives an EncoderRegistry to add encoders to.
 */
package encoding.config;

public interface ModuleConfigurer {
    void configure(EncoderRegistry registry);
}
