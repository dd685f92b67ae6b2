/*
 * Builds a ModelHelper for dependency injection, wrapping whatever storage service the provider
 * returns.
 */
package com.calnorel.brilevan.model;

import com.calnorel.brilevan.model.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<ModelHelper> {
    private final Provider<StorageService> helperProvider;

    public HelperFactory(Provider<StorageService> helperProvider) {
        assert helperProvider != null;
        this.helperProvider = helperProvider;
    }

    public static Factory<ModelHelper> create(Provider<StorageService> helperProvider) {
        return new HelperFactory(helperProvider);
    }

    public ModelHelper provideHelper() {
        // Each call constructs a new ModelHelper and asks the provider again for its storage
        // service, so no instance is cached here.
        return new ModelHelper(helperProvider.get());
    }

    @Override
    public ModelHelper get() {
        return provideHelper();
    }
}
