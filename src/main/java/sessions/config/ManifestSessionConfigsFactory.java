/*
 * Dependency-injection factory: each get takes a Context from the provider and builds a new
 * ManifestSessionConfigs, which reads the manifest meta-data again.
 */
package sessions.config;

import android.content.Context;

import di.Factory;
import inject.Provider;

public final class ManifestSessionConfigsFactory implements Factory {
    private final Provider contextProvider;

    public ManifestSessionConfigsFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ManifestSessionConfigsFactory create(Provider contextProvider) {
        return new ManifestSessionConfigsFactory(contextProvider);
    }

    /**
     * Builds the configs straight from a Context, without a provider.
     */
    public static ManifestSessionConfigs newInstance(Context context) {
        return new ManifestSessionConfigs(context);
    }

    @Override
    public ManifestSessionConfigs get() {
        return newInstance((Context) this.contextProvider.get());
    }
}
