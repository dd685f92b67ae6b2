/*
 * Supplies a Presenter for dependency injection from four providers for context, settings,
 * executor and app config; get and buildPresenter do the same work.
 */
package com.calnorel.brilevan.presenter;

import android.content.Context;

import com.calnorel.brilevan.AppConfig;
import com.calnorel.brilevan.model.Settings;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<Presenter> {
  private final Provider<Context> context;

  private final Provider<Settings> settings;

  private final Provider<Executor> executor;

  private final Provider<AppConfig> config;

  public PresenterFactory(
      Provider<Context> context,
      Provider<Settings> settings,
      Provider<Executor> executor,
      Provider<AppConfig> config) {
    // These null checks run only when assertions are enabled.
    assert context != null;
    this.context = context;
    assert settings != null;
    this.settings = settings;
    assert executor != null;
    this.executor = executor;
    assert config != null;
    this.config = config;
  }

  @Override
  public Presenter get() {
    return buildPresenter();
  }

  public static Factory<Presenter> create(
      Provider<Context> context,
      Provider<Settings> settings,
      Provider<Executor> executor,
      Provider<AppConfig> config) {
    return new PresenterFactory(context, settings, executor, config);
  }

  public Presenter buildPresenter() {
    // Each call asks every provider for a value, in argument order, and constructs a new
    // Presenter, so this factory caches no instance.
    return new Presenter(
        context.get(),
        settings.get(),
        executor.get(),
        config.get()
    );
  }
}
