/*
 * Supplies the AppEventsLogger created by the module's provideFacebookAnalyticsLogger from the
 * Context that contextProvider returns, refusing a null logger.
 */
package ru.welnonix.di.module;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideFacebookAnalyticsLoggerFactory implements Factory<AppEventsLogger>
{
    private final AnalyticsModule module;

    private final Provider<Context> contextProvider;

    public AnalyticsModule_ProvideFacebookAnalyticsLoggerFactory(AnalyticsModule module, Provider<Context> contextProvider)
    {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppEventsLogger get()
    {
        // Each get() asks for the Context and calls the module again, so repeated calls do not
        // share a logger unless the module keeps one.
        return Preconditions.checkNotNull(
                module.provideFacebookAnalyticsLogger(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppEventsLogger> create(AnalyticsModule module, Provider<Context> contextProvider)
    {
        return new AnalyticsModule_ProvideFacebookAnalyticsLoggerFactory(module, contextProvider);
    }
}
