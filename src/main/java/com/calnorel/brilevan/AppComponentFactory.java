/*
 * Builds AppConfig instances from a context provider and an analytics provider; get delegates to
 * createComponent, which asks both providers on every call.
 */
package com.calnorel.brilevan;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppComponentFactory implements Factory {
  private final Provider<Context> context;

  private final Provider<FirebaseAnalytics> analytics;

  public AppComponentFactory(
      Provider<Context> context, Provider<FirebaseAnalytics> analytics) {
    assert context != null;
    this.context = context;
    assert analytics != null;
    this.analytics = analytics;
  }

  public static Factory<AppConfig> create(
      Provider<Context> context,
      Provider<FirebaseAnalytics> analytics) {
    return new AppComponentFactory(context, analytics);
  }

  @Override
  public Object get() {
    return createComponent();
  }

  public AppConfig createComponent() {
    // Nothing is cached, so each get yields a new AppConfig built from whatever the two providers
    // return at that moment.
    return new AppConfig(context.get(), analytics.get());
  }

}
