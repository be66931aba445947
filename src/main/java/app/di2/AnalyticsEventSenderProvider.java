/*
 * Supplies the PrefsSource that OrderRepositoryProvider2 needs, built by DebugMockUrlsModule from
 * an Android Context.
 */
package app.di2;

import android.content.Context;

import config.PrefsSource;
import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

public abstract class AnalyticsEventSenderProvider implements InstanceProvider {
    public static PrefsSource provide(DebugMockUrlsModule module, Context context) {
        // The cast throws ClassCastException if the module returns some other type.
        return (PrefsSource) Preconditions.checkProvidesResult(module.provideDebugMockReplaceDataSource(context));
    }
}
