/*
 * One suspend-style method that handles an event from a header map and two two-argument callbacks.
 */
package sessions.config;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import java.util.Map;

public interface SessionEventProcessor {
    Object processEvent(Map headers, Function2 load, Function2 newCallback, Continuation continuation);
}
