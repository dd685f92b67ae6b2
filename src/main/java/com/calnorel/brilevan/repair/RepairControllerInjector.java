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
    private final AnalyticsLogger appConfig;
    private final VideoRepository repository;

    public RepairControllerInjector(Context context, AnalyticsLogger appConfig, VideoRepository repository) {
        this.context = context;
        this.appConfig = appConfig;
        this.repository = repository;
    }

    @Override
    public void injectMembers(RepairController instance) {
        instance.context = context;
        instance.appConfig = appConfig;
        instance.referenceRegistry = new ReferenceRegistry();
        RepairControllerMembersInjector.create(() -> appConfig).injectMembers(instance.referenceRegistry);
        instance.codecValidator = new CodecValidator();
        instance.outputSpaceChecker = new OutputSpaceChecker();
        instance.outputNamer = new OutputNamer(appConfig, repository);
    }
}
