package app.di2;

import android.content.Context;

import ru.welnonix.data.prefs.source.UserPrefs;

public abstract class ProvidePrefsGroupModule implements u3.b_2 {
    /**
     * User prefs are built by the profile module's prefs factory from the context.
     */
    public static UserPrefs providePrefsGroup(UserProfileModule userProfileModule, Context context) {
        return (UserPrefs) u3.e_2.d(userProfileModule.provideUserProfilePrefsSource(context));
    }
}
