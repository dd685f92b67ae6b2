/*
 * Supplies the video repository for dependency injection by passing a storage taken from its
 * provider to the module's provideRepository on every get.
 */
package com.calnorel.brilevan.data;

import com.calnorel.brilevan.model.storage.VideoRepository;
import com.calnorel.brilevan.model.storage.VideoStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<VideoRepository> {
  private final RepositoryModule module;

  private final Provider<VideoStorage> storageProvider;

  public DatabaseFactory(RepositoryModule module, Provider<VideoStorage> storageProvider) {
    // These null checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public VideoRepository get() {
    return provideRepository();
  }

  public static Factory<VideoRepository> create(RepositoryModule module,
          Provider<VideoStorage> storageProvider) {
    return new DatabaseFactory(module, storageProvider);
  }

  public VideoRepository provideRepository() {
    // A null from the module is rejected with a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideRepository(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
