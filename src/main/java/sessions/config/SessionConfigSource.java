/*
 * Contract for a source of session settings. The boxed return types let a getter return null, and
 * fetchRemoteSessionConfigs is a suspend-style call that takes a Continuation.
 */
package sessions.config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface SessionConfigSource {
    Object fetchRemoteSessionConfigs(Continuation continuation);

    Boolean getSessionEnabled();

    Double getSessionSamplingRate();

    Duration getSessionRestartTimeout();

    public static abstract class Defaults {
        // Default: nothing to fetch, completes immediately.
        public static Object fetchRemoteSessionConfigs(SessionConfigSource sessionConfigSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
