/*
 * Injects analytics into a ReferenceRegistry from a provider, in the style of a Dagger members
 * injector.
 */
package com.calnorel.brilevan.repair;

import dagger.MembersInjector;

import javax.inject.Provider;

import unnamed.AnalyticsLogger;

/**
 * Fills a ReferenceRegistry, setting only its analytics field.
 */
public final class ReferenceRegistryMembersInjector implements MembersInjector<ReferenceRegistry> {
  private final Provider<AnalyticsLogger> analyticsProvider;

  public ReferenceRegistryMembersInjector(Provider<AnalyticsLogger> analyticsProvider) {
    // The assert runs only when assertions are enabled, so a null provider can pass here and fail
    // later, in injectMembers.
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ReferenceRegistry> create(
      Provider<AnalyticsLogger> analyticsProvider) {
    return new ReferenceRegistryMembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ReferenceRegistry instance) {
    if (instance == null) {
      // A null instance fails at once with a clear message instead of a bare exception on the
      // field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection.
    instance.analytics = analyticsProvider.get();
  }
}
