package com.calnorel.brilevan.repair;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.AnalyticsLogger;

/**
 * Despite its name, it fills a ReferenceRegistry, setting only its appConfig field.
 */
public final class RepairControllerMembersInjector implements MembersInjector<ReferenceRegistry> {
  private final Provider<AnalyticsLogger> listenerProvider;

  public RepairControllerMembersInjector(Provider<AnalyticsLogger> listenerProvider) {
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector<ReferenceRegistry> create(
      Provider<AnalyticsLogger> listenerProvider) {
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
