/*
 * Static setters that write an AnalyticsLogger and a Provider straight into UpsaleAddFragment
 * fields, so those fields cannot be private. Each call just overwrites its field.
 */
package ru.welnonix.feature.menu.upsale;

import app.analytics3.AnalyticsLogger;

import javax.inject.Provider;

public abstract class UpsaleAddFragment_MembersInjector {
    public static void injectAnalyticsCommander(UpsaleAddFragment instance, AnalyticsLogger analyticsCommander) {
        instance.analyticsCommander = analyticsCommander;
    }

    public static void injectPresenterProvider(UpsaleAddFragment instance, Provider presenterProvider) {
        instance.presenterProvider = presenterProvider;
    }
}
