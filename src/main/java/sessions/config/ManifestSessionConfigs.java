/*
 * Reads session settings from the app's manifest meta-data once, in the constructor, and serves
 * each one as a nullable value. Each getter checks containsKey first and returns null for a
 * missing key, so an unset value can be told apart from a false or zero one. The remote fetch is
 * handed to the interface default.
 */
package sessions.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class ManifestSessionConfigs implements SessionConfigSource {
    private static final ConstructorMarker constructorMarker = new ConstructorMarker(null);
    private final Bundle metaData;

    private static final class ConstructorMarker {
        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ConstructorMarker() {
        }
    }

    public ManifestSessionConfigs(Context appContext) {
        try {
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            // GET_META_DATA is needed for metaData to be filled in. Looking up the app's own
            // package can throw the checked NameNotFoundException.
            Bundle metaData = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the app declares no meta-data; Bundle.EMPTY lets the getters
            // skip null checks.
            if (metaData == null) {
                metaData = Bundle.EMPTY;
            }
            this.metaData = metaData;
        } catch (Throwable thrown) {
            // Any failure, checked or not, propagates unchanged even though the constructor
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override // sessions.config.SessionConfigSource
    public Boolean getSessionEnabled() {
        if (this.metaData.containsKey("firebase_sessions_enabled")) {
            // The containsKey check matters because getBoolean returns false for a missing key,
            // which would look like an explicit false.
            return Boolean.valueOf(this.metaData.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override // sessions.config.SessionConfigSource
    public Duration getSessionRestartTimeout() {
        if (this.metaData.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // Stored as whole seconds, so 1800 becomes a 30-minute Duration. It is boxed because
            // the return type must allow null.
            return Duration.box(DurationKt.toDuration(this.metaData.getInt("firebase_sessions_sessions_restart_timeout"), DurationUnit.SECONDS));
        }
        return null;
    }

    @Override // sessions.config.SessionConfigSource
    public Object fetchRemoteSessionConfigs(Continuation continuation) {
        return Defaults.fetchRemoteSessionConfigs(this, continuation);
    }

    @Override // sessions.config.SessionConfigSource
    public Double getSessionSamplingRate() {
        if (this.metaData.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(this.metaData.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    // Rethrows checked exceptions (such as NameNotFoundException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T a no-op, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
