package preview;

/**
 * Shortens content for one-line previews in lists.
 */
public final class PreviewText {

    private static final int MAX_LENGTH = 100;

    private PreviewText() {
    }

    /**
     * Joins all lines and runs of white space with single spaces and cuts the result to 100
     * characters, ending it with an ellipsis when cut. Null gives an empty string.
     */
    public static String create(String text) {
        if (text == null) {
            return "";
        }
        String line = text.trim().replaceAll("\\s+", " ");
        return line.length() <= MAX_LENGTH ? line : line.substring(0, MAX_LENGTH - 1) + "\u2026";
    }
}
