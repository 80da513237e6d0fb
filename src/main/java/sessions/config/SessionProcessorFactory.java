/*
 * Factory that wires five providers into a new SessionProcessor on each call to get. The
 * dispatcher, event source, store and callbacks are fetched at once. The listener provider is
 * instead wrapped by Lazies.lazy and handed over as a Lazy, so the factory itself never calls that
 * provider.
 */
package sessions.config;

import coroutines.Dispatcher;
import deferred.Lazy;
import di.Factory;
import di.Lazies;
import events.EventSource;
import inject.Provider;
import store.SessionStore;

public final class SessionProcessorFactory implements Factory {
    private final Provider callbackProvider;
    private final Provider dispatcherProvider;
    private final Provider eventProvider;
    private final Provider listenerProvider;
    private final Provider storeProvider;

    /**
     * The argument order (dispatcher, events, store, callbacks, listener) must match create and
     * newInstance, because all five are raw Providers and a swap would only show up as a cast
     * failure in get.
     */
    public SessionProcessorFactory(Provider dispatcherProvider, Provider eventProvider, Provider storeProvider, Provider callbackProvider, Provider listenerProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.eventProvider = eventProvider;
        this.storeProvider = storeProvider;
        this.callbackProvider = callbackProvider;
        this.listenerProvider = listenerProvider;
    }

    public static SessionProcessorFactory create(Provider dispatcherProvider, Provider eventProvider, Provider storeProvider, Provider callbackProvider, Provider listenerProvider) {
        return new SessionProcessorFactory(dispatcherProvider, eventProvider, storeProvider, callbackProvider, listenerProvider);
    }

    public static SessionProcessor newInstance(Dispatcher dispatcher, EventSource events, SessionStore store, SessionEventProcessor callbacks, Lazy listener) {
        return new SessionProcessor(dispatcher, events, store, callbacks, listener);
    }

    @Override
    public SessionProcessor get() {
        // Each call creates a new processor and calls each of the four eager providers once.
        return newInstance((Dispatcher) this.dispatcherProvider.get(), (EventSource) this.eventProvider.get(), (SessionStore) this.storeProvider.get(), (SessionEventProcessor) this.callbackProvider.get(), Lazies.lazy(this.listenerProvider));
    }
}
