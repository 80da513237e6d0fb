/*
 * Immutable scanner settings holding a priority, an enabled flag and an executor. The listener and
 * config passed to the constructor are not kept, and getListener returns null. Builder.build
 * copies the builder's current fields, which start as 0, false and null.
 */
package app.scanner;

import com.google.android.gms.common.internal.Objects;

import java.util.concurrent.Executor;

public class ScanOptions {
    private final int priority;
    private final boolean enabled;
    private final Executor executor;

    ScanOptions(int priority, boolean enabled, Executor executor, ScanCallback listener, ScanConfig options) {
        this.priority = priority;
        this.enabled = enabled;
        this.executor = executor;
    }

    public final int getPriority() {
        return priority;
    }

    public final ScanCallback getListener() {
        return null;
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ScanOptions)) {
            return false;
        } else {
            ScanOptions options = (ScanOptions) obj;
            // Objects.equal is null-safe, so two options without an executor compare equal when
            // priority and flag match.
            return this.priority == options.priority
                    && this.enabled == options.enabled
                    && Objects.equal(this.executor, options.executor)
                    && Objects.equal(null, null);
        }
    }

    public int hashCode() {
        // The hash uses the same values as equals, so equal options always hash alike.
        return Objects.hashCode(this.priority, this.enabled, this.executor, null);
    }

    public static class Builder {
        private boolean enabled;
        private Executor executor;
        private int priority = 0;

        public ScanOptions build() {
            return new ScanOptions(this.priority, this.enabled, this.executor, null, null);
        }
    }
}
