package com.calnorel.brilevan;

import javax.a.a;

public final class ActivityMembersInjector implements OooOOOO0o.o00ooooOO0_2 {
  private final a<AppConfig> provider;

  public ActivityMembersInjector(a<AppConfig> provider) {
    // assert only runs with assertions enabled, so otherwise a null provider is stored silently.
    assert provider != null;
    this.provider = provider;
  }

  public static OooOOOO0o.o00ooooOO0_2<PopupDialog> create(a<AppConfig> provider) {
    return new ActivityMembersInjector(provider);
  }

  @Override
  public void a(Object o) {
    // The cast throws ClassCastException for anything that is not a PopupDialog.
    injectMembers((PopupDialog) o);
  }

  public void injectMembers(PopupDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.appConfig = provider.b();
  }

}
