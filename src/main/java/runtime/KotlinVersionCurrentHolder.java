/*
 * Supplies the version that KotlinVersion.CURRENT captures; each call to current() builds a new
 * instance.
 */
package runtime;

final class KotlinVersionCurrentHolder {
    public static final KotlinVersionCurrentHolder INSTANCE = new KotlinVersionCurrentHolder();

    private KotlinVersionCurrentHolder() {
    }

    public static final KotlinVersion current() {
        return new KotlinVersion(2, 1, 21);
    }
}
