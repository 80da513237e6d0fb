/*
 * Immutable major.minor.patch version whose three parts are packed into one int code. Ordering,
 * equality and hashing all use that code, and CURRENT holds the instance built by the holder
 * class.
 */
package runtime;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KotlinVersion implements Comparable<KotlinVersion> {
    public static final Companion Companion = new Companion(null);
    public static final KotlinVersion CURRENT = KotlinVersionCurrentHolder.current();
    private final int major;
    private final int minor;
    private final int patch;
    private final int versionCode;

    public KotlinVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.versionCode = encode(major, minor, patch);
    }

    private final int encode(int major, int minor, int patch) {
        // Each part must fit in one byte, 0 to 255; anything else, including negatives, makes the
        // constructor throw IllegalArgumentException.
        if (major < 0 || major >= 256 || minor < 0 || minor >= 256 || patch < 0 || patch >= 256) {
            throw new IllegalArgumentException(("Version components are out of range: " + major + "." + minor + "." + patch).toString());
        }
        // One byte per part: 1.9.0 gives 65536 + 2304 + 0 = 67840, so major outweighs any minor,
        // and minor outweighs any patch.
        return (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(KotlinVersion other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Subtraction cannot overflow, because both codes lie between 0 and 16777215; only the
        // sign matters.
        return this.versionCode - other.versionCode;
    }

    public boolean equals(Object obj) {
        KotlinVersion kotlinVersion;
        if (this == obj) {
            return true;
        }
        if (obj instanceof KotlinVersion) {
            kotlinVersion = (KotlinVersion) obj;
        } else {
            kotlinVersion = null;
        }
        // Within range the packing is one-to-one, so equal codes mean equal parts.
        return kotlinVersion != null && this.versionCode == kotlinVersion.versionCode;
    }

    public int hashCode() {
        return this.versionCode;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
