/*
 * Fills the appConfig field of a PopupDialog from a provider; the untyped injectMembers casts its
 * argument and hands it to the typed overload, which rejects null before assigning.
 */
package com.calnorel.brilevan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector {
  private final Provider<AppConfig> provider;

  public ActivityMembersInjector(Provider<AppConfig> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PopupDialog> create(Provider<AppConfig> provider) {
    return new ActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(Object o) {
    // Any object that is not a PopupDialog fails here with ClassCastException.
    injectMembers((PopupDialog) o);
  }

  public void injectMembers(PopupDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfig = provider.get();
  }

}
