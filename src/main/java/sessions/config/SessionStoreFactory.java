/*
 * Factory that builds a new SessionDataStore around the DataStore from its provider on each call
 * to get.
 */
package sessions.config;

import datastore.DataStore;
import di.Factory;
import inject.Provider;

public final class SessionStoreFactory implements Factory {
    private final Provider dataStoreProvider;

    public SessionStoreFactory(Provider dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static SessionStoreFactory create(Provider dataStoreProvider) {
        return new SessionStoreFactory(dataStoreProvider);
    }

    /**
     * Builds the store straight from a DataStore, without a provider.
     */
    public static SessionDataStore newInstance(DataStore dataStore) {
        return new SessionDataStore(dataStore);
    }

    @Override
    public SessionDataStore get() {
        return newInstance((DataStore) this.dataStoreProvider.get());
    }
}
