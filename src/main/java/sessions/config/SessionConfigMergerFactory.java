/*
 * Factory that builds a new SessionConfigMerger from two SessionConfigSource providers on each
 * call to get.
 */
package sessions.config;

import di.Factory;
import inject.Provider;

public final class SessionConfigMergerFactory implements Factory {
    private final Provider firstConfigProvider;
    private final Provider secondConfigProvider;

    public SessionConfigMergerFactory(Provider firstConfigProvider, Provider secondConfigProvider) {
        this.firstConfigProvider = firstConfigProvider;
        this.secondConfigProvider = secondConfigProvider;
    }

    public static SessionConfigMergerFactory create(Provider firstConfigProvider, Provider secondConfigProvider) {
        return new SessionConfigMergerFactory(firstConfigProvider, secondConfigProvider);
    }

    public static SessionConfigMerger newInstance(SessionConfigSource first, SessionConfigSource last) {
        return new SessionConfigMerger(first, last);
    }

    @Override
    public SessionConfigMerger get() {
        // The first provider's value is passed as first and the second as last. Swapping the
        // providers swaps their roles in the merger. A provider that yields another type fails the
        // cast.
        return newInstance((SessionConfigSource) this.firstConfigProvider.get(), (SessionConfigSource) this.secondConfigProvider.get());
    }
}
