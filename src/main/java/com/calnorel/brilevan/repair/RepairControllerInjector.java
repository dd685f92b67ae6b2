/*
 * Wires a RepairController by hand. It copies the context and analytics in and builds new checker
 * objects on each injection. The registry gets the same analytics through its own injector.
 */
package com.calnorel.brilevan.repair;

import android.content.Context;

import dagger.MembersInjector;

import unnamed.AnalyticsLogger;
import unnamed.VideoRepository;

/**
 * Fills a RepairController's fields: the app context, the analytics, and the checkers it runs.
 */
public final class RepairControllerInjector implements MembersInjector<RepairController> {
    private final Context context;
    private final AnalyticsLogger analytics;
    private final VideoRepository repository;

    public RepairControllerInjector(Context context, AnalyticsLogger analytics, VideoRepository repository) {
        this.context = context;
        this.analytics = analytics;
        this.repository = repository;
    }

    @Override
    public void injectMembers(RepairController instance) {
        instance.context = context;
        instance.analytics = analytics;
        instance.referenceRegistry = new ReferenceRegistry();
        // The registry's injector reads its provider during injection, so the lambda supplies the
        // analytics held here.
        ReferenceRegistryMembersInjector.create(() -> analytics).injectMembers(instance.referenceRegistry);
        instance.codecValidator = new CodecValidator();
        instance.outputSpaceChecker = new OutputSpaceChecker();
        // Of the objects built here, only the namer gets the repository.
        instance.outputNamer = new OutputNamer(analytics, repository);
    }
}
