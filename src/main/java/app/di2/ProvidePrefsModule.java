/*
 * Produces MarketingPrefs from PushModule.providePushPrefsDataSource, which needs only a Context,
 * and throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.MarketingPrefs;

public abstract class ProvidePrefsModule implements dagger.internal.Factory {
    public static MarketingPrefs providePrefsSource(PushModule pushModule, Context context) {
        return (MarketingPrefs) dagger.internal.Preconditions.checkNotNullFromProvides(pushModule.providePushPrefsDataSource(context));
    }
}
