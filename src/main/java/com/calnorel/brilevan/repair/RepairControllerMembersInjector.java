package com.calnorel.brilevan.repair;

import com.calnorel.brilevan.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Despite its name, it fills a ReferenceRegistry, setting only its appConfig field.
 */
public final class RepairControllerMembersInjector implements MembersInjector<ReferenceRegistry> {
  private final Provider<AppConfig> listenerProvider;

  public RepairControllerMembersInjector(Provider<AppConfig> listenerProvider) {
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector<ReferenceRegistry> create(
      Provider<AppConfig> listenerProvider) {
    return new RepairControllerMembersInjector(listenerProvider);
  }

  @Override
  public void injectMembers(ReferenceRegistry instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection.
    instance.appConfig = listenerProvider.get();
  }
}
