package com.calnorel.brilevan;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.a.a;

public final class AppComponentFactory implements OooOOOO0o.o00ooooOO0.OooOOOO0o_2 {
  private final a<Context> context;

  private final a<FirebaseAnalytics> analytics;

  public AppComponentFactory(
      a<Context> context, a<FirebaseAnalytics> analytics) {
    // The asserts only run with assertions enabled.
    assert context != null;
    this.context = context;
    assert analytics != null;
    this.analytics = analytics;
  }

  public static OooOOOO0o.o00ooooOO0.OooOOOO0o_2<AppConfig> create(
      a<Context> context,
      a<FirebaseAnalytics> analytics) {
    return new AppComponentFactory(context, analytics);
  }

  /**
   * Builds a new AppConfig on every call. Nothing is cached.
   */
  @Override
  public Object b() {
    return createComponent();
  }

  public AppConfig createComponent() {
    // Queries both providers on every call, context first and then analytics.
    return new AppConfig(context.b(), analytics.b());
  }

}
