package sessions.config;

import functions.CoroutineFunction2;
import coroutines.Continuation;

import java.util.Map;

public interface SessionEventProcessor {
    /**
     * Takes the continuation as its last argument, in suspending-call style.
     */
    Object processEvent(Map headers, CoroutineFunction2 load, CoroutineFunction2 newCallback, Continuation continuation);
}
