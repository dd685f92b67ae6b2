package com.calnorel.brilevan.repair;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Creates new repairers for each code that needs to repair a file.
 */
public final class RepairerFactory implements Factory<VideoRepairer> {

	private final javax.inject.Provider<Context> contextProvider;

	/**
	 * @param contextProvider context
	 */
	public RepairerFactory(javax.inject.Provider<Context> contextProvider) {
		// Checked only when assertions are enabled.
		assert contextProvider != null;
		this.contextProvider = contextProvider;
	}

	/**
	 * Static factory method.
	 *
	 * @param contextProvider context
	 * @return new instance
	 */
	public static Factory<VideoRepairer> create(javax.inject.Provider<Context> contextProvider) {
		return new RepairerFactory(contextProvider);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return new instance of {@link VideoRepairer}
	 */
	@Override
	public VideoRepairer get() {
		// Delegates so each injection gets a fresh repairer, never a shared one.
		return newRepairer();
	}

	/**
	 * @return new instance of {@link VideoRepairer}
	 */
	public VideoRepairer newRepairer() {
		// The context is fetched per call rather than cached, so each repairer gets the provider's
		// current context.
		return new VideoRepairer(contextProvider.get());
	}

}
