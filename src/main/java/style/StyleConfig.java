package style;

/**
 * The styling a stored barcode remembers for its details screen.
 */
public final class StyleConfig {

    private StyleConfig() {
    }

    /** CUSTOM shows the saved colors, shapes and logo; NO_STYLE the plain code. */
    public enum Style { CUSTOM, NO_STYLE }
}
