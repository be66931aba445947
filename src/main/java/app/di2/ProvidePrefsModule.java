package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.MarketingPrefs;

public abstract class ProvidePrefsModule implements u3.b_2 {
    /**
     * Marketing prefs are built by the push module's prefs factory from the context.
     */
    public static MarketingPrefs providePrefsSource(PushModule pushModule, Context context) {
        return (MarketingPrefs) u3.e_2.d(pushModule.providePushPrefsDataSource(context));
    }
}
