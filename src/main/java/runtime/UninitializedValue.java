package runtime;

/**
 * Marks a lazy value that has not been computed yet; compared by identity only.
 */
final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();

    private UninitializedValue() {
    }
}
