/*
 * Factory that builds a new SessionCoordinator from a SessionStore and a Dispatcher taken from
 * providers on each call to get.
 */
package sessions.config;

import coroutines.Dispatcher;
import di.Factory;
import inject.Provider;
import store.SessionStore;

public final class SessionCoordinatorFactory implements Factory {
    private final Provider dispatcherProvider;
    private final Provider storeProvider;

    /**
     * The store provider comes first and the dispatcher provider second, the same order as create
     * and newInstance.
     */
    public SessionCoordinatorFactory(Provider storeProvider, Provider dispatcherProvider) {
        this.storeProvider = storeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SessionCoordinatorFactory create(Provider storeProvider, Provider dispatcherProvider) {
        return new SessionCoordinatorFactory(storeProvider, dispatcherProvider);
    }

    public static SessionCoordinator newInstance(SessionStore store, Dispatcher dispatcher) {
        return new SessionCoordinator(store, dispatcher);
    }

    @Override
    public SessionCoordinator get() {
        // Both providers are read on every call, so each coordinator gets whatever instances they
        // return at that moment.
        return newInstance((SessionStore) this.storeProvider.get(), (Dispatcher) this.dispatcherProvider.get());
    }
}
